/*
 * Fetches clock-in ranking details for a user, trainee and period via GET, with staticsDate sent
 * under the query key months beside the access token, uid and traineeId. It sends the same
 * parameters as the history request but to the ranking URL. The reply is parsed into a wrapper
 * holding a SignRankingDetailVO. RequestCallback receives the view, the loading flag and the
 * caller's callback, and is handed the parsed result.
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
import com.velrania.user.module.sign.entity.SignRankingDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SignRankingDetailRequest {
    public static void fetchSignRankingDetail(final Context context, BaseView baseView, final boolean loading,
                                            String uid, String traineeId, String staticsDate,
                                            final HttpCallback<XybJavaResponseBean<SignRankingDetailVO>> callback
    ) {
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(ServerUrls.punchInRankingUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("traineeId", traineeId)
                .addParam("months", staticsDate)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<SignRankingDetailVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<SignRankingDetailVO> onResponse(Response response) throws Exception {
                        String responseStr = response.body().string();
                        // The TypeToken keeps SignRankingDetailVO as the wrapper's type argument
                        // so Gson fills it with that class rather than a generic map.
                        Type type = new TypeToken<XybJavaResponseBean<SignRankingDetailVO>>() {
                        }.getType();
                        return (XybJavaResponseBean<SignRankingDetailVO>) new Gson().fromJson(responseStr, type);
                    }
                });
    }
}
