package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.RegProVO;
import com.velrania.user.module.reg.ui.ErrorActivity;
import com.velrania.user.module.reg.ui.IndependentDetailView;
import com.velrania.user.module.reg.ui.PostListActivity;

import okhttp3.Call;

/**
 * The independent project that IndependentFragment puts under "DATA". Applying opens the post
 * library in choice mode (PostListActivity TYPE 2) with the project's id and detail; the post
 * applied with reloads this screen through RxRegEvent 2.
 */
public class IndependentDetailPresenterImpl implements IndependentDetailPresenter {

    private Activity activity;
    private IndependentDetailView view;
    private RegProVO project;
    private ProIndependentDetailVO detail;

    public IndependentDetailPresenterImpl(Activity activity, IndependentDetailView view) {
        this.activity = activity;
        this.view = view;
        this.project = (RegProVO) activity.getIntent().getSerializableExtra("DATA");
    }

    @Override
    public void loadData() {
        load(true);
    }

    @Override
    public void refresh() {
        load(false);
    }

    private void load(final boolean showLoading) {
        PracticeProjectApi.getRuleDetail(activity, view, showLoading, project.getId(), new HttpCallback<XybJavaResponseBean<ProRuleDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProRuleDetailVO> response) {
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, response);
                }
                loadDetail(showLoading, response.getCode() == 200 ? response.getData() : null);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadDetail(showLoading, null);
            }
        });
    }

    private void loadDetail(boolean showLoading, final ProRuleDetailVO rule) {
        PracticeProjectApi.getIndependentDetail(activity, view, showLoading, project.getId(), new HttpCallback<XybJavaResponseBean<ProIndependentDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProIndependentDetailVO> response) {
                if (response.getCode() == 200) {
                    detail = response.getData();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
                view.init(rule, response.getCode() == 200 ? response.getData() : null);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                view.init(rule, null);
            }
        });
    }

    @Override
    public void submitPost() {
        Intent intent = new Intent(activity, PostListActivity.class);
        intent.putExtra("TYPE", 2);
        intent.putExtra("PROJECT_ID", project.getId());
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
