/*
 * Contract between the label picker screen and its logic: one call loads the labels and the other
 * returns the chosen ones.
 */
package com.velrania.user.module.blog_write.presenter;

import com.dorvabex.bean.Id8NameVO;

import java.util.List;

/**
 * Actions of the label picker (SelectLabsActivity).
 */
public interface LabsPresenter {
    void loadLabs();

    void saveLabs(List<Id8NameVO> selectedLabs);
}
