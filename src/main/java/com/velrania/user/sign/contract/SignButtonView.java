/*
 * View contract for a screen that turns its sign-in button on or off.
 */
package com.velrania.user.sign.contract;

import com.dorvabex.base.mvp.BaseView;

public interface SignButtonView extends BaseView {

    void setSignBtn(boolean b);
}
