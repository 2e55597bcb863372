package com.dorvabex.weight.newbieguide;

import android.app.Activity;

import com.dorvabex.weight.guide.model.GuidePage;
import com.dorvabex.weight.newbieguide.controller.GuideController;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a guide for an activity: GuideManager.with(activity).setLabel(..).addGuidePage(..).show().
 * A guide with a label is shown once, unless setAlwaysShow(true).
 */
public class GuideManager {
    private final Activity activity;
    private final List<GuidePage> guidePages = new ArrayList<>();
    private String label;
    private boolean alwaysShow;

    private GuideManager(Activity activity) {
        this.activity = activity;
    }

    public static GuideManager with(Activity activity) {
        return new GuideManager(activity);
    }

    public GuideManager setLabel(String label) {
        this.label = label;
        return this;
    }

    public GuideManager setAlwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public GuideManager addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    public GuideController show() {
        GuideController controller = new GuideController(activity, label, alwaysShow, guidePages);
        controller.show();
        return controller;
    }
}
