/*
 * Runs the double-choice detail screen on top of BaseProDetailPresenter, which drives the load
 * while this class names the detail request and passes the rules and detail to DoubleChoiceView.
 * The detail kept by the base class also supplies the sign-up id for the refusal records screen.
 * Signing up is one request with the project's id, and this class only reports its result. The
 * screen itself is reloaded through the bus event, not here.
 */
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
import com.velrania.user.module.reg.ui.DoubleChoiceView;
import com.velrania.user.module.reg.ui.ErrorActivity;

/**
 * The double-choice project that DoubleChoiceFragment puts under "DATA". A sign-up that the server
 * takes posts RxRegEvent 3 on "PRO_REG_EVENT", which reloads this detail and the project list.
 */
public class DoubleChoicePresenterImpl extends BaseProDetailPresenter<ProDoubleChoiceDetailVO> implements DoubleChoicePresenter {

    private DoubleChoiceView view;

    public DoubleChoicePresenterImpl(Activity activity, DoubleChoiceView view) {
        super(activity, view);
        this.view = view;
    }

    @Override
    public void initData() {
        load(true);
    }

    @Override
    public void refreshData() {
        load(false);
    }

    @Override
    protected void getDetail(boolean showLoading, HttpCallback<XybJavaResponseBean<ProDoubleChoiceDetailVO>> callback) {
        PracticeProjectApi.getDoubleChoiceDetail(activity, view, showLoading, project.getId(), callback);
    }

    @Override
    protected void showDetail(ProRuleDetailVO rule, ProDoubleChoiceDetailVO detail) {
        view.init(rule, detail);
    }

    @Override
    public void lookError() {
        // Until the detail has loaded there is no sign-up id to pass, so the tap does nothing.
        if (detail == null) {
            return;
        }
        Intent intent = new Intent(activity, ErrorActivity.class);
        // ErrorPresenterImpl reads this back as a Long from the intent's serializable extras.
        intent.putExtra("ID", detail.getSignUpId());
        activity.startActivity(intent);
    }

    @Override
    public void signUp() {
        PracticeProjectApi.signUpDoubleChoice(activity, view, true, project.getId(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                // Any code other than 200 goes to the shared error handler and no event is posted,
                // so nothing reloads.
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
