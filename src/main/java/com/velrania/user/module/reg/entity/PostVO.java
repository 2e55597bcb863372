/*
 * Holds one post record as a serializable bean: six private fields, each reached only through a
 * plain getter and setter pair with no checks or defaults, so any field reads back as null until
 * its setter is called.
 */
package com.velrania.user.module.reg.entity;

import java.io.Serializable;

public class PostVO implements Serializable {

    private Long postId;
    private Long postType;
    private String postName;
    private String enterprise;
    /**
     * Long, not long, so an unset value stays null, and getSummaryPostId hands that null back
     * rather than substituting zero.
     */
    private Long summaryPostId;
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Long getSummaryPostId() {
        return summaryPostId;
    }

    public void setSummaryPostId(Long summaryPostId) {
        this.summaryPostId = summaryPostId;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public Long getPostType() {
        return postType;
    }

    public void setPostType(Long postType) {
        this.postType = postType;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
}
