/*
 * Serializable data holder for one reply on a help-center feedback entry: reply text, a head image
 * URL, image URLs, the replier and the reply time as a string. It has no logic, and SpitHistoryVO
 * holds a list of these as its replies.
 */
package com.velrania.user.module.help_center.entity;

import java.io.Serializable;
import java.util.List;

// 模块->帮助中心，反馈信息
public class ProblemReplyVO implements Serializable {

    private String content;
    private String headUrl;
    private List<String> images;
    private String replier;
    private String replyTime;

    public String getContent() {
        return content;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public String getReplier() {
        return replier;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through here.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setReplier(String replier) {
        this.replier = replier;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
}
