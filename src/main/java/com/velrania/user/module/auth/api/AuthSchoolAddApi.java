/*
 * Sends the first step of a school authentication as a POST: the token, the session uid, the
 * student's name and the chosen school, faculty and specialty ids with the enrolment start time.
 * ParseCallback parses the body into JavaBaseResponse<Object> and hands it to the callback. The
 * request is tagged with the view's HTTP tag, which ties it to that view.
 */
package com.velrania.user.module.auth.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;

/**
 * 添加学校认证：姓名、学校、院系、专业、入学时间
 */
public class AuthSchoolAddApi {

    /**
     * baseView must not be null, because its tag is read before the request is built.
     */
    public static void submitAuthInfo(Context context, String token, String name, String schoolId, String facultyId,
                                      String specialtyId, String startTime, BaseView baseView, boolean isShowProgressBar,
                                      final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.schoolAuthAddUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("nickname", name)
                .addParams("schoolId", schoolId)
                .addParams("facultyId", facultyId)
                .addParams("specialtyId", specialtyId)
                .addParams("inSchStartTime", startTime)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
