/*
 * Reports the result of an H5 hot update to ServerUrls.postLogUrl. The caller supplies the success
 * flag, attempt count, remark and package version. The method adds the platform tag, app version
 * code, uid and device id from UserSession, and device model and system version from ConfigUtils.
 * It posts all of these as string form parameters and parses the reply into
 * XybJavaResponseBean<Object> for the given callback.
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
import com.velrania.user.api.ServerUrls;
import com.velrania.user.db.accessor.UserSession;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 报告h5热更新结果
 *
 */

public class H5UpdateReportApi {

  public static void reportUpdate(Context context, boolean updateFlag, int updateTimes, String remark, String version, HttpCallback<XybJavaResponseBean<Object>> httpCallback) {
    String url = ServerUrls.postLogUrl;
    Map<String, String> params = new HashMap<>();
    params.put("source", "android");
    params.put("appVersion", Integer.toString(ConfigUtils.getVersionCode(context)));
    params.put("h5Version", version);
    params.put("uid", UserSession.getUid(context));
    params.put("deviceId", UserSession.getDeviceId(context));
    // Every value is turned into text for the map: three attempts are sent as "3", and a
    // successful update as "true".
    params.put("updateTimes", Integer.toString(updateTimes));
    params.put("updateFlag", Boolean.toString(updateFlag));
    params.put("mobileModel", ConfigUtils.getMobileModel());
    params.put("systemModel", String.valueOf(ConfigUtils.getSystemVersion()));
    params.put("remark", remark);
    // No timeouts are set here, unlike the update check, so the HttpClient defaults apply to this
    // post.
    HttpClient.post()
        .url(url)
        .params(params)
        .build()
        .execute(new RequestCallback<XybJavaResponseBean<Object>>(true, httpCallback) {
          @Override
          public XybJavaResponseBean<Object> parseResponse(Response response) throws Exception {
            String s = response.body().string();
            // With Object as the data type, Gson builds any payload as generic maps, lists,
            // strings or numbers; only the wrapper fields are typed.
            Type type = new TypeToken<XybJavaResponseBean<Object>>() {}.getType();
            return new Gson().fromJson(s, type);
          }

          @Override
          public void onError(Call call, Exception e) {

          }
        });
  }

}
