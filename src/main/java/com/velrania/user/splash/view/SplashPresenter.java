/*
 * Operations the splash screen calls on its presenter: startup routing, start ads, auto sign-in
 * and user refresh.
 */
package com.velrania.user.splash.view;

import android.view.View;

public interface SplashPresenter {
    void checkGgDialog();

    void showStartAd();

    boolean isAdShowing();

    void initApp();

    void autoSign(View view);

    void setAdShowing(boolean adShowing);

    void loadHomeData();

    void loadUserCenter();
}
