/*
 * Contract for the profile view: redraw the user info, and end an ongoing refresh.
 */
package com.velrania.user.module.home.ui;

import com.dorvabex.base.view.BaseView;

/**
 * 我的: the profile page, redrawn from the stored session.
 */
public interface PersonView extends BaseView {

    void refreshUserInfo();

    void finishRefresh();
}
