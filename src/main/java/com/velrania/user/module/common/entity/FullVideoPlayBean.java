/*
 * Carries the state for playing one video full screen: which video it is and where its file is,
 * the position it has reached, whether it is marked as finished, and an exit flag. All members are
 * plain accessors with no checks.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;

public class FullVideoPlayBean implements Serializable {

    /**
     * title（标题）
     * id（视频id）
     * seek（当前播放到的位置）
     * videoUrl（视频文件地址）
     * stateFinish（状态是否为已学完）
     */
    private String title;
    private String id;
    /**
     * Kept as an int, while CourseChapterChildBean keeps its watched time as a Long, so copying
     * one into the other needs a narrowing cast.
     */
    private int seek;
    private String videoUrl;
    private boolean stateFinish;
    private boolean exit;

    public String getId() {
        return id;
    }

    public int getSeek() {
        return seek;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isExit() {
        return exit;
    }

    public boolean isStateFinish() {
        return stateFinish;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public void setStateFinish(boolean stateFinish) {
        this.stateFinish = stateFinish;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
