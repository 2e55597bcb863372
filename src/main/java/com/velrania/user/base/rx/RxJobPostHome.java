/*
 * Event object carrying a code plus one of four payloads: a job post, a city, a delivery reminder
 * or a search key string. Each constructor sets exactly one payload and leaves the other three
 * null, so a receiver must pick the getter that matches the code. The setters can add more
 * payloads afterwards.
 */
package com.velrania.user.base.rx;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybRxBean;
import com.velrania.user.module.home.entity.CityVO;
import com.velrania.user.module.home.entity.DeliveryRemindVO;

public class RxJobPostHome extends XybRxBean {

    private Id8NameVO jobPost;
    private CityVO cityVO;
    private DeliveryRemindVO deliveryRemindVO;
    private String searchKey;

    public RxJobPostHome(int what) {
        super(what);
    }

    public RxJobPostHome(int what, Id8NameVO jobPost) {
        super(what);
        this.jobPost = jobPost;
    }

    public RxJobPostHome(int what, CityVO cityVO) {
        super(what);
        this.cityVO = cityVO;
    }

    public RxJobPostHome(int what, DeliveryRemindVO deliveryRemindVO) {
        super(what);
        this.deliveryRemindVO = deliveryRemindVO;
    }

    /**
     * The String overload always fills searchKey, whatever the code is.
     */
    public RxJobPostHome(int what, String searchKey) {
        super(what);
        this.searchKey = searchKey;
    }

    public CityVO getCityVO() {
        return cityVO;
    }

    public DeliveryRemindVO getDeliveryRemindVO() {
        return deliveryRemindVO;
    }

    public Id8NameVO getJobPost() {
        return jobPost;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setCityVO(CityVO cityVO) {
        this.cityVO = cityVO;
    }

    public void setDeliveryRemindVO(DeliveryRemindVO deliveryRemindVO) {
        this.deliveryRemindVO = deliveryRemindVO;
    }

    public void setJobPost(Id8NameVO jobPost) {
        this.jobPost = jobPost;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
}
