/*
 * Form view driven by CommentJobPresenterImpl, which calls init from its constructor and calls the
 * three setters with the name of each option picked.
 */
package com.velrania.user.module.job_recommend.ui;

import com.dorvabex.base.view.BaseView;

/**
 * 评价企业: the evaluation form; its presenter sets it up (init) when it is made and shows the choices
 * made in the pickers.
 */
public interface CommentJobView extends BaseView {

    void init();

    void setGzjy(String title);

    void setZzzt(String title);

    void setGzxz(String title);
}
