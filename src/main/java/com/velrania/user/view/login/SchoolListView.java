/*
 * Marker view type for the school step that adds nothing to BaseView.
 */
package com.velrania.user.view.login;

import com.dorvabex.base.mvp.BaseView;

public interface SchoolListView extends BaseView {
}
