/*
 * Posts a delete for one training entry, chosen by id, and returns the updated resume score parsed
 * as ResumeScoreVO.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 删除一条培训经历
 */
public class ResumeDeleteApi {

    /**
     * user must be non-null because its uid is read directly. The token is looked up through
     * NetworkHelper with the given context.
     */
    public static void request(Context context, DbUser user, String id, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        String url = ServerUrls.skillTrainDeleteUrl;
        // The ResumeScoreVO in the reply lets the caller refresh the completion figure once the
        // entry is gone.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", user.getUid())
                .addParams("id", id)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<ResumeScoreVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<ResumeScoreVO>>() {
                        }.getType()));
    }
}
