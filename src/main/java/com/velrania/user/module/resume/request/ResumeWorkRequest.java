package com.velrania.user.module.resume.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.resume.entity.AddWorkVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 添加一张作品展示（图片已上传，传其地址）
 */
public class ResumeWorkRequest {

    public static void addWork(Context context, String uid, String imgUrl, BaseView baseView,
                               boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<AddWorkVO>> callback) {
        String url = ServerUrls.worksAddUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", uid)
                .addParams("url", imgUrl)
                .build()
                .execute(new RequestCallback<JavaBaseResponse<AddWorkVO>>(baseView, isShowProgressBar, callback) {
                    @Override
                    public JavaBaseResponse<AddWorkVO> onResponse(Response response) throws Exception {
                        String s = response.body().string();
                        Type type = new TypeToken<JavaBaseResponse<AddWorkVO>>() {
                        }.getType();
                        return new Gson().fromJson(s, type);
                    }
                });
    }
}
