/*
 * Carries two lists of Id8NameVO options, post_type and join_time, each stored and returned by
 * reference. Both stay null until their setters run.
 */
package com.velrania.user.bean;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;

public class JobsIntensionSetting implements Serializable{
    private ArrayList<Id8NameVO> post_type;
    private ArrayList<Id8NameVO> join_time;

    public ArrayList<Id8NameVO> getPost_type() {
        return post_type;
    }

    public void setPost_type(ArrayList<Id8NameVO> post_type) {
        this.post_type = post_type;
    }

    public ArrayList<Id8NameVO> getJoin_time() {
        return join_time;
    }

    public void setJoin_time(ArrayList<Id8NameVO> join_time) {
        this.join_time = join_time;
    }
}
