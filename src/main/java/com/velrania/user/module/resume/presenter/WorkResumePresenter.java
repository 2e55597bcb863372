/*
 * Connects the resume entry screen to its two destinations. The constructor has the view set
 * itself up, and each action then starts another screen from the Activity it holds.
 */
package com.velrania.user.module.resume.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.module.job_recommend.ui.MyWorkListActivity;
import com.velrania.user.module.resume.ui.ResumeOnlineActivity;
import com.velrania.user.module.resume.ui.WorkResumeView;

/**
 * 简历入口页：编辑打开在线简历，投递打开我的投递列表
 */
public class WorkResumePresenter implements ResumeActions {

    private Activity activity;

    public WorkResumePresenter(Activity activity, WorkResumeView view) {
        this.activity = activity;
        // The view is set up here and not stored, so the presenter never calls it again after
        // construction.
        view.init();
    }

    @Override
    public void editResume() {
        activity.startActivity(new Intent(activity, ResumeOnlineActivity.class));
    }

    @Override
    public void sendResume() {
        activity.startActivity(new Intent(activity, MyWorkListActivity.class));
    }
}
