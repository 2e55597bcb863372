/*
 * Replaces the resume photo in one POST. The image must already be uploaded; only its address is
 * sent, together with the user id and the access token, and the reply comes back as a
 * ResumeScoreVO.
 */
package com.velrania.user.module.resume.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.resume.entity.ResumeScoreVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 更换简历头像（图片已上传，传其地址）
 */
public class ResumePhotoRequest {

    public static void updatePhoto(Context context, String uid, String imgUrl, BaseView baseView,
                                   boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<ResumeScoreVO>> callback) {
        String url = ServerUrls.photographUrl;
        // isShowProgressBar and the callback go straight to ParseCallback. The TypeToken fixes the
        // parsed type to JavaBaseResponse<ResumeScoreVO>, which a plain class literal could not
        // express.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("url", imgUrl)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<ResumeScoreVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<ResumeScoreVO>>() {
                        }.getType()));
    }
}
