/*
 * Fetches the inviter list for one career talk. The access token, session uid and careerTalkId are
 * sent under the view's tag. parseBody turns the reply into an XybJavaResponseBean whose data is a
 * List<InviterBean>, and RequestCallback also gets the view, the loading flag and the caller's
 * callback.
 */
package com.velrania.user.preach.api;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.http.HttpClient;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.preach_meeting.entity.InviterBean;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

public class InviterListApi {
    public static void getInviterList(Activity context, BaseView baseView, boolean loading, String careerTalkId,
                                      HttpCallback<XybJavaResponseBean<List<InviterBean>>> callback) {
        HttpClient.newBuilder().tag(baseView.getHttpTag()).url(ServerUrls.inviteInfoUrl)
                .addParams("access_token", NetworkHelper.getAccessToken(context))
                .addParams("uid", UserSession.getUid(context))
                .addParams("careerTalkId", careerTalkId)
                .build().execute(new RequestCallback<XybJavaResponseBean<List<InviterBean>>>(baseView, loading, callback) {
            @Override
            public XybJavaResponseBean<List<InviterBean>> parseBody(Response body) throws Exception {
                String strResponse = body.body().string();
                // Keeping List<InviterBean> in the TypeToken makes Gson build InviterBean
                // elements, where a raw List would give maps instead. A JSON null for data leaves
                // the list null, not empty.
                Type type = new TypeToken<XybJavaResponseBean<List<InviterBean>>>() {
                }.getType();
                Gson gson = new Gson();
                return (XybJavaResponseBean) gson.fromJson(strResponse, type);
            }
        });
    }
}
