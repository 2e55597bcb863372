/*
 * Holds two ArrayLists of Id8NameVO, each null until set; getters return, and setters keep, the
 * caller's list itself rather than a copy.
 */
package com.velrania.user.module.auth.entity;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

public class JobsIntensionSettingVO implements Serializable{
    private ArrayList<Id8NameVO> joinTime;
    private ArrayList<Id8NameVO> postType;

    public ArrayList<Id8NameVO> getJoinTime() {
        return joinTime;
    }

    public ArrayList<Id8NameVO> getPostType() {
        return postType;
    }

    public void setJoinTime(ArrayList<Id8NameVO> joinTime) {
        this.joinTime = joinTime;
    }

    public void setPostType(ArrayList<Id8NameVO> postType) {
        this.postType = postType;
    }
}
