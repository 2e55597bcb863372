/*
 * Posts student details to ServerUrls.studentInfoEditUrl and parses the reply into a
 * XybJavaResponseBean of AuthEditResultBean. The details are nickname, school, faculty, specialty,
 * grade, class and student number, keyed by authId and uid. The nine string arguments and the
 * access token from NetworkHelper are added in one builder chain, and this method does no null or
 * empty check on any of them. The reply is decoded in the onResponse of a RequestCallback that is
 * given the caller's view, loading flag and callback.
 */
package com.velrania.user.auth.api;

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
import com.velrania.user.module.auth.entity.AuthEditResultBean;

import java.lang.reflect.Type;

import okhttp3.Response;

public class AuthEditRequest {

    public static void editAuth(Context context, BaseView view, boolean isShowLoading,
                                String authId, String uid, String nickname, String schoolId,
                                String facultyId, String specialtyId, String gradeId, String classId, String studentNumber,
                                final HttpCallback<XybJavaResponseBean<AuthEditResultBean>> callback) {
        String url = ServerUrls.studentInfoEditUrl;
        // The view is used for its HTTP tag before the request exists, so a null view throws here
        // and the callback is never reached.
        HttpClient.post().tag(view.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("authId", authId)
                .addParams("uid", uid)
                .addParams("nickname", nickname)
                .addParams("schoolId", schoolId)
                .addParams("facultyId", facultyId)
                .addParams("specialtyId", specialtyId)
                .addParams("gradeId", gradeId)
                .addParams("classId", classId)
                .addParams("studentNumber", studentNumber)
                .build()
                .execute(
                        new RequestCallback<XybJavaResponseBean<AuthEditResultBean>>(view, isShowLoading, callback) {
                            @Override
                            public XybJavaResponseBean<AuthEditResultBean> onResponse(Response response) throws Exception {
                                // The body can be read only once, so it is taken as a string
                                // before parsing.
                                String responseBody = response.body().string();
                                // TypeToken keeps the nested AuthEditResultBean type through
                                // erasure, so Gson fills the data field with that bean rather than
                                // a map.
                                Type type = new TypeToken<XybJavaResponseBean<AuthEditResultBean>>() {
                                }.getType();
                                // A reply that is not valid JSON makes Gson throw out of
                                // onResponse.
                                return (new Gson()).fromJson(responseBody, type);
                            }
                        }
                );
    }
}
