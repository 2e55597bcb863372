/*
 * Serializable data holder for one past feedback entry in the help center: who posted it, when (as
 * a string), its text, type and images, the replies it got as ProblemReplyVO objects, and a
 * usefulness flag. Fields are read and written only through plain accessors with no checks.
 */
package com.velrania.user.module.help_center.entity;

import java.io.Serializable;
import java.util.List;

// 模块->帮助中心，吐槽历史
public class SpitHistoryVO implements Serializable {

    private String content;
    private String createTime;
    private String headUrl;
    private String id;
    private String personName;
    private List<String> problemImages;
    private String problemType;
    /**
     * Nested replies are full ProblemReplyVO objects, which is why that class is Serializable too.
     */
    private List<ProblemReplyVO> replys;
    /**
     * Boxed Boolean, so it stays null when never set; isUseful returns it unchanged, and unboxing
     * a null into a boolean would throw.
     */
    private Boolean useful;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getPersonName() {
        return personName;
    }

    public List<String> getProblemImages() {
        return problemImages;
    }

    public String getProblemType() {
        return problemType;
    }

    public List<ProblemReplyVO> getReplys() {
        return replys;
    }

    public Boolean isUseful() {
        return useful;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setProblemImages(List<String> problemImages) {
        this.problemImages = problemImages;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setReplys(List<ProblemReplyVO> replys) {
        this.replys = replys;
    }

    public void setUseful(Boolean useful) {
        this.useful = useful;
    }

}
