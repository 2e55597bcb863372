/*
 * Pairs a desc string with one page of JobVO items held in an XybJavaListBean; both start null and
 * are set and read independently.
 */
package com.velrania.user.module.home.entity;

import com.velrania.user.base.bean.XybJavaListBean;

import java.io.Serializable;

public class JobListVO implements Serializable{
    private String desc;
    private XybJavaListBean<JobVO> pageVO;

    public String getDesc() {
        return desc;
    }

    public XybJavaListBean<JobVO> getPageVO() {
        return pageVO;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPageVO(XybJavaListBean<JobVO> pageVO) {
        this.pageVO = pageVO;
    }
}
