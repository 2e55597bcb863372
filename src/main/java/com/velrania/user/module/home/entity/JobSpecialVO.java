/*
 * Mutable bean for one recommended-jobs feature: id, name, remark as its description and imgUrl as
 * its picture, each a String with a plain getter and setter.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;

/**
 * A recommended-jobs feature (校长推荐, 老师推荐): its picture, name and description.
 */
public class JobSpecialVO implements Serializable {

    private String id;
    private String name;
    /**
     * remark holds the description text, and nothing here limits its length.
     */
    private String remark;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

}
