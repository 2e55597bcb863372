/*
 * Fetches share poster data from ServerUrls.sharePersonPathUrl, sending the caller's optional
 * parameters plus the access token and the uid from UserSession in one GET tagged with the view's
 * HTTP tag. The parsed XybJavaResponseBean of H5ShareImgBean reaches the caller through a
 * RequestCallback built from baseView, isNotChkView and the callback.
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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.web.entity.H5ShareImgBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class H5ShareImgWithUidRequest {
    /**
     * 应用分享海报图获取
     */
    public static void loadH5ShareImgWithUid(Context context, BaseView baseView, boolean isNotChkView, Map<String, String> params, HttpCallback<XybJavaResponseBean<H5ShareImgBean>> callback) {
        String url = ServerUrls.sharePersonPathUrl;
        // A null map is swapped for an empty HashMap, so passing no parameters still sends the
        // token and uid.
        if(params == null) {
            params = new HashMap<String, String>();
        }
        params.put("access_token", NetworkHelper.getAccessToken(context));
        // Adding to a given map changes the caller's map and overrides keys already there; for
        // example, a caller map {uid=5} is sent with the session uid in place of 5.
        params.put("uid", UserSession.getUid(context));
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
