/*
 * Both fields are set only in the constructor and have no setters, so a choice's label and click
 * handler never change after it is built.
 */
package com.velrania.user.module.report.entity;

import android.view.View;

/**
 * One choice of a report screen: its name and what tapping it does.
 */
public class UserReportSelectBean {
    private String name;
    private View.OnClickListener l;

    public UserReportSelectBean(String name, View.OnClickListener l) {
        this.name = name;
        this.l = l;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getL() {
        return l;
    }
}
