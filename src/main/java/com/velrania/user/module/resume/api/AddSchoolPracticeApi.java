/*
 * Posts one new school practice with its dates, practice name, course name and description, plus
 * the companies taking part. The caller must already have turned those companies into a JSON
 * string. The uid comes from UserSession, and the reply is parsed into
 * JavaBaseResponse<AddSchoolPracticeVO>.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.AddSchoolPracticeVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 添加一条校内实践，entList 为参与企业的 JSON
 */
public class AddSchoolPracticeApi {

    public static void request(Context context, String token, String startYear, String startMonth,
                               String endYear, String endMonth, String name, String curriculumName,
                               String content, String entListJson, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<AddSchoolPracticeVO>> callback) {
        // No id is sent here, unlike the edit call, which sends the id of the entry to change.
        String url = ServerUrls.schoolPracticeAddUrl;
        // Parameter keys differ from the Java names: name is sent as practiceName and
        // curriculumName as curriculum_name. These match the fields SchoolPracticeAdapter reads
        // through getPracticeName and getCurriculum_name.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("startYear", startYear)
                .addParams("startMonth", startMonth)
                .addParams("endYear", endYear)
                .addParams("endMonth", endMonth)
                .addParams("practiceName", name)
                .addParams("curriculum_name", curriculumName)
                .addParams("content", content)
                .addParams("entList", entListJson)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<AddSchoolPracticeVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<AddSchoolPracticeVO>>() {
                        }.getType()));
    }
}
