/*
 * Describes one insurance order for display. It holds two order keys, order and policy status, the
 * payment amount, the policy number, a logo address, the names of both parties, the cover dates,
 * the product title and a service phone number. Status and party fields use Id8NameVO. Every other
 * field is a string except the float amount, and the class offers only getters and setters.
 */
package com.velrania.user.module.insurance.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;

public class InsOrderVO implements Serializable {
	/**
	 * orderId and id are separate values; neither setter derives one from the other, so keep them
	 * apart when mapping.
	 */
	private String orderId;//	string	投保订单号
	private String id;//	string	承保订单号
	private Id8NameVO orderStatus;//	Id8NameVO	订单状态
	private Id8NameVO policyStatus;//	Id8NameVO	投保状态
	/**
	 * Defaults to 0 when never set, which reads the same as a real zero payment.
	 */
	private float paymentAmount;//	float	支付金额
	private String policyNumber;//	string	保单号
	private String pingAnLogo;//	string	保险logo
	private Id8NameVO insurerInfo;//	Id8NameVO	投保人姓名信息
	private Id8NameVO insuredInfo;//	Id8NameVO	被保人姓名信息
	/**
	 * effectiveDate and deadline are raw strings with no enforced format. Parse them before
	 * comparing or sorting.
	 */
	private String effectiveDate;//	string	生效日期
	private String deadline;//	string	失效日期
	private String goodsTitle;//	string	产品标题
	private String servicePhone;//	string	保险公司服务电话

	public String getDeadline() {
		return deadline;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public String getId() {
		return id;
	}

	public Id8NameVO getInsuredInfo() {
		return insuredInfo;
	}

	public Id8NameVO getInsurerInfo() {
		return insurerInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	public Id8NameVO getOrderStatus() {
		return orderStatus;
	}

	public float getPaymentAmount() {
		return paymentAmount;
	}

	public String getPingAnLogo() {
		return pingAnLogo;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public Id8NameVO getPolicyStatus() {
		return policyStatus;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInsuredInfo(Id8NameVO insuredInfo) {
		this.insuredInfo = insuredInfo;
	}

	public void setInsurerInfo(Id8NameVO insurerInfo) {
		this.insurerInfo = insurerInfo;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderStatus(Id8NameVO orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setPaymentAmount(float paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setPingAnLogo(String pingAnLogo) {
		this.pingAnLogo = pingAnLogo;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public void setPolicyStatus(Id8NameVO policyStatus) {
		this.policyStatus = policyStatus;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}
}
