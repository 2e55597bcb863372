/*
 * Fetches the plan list for one blog type for the signed-in user and returns it as a list of
 * BlogSplanV2VO in the response bean.
 */
package com.velrania.user.blog.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseListView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class BlogSplanListApi {
    /**
     * Takes a BaseListView rather than a BaseView and reads the uid from UserSession, so the
     * caller supplies only the blog type.
     */
    public static void requestSplanList(Activity act, BaseListView baseView, boolean showLoading,
                                        String blogType, HttpCallback<XybJavaResponseBean<List<BlogSplanV2VO>>> callback) {
        HttpClient.postForm().tag(baseView.getHttpTag()).url(ServerUrls.planListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(act))
                .addParam("uid", UserSession.getUid(act))
                .addParam("blogType", blogType)
                .build().execute(new RequestCallback<XybJavaResponseBean<List<BlogSplanV2VO>>>(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<BlogSplanV2VO>> onResponse(Response response) throws Exception {
                // The body is read once into a string, since an OkHttp response body can be
                // consumed only one time.
                String json = response.body().string();
                // The TypeToken keeps the list's element type, so each entry is built as a
                // BlogSplanV2VO.
                Type type = new TypeToken<XybJavaResponseBean<List<BlogSplanV2VO>>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
