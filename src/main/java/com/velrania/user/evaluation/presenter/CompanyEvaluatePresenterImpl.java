/*
 * Loads one company evaluation for a view. Its inputs come from the launching Intent: a serialized
 * EvaluationVO under DATA and a rule id string under ID. Both are sent to CompanyEvaluateApi; a
 * code-200 response is rendered with updateUi, while other codes go to ResponseErrorHandler.
 */
package com.velrania.user.evaluation.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.evaluation.contract.CompanyEvaluatePresenter;
import com.velrania.user.evaluation.contract.CompanyEvaluateView;
import com.velrania.user.evaluation.request.CompanyEvaluateApi;
import com.velrania.user.module.practice_evaluation.bean.CompanyEvaluateVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;

public class CompanyEvaluatePresenterImpl implements CompanyEvaluatePresenter {
    private Activity activity;
    private CompanyEvaluateView view;
    private EvaluationVO evaluation;
    private String ruleId;

    public CompanyEvaluatePresenterImpl(Activity activity, CompanyEvaluateView view) {
        this.activity = activity;
        this.view = view;
        // Read once at construction; a missing extra leaves the field null, which
        // loadCompanyEvaluate handles.
        this.evaluation = (EvaluationVO) activity.getIntent().getSerializableExtra("DATA");
        this.ruleId = activity.getIntent().getStringExtra("ID");
        view.init();
    }

    @Override
    public void loadCompanyEvaluate() {
        // With no evaluation the project rule id is sent as an empty string instead of skipping
        // the request; ruleId is passed as read, so it may be null.
        CompanyEvaluateApi.fetch(activity, view, true,
                evaluation == null ? "" : String.valueOf(evaluation.getProjectRuleId()),
                ruleId, new HttpCallback<XybJavaResponseBean<CompanyEvaluateVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<CompanyEvaluateVO> responseBean) {
                if (responseBean.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, responseBean);
                } else {
                    view.updateUi(responseBean.getData());

                }
            }
        });
    }
}
