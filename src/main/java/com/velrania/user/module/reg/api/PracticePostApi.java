package com.velrania.user.module.reg.api;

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
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.reg.entity.PostDetailVO;
import com.velrania.user.module.reg.entity.PostVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 岗位库: the posts the student has filled in, one post's detail, a new post for the library
 * (私企岗位申请), and the post applied for in an independent project (申请独立实习项目).
 */
public class PracticePostApi {

    /**
     * 加载已申请的独立实习岗位, a page at a time
     */
    public static void getPosts(Context context, BaseView view, boolean showLoading, int page,
                                HttpCallback<XybJavaResponseBean<XybJavaListBean<PostVO>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        post(context, view, showLoading, ServerUrls.independentSummaryPostUrl, params,
                new TypeToken<XybJavaResponseBean<XybJavaListBean<PostVO>>>() {
                }.getType(), callback);
    }

    /**
     * 加载独立实习的申请岗位: the detail of one of the student's posts
     */
    public static void getPostDetail(Context context, BaseView view, boolean showLoading, Long summaryPostId,
                                     HttpCallback<XybJavaResponseBean<PostDetailVO>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("summaryPostId", String.valueOf(summaryPostId));
        post(context, view, showLoading, ServerUrls.independentSummaryByIdUrl, params,
                new TypeToken<XybJavaResponseBean<PostDetailVO>>() {
                }.getType(), callback);
    }

    /**
     * 私企岗位申请: adds the post to the student's library.
     */
    public static void savePost(Context context, BaseView view, boolean showLoading, Map<String, String> post,
                                HttpCallback<XybJavaResponseBean<Object>> callback) {
        post(context, view, showLoading, ServerUrls.practiceApplyPostUrl, post,
                new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType(), callback);
    }

    /**
     * 申请独立实习项目 with the post filled in (projectId among the fields).
     */
    public static void applyIndependentPost(Context context, BaseView view, boolean showLoading, Map<String, String> post,
                                            HttpCallback<XybJavaResponseBean<Object>> callback) {
        post(context, view, showLoading, ServerUrls.applyIndependentPostUrl, post,
                new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType(), callback);
    }

    private static <T> void post(Context context, BaseView view, boolean showLoading, String url, Map<String, String> params,
                                 final Type type, HttpCallback<T> callback) {
        HttpClient.post().tag(view.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .params(params)
                .build()
                .execute(new RequestCallback<T>(view, showLoading, callback) {
                    @Override
                    public T onResponse(Response response) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
