/*
 * Loads the list of popular schools from ServerUrls.hotSchoolUrl and parses the reply into
 * XybJavaResponseBean<List<SchoolInfoVO>>. requestSchoolInfoList sends the access token and uid in
 * one map under the view's HTTP tag. A RequestCallback built from baseView, isShowMsg and callback
 * receives the list.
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
import com.velrania.user.module.common.entity.SchoolInfoVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 热门院校接口<br>
 */
public class SchoolInfoListApi {

    public static void requestSchoolInfoList(Context context, BaseView baseView, boolean isShowMsg, String uid,
                   HttpCallback<XybJavaResponseBean<List<SchoolInfoVO>>> callback) {
        String url = ServerUrls.hotSchoolUrl;
        // The map holds only access_token and uid, so the request sends no other parameters.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramMap.put("uid", uid);
        // The tag from baseView.getHttpTag() labels the request with that view's tag.
        HttpClient.request().tag(baseView.getHttpTag()).url(url).params(paramMap)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<SchoolInfoVO>>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<List<SchoolInfoVO>> onResponse(Response response) throws Exception {
                        // The body can be consumed only once, so its text is stored in json before
                        // parsing.
                        String json = response.body().string();
                        // The TypeToken keeps the element type SchoolInfoVO, which erasure would
                        // otherwise remove from List.
                        Type type = new TypeToken<XybJavaResponseBean<List<SchoolInfoVO>>>() {}.getType();
                        // A JSON shape that does not fit makes Gson throw out of onResponse.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
