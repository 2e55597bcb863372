package com.velrania.user.module.topic.ui;

import com.velrania.user.base.BaseView;

/**
 * The screen where a question is asked.
 */
public interface WriteQuesView extends BaseView {
    /**
     * Puts an uploaded picture into the question's text.
     */
    void addImgToEditText(String imgUrl);
}
