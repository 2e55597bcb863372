/*
 * Provides two GET requests on the same V2 plan URL, both tagged with the view's HTTP tag.
 * fetchSignPlanList sends the access token and an id, sets read, write and connect timeouts of
 * 30000 on that call, and parses a list of SignPlanListVO. request adds a type query parameter and
 * keeps the client's default timeouts. It parses a list of SignPlanVO instead. Each passes its
 * parsed result to the caller's callback through RequestCallback.
 */
package com.velrania.user.sign.request;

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
import com.velrania.user.module.sign.entity.SignPlanListVO;
import com.velrania.user.module.sign.entity.SignPlanVO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class SignPlanListRequest {
    /**
     * Returns the plan list for the id given as traineeId, which is sent under the query key uid.
     */
    public static void fetchSignPlanList(final Context context, BaseView baseView, final boolean loading,
                                         String traineeId,
                                         final HttpCallback<XybJavaResponseBean<List<SignPlanListVO>>> callback
    ) {
        // The three timeouts are set after build() and apply only to this built call; request
        // below does not set them.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.planV2Url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", traineeId)
                .build()
                .readTimeOut(30000L)
                .writeTimeOut(30000L)
                .connTimeOut(30000L)
                .execute(new RequestCallback<XybJavaResponseBean<List<SignPlanListVO>>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<List<SignPlanListVO>> onResponse(Response response) throws Exception {
                        String responseStr = response.body().string();
                        // The TypeToken carries the full List<SignPlanListVO> type, so Gson builds
                        // elements of that class instead of generic maps.
                        Type type = new TypeToken<XybJavaResponseBean<List<SignPlanListVO>>>() {
                        }.getType();
                        return (XybJavaResponseBean<List<SignPlanListVO>>) new Gson().fromJson(responseStr, type);
                    }
                });
    }

    /**
     * The trainee's plan entries with one status, as a flat list: type 1 in progress, 2 not started
     * yet, 3 ended (the sign list's tabs).
     */
    public static void request(final Context context, String uid, int type, BaseView baseView, final boolean loading,
                               final HttpCallback<XybJavaResponseBean<List<SignPlanVO>>> callback
    ) {
        // The int type goes out as its decimal text, e.g. 2 becomes "2"; without it the query
        // matches the one fetchSignPlanList sends.
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.planV2Url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("type", String.valueOf(type))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<SignPlanVO>>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<List<SignPlanVO>> onResponse(Response response) throws Exception {
                        String responseStr = response.body().string();
                        // This local variable named type shadows the int parameter type, which is
                        // no longer needed once the query has been built.
                        Type type = new TypeToken<XybJavaResponseBean<List<SignPlanVO>>>() {
                        }.getType();
                        return (XybJavaResponseBean<List<SignPlanVO>>) new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
