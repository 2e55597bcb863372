/*
 * Empty view contract for sign-in screens that show an empty state.
 */
package com.velrania.user.sign.contract;

import com.dorvabex.base.mvp.BaseView;

public interface SignEmptyView extends BaseView {

}
