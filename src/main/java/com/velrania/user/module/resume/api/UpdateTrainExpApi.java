/*
 * Posts the edited fields of one training entry, found by id, and returns an untyped response.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 修改一条培训经历
 */
public class UpdateTrainExpApi {

    /**
     * user must be non-null because its uid is read directly, while the token comes from
     * NetworkHelper. trainUnit, trainCourse and certificate are sent under those same names.
     */
    public static void request(Context context, DbUser user, String id, String startYear, String startMonth,
                               String endYear, String endMonth, String trainUnit, String trainCourse,
                               String certificate, String content, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<Object>> callback) {
        String url = ServerUrls.skillTrainUpdateUrl;
        // The four date parts are sent as given, so a blank end year or month reaches the server
        // unchanged. When such entries are sorted later, TimeOrder counts a blank part as 0.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", user.getUid())
                .addParams("id", id)
                .addParams("startYear", startYear)
                .addParams("startMonth", startMonth)
                .addParams("endYear", endYear)
                .addParams("endMonth", endMonth)
                .addParams("trainUnit", trainUnit)
                .addParams("trainCourse", trainCourse)
                .addParams("certificate", certificate)
                .addParams("content", content)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
