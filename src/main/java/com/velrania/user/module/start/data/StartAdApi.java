/*
 * Fetches the start-screen advertisement from the server with the current access token. The JSON
 * body is parsed on the request callback into a typed response bean, which is handed to the
 * supplied callback.
 */
package com.velrania.user.module.start.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.start.entity.StartAd;

import java.lang.reflect.Type;

import okhttp3.Response;

public class StartAdApi {

	public static void requestStartAd(Context context, final HttpCallback<XybResponseBean<StartAd>> callback) {
		String url = ServerUrls.advertisementListPageUrl;
		HttpClient.newRequest()
				.url(url)
				.addParam("access_token", NetworkHelper.getAccessToken(context))
				.build()
				.execute(new RequestCallback<XybResponseBean<StartAd>>(true, callback) {
					@Override
					public XybResponseBean<StartAd> onResponse(Response response) throws Exception {
						// OkHttp's body string() reads and closes the body, so the body can be
						// consumed only once per response.
						String str = response.body().string();
						// The anonymous TypeToken subclass keeps the full generic type, so Gson
						// can build StartAd inside the bean despite erasure.
						Type objectType = new TypeToken<XybResponseBean<StartAd>>() {
						}.getType();
						return new Gson().fromJson(str, objectType);
					}
				});
	}
}
