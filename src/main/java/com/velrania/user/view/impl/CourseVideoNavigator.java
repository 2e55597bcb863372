/*
 * Tracks where the current video sits among all lesson items of a course, so playback can advance
 * to the next one. The constructor starts an asynchronous chapter fetch. The fetch flattens every
 * chapter's child items into one ordered list and finds the current item's index by id. moveToNext
 * then steps that index, and buildPlayBean turns the current item into a play bean.
 */
package com.velrania.user.view.impl;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.network.api.CourseChapterApi;
import com.velrania.user.module.common.entity.CourseChapterBean;
import com.velrania.user.module.common.entity.CourseChapterChildBean;
import com.velrania.user.module.common.entity.FullVideoPlayBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：
 * <p>
 * 课程视频章节导航
 *
 */
public class CourseVideoNavigator {

    private Activity activity;
    private BaseView view;
    private List<CourseChapterChildBean> childList;
    private String courseId;
    private CourseChapterChildBean currentChild;
    /**
     * -1 means the item is not located yet: the fetch has not returned, it failed, or the current
     * id is not in the list.
     */
    private int currentIndex = -1;

    public CourseVideoNavigator(Activity activity, BaseView view, String courseId, CourseChapterChildBean currentChild) {
        this.activity = activity;
        this.view = view;
        childList = new ArrayList<>();
        this.courseId = courseId;
        this.currentChild = currentChild;

        loadCourseChapters();
    }

    private void loadCourseChapters() {
        // Without a course id or a starting item nothing is fetched, so the index stays -1.
        if (StringUtils.hasText(courseId) && currentChild != null) {
            CourseChapterApi.fetchCourseChapters(activity, view, false, courseId, new HttpCallback<XybJavaResponseBean<List<CourseChapterBean>>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<List<CourseChapterBean>> bean) {
                    if (bean.getCode() == 200) {
                        List<CourseChapterBean> list = bean.getData();
                        if (list != null) {
                            for (CourseChapterBean ch : list) {
                                if (ch.getChilds() != null) {
                                    // Items are appended chapter by chapter, so the order is
                                    // chapter order, then item order within each chapter.
                                    childList.addAll(ch.getChilds());
                                }
                            }
                            int size = childList.size();
                            CourseChapterChildBean cch;
                            for (int i = 0; i < size; i++) {
                                cch = childList.get(i);
                                // The first id match sets the index; a non-200 reply or a null
                                // list leaves it at -1.
                                if (currentChild.getId().equals(cch.getId())) {
                                    currentIndex = i;
                                    break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public FullVideoPlayBean moveToNext() {
        // Advances only when the item is located and not the last one. For example, with 3 items,
        // index 1 moves to 2, but index 2 returns null.
        if (currentIndex != -1 && currentIndex < childList.size() - 1) {
            currentIndex += 1;
            currentChild = childList.get(currentIndex);
            return buildPlayBean();
        }
        return null;
    }

    public FullVideoPlayBean buildPlayBean() {
        if (currentChild != null) {
            FullVideoPlayBean bean = new FullVideoPlayBean();
            bean.setId(currentChild.getId());
            bean.setTitle(currentChild.getName());
            bean.setVideoUrl(currentChild.getVideoUrl());
            // 毫秒 -> 秒
            bean.setSeek((int) (currentChild.getLearnTime() / 1000L));
            // Both flags compare the study status text exactly; any other status, or null, leaves
            // both false.
            bean.setExit("解锁中".equals(currentChild.getStudyStatus()));
            bean.setStateFinish("已完成".equals(currentChild.getStudyStatus()));
            return bean;
        }
        return null;
    }
}
