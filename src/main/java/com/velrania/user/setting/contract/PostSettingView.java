/*
 * Post settings view type that adds no methods to BaseView.
 */
package com.velrania.user.setting.contract;

import com.dorvabex.base.mvp.BaseView;

public interface PostSettingView extends BaseView {
}
