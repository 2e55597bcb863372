/*
 * Loads a project's rules and then its detail, one after the other, and hands both to the
 * subclass's showDetail in a single call. The constructor takes the project from the starting
 * activity's Intent, so a presenter serves one screen and one project. Subclasses supply getDetail
 * and showDetail, and callers start the whole chain with load.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.RegProVO;

import okhttp3.Call;

/**
 * The project that the list puts under "DATA": its rules first, then its detail D; showDetail gets
 * both (null for a part that failed) once the second answer is in.
 */
public abstract class BaseProDetailPresenter<D> {

    protected Activity activity;
    protected RegProVO project;
    /**
     * Set only when the detail answer has code 200. A later failed load leaves the earlier value
     * here, even though showDetail then gets null.
     */
    protected D detail;
    private BaseView view;

    protected BaseProDetailPresenter(Activity activity, BaseView view) {
        this.activity = activity;
        this.view = view;
        // The activity must have been started with a RegProVO under "DATA". Otherwise project is
        // null and load throws NullPointerException at project.getId().
        this.project = (RegProVO) activity.getIntent().getSerializableExtra("DATA");
    }

    /**
     * Asks the server for this project's detail.
     */
    protected abstract void getDetail(boolean showLoading, HttpCallback<XybJavaResponseBean<D>> callback);

    protected abstract void showDetail(ProRuleDetailVO rule, D detail);

    protected void load(final boolean showLoading) {
        PracticeProjectApi.getRuleDetail(activity, view, showLoading, project.getId(), new HttpCallback<XybJavaResponseBean<ProRuleDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProRuleDetailVO> response) {
                // A non-200 answer is reported through ResponseErrorHandler but does not stop the
                // detail request. For example, code 500 here leads to loadDetail with a null rule.
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, response);
                }
                loadDetail(showLoading, response.getCode() == 200 ? response.getData() : null);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Keeps the base callback's error handling, then still goes on to the detail, so
                // showDetail is still reached.
                super.onError(call, e);
                loadDetail(showLoading, null);
            }
        });
    }

    /**
     * Runs only from within the rule callbacks, so the two requests never overlap and showDetail
     * always sees the rule's outcome.
     */
    private void loadDetail(boolean showLoading, final ProRuleDetailVO rule) {
        getDetail(showLoading, new HttpCallback<XybJavaResponseBean<D>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<D> response) {
                if (response.getCode() == 200) {
                    detail = response.getData();
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
                showDetail(rule, response.getCode() == 200 ? response.getData() : null);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                showDetail(rule, null);
            }
        });
    }
}
