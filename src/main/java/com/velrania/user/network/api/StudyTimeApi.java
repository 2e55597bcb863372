/*
 * Reports time spent on one course section with a POST carrying the access token, the session uid,
 * the section id, the study time and a completion flag. The reply is parsed into
 * XybJavaResponseBean<Object>. The presenter argument is a BaseView whose tag labels the request
 * and which goes with the progress flag to RequestCallback.
 */
package com.velrania.user.network.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;

import okhttp3.Response;

public class StudyTimeApi {

    public static void submitStudyTime(
            final Context context, BaseView presenter, boolean isShowProgressBar,
            String sectionId, long studyTime, boolean isComplete,
            final HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.learningCourseUrl;
        // Booleans and longs are sent in their Java string forms: isComplete true becomes "true"
        // and a studyTime of 90 becomes "90". The time is sent without any unit conversion.
        HttpClient
                .post()
                .tag(presenter.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", UserSession.getUid(context))
                .addParam("complete", String.valueOf(isComplete))
                .addParam("sectionId", sectionId)
                .addParam("studyTime", String.valueOf(studyTime))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(presenter, isShowProgressBar, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read fully and parsed with a TypeToken; the payload stays an
                        // untyped Object.
                        String content = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(content, type);
                    }
                });
    }

}
