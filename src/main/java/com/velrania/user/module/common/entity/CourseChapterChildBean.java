/*
 * Holds one section of a course chapter, as the field notes below describe. parentId and
 * nextSectionId link it by id to its parent and to the following section. The video fields and
 * learnTime keep what is needed to play it and the watched position. Every field is set and read
 * through plain accessors with no checks.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class CourseChapterChildBean implements Serializable {

    /**
     * id（章节ID）
     * parentId（父ID）
     * name（课程名）
     * studyStatus（学习状态）
     * learnTime（观看时间点）
     * videoTitle（视频播放页标题）
     * videoUrl
     * nextSectionId（下一节的章节ID）
     */
    private String id;
    private String parentId;
    private String name;
    private String studyStatus;
    /**
     * A boxed Long, so it is null until set; unboxing it to long before it is set throws
     * NullPointerException.
     */
    private Long learnTime;
    private String videoTitle;
    private String videoUrl;
    /**
     * Refers to the following section only by id, so reaching that section needs a lookup by id
     * rather than a reference.
     */
    private String nextSectionId;
    /**
     * A primitive boolean, so it reads false until set.
     */
    private boolean showTryBtn;


    public String getId() {
        return id;
    }

    public Long getLearnTime() {
        return learnTime;
    }

    public String getName() {
        return name;
    }

    public String getNextSectionId() {
        return nextSectionId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isShowTryBtn() {
        return showTryBtn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLearnTime(Long learnTime) {
        this.learnTime = learnTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextSectionId(String nextSectionId) {
        this.nextSectionId = nextSectionId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setShowTryBtn(boolean showTryBtn) {
        this.showTryBtn = showTryBtn;
    }

    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
