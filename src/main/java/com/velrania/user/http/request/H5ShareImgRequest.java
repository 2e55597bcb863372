/*
 * Fetches the data for an app share poster: loadH5ShareImg takes an optional map of caller
 * parameters, adds the access token, and sends them all in one GET tagged with the view's HTTP
 * tag. The reply becomes a XybJavaResponseBean of H5ShareImgBean for a RequestCallback built from
 * baseView, isNotChkView and the caller's callback.
 */
package com.velrania.user.http.request;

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
import com.velrania.user.module.web.entity.H5ShareImgBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class H5ShareImgRequest {

    /**
     * 应用分享海报图获取
     */
    public static void loadH5ShareImg(Context context, BaseView baseView, boolean isNotChkView, Map<String, String> params, HttpCallback<XybJavaResponseBean<H5ShareImgBean>> callback) {
        String url = ServerUrls.shareImgUrl;
        // A null map is replaced by an empty HashMap so the token can still be added.
        if(params == null) {
            params = new HashMap<String, String>();
        }
        // When a map is passed, this writes into the caller's own map and replaces any
        // access_token key it already had; an unmodifiable map makes put throw.
        params.put("access_token", NetworkHelper.getAccessToken(context));
        HttpClient.get().tag(baseView.getHttpTag()).url(url).params(params).build()
                .execute(new RequestCallback<XybJavaResponseBean<H5ShareImgBean>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<H5ShareImgBean> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<H5ShareImgBean>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
