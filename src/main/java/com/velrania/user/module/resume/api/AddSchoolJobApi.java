/*
 * Posts one new school job with its start and end year and month, name and description. The token
 * comes from the caller and the uid from UserSession; ParseCallback parses the reply into
 * JavaBaseResponse<AddSchoolJobVO> and passes it to callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.AddSchoolJobVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 添加一条校内职务
 */
public class AddSchoolJobApi {

    public static void request(Context context, String token, String startYear, String startMonth,
                               String endYear, String endMonth, String name, String content,
                               BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<AddSchoolJobVO>> callback) {
        // Values are added as request parameters exactly as given. Nothing here checks empty dates
        // or names, so any checks must happen before this call.
        String url = ServerUrls.schoolJobAddUrl;
        // baseView must be non-null because its http tag is read first.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("startYear", startYear)
                .addParams("startMonth", startMonth)
                .addParams("endYear", endYear)
                .addParams("endMonth", endMonth)
                .addParams("name", name)
                .addParams("content", content)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<AddSchoolJobVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<AddSchoolJobVO>>() {
                        }.getType()));
    }
}
