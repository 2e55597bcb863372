/*
 * Fetches a user's resume details from ServerUrls.talentSimpleInfoUrl and parses them into
 * XybJavaResponseBean<ResumeDetailVO>. requestResumeDetail puts the token and uid into a map and
 * sends it under the view's HTTP tag. A RequestCallback built from baseView, isShowMsg and
 * callback receives the parsed bean.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 简历详细信息接口<br>
 */
public class ResumeDetailApi {

    public static void requestResumeDetail(Context context, BaseView baseView,
                                           boolean isShowMsg, String uid,
                                  HttpCallback<XybJavaResponseBean<ResumeDetailVO>> callback) {
        String url = ServerUrls.talentSimpleInfoUrl;
        // Only two keys are sent, access_token and uid; the token is read from the context on each
        // call.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramMap.put("uid", uid);
        // The map is passed whole to params, so its keys become the request parameter names.
        HttpClient.request().tag(baseView.getHttpTag()).url(url).params(paramMap)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<ResumeDetailVO>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<ResumeDetailVO> onResponse(Response response) throws Exception {
                        // string() reads the entire body into memory and consumes it, so it runs
                        // once.
                        String json = response.body().string();
                        // Without this TypeToken, erasure would hide ResumeDetailVO and Gson could
                        // not build it inside the wrapper.
                        Type type = new TypeToken<XybJavaResponseBean<ResumeDetailVO>>() {}.getType();
                        // Malformed JSON makes Gson throw, and the error leaves onResponse
                        // unhandled.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
