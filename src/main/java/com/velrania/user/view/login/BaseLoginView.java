/*
 * Marker view type for login screens that adds nothing to BaseView.
 */
package com.velrania.user.view.login;

import com.dorvabex.base.mvp.BaseView;

public interface BaseLoginView extends BaseView {
}
