/*
 * Screen callbacks the splash presenter drives while routing to the guide or home.
 */
package com.velrania.user.splash.view;

import com.dorvabex.base.mvp.BaseView;

public interface SplashView extends BaseView {
    void preHomeInit();

    void showGuide();

    void showHome();
}
