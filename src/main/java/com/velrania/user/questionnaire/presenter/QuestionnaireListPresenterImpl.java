/*
 * Drives a paged survey list in which NewListHelper holds the page number and the refresh and
 * load-more indicators, and the view holds the items. loadList asks the helper for the current
 * page and fetches it through QuestionnaireSurveyApi. The helper then unpacks the response and
 * hands the items to the view's updataList. refresh clears the view and resets the helper before
 * loading. loadMore loads with the progress flag off.
 */
package com.velrania.user.questionnaire.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.questionnaire.api.QuestionnaireSurveyApi;
import com.velrania.user.questionnaire.contract.QuestionnaireListPresenter;
import com.velrania.user.questionnaire.contract.QuestionnaireListView;
import com.velrania.user.module.questionnaire_survey.entity.QuestionnaireSurveyVO;

import java.util.List;

import okhttp3.Call;

public class QuestionnaireListPresenterImpl implements QuestionnaireListPresenter {
    private Activity activity;
    private QuestionnaireListView view;
    /**
     * Built from the empty view and refresh layout in the constructor; it supplies the page number
     * and finishes both indicators.
     */
    private NewListHelper<QuestionnaireSurveyVO> listHelper;

    public QuestionnaireListPresenterImpl(Activity activity, QuestionnaireListView questionnaireListView,
                                          View empty_view, SmartRefreshLayout smartRefreshLayout) {
        this.activity = activity;
        this.view = questionnaireListView;
        listHelper = new NewListHelper<>(activity, empty_view, smartRefreshLayout);
    }

    @Override
    public void loadList(boolean isShowPd) {
        int page = listHelper.getPage();
        QuestionnaireSurveyApi.loadSurveyList(activity, this.view, isShowPd, page,
                new HttpCallback<XybJavaResponseBean<XybJavaListBean<QuestionnaireSurveyVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<XybJavaListBean<QuestionnaireSurveyVO>> bean) {
                        // The helper decides what to do with the bean and calls onData only with
                        // the item list it extracts.
                        listHelper.onResponse(bean, new NewListHelper.ListCallback<QuestionnaireSurveyVO>() {
                            @Override
                            public void onData(List<QuestionnaireSurveyVO> data) {
                                view.updataList(data);
                            }
                        });
                    }

                    // After the base error handling runs, the load-more indicator is finished so
                    // it is not left running on failure.
                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                        listHelper.finishLoadMore();
                    }

                    // The refresh indicator is finished as soon as the request starts, not when
                    // the response arrives.
                    @Override
                    public void onStart() {
                        super.onStart();
                        listHelper.finishRefresh();
                    }
                });
    }

    @Override
    public void refresh(boolean isShowPd) {
        // Order matters: the helper is reset before loadList reads getPage; otherwise the reload
        // would request whatever page the helper last held.
        view.clearList();
        listHelper.reset();
        loadList(isShowPd);
    }

    @Override
    public void loadMore() {
        loadList(false);
    }
}
