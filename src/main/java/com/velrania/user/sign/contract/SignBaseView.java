/*
 * Empty view contract for sign-in screens; it adds nothing to BaseView.
 */
package com.velrania.user.sign.contract;

import com.dorvabex.base.mvp.BaseView;

public interface SignBaseView extends BaseView {

}
