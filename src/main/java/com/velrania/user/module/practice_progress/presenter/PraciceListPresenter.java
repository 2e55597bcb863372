/*
 * Drives the paged project list. load builds a request for listHelper's current page and passes
 * the parsed reply to listHelper, which hands the rows to the view's updataList. load also ends
 * the refresh and load-more states around the request. refresh and loadMore only call load, so the
 * page number lives in NewListHelper alone.
 */
package com.velrania.user.module.practice_progress.presenter;

import android.app.Activity;
import android.view.View;

import com.dorvabex.http.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.helpers.RequestCallback;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.practice_progress.entity.PraciceVO;
import com.velrania.user.module.practice_progress.ui.PraciceListView;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads the student's practice projects (projectListUrl) a page at a time; NewListHelper keeps the
 * page, the empty view and the refresh layout.
 */
public class PraciceListPresenter implements IPraciceListPresenter {
    private Activity activity;
    private PraciceListView view;
    private NewListHelper<PraciceVO> listHelper;

    public PraciceListPresenter(Activity activity, PraciceListView view, View emptyView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        listHelper = new NewListHelper<>(activity, emptyView, refreshLayout);
    }

    @Override
    public void load(boolean isShowLoading) {
        HttpClient.get()
                .tag(view.getHttpTag())
                .url(ServerUrls.projectListUrl)
                .addParam("access_token", NetworkHelper.getAccessToken(activity))
                .addParam("uid", UserSession.getUid(activity))
                .addParam("page", String.valueOf(listHelper.getPage()))
                .build()
                .enqueue(new RequestCallback<XybJavaResponseBean<XybJavaListBean<PraciceVO>>>(view, isShowLoading,
                        new HttpCallback<XybJavaResponseBean<XybJavaListBean<PraciceVO>>>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                // The refresh state ends as soon as the request starts, before any
                                // reply arrives, after the base start handling.
                                listHelper.finishRefresh();
                            }

                            @Override
                            public void onSuccess(XybJavaResponseBean<XybJavaListBean<PraciceVO>> bean) {
                                // listHelper decides how to use the reply and calls onData with
                                // the rows to add, which the view appends.
                                listHelper.onResponse(bean, new NewListHelper.ListCallback<PraciceVO>() {
                                    @Override
                                    public void onData(List<PraciceVO> list) {
                                        view.updataList(list);
                                    }
                                });
                            }

                            @Override
                            public void onError(Call call, Exception e) {
                                // A failed request first runs the default error handling and then
                                // ends the load-more state, so that state does not stay pending.
                                super.onError(call, e);
                                listHelper.finishLoadMore();
                            }
                        }) {
                    @Override
                    public XybJavaResponseBean<XybJavaListBean<PraciceVO>> onResponse(Response response) throws Exception {
                        String respStr = response.body().string();
                        Type type = new TypeToken<XybJavaResponseBean<XybJavaListBean<PraciceVO>>>() {
                        }.getType();
                        return new Gson().fromJson(respStr, type);
                    }
                });
    }

    @Override
    public void refresh(boolean isShowLoading) {
        // The order matters: the rows are cleared and the helper is reset before load reads the
        // page, so the request asks for the first page. Resetting after load would fetch the old
        // page again.
        view.clearList();
        listHelper.reset();
        load(isShowLoading);
    }

    @Override
    public void loadMore() {
        // Load-more never shows the loading indicator, unlike load and refresh, whose callers
        // choose.
        load(false);
    }
}
