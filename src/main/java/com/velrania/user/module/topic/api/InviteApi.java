/*
 * Builds three POSTs for inviting people to a question. Each sends the access token and the uid
 * taken from UserSession rather than one passed in. The two list loads share loadList and differ
 * only in address and keyword. Replies are parsed as XybJavaResponseBean, not as the
 * JavaBaseResponse the other request classes use.
 */
package com.velrania.user.module.topic.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

/**
 * Inviting people to answer a question: the people the user may invite (those they follow, or
 * found by name), the teachers, and the invitation itself.
 */
public class InviteApi {

    /**
     * One page of the people the user may invite to the question; a keyword narrows them to names
     * holding it.
     */
    public static void loadInviters(Context ctx, BaseView baseView, boolean showLoading, String questionId, String keyword,
                                    int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>> callback) {
        // The keyword is passed on unchanged; loadList decides whether it counts as empty.
        loadList(ServerUrls.inviteDiscussionUrl, ctx, baseView, showLoading, questionId, keyword, page, callback);
    }

    /**
     * One page of the teachers the user may invite to the question.
     */
    public static void loadTeachers(Context ctx, BaseView baseView, boolean showLoading, String questionId,
                                    int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>> callback) {
        // Teachers have no name search here, so the keyword is always null.
        loadList(ServerUrls.inviteTeacherUrl, ctx, baseView, showLoading, questionId, null, page, callback);
    }

    /**
     * The shared body of both list loads. The caller picks the address, so another list kind needs
     * only a new address and a wrapper.
     */
    private static void loadList(String url, Context ctx, BaseView baseView, boolean showLoading, String questionId, String keyword,
                                 int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>> callback) {
        // Every parameter is always sent. A keyword that StringUtils.hasText rejects goes as an
        // empty string, and page goes as decimal text, so page 3 is sent as "3".
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("questionId", questionId)
                .addParam("keyword", StringUtils.hasText(keyword) ? keyword : "")
                .addParam("page", String.valueOf(page))
                .build().execute(new ParseCallback<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>>(baseView, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<XybJavaListBean<TopicInviterVO>>>() {
                        }.getType()));
    }

    /**
     * Invites these people (uids joined by commas) to answer the question.
     */
    public static void invite(Context ctx, BaseView baseView, boolean showLoading, String questionId, String inviteUids,
                              HttpCallback<XybJavaResponseBean<Object>> callback) {
        // inviteUids is sent exactly as given, for example "a,b" for two people. Nothing here
        // checks it, trims it or drops duplicates, and the reply's data is typed Object.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.inviteReplyUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", UserSession.getUid(ctx))
                .addParam("questionId", questionId)
                .addParam("inviteUids", inviteUids)
                .build().execute(new ParseCallback<XybJavaResponseBean<Object>>(baseView, showLoading, callback,
                        new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType()));
    }
}
