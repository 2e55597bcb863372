/*
 * Runs the independent project detail screen on BaseProDetailPresenter, naming the detail request
 * and passing the rules and detail to IndependentDetailView. Both actions open other screens: the
 * post library to apply with, and the audit records for the sign-up id held in the loaded detail.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.ui.ErrorActivity;
import com.velrania.user.module.reg.ui.IndependentDetailView;
import com.velrania.user.module.reg.ui.PostListActivity;

/**
 * The independent project that IndependentFragment puts under "DATA". Applying opens the post
 * library in choice mode (PostListActivity TYPE 2) with the project's id and detail; the post
 * applied with reloads this screen through RxRegEvent 2.
 */
public class IndependentDetailPresenterImpl extends BaseProDetailPresenter<ProIndependentDetailVO> implements IndependentDetailPresenter {

    private IndependentDetailView view;

    public IndependentDetailPresenterImpl(Activity activity, IndependentDetailView view) {
        super(activity, view);
        this.view = view;
    }

    @Override
    public void loadData() {
        load(true);
    }

    @Override
    public void refresh() {
        load(false);
    }

    @Override
    protected void getDetail(boolean showLoading, HttpCallback<XybJavaResponseBean<ProIndependentDetailVO>> callback) {
        PracticeProjectApi.getIndependentDetail(activity, view, showLoading, project.getId(), callback);
    }

    @Override
    protected void showDetail(ProRuleDetailVO rule, ProIndependentDetailVO detail) {
        view.init(rule, detail);
    }

    @Override
    public void submitPost() {
        Intent intent = new Intent(activity, PostListActivity.class);
        // PostListPresenterImpl reads TYPE 2 as choice mode and passes PROJECT_ID and DATA on to
        // the post form. That form's submit checks the proof and safety-book rules against this
        // detail.
        intent.putExtra("TYPE", 2);
        intent.putExtra("PROJECT_ID", project.getId());
        // detail may still be null here if it has not loaded yet; the form then skips the project
        // checks, since submit tests projectDetail for null.
        intent.putExtra("DATA", detail);
        activity.startActivity(intent);
    }

    @Override
    public void lookError() {
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(activity, ErrorActivity.class);
        intent.putExtra("ID", detail.getSignUpId());
        activity.startActivity(intent);
    }
}
