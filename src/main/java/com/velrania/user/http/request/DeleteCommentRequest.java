/*
 * Deletes one comment on an advertisement by posting the access token, uid and commentId, tagged
 * with the view's HTTP tag. The reply is parsed into a XybJavaResponseBean with an untyped Object
 * payload and delivered through a RequestCallback built from baseView, isNotChkView and the
 * caller's callback.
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

import java.lang.reflect.Type;

import okhttp3.Response;

public class DeleteCommentRequest {
    /**
     * 删除广告评论
     */
    public static void deleteComment(Context context, BaseView baseView, boolean isNotChkView, String uid, String commentId, HttpCallback<XybJavaResponseBean<Object>> callback) {
        String url = ServerUrls.advertisementDeleteCommentUrl;
        // Only uid and commentId identify the comment; unlike the add call, no advertisement id is
        // sent.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("commentId", commentId)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        // Object as the type argument lets Gson accept any JSON shape in the
                        // wrapped value.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
