/*
 * Serializable pair of a courseId string and the CourseChapterChildBean section to play, both read
 * through getters only.
 */
package com.velrania.user.module.web.entity;

import com.velrania.user.module.common.entity.CourseChapterChildBean;
import java.io.Serializable;

public class PlayVideoByXybPlayer implements Serializable {

    private String courseId;//课程id
    private CourseChapterChildBean section;//要播放的章节

    public String getCourseId() {
        return courseId;
    }

    public CourseChapterChildBean getSection() {
        return section;
    }
}
