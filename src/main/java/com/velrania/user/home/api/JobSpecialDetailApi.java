/*
 * Fetches the detail of one job special from postSpecialDetailUrl and parses it into a
 * JobSpecialVO bean. The access token is always in the query map, and the id only when it has
 * text. The request is tagged with the view's HTTP tag before RequestCallback receives the view,
 * the skip flag and the listener.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.RequestBuilder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.home.entity.JobSpecialVO;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 岗位专题详情
 */
public class JobSpecialDetailApi {

    /**
     * 加载岗位专题详情
     *
     * @param context 上下文
     * @param view 用于获取请求的 tag
     * @param isSkipViewCheck 是否忽略 view 属性校验
     * @param id 岗位专题 id
     * @param listener 监听器
     */
    public static void loadJobSpecialDetail(final Context context, BaseView view, boolean isSkipViewCheck, String id, final HttpCallback<XybJavaResponseBean<JobSpecialVO>> listener) {
        String url = ServerUrls.postSpecialDetailUrl;
        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(context));
        // If StringUtils.hasText rejects the id, the request still goes out, carrying the access
        // token alone.
        if (StringUtils.hasText(id)) {
            map.put("id", id);
        }

        ((RequestBuilder) HttpClient.get()
                .tag(view.getHttpTag())
                .url(url)).params(map).build()
                .execute(new RequestCallback<XybJavaResponseBean<JobSpecialVO>>(view, isSkipViewCheck, listener) {
                    @Override
                    public XybJavaResponseBean<JobSpecialVO> parseResponse(Response response) throws Exception {
                        String json = response.body().string();
                        // The TypeToken keeps JobSpecialVO as the bean's generic argument, so Gson
                        // builds that type for the payload.
                        Type type = new TypeToken<XybJavaResponseBean<JobSpecialVO>>() {
                        }.getType();
                        return new Gson().fromJson(json, type);
                    }
                })
        ;
    }

}
