/*
 * Three independent flags, each with a getter and a setter; changing one never touches the others.
 * Each starts false, so a reply that lacks a switch reads as that push being off.
 */
package com.velrania.user.module.set.entity;

import java.io.Serializable;

/**
 * The push switches: practice messages, job application news and chat (hx) messages, as
 * StudentMessagePush!get answers them and PracticeSettingRequest saves them.
 */
public class NotificationSettingVO implements Serializable {

    /**
     * If Gson fills this class by its default rules, these field names are the JSON keys, so
     * renaming a field stops it being read.
     */
    private boolean practiceMessage;
    private boolean applyPost;
    private boolean hxPush;

    public boolean isPracticeMessage() {
        return practiceMessage;
    }

    public void setPracticeMessage(boolean practiceMessage) {
        this.practiceMessage = practiceMessage;
    }

    public boolean isApplyPost() {
        return applyPost;
    }

    public void setApplyPost(boolean applyPost) {
        this.applyPost = applyPost;
    }

    public boolean isHxPush() {
        return hxPush;
    }

    public void setHxPush(boolean hxPush) {
        this.hxPush = hxPush;
    }
}
