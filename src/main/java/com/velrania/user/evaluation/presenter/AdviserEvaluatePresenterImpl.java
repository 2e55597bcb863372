/*
 * Drives the adviser-rating step of the personal evaluation. loadAdvisers chains two requests
 * keyed by the evaluation's project rule id: the option list first, then, only after a code-200
 * response, the adviser list, each pushed to the view. validateAdvisers stops at the first adviser
 * with a zero satisfaction score or empty content and toasts, and hands a non-null list back to
 * the hosting PersonalEvaluationActivity whether or not it passed. saveAdvisers moves that
 * activity to part 2 and stores the list only when the check passes.
 */
package com.velrania.user.evaluation.presenter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.evaluation.contract.AdviserEvaluatePresenter;
import com.velrania.user.evaluation.contract.AdviserEvaluateView;
import com.velrania.user.evaluation.request.EvaluateAdviserListApi;
import com.velrania.user.evaluation.request.OptionListApi;
import com.velrania.user.module.practice_evaluation.bean.EvaluateAdviserVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;

import java.util.List;

public class AdviserEvaluatePresenterImpl implements AdviserEvaluatePresenter {
    private Activity activity;
    private AdviserEvaluateView view;
    private EvaluationVO evaluation;

    public AdviserEvaluatePresenterImpl(Activity activity, AdviserEvaluateView view, EvaluationVO evaluation) {
        this.activity = activity;
        this.view = view;
        // init runs before evaluation is stored, so the view is reset even when evaluation is
        // null.
        view.init();
        this.evaluation = evaluation;
    }

    @Override
    public void loadAdvisers() {
        if (evaluation != null) {
            // The adviser request is sent only from inside this callback, so the option list
            // reaches the view first, and a non-200 code on this call skips the second request.
            OptionListApi.fetch(activity, view, true, String.valueOf(this.evaluation.getProjectRuleId()), new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> responseBean) {
                    if (responseBean.getCode() != 200) {
                        ResponseErrorHandler.handleError(activity, responseBean);
                    } else {
                        view.showIdNameList(responseBean.getData());

                        EvaluateAdviserListApi.fetch(activity, view, true, String.valueOf(evaluation.getProjectRuleId()), new HttpCallback<XybJavaResponseBean<List<EvaluateAdviserVO>>>() {
                            @Override
                            public void onSuccess(XybJavaResponseBean<List<EvaluateAdviserVO>> responseBean) {
                                if (responseBean.getCode() != 200) {
                                    ResponseErrorHandler.handleError(activity, responseBean);
                                } else {
                                    view.setTeacherData(responseBean.getData());
                                }
                            }
                        });
                    }

                }
            });
        } else {
            // With no evaluation there is no rule id to key the requests on, so no request is
            // made.
            view.showNoData();
        }
    }

    @Override
    public void saveAdvisers(List<EvaluateAdviserVO> adviserList) {
        // validateAdvisers has already passed the list to the activity; on success it is set again
        // after moving to part 2.
        if (validateAdvisers(adviserList)) {
            if (activity instanceof PersonalEvaluationActivity) {  // 个人鉴定提交
                ((PersonalEvaluationActivity) activity).gotoPart(2);
                ((PersonalEvaluationActivity) activity).setTeacherData(adviserList);

            }
        }
    }

    @Override
    public boolean validateAdvisers(List<EvaluateAdviserVO> adviserList) {
        // Starts true, so a null or empty list passes with no toast; a null list also skips the
        // hand-back to the activity.
        boolean validate = true;
        if (adviserList != null) {
            for (EvaluateAdviserVO adviserVO : adviserList) {
                // A satisfaction of 0 means not yet rated; both failures use the same message
                // formatted with the adviser's name, and the loop breaks at the first bad entry.
                if (adviserVO.getSatisfaction() == 0) {
                    view.toast(String.format(activity.getString(R.string.please__teacher_score),
                            adviserVO.getAdviserName()));
                    validate = false;
                    break;
                } else if (StringUtils.isNullOrEmpty(adviserVO.getContent())) {
                    view.toast(String.format(activity.getString(R.string.please__teacher_score),
                            adviserVO.getAdviserName()));
                    validate = false;
                    break;
                }
            }

            // 回传数据
            if (activity instanceof PersonalEvaluationActivity) {
                ((PersonalEvaluationActivity) activity).setTeacherData(adviserList);

            }
        }
        return validate;
    }
}
