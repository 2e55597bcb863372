/*
 * Loads a list of id-and-name entries for a given parentId from ServerUrls.specialtyUrl, parsed as
 * XybJavaResponseBean<List<Id8NameVO>>. requestChildList builds a three-key map and sends it under
 * the view's HTTP tag. A RequestCallback built from baseView, isShowMsg and callback receives the
 * list.
 */
package com.velrania.user.auth.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * [意向调查]专业选择接口<br>
 */
public class ChildListApi {

    public static void requestChildList(Context context, BaseView baseView, boolean isShowMsg,
                                          String uid, String parentId,
                                          HttpCallback<XybJavaResponseBean<List<Id8NameVO>>> callback) {
        String url = ServerUrls.specialtyUrl;
        // The map holds access_token, uid and parentId, and each value is sent unchanged.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("access_token", NetworkHelper.getAccessToken(context));
        paramMap.put("uid", uid);
        paramMap.put("parentId",  parentId);
        // Everything goes in one params call, so the key names in the map are exactly the request
        // parameter names.
        HttpClient.request().tag(baseView.getHttpTag()).url(url).params(paramMap)
                .build()
                .execute(new RequestCallback<XybJavaResponseBean<List<Id8NameVO>>>(baseView, isShowMsg, callback) {
                    @Override
                    public XybJavaResponseBean<List<Id8NameVO>> onResponse(Response response) throws Exception {
                        // The body can be read only once, so its text is captured here before
                        // parsing.
                        String json = response.body().string();
                        // The TypeToken carries List<Id8NameVO> through erasure, so each element
                        // is built as an Id8NameVO.
                        Type type = new TypeToken<XybJavaResponseBean<List<Id8NameVO>>>() {}.getType();
                        // Fields missing from the JSON keep their default values, while a JSON
                        // shape that does not fit makes Gson throw out of onResponse.
                        return new Gson().fromJson(json, type);
                    }
                });
    }


}
