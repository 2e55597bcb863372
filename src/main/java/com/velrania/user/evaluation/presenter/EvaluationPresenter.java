/*
 * Drives a score-input screen for one evaluation. The constructor stores the activity, view and
 * evaluation, then initialises the view. loadScore fetches scores by the evaluation's rule and
 * plan ids and shows them, or shows the empty state when no evaluation was given. validateScore
 * checks the ratings, and both it and saveScore hand the values to the host when it is a
 * PersonalEvaluationActivity.
 */
package com.velrania.user.evaluation.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.evaluation.contract.ScoreInputPresenter;
import com.velrania.user.evaluation.contract.XybEvaluateView;
import com.velrania.user.evaluation.request.EvaluateXybApi;
import com.velrania.user.module.practice_evaluation.bean.EvaluateXybVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.ui.PersonalEvaluationActivity;

public class EvaluationPresenter
        implements ScoreInputPresenter {
    private Activity activity;
    private XybEvaluateView view;
    private EvaluationVO evaluation;

    public EvaluationPresenter(Activity activity, XybEvaluateView view,EvaluationVO evaluationVO) {
        this.activity = activity;
        this.view = view;
        this.evaluation = evaluationVO;
        // view.init() runs from inside the constructor, so the view has to be ready for it before
        // the presenter is created.
        view.init();
    }

    @Override
    public void loadScore() {
        if (evaluation != null) {
            EvaluateXybApi.fetch(activity, view, true,
                    String.valueOf(evaluation.getProjectRuleId()),String.valueOf(evaluation.getPlanId()), new HttpCallback<XybJavaResponseBean<EvaluateXybVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<EvaluateXybVO> data) {
                            // Only code 200 reaches the view; any other code goes to
                            // ResponseErrorHandler, and the view keeps what it already showed.
                            if (data.getCode() == 200) {
                                view.showXybEvaluate(data.getData());
                            } else {
                                ResponseErrorHandler.handleError(activity, data);
                            }
                        }
                    });
        } else {
            view.showNoData();
        }
    }

    @Override
    public void saveScore(Integer problemLevelId, Float problemScale, Float degreeScale, Float extraScore, Boolean hasExtraScore) {
        //跳转到对应的分区,并更新当前数据
        if(activity instanceof PersonalEvaluationActivity){
            ((PersonalEvaluationActivity)activity).gotoPart(3);
            ((PersonalEvaluationActivity)activity).setXybData(problemLevelId, problemScale, degreeScale, extraScore,hasExtraScore);
        }
    }

    @Override
    public boolean validateScore(Integer problemLevelId, Float problemScale, Float degreeScale, Float extraScore, Boolean hasExtraScore) {
        //验证用户输入,并记录
        if (problemScale == 0){
            view.toast("请对问题解决速度评分");
            return false;
        }
        if (degreeScale == 0){
            view.toast("请对产品的易用性评分");
            return false;
        }
        // The extra score is checked only when hasExtraScore is Boolean.TRUE, so null counts as no
        // extra score.
        if (Boolean.TRUE.equals(hasExtraScore) && extraScore == 0) {
            view.toast("请对产品的易用性评分");
            return false;
        }else if(activity instanceof PersonalEvaluationActivity){
            //更新当前数据
            ((PersonalEvaluationActivity)activity).setXybData(problemLevelId, problemScale, degreeScale, extraScore,hasExtraScore);
            return true;
        }
        // Reached when the activity is not a PersonalEvaluationActivity: the input passes, but
        // nothing is stored.
        return true;
    }

}
