package com.velrania.user.module.reg.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.utils.RxBus;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProDoubleChoiceDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.RegProVO;
import com.velrania.user.module.reg.ui.DoubleChoiceView;
import com.velrania.user.module.reg.ui.ErrorActivity;

import okhttp3.Call;

/**
 * The double-choice project that DoubleChoiceFragment puts under "DATA". A sign-up that the server
 * takes posts RxRegEvent 3 on "PRO_REG_EVENT", which reloads this detail and the project list.
 */
public class DoubleChoicePresenterImpl implements DoubleChoicePresenter {

    private Activity activity;
    private DoubleChoiceView view;
    private RegProVO project;
    private ProDoubleChoiceDetailVO detail;

    public DoubleChoicePresenterImpl(Activity activity, DoubleChoiceView view) {
        this.activity = activity;
        this.view = view;
        this.project = (RegProVO) activity.getIntent().getSerializableExtra("DATA");
    }

    @Override
    public void initData() {
        load(true);
    }

    @Override
    public void refreshData() {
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
        PracticeProjectApi.getDoubleChoiceDetail(activity, view, showLoading, project.getId(), new HttpCallback<XybJavaResponseBean<ProDoubleChoiceDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProDoubleChoiceDetailVO> response) {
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
    public void lookError() {
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(activity, ErrorActivity.class);
        intent.putExtra("ID", detail.getSignUpId());
        activity.startActivity(intent);
    }

    @Override
    public void signUp() {
        PracticeProjectApi.signUpDoubleChoice(activity, view, true, project.getId(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                if (response.getCode() == 200) {
                    view.toast("报名成功");
                    RxBus.getInstance().post("PRO_REG_EVENT", new RxRegEvent(3));
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }
}
