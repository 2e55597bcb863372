/*
 * Sends a resume for a job post on the authenticated client, tagged with the view's tag.
 * sendResume puts the access token, uid, entId and postId into a map, and adds reject only on
 * request. sendResumeDefault calls it with that flag off. The parsed XybJavaResponseBean<Object>
 * goes to the callback, and the presenter branches on its code.
 */
package com.velrania.user.jobpost.collect.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ResumeSendApi {

    /**
     * 投递简历
     */
    public static void sendResume(Context activity, BaseView view, boolean showProgressbar, String userId, String enterpriseId,
            String postId, String talentId, boolean isRegisterCompletion,
            HttpCallback<XybJavaResponseBean<Object>> httpCallback) {
        String url = ServerUrls.userPostSendUrl;
        Map<String, String> postParam = new HashMap<>();
        postParam.put("access_token", NetworkHelper.getAccessToken(activity));
        postParam.put("uid", userId);
        // enterpriseId is sent under the key entId.
        postParam.put("entId", enterpriseId);
        postParam.put("postId", postId);
        // reject=1 is added only when isRegisterCompletion is true; otherwise the key is left out,
        // not sent as 0.
        if (isRegisterCompletion) {
            postParam.put("reject", "1");
        }
        HttpClient.getClientWithAuth().tag(view.getHttpTag()).url(url)
                .params(postParam).build().execute(new RequestCallback<XybJavaResponseBean<Object>>(
                view, showProgressbar, httpCallback) {
            @Override
            public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                String resultStr = response.body().string();
                // The reply body is parsed with an Object payload, so only the bean's own fields,
                // such as its code, carry the result.
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                return new Gson().fromJson(resultStr, type);
            }
        });
    }
    /**
     * 投递简历
     */
    public static void sendResumeDefault(Context activity, BaseView view, boolean showProgressbar, String userId, String enterpriseId,
            String postId, String talentId, HttpCallback<XybJavaResponseBean<Object>> httpCallback) {
        sendResume(activity, view, showProgressbar, userId, enterpriseId, postId, talentId, false, httpCallback);
    }

}
