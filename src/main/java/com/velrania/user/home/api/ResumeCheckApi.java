/*
 * Checks the logged-in user's resume with a GET request that sends the access token and the
 * session uid. RequestCallback passes the reply, parsed into a CheckResumeVO inside the response
 * bean, to the caller's callback. Failures are handled by an empty onError.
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
import com.velrania.user.module.home.entity.CheckResumeVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ResumeCheckApi {
    public static void checkResume(Context mContext, BaseView baseView, boolean showLoadingDialog
            , HttpCallback<XybJavaResponseBean<CheckResumeVO>> callback) {
        String url = ServerUrls.checkResumeUrl;
        // HashMap gives no key order; only the two pairs make up the query.
        Map<String,String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(mContext));
        // The uid is read from UserSession, not from the caller, so the check always concerns the
        // current user.
        params.put("uid", UserSession.getUid(mContext));
        HttpClient.get()
                .tag(baseView.getHttpTag())
                .url(url)
                .params(params)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<CheckResumeVO>>(baseView, showLoadingDialog, callback) {
                    // The empty override replaces the inherited error handling, so a failed check
                    // runs no error code in this class.
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public XybJavaResponseBean<CheckResumeVO> onResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // TypeToken captures the generic wrapper type so Gson can build the
                        // CheckResumeVO in the data field.
                        Type type = new TypeToken<XybJavaResponseBean<CheckResumeVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }

}
