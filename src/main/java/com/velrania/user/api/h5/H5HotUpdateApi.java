/*
 * Asks the server whether a newer H5 hot-update package exists for this build. It posts the
 * platform tag, the integer from ConfigUtils.getVersionCode and the caller's current h5Version to
 * ServerUrls.serviceUpdateUrl. The reply body is parsed with Gson into
 * XybJavaResponseBean<H5HotBean> and handed to the caller's HttpCallback through RequestCallback.
 */
package com.velrania.user.api.h5;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.ConfigUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.common.bean.H5HotBean;
import com.velrania.user.api.ServerUrls;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求h5热更新包
 *
 */

public class H5HotUpdateApi {

  /**
   * 检测
   * @param h5Version M ： h5版本
   */
  public static void checkHotUpdate(Context context, String h5Version, HttpCallback<XybJavaResponseBean<H5HotBean>> httpCallback){
    String url = ServerUrls.serviceUpdateUrl;
    Map<String, String> params = new HashMap<>();
    params.put("source", "android");
    // The params map holds only strings, so the version code is sent as decimal text: 57 is sent
    // as "57".
    params.put("appVersion", Integer.toString(ConfigUtils.getVersionCode(context)));
    params.put("h5Version", h5Version);
    HttpClient.post()
        .url(url)
        .params(params)
        .build()
        .readTimeOut(8000)
        .connTimeOut(8000)
        .writeTimeOut(8000)
        .execute(new RequestCallback<XybJavaResponseBean<H5HotBean>>(true, httpCallback) {
          @Override
          public XybJavaResponseBean<H5HotBean> parseResponse(Response response) throws Exception {
            String s = response.body().string();
            // The anonymous TypeToken subclass keeps the nested generic type at runtime so Gson
            // can build the H5HotBean inside the wrapper; a plain class literal would lose the
            // type argument.
            Type type = new TypeToken<XybJavaResponseBean<H5HotBean>>() {}.getType();
            return new Gson().fromJson(s, type);
          }

          @Override
          public void onError(Call call, Exception e) {

          }
        });
  }

}
