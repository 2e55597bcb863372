/*
 * Logs a user in with a third-party account. It posts the access token, third-party id, union id
 * and login type to ServerUrls.thirdPartyLoginUrl. The reply is parsed into a response bean
 * carrying a UserVO, inside a RequestCallback built from the view, loading flag and caller's
 * HttpCallback.
 */
package com.velrania.user.account.api;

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
import com.velrania.user.module.login.entity.UserVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 校内第三方登录接口
 *
 */
public class ThirdPartyLoginApi {

    /**
     * No uid is sent, because the caller is identified by the third-party id and union id. The
     * three identifiers go out unchecked.
     */
    public static void thirdPartyLogin(Context context, BaseView baseView,
                                       boolean loading, String loginType, String thirdPartyId,
                                       String unionId,
                                       HttpCallback<XybJavaResponseBean<UserVO>> callback) {
        String url = ServerUrls.thirdPartyLoginUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("thirdPartyId", thirdPartyId)
                .addParams("unionId", unionId)
                .addParams("loginType", loginType)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<UserVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<UserVO> onResponse(Response response)
                            throws Exception {
                        // The body is read into a string once, since string() consumes the stream.
                        String respStr = response.body().string();
                        // The TypeToken captures the UserVO type argument that Gson needs to build
                        // the nested user object rather than a generic map.
                        Type type = new TypeToken<XybJavaResponseBean<UserVO>>() {
                        }.getType();
                        XybJavaResponseBean<UserVO> resp = new Gson().fromJson(respStr, type);
                        return resp;
                    }
                });
    }

}
