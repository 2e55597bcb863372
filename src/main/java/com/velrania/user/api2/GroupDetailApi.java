package com.velrania.user.api2;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.builder.FormRequestBuilder;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NetRequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.entity.MsgGroupDetailVO;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class GroupDetailApi {

    /**
     * Posts uid, access token and the given group id to groupMemberUrl under the view's HTTP tag.
     * The response is parsed as a list of MsgGroupDetailVO.
     */
    public static void getGroupDetail(Activity activity, BaseView baseView, boolean showLoading, String groupid, HttpCallback<XybJavaResponseBean<List<MsgGroupDetailVO>>> callback){
        Map<String, String> map = new LinkedHashMap<>();
        map.put("uid", UserSession.getUid(activity));
        map.put("access_token", NetworkHelper.getAccessToken(activity));
        // The parameter groupid is sent under the key "groupId", with a capital I.
        map.put("groupId", groupid);
        FormRequestBuilder requestBuilder = HttpClient.newRequest().tag(baseView.getHttpTag()).url(ServerUrls.groupMemberUrl);
        // The NetRequestCallback here is given no type arguments, unlike the other calls. The
        // value onResponse returns still has the declared list type.
        requestBuilder.params(map).build().enqueue(new NetRequestCallback(baseView, showLoading, callback) {
            @Override
            public XybJavaResponseBean<List<MsgGroupDetailVO>> onResponse(Response response) throws Exception {
                String json = response.body().string();
                // The captured type makes Gson read the data as a List of MsgGroupDetailVO.
                Type type = new TypeToken<XybJavaResponseBean<List<MsgGroupDetailVO>>>(){}.getType();
                return new Gson().fromJson(json, type);
            }
        });
    }
}
