/*
 * Serializable holder for one start advertisement: an image url, a jump link and jump type, a
 * display window given as start and end time strings, and three show counters. The class holds
 * values only and contains no logic.
 */
package com.velrania.user.module.start.entity;

import java.io.Serializable;

public class StartAdNewBean implements Serializable{

    private String url;
    /**
     * The start and end times stay as raw strings; parsing them and checking their format is left
     * to whatever code reads them.
     */
    private String showEndTime;
    private String jumpLink;
    private String showStartTime;
    private String id;
    private String name;
    /**
     * Nothing here ties the three counters to each other. Each int field is 0 until its setter is
     * called.
     */
    private int showNum;
    private int todayShowNum;
    private int myTodayShowNum;
    /**
     * The jump type code is stored as given and is not interpreted in this class.
     */
    private int jumpType;

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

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

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public int getTodayShowNum() {
        return todayShowNum;
    }

    public void setTodayShowNum(int todayShowNum) {
        this.todayShowNum = todayShowNum;
    }

    public int getMyTodayShowNum() {
        return myTodayShowNum;
    }

    public void setMyTodayShowNum(int myTodayShowNum) {
        this.myTodayShowNum = myTodayShowNum;
    }
}
