/*
 * Sends every dynamic request as a POST through HttpClient, tagged with the view's HTTP tag and
 * carrying access_token from NetworkHelper. Every request except getDynamicList also carries the
 * signed-in user's uid from UserSession. ParseCallback parses each reply into the type its
 * TypeToken names and hands it to the callback, with showLoading passed along. getDynamicList and
 * getMyDynamics share blogHistoryListUrl and differ only in whose uid is sent and in the type
 * code. publish posts a map the caller built instead of single fields.
 */
package com.velrania.user.module.dynamic.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.dynamic.entity.DynamicDetailVO;
import com.velrania.user.module.dynamic.entity.MyDynamicVO;
import com.velrania.user.module.home.entity.PersonDynamicListInfoVO;

import java.util.Map;

/**
 * Dynamics (the short posts of the town square, "说说"): a person's list, the user's own list, one
 * dynamic with its comments, commenting, writing and deleting one.
 */
public class DynamicApi {

    /**
     * One page of what a person did (type "2": their dynamics as their home page lists them).
     */
    public static void getDynamicList(Context ctx, String userId, int page, String type, BaseView baseView, boolean showLoading,
                                      HttpCallback<JavaBaseResponse<JavaBaseListBean<PersonDynamicListInfoVO>>> callback) {
        // The uid is the caller's userId, not the session's, so another person's list can be read;
        // type is passed through unchecked.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogHistoryListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", userId)
                .addParam("type", type)
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<PersonDynamicListInfoVO>>>(baseView, showLoading, callback,
                new TypeToken<JavaBaseResponse<JavaBaseListBean<PersonDynamicListInfoVO>>>() {
                }.getType()));
    }

    /**
     * One page of the user's own dynamics.
     */
    public static void getMyDynamics(Context ctx, int page, BaseView baseView, boolean showLoading,
                                     com.velrania.user.base.callback.HttpCallback<XybJavaResponseBean<XybJavaListBean<MyDynamicVO>>> callback) {
        // Fixes type to "3" and the uid to the session's. It takes the base.callback HttpCallback
        // with XybJava beans, unlike getDynamicList, which is the type MyDynamicPresenterImpl's
        // ListPageCallback is passed as.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogHistoryListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("type", "3")
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<XybJavaResponseBean<XybJavaListBean<MyDynamicVO>>>(baseView, showLoading, callback,
                new TypeToken<XybJavaResponseBean<XybJavaListBean<MyDynamicVO>>>() {
                }.getType()));
    }

    /**
     * Fetches one dynamic by its id for the signed-in user; the id goes out as the id parameter
     * and the reply is parsed into DynamicDetailVO.
     */
    public static void getDetail(Context ctx, String movementId, BaseView baseView, boolean showLoading,
                                 HttpCallback<JavaBaseResponse<DynamicDetailVO>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogGetUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("id", movementId)
                .build().execute(new ParseCallback<JavaBaseResponse<DynamicDetailVO>>(baseView, showLoading, callback,
                new TypeToken<JavaBaseResponse<DynamicDetailVO>>() {
                }.getType()));
    }

    /**
     * One page of the comments on a dynamic, newest first.
     */
    public static void getComments(Context ctx, String movementId, int page, BaseView baseView, boolean showLoading,
                                   HttpCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>> callback) {
        // The dynamic's id is sent here as blogId, not as id like in getDetail and delete.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogCommentListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("blogId", movementId)
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>(baseView, showLoading, callback,
                new TypeToken<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>() {
                }.getType()));
    }

    /**
     * Comments on a dynamic (commentId null) or replies to one of its comments.
     */
    public static void comment(Context ctx, String movementId, String commentId, String text, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<CommentDetailVO>> callback) {
        // A null id is sent as an empty string, so blogId and commentId are always in the form. A
        // top-level comment sends commentId "", and a reply from DynamicCommentApi sends blogId
        // "".
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogReplyUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("blogId", movementId == null ? "" : movementId)
                .addParam("commentId", commentId == null ? "" : commentId)
                .addParam("text", text)
                .build().execute(new ParseCallback<JavaBaseResponse<CommentDetailVO>>(baseView, showLoading, callback,
                new TypeToken<JavaBaseResponse<CommentDetailVO>>() {
                }.getType()));
    }

    /**
     * Writes a dynamic: its text, pictures (addresses joined by commas) and labels (ids joined by
     * commas).
     */
    public static void publish(Context ctx, Map<String, String> params, BaseView baseView, boolean showLoading,
                               HttpCallback<JavaBaseResponse<String>> callback) {
        // Adds the token and uid to the caller's map, so the map is changed in place and any
        // access_token or uid already in it is overwritten.
        params.put("access_token", NetworkHelper.getAccessToken(ctx));
        params.put("uid", UserSession.getUid(ctx));
        // postMap takes the whole map at once, where the other requests add their fields one by
        // one.
        HttpClient.postMap().tag(baseView.getHttpTag()).url(ServerUrls.blogSaveUrl).params(params)
                .build().execute(new ParseCallback<JavaBaseResponse<String>>(baseView, showLoading, callback,
                new TypeToken<JavaBaseResponse<String>>() {
                }.getType()));
    }

    /**
     * Deletes the dynamic with this id for the signed-in user; the reply data is parsed as a plain
     * Object.
     */
    public static void delete(Context ctx, String movementId, BaseView baseView, boolean showLoading,
                              HttpCallback<JavaBaseResponse<Object>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.blogDeleteUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("id", movementId)
                .build().execute(new ParseCallback<JavaBaseResponse<Object>>(baseView, showLoading, callback,
                new TypeToken<JavaBaseResponse<Object>>() {
                }.getType()));
    }
}
