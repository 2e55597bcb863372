/*
 * Loads the user's blog drafts of one blog type and returns them as a list of DbBlogDraftInfoV2VO
 * inside the response bean, passing the result on through NetRequestCallback.
 */
package com.velrania.user.blog.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class BlogDraftListApi {
    public static void requestDraftList(Context ctx, BaseView baseView, boolean showLoading, final String uid,
                                        final String blogType,
                                        HttpCallback<XybJavaResponseBean<List<DbBlogDraftInfoV2VO>>> callback) {
        String url = ServerUrls.blogDraftListUrl;
        // Three form fields are posted, the access token, the given uid and blogType, each added
        // as is without checking for empty text.
        HttpClient.postForm().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(ctx))
                .addParam("uid", uid)
                .addParam("blogType", blogType)
                .build().execute(new NetRequestCallback<XybJavaResponseBean<List<DbBlogDraftInfoV2VO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<DbBlogDraftInfoV2VO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The TypeToken keeps List<DbBlogDraftInfoV2VO>, so each list element is built as
                // that class instead of a generic map.
                Type type = new TypeToken<XybJavaResponseBean<List<DbBlogDraftInfoV2VO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
