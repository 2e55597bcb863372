/*
 * Issues a GET to the address list endpoint with the access token and the four ids. ParseCallback
 * turns the reply into JavaBaseResponse<AreaListVO> and hands it to callback. The request is
 * tagged with the view's HTTP tag, and isShowProgressBar goes straight to ParseCallback.
 */
package com.velrania.user.module.common.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.module.common.entity.AreaListVO;

/**
 * 地区列表：countryId 下的省份，provinceId 下的城市，cityId 下的区县（其余为 "0"）
 */
public class AreaRepository {

    /**
     * All four ids are sent exactly as given, so the caller sets the unused levels to "0" as the
     * class note describes. baseView is dereferenced first and must not be null.
     */
    public static void getAreaList(Context context, String countryId, String provinceId, String cityId, String areaId, BaseView baseView,
                                boolean isShowProgressBar, final HttpCallback<JavaBaseResponse<AreaListVO>> callback) {
        String url = ServerUrls.addressListUrl;
        // The anonymous TypeToken subclass keeps the full generic type at runtime. Gson needs it
        // to build the nested AreaListVO, which a plain class literal would lose to erasure.
        HttpClient.get().tag(baseView.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(context))
                .addParam("countryId", countryId)
                .addParam("provinceId", provinceId)
                .addParam("cityId", cityId)
                .addParam("areaId", areaId)
                .build()
                .execute(new ParseCallback<JavaBaseResponse<AreaListVO>>(baseView, isShowProgressBar, callback,
                        new TypeToken<JavaBaseResponse<AreaListVO>>() {
                        }.getType()));
    }
}
