/*
 * Asks the server whether new records exist for a given type since lastDate, and reports a Boolean
 * inside the response bean. The access token, session uid, type and lastDate are added as query
 * parameters to newInfoUrl. Failures are dropped by an empty onError.
 */
package com.velrania.user.home.api;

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

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 检查最新记录 api
 */
public class NewRecordCheckApi {
    /**
     * These are plain values 1 and 2. checkNewRecords sends its type as a decimal string, so
     * passing TYPE_TWO sends type=2.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    /**
     * 加载最新记录信息
     *
     * @param ctx             上下文
     * @param view            用于获取请求的 tag
     * @param isSkipViewCheck 是否忽略 view 属性校验
     * @param type            请求类型
     * @param lastDate        上一次的时间
     * @param listener        监听器
     */
    public static void checkNewRecords(Context ctx, BaseView view, boolean isSkipViewCheck, int type, String lastDate, HttpCallback<XybJavaResponseBean<Boolean>> listener) {
        String url = ServerUrls.newInfoUrl;
        // lastDate is added without a text check, so the caller decides what value goes out.
        HttpClient.get().tag(view.getHttpTag())
                .url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("type", String.valueOf(type))
                .addParam("lastDate", lastDate).build()
                .execute(new RequestCallback<XybJavaResponseBean<Boolean>>(view, isSkipViewCheck, listener) {
                    @Override
                    public XybJavaResponseBean<Boolean> parseResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // This local named type shadows the int parameter type inside
                        // parseResponse. The int has already been used above and is not needed
                        // here.
                        Type type = new TypeToken<XybJavaResponseBean<Boolean>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }
}
