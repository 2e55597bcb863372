/*
 * Posts one new education entry with its dates, universityName, professionName, an education id,
 * unifiedId and a description. The token comes from the caller and the uid from UserSession, and
 * the reply is parsed into JavaBaseResponse<AddEducationExpVO>.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.resume.entity.AddEducationExpVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 添加一条教育经历
 */
public class EducationAddApi {

    /**
     * unifiedId is sent under the key unified, not unifiedId, so renaming either side must keep
     * that key.
     */
    public static void request(Context context, String token, String startYear, String startMonth,
                               String endYear, String endMonth, String universityName, String professionName,
                               String educationId, String unifiedId, String content, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<AddEducationExpVO>> callback) {
        String url = ServerUrls.educationAddUrl;
        // baseView must be non-null because its http tag is read first. The TypeToken subclass
        // keeps JavaBaseResponse<AddEducationExpVO> as a full generic type, so Gson can build the
        // nested VO.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", token)
                .addParams("uid", UserSession.getUid(context))
                .addParams("startYear", startYear)
                .addParams("startMonth", startMonth)
                .addParams("endYear", endYear)
                .addParams("endMonth", endMonth)
                .addParams("universityName", universityName)
                .addParams("professionName", professionName)
                .addParams("educationId", educationId)
                .addParams("unified", unifiedId)
                .addParams("content", content)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<AddEducationExpVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<AddEducationExpVO>>() {
                        }.getType()));
    }
}
