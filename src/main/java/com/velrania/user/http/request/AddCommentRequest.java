/*
 * Posts a new comment on an advertisement: the access token, uid, adviserId, advertisement id and
 * comment text go out in one POST tagged with the view's HTTP tag. The reply is parsed into a
 * XybJavaResponseBean of CommentDetailVO and passed on through a RequestCallback built from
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
import com.velrania.user.module.common.entity.CommentDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class AddCommentRequest {
    /**
     * 添加评论
     */
    public static void addComment(Context context, BaseView baseView, boolean isNotChkView, String uid, String adviserId, String id, String text, HttpCallback<XybJavaResponseBean<CommentDetailVO>> callback) {
        String url = ServerUrls.advertisementActUrl;
        // The id argument is sent under the name advertisementId, and text is passed on as given,
        // with no empty or length check here.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("adviserId", adviserId)
                .addParam("advertisementId", id)
                .addParam("text", text)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<CommentDetailVO>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<CommentDetailVO> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<CommentDetailVO>>() {}.getType();
                        // Malformed JSON makes Gson throw, and the exception leaves onResponse,
                        // which declares throws Exception.
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
