/*
 * Fetches the invitations the user received a page at a time and feeds them to the list view.
 * loadData posts to inviteDiscussionUrl with the page number NewListHelper holds, parses the reply
 * with Gson, and hands it to ListPageCallback, which works with the same helper and view.
 * refreshData empties the view and resets the helper before loading; loadMore loads without the
 * loading indicator.
 */
package com.velrania.user.module.topic_invite.presenter;

import android.app.Activity;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.http.HttpClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.helpers.ListPageCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.topic_invite.entity.TopicInviteInfoVO;
import com.velrania.user.module.topic_invite.ui.MsgTopicInviteListView;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Pages through the invitations to answer questions that the user received (inviteDiscussionUrl,
 * "欢迎发言列表", asked as the invited one: "invited" 1).
 */
public class MsgTopicInvitePresenterImpl implements MsgTopicInvitePresenter {
    private Activity activity;
    private MsgTopicInviteListView view;
    /**
     * Holds the paging state together with the empty view and refresh layout; every request reads
     * its page number from here.
     */
    private NewListHelper<TopicInviteInfoVO> listHelper;

    public MsgTopicInvitePresenterImpl(Activity activity, MsgTopicInviteListView view, View emptyView,
                                       SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        this.listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    @Override
    public void loadData(boolean showLoading) {
        // invited is always sent as "1". The page is read from listHelper when the request is
        // built, so it must be right before loadData runs.
        HttpClient.postForm().tag(view.getHttpTag()).url(ServerUrls.inviteDiscussionUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("invited", "1")
                .addParam("page", String.valueOf(listHelper.getPage()))
                .build().execute(new RequestCallback<XybJavaResponseBean<XybJavaListBean<TopicInviteInfoVO>>>(view, showLoading,
                new ListPageCallback<TopicInviteInfoVO>(listHelper, view) {
                    @Override
                    public void onError(Call call, Exception e) {
                        // super.onError runs first so ListPageCallback does its own handling
                        // before the view shows its network error.
                        super.onError(call, e);
                        view.showNetError();
                    }
                }) {
            @Override
            public XybJavaResponseBean<XybJavaListBean<TopicInviteInfoVO>> onResponse(Response response) throws Exception {
                // The body is parsed on the spot by a fresh Gson with the full generic type, so
                // the items come out as TopicInviteInfoVO; body().string() consumes the body,
                // which cannot be read again.
                Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<TopicInviteInfoVO>>>() {
                }.getType();
                return new Gson().fromJson(response.body().string(), type);
            }
        });
    }

    @Override
    public void refreshData(boolean showLoading) {
        view.clearList();
        // Order matters: the view is cleared and the helper reset before loadData, so the new
        // request reads the page value set by reset and old rows are not kept.
        listHelper.reset();
        loadData(showLoading);
    }

    @Override
    public void loadMore() {
        // Always passes false, so loading further pages never shows the loading indicator.
        loadData(false);
    }
}
