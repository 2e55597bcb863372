/*
 * The contract the detail presenter drives: init receives the project name, or an empty one when
 * none came in the intent, and updateUi receives the built step list.
 */
package com.velrania.user.module.practice_progress.ui;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.practice_progress.entity.PraciceDetailItemVO;

import java.util.List;

/**
 * The progress of one practice project: init with its name, then its steps.
 */
public interface PraciceDetailView extends BaseView {
    void init(String title);

    void updateUi(List<PraciceDetailItemVO> items);
}
