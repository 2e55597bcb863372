/*
 * Fetches the industry list from ServerUrls.industryListUrl, sending the access token and an
 * industryVerify value, and parses the reply as XybJavaResponseBean<JobsIndustryListVO>. Unlike
 * the other requests in this package, it attaches an OkHttp CacheControl with a 30-day max age, so
 * a cached response may answer the call when the client has a cache. The parsed result goes to a
 * RequestCallback built from baseView, isShowMsg and callback.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.common.bean.JobsIndustryListVO;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.CacheControl;

/**
 * [意向调查]行业选择接口<br>
 */
public class IndustryListApi {

    public static void requestIndustryList(Context context, BaseView baseView, boolean isShowMsg,
                                         String industryVerify,
                                         HttpCallback<XybJavaResponseBean<JobsIndustryListVO>> callback) {
        String url = ServerUrls.industryListUrl;
        // 缓存30天
        final CacheControl cacheControl = new CacheControl.Builder().maxAge(30, TimeUnit.DAYS).build();
        // No uid is sent, only the token and industryVerify.
        HttpClient.request().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("industryVerify", industryVerify)
                .cacheControl(cacheControl)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<JobsIndustryListVO>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<JobsIndustryListVO> onResponse(Response response) throws Exception {
                        // The body is read once into json, since reading it consumes it.
                        String json = response.body().string();
                        // The TypeToken keeps JobsIndustryListVO as the wrapper's type argument
                        // for Gson.
                        Type type = new TypeToken<XybJavaResponseBean<JobsIndustryListVO>>() {}.getType();
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
