/*
 * Lets the presenter fill the picker and report the chosen count. As a BaseView, it also serves as
 * the request view for the label list call.
 */
package com.velrania.user.module.blog_write.ui;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.BaseView;

import java.util.List;

/**
 * The label picker screen as its presenter and its adapter see it.
 */
public interface LabSelectNumListener extends BaseView {
    /**
     * Sets up the screen with the labels already chosen.
     */
    void init(List<Id8NameVO> selectedLabList);

    /**
     * Shows the labels to pick from, the chosen ones marked.
     */
    void updataUi(List<Id8NameVO> labList, List<Id8NameVO> selectedLabList);

    void setSelectNum(int selectNum);
}
