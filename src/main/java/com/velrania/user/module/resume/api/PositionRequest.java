/*
 * Fetches the position list with a GET, sending the token from NetworkHelper and the caller's
 * cached version as positionVerify. The reply is parsed into JavaBaseResponse<PositonListVO> for
 * callback.
 */
package com.velrania.user.module.resume.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.resume.entity.PositonListVO;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;

/**
 * 按行业分组的全部岗位：带上缓存的版本号，列表有更新时才返回
 */
public class PositionRequest {

    public static void request(Context context, String verify, BaseView baseView, boolean isShowProgressBar,
                           final HttpCallback<JavaBaseResponse<PositonListVO>> callback) {
        String url = ServerUrls.positionListUrl;
        // Works like AddressApi except for the key, which is positionVerify instead of
        // addressVerify. verify is sent as given, and baseView must be non-null for its http tag.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("positionVerify", verify)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<PositonListVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<PositonListVO>>() {
                        }.getType()));
    }
}
