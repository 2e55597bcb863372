/*
 * Registers or logs in with a mobile number, an SMS code and a password through the register
 * endpoint, and returns the user. smsLogin hashes the password with md5 and sends it with the
 * access token, mobile, msgCode and a fixed type on the authenticated client tagged with the
 * view's tag. The reply is parsed into XybJavaResponseBean<UserVO> and handed to the caller's
 * HttpCallback.
 */
package com.velrania.user.account.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.EncryptUtils;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.module.login.entity.UserVO;

import java.lang.reflect.Type;

import okhttp3.Response;

public class SmsLoginApi {

    /**
     * 登录
     *
     * @param mobile          账号
     * @param msgCode         验证码
     * @param password        密码
     */
    public static void smsLogin(Context activity, BaseView view, boolean showProgressbar, String mobile,
            String msgCode, String password, HttpCallback<XybJavaResponseBean<UserVO>> httpCallback) {
        String url = ServerUrls.registerUrl;
        // As in LoginApi, only the md5 digest of the password is sent.
        String password1 = EncryptUtils.md5(password);
        HttpClient.getClientWithAuth().tag(view.getHttpTag()).url(url)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("mobile", mobile).addParam("msgCode", msgCode)
                .addParam("password", password1).addParam("type", "2").build().execute(
                new RequestCallback<XybJavaResponseBean<UserVO>>(view, showProgressbar, httpCallback) {
                    @Override
                    public XybJavaResponseBean<UserVO> onResponse(Response response) throws Exception {
                        String resultStr = response.body().string();
                        // The nested UserVO argument lets Gson build the user object from the
                        // reply.
                        Type type = new TypeToken<XybJavaResponseBean<UserVO>>() {
                        }.getType();
                        return new Gson().fromJson(resultStr, type);
                    }
                });
    }
}
