/*
 * Posts one new project entry with its start and end year and month, name, duty and description.
 * The uid comes from the caller, the token is read through NetworkHelper, and ParseCallback parses
 * the reply into JavaBaseResponse<AddProjectExpVO> for callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.resume.entity.AddProjectExpVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 添加一条项目经验
 */
public class AddProjectApi {

    public static void request(Context context, String uid, String startYear, String startMonth,
                               String endYear, String endMonth, String name, String duty, String content,
                               BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<AddProjectExpVO>> callback) {
        // Unlike the language and school-job calls, the uid is not read from UserSession here, so
        // the caller must supply it.
        String url = ServerUrls.projectAddUrl;
        // The TypeToken subclass keeps JavaBaseResponse<AddProjectExpVO> as a full generic type,
        // so Gson can build the nested VO.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("startYear", startYear)
                .addParams("startMonth", startMonth)
                .addParams("endYear", endYear)
                .addParams("endMonth", endMonth)
                .addParams("name", name)
                .addParams("duty", duty)
                .addParams("content", content)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<AddProjectExpVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<AddProjectExpVO>>() {
                        }.getType()));
    }
}
