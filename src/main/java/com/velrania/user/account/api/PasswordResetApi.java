/*
 * Submits mobile, SMS code, password, uid and one more value to the info-commit endpoint in a
 * single authenticated request tagged with the view's tag. The password is added exactly as it is
 * passed in; this method does no hashing. The JSON reply becomes an XybJavaResponseBean<Object>
 * for the caller.
 */
package com.velrania.user.account.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;

import okhttp3.Response;

public class PasswordResetApi {

    /**
     * 提交手机号、验证码、密码、用户与图片地址
     */
    public static void resetPassword(Context activity, BaseView view, boolean showProgressbar, String mobile, String smsCode,
            String password, String userId, String type,
            HttpCallback<XybJavaResponseBean<Object>> httpCallback) {
        String url = ServerUrls.infoCommitUrl;
        // The argument named type is sent under the key imgUrl, smsCode under mobileCode and
        // userId under uid; the server sees only these keys.
        HttpClient.getClientWithAuth().tag(view.getHttpTag()).url(url).addParam("access_token",
                NetworkHelper.getAccessToken(activity)).addParam("mobile", mobile).addParam("mobileCode", smsCode)
                .addParam("password", password).addParam("uid", userId).addParam("imgUrl", type).build().execute(
                new RequestCallback<XybJavaResponseBean<Object>>(view, showProgressbar, httpCallback) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        String resultStr = response.body().string();
                        // Inside onResponse, type refers to this local Type, not to the String
                        // parameter of the same name, which was used only while the request was
                        // being built.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(resultStr, type);
                    }
                });
    }
}
