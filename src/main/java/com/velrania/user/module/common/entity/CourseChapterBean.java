/*
 * One chapter holding its child entries. getChilds returns the parsed list itself, or null when
 * absent.
 */
package com.velrania.user.module.common.entity;

import java.io.Serializable;
import java.util.List;

public class CourseChapterBean implements Serializable {

    private List<CourseChapterChildBean> childs;

    public List<CourseChapterChildBean> getChilds() {
        return childs;
    }
}
