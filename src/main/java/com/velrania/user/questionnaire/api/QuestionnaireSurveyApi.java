/*
 * Requests one page of the survey list for the current user and parses it into a response bean
 * wrapping a list bean of QuestionnaireSurveyVO. loadSurveyList builds the parameter map first and
 * tags the request with the list view's HTTP tag. It then enqueues the request on
 * HttpClient.instance() through a NetRequestCallback given the view, the progress flag and the
 * caller's callback.
 */
package com.velrania.user.questionnaire.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseListView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.questionnaire_survey.entity.QuestionnaireSurveyVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Response;

public class QuestionnaireSurveyApi {
    public static void loadSurveyList(Activity activity, BaseListView baseView, boolean isShowPd, int page,
                                      HttpCallback<XybJavaResponseBean<XybJavaListBean<QuestionnaireSurveyVO>>> callback) {
        // LinkedHashMap keeps the parameters in insertion order: uid, access_token, then page.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", UserSession.getUid(activity));
        params.put("access_token", NetworkHelper.getAccessToken(activity));
        // The page is sent as text, e.g. page 3 becomes "3"; the caller supplies it, and nothing
        // here tracks paging.
        params.put("page", String.valueOf(page));
        HttpClient.instance().tag(baseView.getHttpTag())
                .url(ServerUrls.answerSheetListUrl)
                .params(params)
                .build()
                .enqueue(new NetRequestCallback<XybJavaResponseBean<XybJavaListBean<QuestionnaireSurveyVO>>>(baseView,
                        isShowPd, callback) {
                    @Override
                    public XybJavaResponseBean<XybJavaListBean<QuestionnaireSurveyVO>> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The TypeToken keeps the nested generic type, so Gson builds
                        // QuestionnaireSurveyVO items instead of untyped maps.
                        Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<QuestionnaireSurveyVO>>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }
}
