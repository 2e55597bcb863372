/*
 * A single callback that receives the inflated view together with the GuideController, so the
 * page's handlers can reach both.
 */
package com.dorvabex.weight.newbieguide.listener;

import android.view.View;

import com.dorvabex.weight.newbieguide.controller.GuideController;

/**
 * Told when a guide page's layout is shown, to wire its views.
 */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, GuideController controller);
}
