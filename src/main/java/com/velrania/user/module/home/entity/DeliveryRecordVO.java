/*
 * Pairs one page of delivery items of type T with a DeliveryRemindVO summary; the two fields are
 * set and read independently and stay null until set.
 */
package com.velrania.user.module.home.entity;

import com.velrania.user.base.bean.XybJavaListBean;

import java.io.Serializable;

public class DeliveryRecordVO<T> implements Serializable {
    private XybJavaListBean<T> pageBean;
    private DeliveryRemindVO remind;

    public XybJavaListBean<T> getPageBean() {
        return pageBean;
    }

    public DeliveryRemindVO getRemind() {
        return remind;
    }

    public void setPageBean(XybJavaListBean<T> pageBean) {
        this.pageBean = pageBean;
    }

    public void setRemind(DeliveryRemindVO remind) {
        this.remind = remind;
    }
}
