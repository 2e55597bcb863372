/*
 * Posts edits to the user's basic profile to personalInfoEditUrl, adding each optional field only
 * when StringUtils.hasText accepts it. The access token and uid are always sent. The response is
 * parsed as a bean with an untyped payload and passed to the listener through RequestCallback.
 */
package com.velrania.user.home.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 设置个人基本信息
 */
public class UserInfoUpdater {

    /**
     * 更新个人基本信息
     *
     * @param ctx        上下文
     * @param uid        用户 id
     * @param nickname   昵称
     * @param name       真实姓名
     * @param sex        性别
     * @param birthday   生日
     * @param birthplace 出生地
     */
    public static void updateUserInfo(final Context ctx,
                                      BaseView view,
                                      boolean isSkipViewCheck,
                                      String uid,
                                      String userImgUrl,
                                      String nickname,
                                      String name,
                                      String sex,
                                      String birthday,
                                      String birthplace,
                                      final HttpCallback<XybJavaResponseBean<Object>> listener) {

        String url = ServerUrls.personalInfoEditUrl;

        Map<String, String> map = new HashMap<>();
        map.put("access_token", NetworkHelper.getAccessToken(ctx));
        // uid comes from the caller rather than from UserSession, and it is sent without a text
        // check.
        map.put("uid", uid);

        // Each optional field is guarded separately. For example, with only nickname "abc" set,
        // the map holds access_token, uid and nickname=abc and nothing else.
        if (StringUtils.hasText(userImgUrl)) {
            map.put("userImgUrl", userImgUrl);
        }
        if (StringUtils.hasText(nickname)) {
            map.put("nickname", nickname);
        }
        if (StringUtils.hasText(name)) {
            map.put("name", name);
        }
        if (StringUtils.hasText(sex)) {
            map.put("sex", sex);
        }
        if (StringUtils.hasText(birthday)) {
            map.put("birthday", birthday);
        }
        if (StringUtils.hasText(birthplace)) {
            // The birthplace argument is sent under the key birthplaceId.
            map.put("birthplaceId", birthplace);
        }


        // This request is a POST tagged with the view's HTTP tag, and params(map) is called
        // directly on the builder returned by url(url).
        HttpClient.post()
                .tag(view.getHttpTag())
                .url(url).params(map).build().execute(new RequestCallback<XybJavaResponseBean<Object>>(view, isSkipViewCheck, listener) {
            @Override
            public XybJavaResponseBean<Object> parseResponse(Response response) throws Exception {
                // The body is consumed once, into a string, here.
                String json = response.body().string();
                Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                }.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }

}
