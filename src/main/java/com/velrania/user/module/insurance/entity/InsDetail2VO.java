/*
 * Holds one insurance order's detail as string fields plus a list of description rows, and offers
 * only getters and setters. Dates, times, status and term are all kept as strings, so any parsing
 * or formatting happens outside this class. It is Serializable, so the whole object can be passed
 * wherever Java serialization is used.
 */
package com.velrania.user.module.insurance.entity;

import java.io.Serializable;
import java.util.List;

public class InsDetail2VO implements Serializable {
	private String orderId;//	string	订单id
	private String insName;//	string	保险名称
	private String status;//	string	保险状态
	private String startDate;//	string	保险期间-生效日期
	private String endDate;//	string	保险期间-失效日期
	private String limit;//	string	保险期限
	private String msgId;//	string	消息id
	private String msgTitle;//	string	消息标题
	private String msgTime;//	string	消息时间
	/**
	 * Each InsDesVO has a name and an amount, and its type matches the list that InsDesAdapter
	 * takes. This field stays null until setInsDesc is called.
	 */
	private List<InsDesVO> insDesc;//	List<InsDesVO>	保险描述
	private String showTitle;//	string	标题说明

	public String getEndDate() {
		return endDate;
	}

	public List<InsDesVO> getInsDesc() {
		return insDesc;
	}

	public String getInsName() {
		return insName;
	}

	public String getLimit() {
		return limit;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setInsDesc(List<InsDesVO> insDesc) {
		this.insDesc = insDesc;
	}

	public void setInsName(String insName) {
		this.insName = insName;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
