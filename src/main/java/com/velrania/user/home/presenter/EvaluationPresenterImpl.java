/*
 * Loads one evaluation's details and submits an enterprise evaluation, both through API helpers
 * that report to an HttpCallback. Each callback counts only code 200 as success and sends any
 * other code to ResponseErrorHandler. A successful submission also posts an RxBus event, shows a
 * toast and closes the activity.
 */
package com.velrania.user.home.presenter;

import android.app.Activity;

import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxJobPostHome;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.home.api.EnterpriseEvaluationApi;
import com.velrania.user.home.api.EvaluationDetailApi;
import com.velrania.user.home.contract.EvaluationDetailView;
import com.velrania.user.home.contract.EvaluationPresenter;
import com.velrania.user.module.home.entity.EvaluationDetailVO;

public class EvaluationPresenterImpl implements EvaluationPresenter {
    private Activity activity;
    private EvaluationDetailView view;

    public EvaluationPresenterImpl(Activity activity, EvaluationDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void submitEvaluation(String enterpriseId, int addition, int score1, int score2, int score3, int score4, int score5) {
        // The five scores and addition are passed on unchanged, with no range check here.
        EnterpriseEvaluationApi.submitEnterpriseEvaluation(activity, view, true, enterpriseId, addition, score1, score2, score3, score4, score5, new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> result) {
                if (result.getCode() != 200) {
                    ResponseErrorHandler.handle(activity, result);
                } else {
                    // The event is posted before finish(), so subscribers hear of the submission
                    // even though this screen is closing. The payload is an RxJobPostHome built
                    // with 5, sent on "JOB_POST_EVENT".
                    RxJobPostHome home = new RxJobPostHome(5);
                    RxBus.getInstance().post("JOB_POST_EVENT", home);
                    view.toastNew(R.string.evaluation_success, R.string.evaluation_success_messageAdditional, 0);
                    // finish() comes after the toast call, so the toast is requested while the
                    // activity is still running.
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void loadEvaluationDetail(String id) {
        EvaluationDetailApi.loadEvaluationDetail(activity, view, true, id, new HttpCallback<XybJavaResponseBean<EvaluationDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<EvaluationDetailVO> result) {
                if (result.getCode() != 200) {
                    ResponseErrorHandler.handle(activity, result);
                } else {
                    // On 200 the data is handed to the view; on any other code the view is not
                    // updated.
                    view.setEvaluationDetail(result.getData());
                }
            }
        });
    }
}
