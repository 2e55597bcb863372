/*
 * Asks ServerUrls.xybNoticeListUrl with a GET for one student's messages, passing the access token
 * and uid, and lets ParseCallback turn the reply into a response holding a StudentMsgVO for the
 * callback.
 */
package com.velrania.user.module.home.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.msg.entity.StudentMsgVO;

/**
 * 学生消息: the latest practice reminder, topic invitation and recruiting-helper reminder of a student
 * (xybNoticeListUrl, 老师服务/校园信息).
 */
public class StudentMsgApi {

    public static void getStudentMsg(Context context, String uid, BaseView baseView, boolean showLoading,
                                     HttpCallback<JavaBaseResponse<StudentMsgVO>> callback) {
        String url = ServerUrls.xybNoticeListUrl;
        // The request is tagged with the view's HTTP tag, and the access token is read from
        // NetworkHelper at call time, so each call sends the current token.
        HttpClient.get().tag(baseView.getHttpTag())
                .url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<StudentMsgVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<StudentMsgVO>>() {
                        }.getType()));
    }
}
