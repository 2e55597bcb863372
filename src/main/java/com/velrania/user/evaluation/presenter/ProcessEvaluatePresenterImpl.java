/*
 * Handles the process-rating step of the personal evaluation. Data is fetched only when an
 * evaluation exists and its self-evaluation flag is set; otherwise the empty state is shown.
 * validateProcessData checks six answers in order and toasts on the first missing one, and when
 * all are present it hands them to the hosting PersonalEvaluationActivity. saveProcessData, after
 * a pass, moves that activity to part 1 and hands the answers over again.
 */
package com.velrania.user.evaluation.presenter;

import android.app.Activity;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.evaluation.contract.ProcessEvaluatePresenter;
import com.velrania.user.evaluation.contract.ProcessEvaluateView;
import com.velrania.user.evaluation.request.ProcessDataApi;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.bean.ProcessDataVO;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;

public class ProcessEvaluatePresenterImpl implements ProcessEvaluatePresenter {
    private Activity activity;
    private ProcessEvaluateView view;
    private EvaluationVO evaluation;

    public ProcessEvaluatePresenterImpl(Activity activity, ProcessEvaluateView view, EvaluationVO evaluation) {
        this.activity = activity;
        this.view = view;
        view.init();
        this.evaluation = evaluation;
    }

    @Override
    public void loadProcessData() {
        // A null evaluation or a false self-evaluation flag ends here without a network call.
        if (evaluation == null || !evaluation.getEvaluateSelf()) {
            view.showNoData();
            return;
        }
        // A non-200 code goes to ResponseErrorHandler and the view receives no data.
        ProcessDataApi.fetch(activity, view, true, String.valueOf(this.evaluation.getProjectRuleId()), new HttpCallback<XybJavaResponseBean<ProcessDataVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProcessDataVO> responseBean) {
                if (responseBean.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, responseBean);
                } else {
                    view.showProcessData(responseBean.getData());
                }

            }
        });
    }

    @Override
    public void saveProcessData(String adaptPostTime, String idealPracticeTime, float workloadScore, float positionScore, float organizationScore, String practiceSuggestion) {
        if (validateProcessData(adaptPostTime, idealPracticeTime, workloadScore, positionScore, organizationScore, practiceSuggestion)) {
            if (activity instanceof PersonalEvaluationActivity) {  // 个人鉴定提交
                ((PersonalEvaluationActivity) activity).gotoPart(1);
                ((PersonalEvaluationActivity) activity).setProcessData(adaptPostTime, idealPracticeTime,
                        workloadScore, positionScore, organizationScore, practiceSuggestion);
            }
        }
    }

    @Override
    public boolean validateProcessData(String adaptPostTime, String idealPracticeTime, float workloadScore, float positionScore, float organizationScore, String practiceSuggestion) {
        // Starts false and becomes true only in the final branch, so each failed call shows
        // exactly one toast, for the first missing field.
        boolean validate = false;
        if (StringUtils.isNullOrEmpty(adaptPostTime)) {
            view.toast("请输入适应岗位时间");
        } else if (StringUtils.isNullOrEmpty(idealPracticeTime)) {
            view.toast("请输入理想实习时间");
        } else if (workloadScore == 0f) {
            view.toast("请选择工作量评分");
        } else if (positionScore == 0f) {
            view.toast("请选择岗位胜任评分");
        } else if (organizationScore == 0f) {
            view.toast("请选择实习组织评分");
        } else if (StringUtils.isNullOrEmpty(practiceSuggestion)) {
            view.toast("请输入实习建议");
        } else { // 返回更新后数据
            validate = true;
            // Valid data is passed back to the activity here, so a successful saveProcessData sets
            // it twice: once here and once after gotoPart(1).
            if (activity instanceof PersonalEvaluationActivity) {
                ((PersonalEvaluationActivity) activity).setProcessData(adaptPostTime, idealPracticeTime,
                        workloadScore, positionScore, organizationScore, practiceSuggestion);
            }
        }
        return validate;
    }
}
