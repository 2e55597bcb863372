package com.dorvabex.weight.guide.model;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.dorvabex.weight.newbieguide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: a dimmed cover with views highlighted and a layout shown over it. Tapping
 * one of the layout's close views (or anywhere, when cancelable) ends it.
 */
public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;
    private int[] clickToDismissIds;
    private boolean cancelable = true;
    private int backgroundColor = Color.parseColor("#b2000000");
    private Animation enterAnimation;
    private Animation exitAnimation;
    private OnLayoutInflatedListener onLayoutInflatedListener;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        highLights.add(new HighLight(view, shape, round));
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int[] clickToDismissIds) {
        this.layoutRes = layoutRes;
        this.clickToDismissIds = clickToDismissIds;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    public GuidePage setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public GuidePage setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public GuidePage setEnterAnimation(Animation enterAnimation) {
        this.enterAnimation = enterAnimation;
        return this;
    }

    public GuidePage setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }
}
