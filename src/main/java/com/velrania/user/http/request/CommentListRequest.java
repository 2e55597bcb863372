/*
 * Loads one page of comments on an advertisement: a GET tagged with the view's HTTP tag carries
 * the access token, uid, the advertisement id as id, and the page number. The reply is parsed into
 * a response bean wrapping a XybJavaListBean of CommentDetailVO, which reaches the caller through
 * RequestCallback.
 */
package com.velrania.user.http.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.common.entity.CommentDetailVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class CommentListRequest {

    /**
     * 获取广告评论列表
     */
    public static void loadComments(Context context, BaseView baseView, boolean isNotChkView, String uid, String id, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<CommentDetailVO>>> callback) {
        String url = ServerUrls.advertisementReplyListUrl;
        // page becomes text through String.valueOf, so page 2 goes out as "2"; it is not checked,
        // so zero or a negative number reaches the server unchanged.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("uid", uid)
                .addParam("id", id)
                .addParam("page", String.valueOf(page))
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<XybJavaListBean<CommentDetailVO>>>(baseView, isNotChkView, callback) {
                    @Override
                    public XybJavaResponseBean<XybJavaListBean<CommentDetailVO>> onResponse(Response response) throws Exception {
                        String string = response.body().string();
                        // Two levels of generics are nested here; the TypeToken keeps both so Gson
                        // builds CommentDetailVO items rather than maps.
                        Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<CommentDetailVO>>>() {}.getType();
                        return new Gson().fromJson(string, type);
                    }
                });
    }
}
