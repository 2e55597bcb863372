/*
 * Carries the resume summary returned by ResumeInfoApi. The score stays a display string and is
 * the only field with a setter, so the shown value can be replaced without refetching the rest.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的简历：完成度（如 "80%"）、附件简历地址、简历 id 与可设为默认的简历列表
 */
public class PostInfoVO implements Serializable {

    private String resumenScore;
    private String docUrl;
    private String talentId;
    private ArrayList<PostSet> talentSet;

    public String getResumenScore() {
        return resumenScore;
    }

    public void setResumenScore(String resumenScore) {
        this.resumenScore = resumenScore;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getTalentId() {
        return talentId;
    }

    public ArrayList<PostSet> getTalentSet() {
        return talentSet;
    }

    /**
     * 一份可投递的简历；selected 为 1 的是默认简历
     */
    public static class PostSet implements Serializable {
        private String id;
        private String name;
        /**
         * This is an int flag rather than a boolean: 1 marks the default set, and any other value
         * means it is not chosen.
         */
        private int selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSelected() {
            return selected;
        }
    }
}
