/*
 * Posts a new comment on a blog as a form POST to blogReplyUrl, the same endpoint BlogCommentApi
 * uses. The two differ in that this call sends blogId and BlogCommentApi sends commentId. The
 * stored comment comes back parsed into a CommentDetailVO.
 */
package com.velrania.user.module.blog.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.common.entity.CommentDetailVO;

/**
 * Posts a comment on a blog; the answer is the comment as stored.
 */
public class CommentSendApi {

    /**
     * The token and uid both come from the caller rather than from the session or NetworkHelper.
     */
    public static void request(Context ctx, String uid, String accessToken, String blogId, String text, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<CommentDetailVO>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogReplyUrl)
                .addParam("access_token", accessToken)
                .addParam("uid", uid)
                .addParam("blogId", blogId)
                .addParam("text", text)
                .build().execute(new ParseCallback<JavaBaseResponse<CommentDetailVO>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<CommentDetailVO>>() {
                        }.getType()));
    }
}
