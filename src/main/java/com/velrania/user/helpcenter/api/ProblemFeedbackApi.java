/*
 * Sends an online message as a form POST to ServerUrls.saveOnlineProblemUrl. The parameters are
 * gathered in a map first so the two optional fields can be left out, then the whole map goes to
 * the HTTP builder in one call. Unlike the GET helpers, uid comes from the caller rather than the
 * session, and only a Context is needed.
 */
package com.velrania.user.helpcenter.api;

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
 * 在线留言
 */

public class ProblemFeedbackApi {
    /**
     * 提交问题反馈
     * @param uid          登陆用户id
     * @param problemType  留言内容分类
     * @param content      留言内容
     * @param imgList      留言图片（选填）
     * @param contact      联系方式（选填）
     */
    public static void submitProblemFeedback(Context context, BaseView baseView, boolean isHasProgress,
                                             String uid, String problemType, String content,
                                             String imgList, String contact,
                                             HttpCallback<XybJavaResponseBean<Object>> hc) {
        String url = ServerUrls.saveOnlineProblemUrl;
        // HashMap keeps no order, so parameter order in the body is not fixed. The four required
        // keys are put unconditionally, even when a value is null.
        Map<String, String> params = new HashMap<>();
        params.put("access_token", NetworkHelper.getAccessToken(context));
        params.put("uid", uid);
        params.put("problemType", problemType);
        params.put("content", content);
        // imgList is put only when StringUtils.hasText accepts it; otherwise the key is absent
        // from the request rather than sent with an unusable value.
        if (StringUtils.hasText(imgList)) {
            params.put("imgList", imgList);
        }
        // 联系方式
        if (StringUtils.hasText(contact)) {
            // Same rule as imgList: contact is added only when hasText accepts it.
            params.put("contact", contact);
        }
        HttpClient.post()
                .tag(baseView.getHttpTag())
                .url(url)
                .params(params)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<Object>>(baseView, isHasProgress, hc) {
                    @Override
                    public XybJavaResponseBean<Object> onResponse(Response response) throws Exception {
                        // The body is read once into a string, since OkHttp allows a single read.
                        String result = response.body().string();
                        // The data part is typed as Object, so Gson yields maps, lists, strings,
                        // doubles or booleans for whatever JSON the server places there.
                        Type type = new TypeToken<XybJavaResponseBean<Object>>() {
                        }.getType();
                        return new Gson().fromJson(result, type);
                    }
                });
    }
}
