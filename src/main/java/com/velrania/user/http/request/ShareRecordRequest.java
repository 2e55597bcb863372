/*
 * Reports that an advertisement was shared: recordShare posts the access token, the personId, the
 * advertisementId and the shareType, and parses the reply into a XybJavaResponseBean with an
 * untyped Object payload.
 */
package com.velrania.user.http.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分享记录
 */
public class ShareRecordRequest {

    /**
     * 分享记录
     */
    public static void recordShare(Context context, String personId, String advertisementId, String shareType) {
        String url = ServerUrls.advertisementShareStatisticsUrl;
        // personId is sent under the name uid. The method returns void and takes no callback, so
        // its caller learns neither the parsed reply nor any failure.
        HttpClient.post().url(url).addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", personId)
                .addParam("advertisementId", advertisementId)
                .addParam("shareType", shareType)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(true, null) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }

                    // 记录失败时不做处理
                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }
}
