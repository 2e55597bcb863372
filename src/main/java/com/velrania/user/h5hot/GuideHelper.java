/*
 * Builds and shows single-page onboarding overlays on top of an Activity through the GuideManager
 * builder. Each public method creates its own pair of 600 ms fade animations and configures one
 * GuidePage with a layout, a translucent background colour and, for two of them, a highlighted
 * view. It then calls show(). In two overlays, a click inside the inflated layout opens another
 * Activity and then removes the guide through the controller passed to the inflate listener. The
 * class has no fields, so each call builds fresh animation objects and nothing carries over
 * between calls.
 */
package com.velrania.user.h5hot;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dorvabex.weight.guide.model.GuidePage;
import com.dorvabex.weight.guide.model.HighLight;
import com.dorvabex.weight.newbieguide.GuideManager;
import com.dorvabex.weight.newbieguide.controller.GuideController;
import com.dorvabex.weight.newbieguide.listener.OnLayoutInflatedListener;
import com.velrania.user.R;
import com.velrania.user.module.common.ui.NewBieGuideImgsActivity;
import com.velrania.user.module.personal_center.ui.PersonEditActivity;

public class GuideHelper {

    /**
     * Highlights the caller's view with a rectangle shape and the value 20 under the guide_draft
     * layout. No inflate listener is attached, so nothing in this code reacts to taps inside the
     * layout.
     */
    public static void showDraftGuide(Activity activity, View view) {
        // 绘制动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        // fillAfter keeps the final alpha once the animation ends, so the overlay stays fully
        // opaque instead of snapping back to its start value.
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        // The exit animation mirrors the entry one, so the overlay fades out and stays invisible
        // after it finishes.
        exitAnimation.setFillAfter(true);
        GuideManager.with(activity)
                .setLabel("draft")
                .setAlwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.RECTANGLE, 20)
                        .setLayoutRes(R.layout.guide_draft, new int[]{R.id.rly})
                        .setCancelable(true)
                        .setBackgroundColor(activity.getResources().getColor(R.color.tra_black))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
        ).show();
    }

    public static void resetGuide(Activity activity) {

    }

    /**
     * Same setup as the draft guide, plus a button in the inflated layout that leads to the edit
     * screen.
     */
    public static void showNickNameGuide(Activity activity, View view) {
        // 绘制动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);
        GuideManager.with(activity)
                .setLabel("nickName")
                .setAlwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view, HighLight.Shape.RECTANGLE, 20)
                        .setLayoutRes(R.layout.guide_person_nick_name, new int[]{R.id.rly})
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, GuideController controller) {
                                // The view parameter here shadows the method's view: it is the
                                // inflated guide layout, not the highlighted view. The
                                // guide_person_nick_name layout must contain iv_nick_btn,
                                // otherwise findViewById returns null before the listener is set.
                                view.findViewById(R.id.iv_nick_btn).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 跳转到昵称修改页
                                        Intent intent = new Intent(activity, PersonEditActivity.class);
                                        intent.putExtra("TYPE",2);
                                        activity.startActivity(intent);
                                        // The guide is removed right after the edit screen is
                                        // started, so the overlay is not still covering the host
                                        // Activity when the user comes back.
                                        controller.remove();
                                    }
                                });
                            }
                        })
                        .setCancelable(true)
                        .setBackgroundColor(activity.getResources().getColor(R.color.tra_black))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                ).show();
    }

    /**
     * Unlike the other two guides, this one highlights no view, passes true for always-show and is
     * built with cancelable false. The only exit wired in this code is the tap on rly.
     */
    public static void showVersionGuide(Activity activity) {
        // 绘制动画
        Animation enterAnimation = new AlphaAnimation(0f, 1f);
        enterAnimation.setDuration(600);
        enterAnimation.setFillAfter(true);
        Animation exitAnimation = new AlphaAnimation(1f, 0f);
        exitAnimation.setDuration(600);
        exitAnimation.setFillAfter(true);
        GuideManager.with(activity)
                .setLabel("versionGuide")
                .setAlwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_version71, new int[]{R.id.rly})
                        .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                            @Override
                            public void onLayoutInflated(View view, GuideController controller) {
                                // The same rly id passed to setLayoutRes is the click target here.
                                // Tapping it opens the new-feature screen and then removes the
                                // guide.
                                view.findViewById(R.id.rly).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 跳转到新功能指南页
                                        Intent intent = new Intent(activity, NewBieGuideImgsActivity.class);
                                        activity.startActivity(intent);
                                        controller.remove();
                                    }
                                });
                            }
                        })
                        .setCancelable(false)
                        .setBackgroundColor(activity.getResources().getColor(R.color.tra_black))
                        .setEnterAnimation(enterAnimation)
                        .setExitAnimation(exitAnimation)
                ).show();
    }
}
