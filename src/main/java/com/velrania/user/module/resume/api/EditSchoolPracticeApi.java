/*
 * Updates an existing school practice by id with a POST that carries every field again: dates,
 * practice name, course name, description, and the companies as a JSON string. The token comes
 * from the caller and the uid from UserSession.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 修改一条校内实践
 */
public class EditSchoolPracticeApi {

    public static void request(Context context, String token, String id, String startYear, String startMonth,
                               String endYear, String endMonth, String name, String curriculumName,
                               String content, String entListJson, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<Object>> callback) {
        // The reply's data is parsed as a plain Object, so callback gets no typed entity back,
        // unlike in AddSchoolPracticeApi.
        String url = ServerUrls.schoolPracticeUpdateUrl;
        // Keys match the add call, with name sent as practiceName and curriculumName as
        // curriculum_name, plus id naming the entry to change. entListJson is sent as given.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("id", id)
                .addParams("startYear", startYear)
                .addParams("startMonth", startMonth)
                .addParams("endYear", endYear)
                .addParams("endMonth", endMonth)
                .addParams("practiceName", name)
                .addParams("curriculum_name", curriculumName)
                .addParams("content", content)
                .addParams("entList", entListJson)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<Object>>() {
                        }.getType()));
    }
}
