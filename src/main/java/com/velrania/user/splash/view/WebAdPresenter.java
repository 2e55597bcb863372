/*
 * Contract for a presenter that binds a layout, image view and text view to a BangdiAdBean ad,
 * then loads, shows, handles clicks on, toggles visibility of and closes it.
 */
package com.velrania.user.splash.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.base.mvp.BasePresenter;
import com.velrania.user.module.web.entity.BangdiAdBean;

public interface WebAdPresenter extends BasePresenter {
    void onAdClick(View view, BangdiAdBean ad);

    void bindAdViews(RelativeLayout layout, ImageView imageView, TextView textView);

    void loadAd(View view);

    void showAd(View view, BangdiAdBean ad);

    void setAdVisible(boolean visible);

    void closeAd(View view);
}
