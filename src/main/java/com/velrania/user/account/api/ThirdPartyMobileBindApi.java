/*
 * Binds a third-party account to an existing account through a mobile number and SMS code. It
 * posts the access token, both third-party identifiers, the mobile, the message code and the login
 * type to ServerUrls.bindExistAccountUrl. The reply is parsed into a bean carrying a UserVO inside
 * a RequestCallback built from the view, loading flag and caller's callback.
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
 * 校内第三方帐号-手机号绑定已有帐号
 *
 */
public class ThirdPartyMobileBindApi {

    /**
     * mobile and msgCode are sent without any format check in this method. The login type is
     * forwarded as given.
     */
    public static void bindThirdPartyMobile(Context context, BaseView baseView,
                                            boolean loading, String loginType, String unionId,
                                            String thirdPartyId, String mobile, String msgCode,
                                            HttpCallback<XybJavaResponseBean<UserVO>> callback) {
        String url = ServerUrls.bindExistAccountUrl;
        HttpClient.post().tag(baseView.getHttpTag()).url(url)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("thirdPartyId", unionId)
                .addParams("mobile", mobile)
                .addParams("msgCode", msgCode)
                .addParams("unionId", thirdPartyId)
                .addParams("loginType", loginType)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<UserVO>>(baseView, loading, callback) {
                    @Override
                    public XybJavaResponseBean<UserVO> onResponse(Response response)
                            throws Exception {
                        // string() drains the body, so it is read once into a local before
                        // parsing.
                        String respStr = response.body().string();
                        // The anonymous TypeToken keeps the UserVO argument so Gson builds a typed
                        // user object for the bean's data.
                        Type type = new TypeToken<XybJavaResponseBean<UserVO>>() {
                        }.getType();
                        XybJavaResponseBean<UserVO> resp = new Gson().fromJson(respStr, type);
                        return resp;
                    }
                });
    }
}
