/*
 * Requests one page of practice news: the signed-in uid, the access token and the page number are
 * posted as form fields to practiceNewsListUrl. The body is parsed into an envelope that wraps an
 * XybJavaListBean of PracticeMsgVO rows, whose maxPage and total let the caller tell when paging
 * is done.
 */
package com.velrania.user.api2;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.ParseCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.PracticeMsgVO;

import java.util.LinkedHashMap;
import java.util.Map;

public class PracticeMsgApi {

    /**
     * Loads one page (from 1) of the school news messages.
     */
    public static void loadPracticeMsgs(Context context, BaseView baseView, boolean showLoading, int page, HttpCallback<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>> callBack) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(context));
        map.put("access_token", NetworkHelper.getAccessToken(context));
        // The page is sent as text, so 3 becomes "3". No bound is checked here, so a page past
        // maxPage is still sent.
        map.put("page", String.valueOf(page));
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.practiceNewsListUrl);
        requestBuilder.params(map).build().enqueue(new ParseCallback<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>>(baseView, showLoading, callBack,
                new TypeToken<XybJavaResponseBean<XybJavaListBean<PracticeMsgVO>>>() {
                }.getType()));
    }
}
