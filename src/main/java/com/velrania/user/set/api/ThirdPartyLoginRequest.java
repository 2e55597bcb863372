/*
 * Logs in after a third-party sign-in by binding a mobile number, posting to
 * ServerUrls.bindingMobileLogoutUrl. login hashes the password and sends it with the third-party
 * id, union id, mobile, message code and login type. It parses the reply into an
 * XybJavaResponseBean<UserVO>, so the caller's callback gets typed user data rather than a plain
 * Object.
 */
package com.velrania.user.set.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.EncryptUtils;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.module.login.entity.UserVO;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 第三方登录后绑定手机号的登录请求
 */
public class ThirdPartyLoginRequest {
    /**
     * 登录
     */
    public static void login(Context context, BaseView view, boolean isShowDialog, String loginThirdPartyType,
                             String thirdPartyId, String unionId, String mobile, String pwd, String msgCode,
                             final HttpCallback<XybJavaResponseBean<UserVO>> javaHttpCallback) {
        // Only the EncryptUtils.md5 result of pwd is sent, as the password field.
        String psw = EncryptUtils.md5(pwd);
        StringBuilder url = new StringBuilder(ServerUrls.bindingMobileLogoutUrl);
        HttpClient.post()
                .tag(view.getHttpTag())
                .url(url.toString())
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("thirdPartyId", thirdPartyId)
                .addParams("mobile", mobile)
                .addParams("password", psw)
                .addParams("msgCode", msgCode)
                .addParams("unionId", unionId)
                .addParams("loginType", loginThirdPartyType)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<UserVO>>(view,isShowDialog,javaHttpCallback) {
                    @Override
                    public XybJavaResponseBean<UserVO> onResponse(Response response) throws Exception  {
                        String result = response.body().string();
                        // The type token must name UserVO so that Gson builds UserVO objects for
                        // the data field; with Object it would produce plain maps instead.
                        Type type = new TypeToken<XybJavaResponseBean<UserVO>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }

}
