/*
 * Posts a reply to an existing comment: the access token, uid, adviserId, commentId and text go
 * out in one POST tagged with the view's HTTP tag, and the reply is parsed into a
 * XybJavaResponseBean of CommentDetailVO. RequestCallback, built from baseView, isNotChkView and
 * the caller's callback, receives that bean.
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

public class ReplyCommentRequest {
    /**
     * 回复评论
     */
    public static void replyComment(Context context, BaseView baseView, boolean isNotChkView, String uid, String adviserId, String commentId, String text, HttpCallback<XybJavaResponseBean<CommentDetailVO>> callback) {
        String url = ServerUrls.advertisementReplyUrl;
        // The target is addressed by commentId alone, with no advertisement id, while the other
        // parameters match those of AddCommentRequest.
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("adviserId", adviserId)
                .addParam("commentId", commentId)
                .addParam("text", text)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<CommentDetailVO>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<CommentDetailVO> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<CommentDetailVO>>() {}.getType();
                        // A body that is not valid JSON makes Gson throw, and the exception leaves
                        // onResponse, which declares throws Exception.
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
