/*
 * Groups two option lists of Id8NameVO entries, postType and joinTime, in a Serializable bean.
 * Both start as null and are only filled through their setters.
 */
package com.velrania.user.module.resume.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类描述 求职意向设置实体
 */
public class JobsIntensionSettingVO implements Serializable {

    private ArrayList<Id8NameVO> postType;
    private ArrayList<Id8NameVO> joinTime;

    public ArrayList<Id8NameVO> getPostType() {
        return postType;
    }

    public void setPostType(ArrayList<Id8NameVO> postType) {
        this.postType = postType;
    }

    public ArrayList<Id8NameVO> getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(ArrayList<Id8NameVO> joinTime) {
        this.joinTime = joinTime;
    }
}
