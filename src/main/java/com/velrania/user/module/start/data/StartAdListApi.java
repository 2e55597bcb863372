/*
 * Requests the list of popup/start ads, sending the access token and, for a logged-in user, the
 * uid. The response body is parsed with Gson into a response bean that wraps a list of
 * StartAdNewBean, which the presenter later caches.
 */
package com.velrania.user.module.start.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.RequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.start.entity.StartAdNewBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class StartAdListApi {
	/**
	 * 请求广告列表
	 */
	public static void requestStartAdList(Context context, final HttpCallback<XybJavaResponseBean<List<StartAdNewBean>>> callback) {
		String url = ServerUrls.popupLoadUrl;
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("access_token", NetworkHelper.getAccessToken(context));
		// Logged-out requests carry no uid parameter at all rather than an empty one.
		if (UserSession.isLoggedIn(context)) {
			paramMap.put("uid", UserSession.getUid(context));
		}
		((RequestBuilder) HttpClient.newRequest().url(url)).params(paramMap)
				.build()
				.execute(new RequestCallback<XybJavaResponseBean<List<StartAdNewBean>>>(true, callback) {
					@Override
					public XybJavaResponseBean<List<StartAdNewBean>> onResponse(Response response) throws Exception {
						String strBody = response.body().string();
						// A TypeToken is needed to keep the nested List<StartAdNewBean> type for
						// Gson.
						Type type = new TypeToken<XybJavaResponseBean<List<StartAdNewBean>>>() {
						}.getType();
						XybJavaResponseBean<List<StartAdNewBean>> data = new Gson().fromJson(strBody, type);
						return data;
					}

					@Override
					public void onError(Call call, Exception e) {

					}
				});
	}
}
