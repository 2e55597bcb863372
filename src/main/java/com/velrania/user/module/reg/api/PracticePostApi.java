/*
 * Calls on the student's post library, each sending a parameter map through
 * PracticeProjectApi.post, which adds the token and uid and parses the answer into the TypeToken's
 * type. The two reads, a page of posts and one post's detail, build their own maps. The two writes
 * take the caller's ready map of form fields and pass it on unchanged. Results arrive only through
 * the HttpCallback.
 */
package com.velrania.user.module.reg.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.module.reg.entity.PostDetailVO;
import com.velrania.user.module.reg.entity.PostVO;

import java.util.HashMap;
import java.util.Map;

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
        // A fresh map is built on every call, so no parameters carry over between requests.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        PracticeProjectApi.post(context, view, showLoading, ServerUrls.independentSummaryPostUrl, params,
                new TypeToken<XybJavaResponseBean<XybJavaListBean<PostVO>>>() {
                }.getType(), callback);
    }

    /**
     * 加载独立实习的申请岗位: the detail of one of the student's posts
     */
    public static void getPostDetail(Context context, BaseView view, boolean showLoading, Long summaryPostId,
                                     HttpCallback<XybJavaResponseBean<PostDetailVO>> callback) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf on a Long goes through the Object overload, so 42 becomes "42" and a null
        // id is sent as the text "null".
        params.put("summaryPostId", String.valueOf(summaryPostId));
        PracticeProjectApi.post(context, view, showLoading, ServerUrls.independentSummaryByIdUrl, params,
                new TypeToken<XybJavaResponseBean<PostDetailVO>>() {
                }.getType(), callback);
    }

    /**
     * 私企岗位申请: adds the post to the student's library.
     */
    public static void savePost(Context context, BaseView view, boolean showLoading, Map<String, String> post,
                                HttpCallback<XybJavaResponseBean<Object>> callback) {
        // The map's keys become the form field names, so the caller must use the names the server
        // expects. The answer's data is read as a plain Object.
        PracticeProjectApi.post(context, view, showLoading, ServerUrls.practiceApplyPostUrl, post,
                new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType(), callback);
    }

    /**
     * 申请独立实习项目 with the post filled in (projectId among the fields).
     */
    public static void applyIndependentPost(Context context, BaseView view, boolean showLoading, Map<String, String> post,
                                            HttpCallback<XybJavaResponseBean<Object>> callback) {
        // Nothing here adds a projectId, so it has to come in the caller's map.
        PracticeProjectApi.post(context, view, showLoading, ServerUrls.applyIndependentPostUrl, post,
                new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType(), callback);
    }
}
