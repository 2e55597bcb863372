/*
 * Requests one page of comments on one blog as a form POST, with the stored access token, the
 * caller's uid, the blog id and the page number. The body is parsed as
 * JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>, the same paged wrapper BlogApi uses.
 */
package com.velrania.user.module.blog.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.common.entity.CommentDetailVO;

/**
 * One page of the comments on a blog, newest first.
 */
public class BlogCommentListApi {

    /**
     * The token is always read from NetworkHelper, while uid and blogId come from the caller.
     */
    public static void request(Context ctx, String uid, String blogId, int page, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogCommentListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("blogId", blogId)
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>(baseView, showLoading, callback,
                        new TypeToken<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>() {
                        }.getType()));
    }
}
