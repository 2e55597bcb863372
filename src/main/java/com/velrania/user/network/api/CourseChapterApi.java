/*
 * Posts a course id with the access token and the session uid to fetch its chapter and section
 * list, parsed into XybJavaResponseBean<List<CourseChapterBean>>. Although the parameter is named
 * basePresenter, it is a BaseView: its HTTP tag labels the request, and it goes with the progress
 * flag to RequestCallback.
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
import com.velrania.user.module.common.entity.CourseChapterBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class CourseChapterApi {

    /**
     * 获取章、节列表
     */
    public static void fetchCourseChapters(
            final Context context, BaseView basePresenter, boolean isShowProgressBar, String id,
            final HttpCallback<XybJavaResponseBean<List<CourseChapterBean>>> callback) {
        String url = ServerUrls.courseChapterUrl;
        // uid is read from UserSession when the request is built rather than passed in by the
        // caller, and the id goes out exactly as given.
        HttpClient
                .post()
                .tag(basePresenter.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("id", id)
                .addParam("uid", UserSession.getUid(context))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<CourseChapterBean>>>(basePresenter, isShowProgressBar, callback) {
                    @Override
                    public XybJavaResponseBean<List<CourseChapterBean>> onResponse(Response response) throws Exception {
                        // The TypeToken captures List<CourseChapterBean>, so Gson builds typed
                        // chapter beans instead of generic maps.
                        String s = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<List<CourseChapterBean>>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
