/*
 * Fragment that shows a paged announcement list. The first page is loaded when the view is
 * created, and each later successful page is appended to list, which the adapter displays.
 * pageIndex and maxPage carry the paging state across calls. Pull-to-refresh does not reset them,
 * so each pull requests the next page and appends it. Once pageIndex passes maxPage, a pull only
 * shows a toast and stops the refresh animation.
 */
package com.velrania.user.module.msg.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.adapter.MsgStudentGgListAdapter;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.msg.api.StudentMsgGgListApi;
import com.velrania.user.module.msg.entity.StudentMsgGgListInfoVO;

import java.util.ArrayList;

/**
 * <p>描述：公告 Fragment</p>
 */

public class MsgPracticeGgFragment extends BaseFragment implements BaseView {

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * views.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MsgStudentGgListAdapter adapter;
    /**
     * Appended in place and handed to each new adapter, so rows survive view recreation while this
     * fragment instance lives.
     */
    private ArrayList<StudentMsgGgListInfoVO> list = new ArrayList<>();
    /**
     * 1-based page to request next; it advances only after a non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Starts at 1 so the first call passes the guard (1 > 1 is false). It is replaced by the
     * server's value after each non-empty page.
     */
    private int maxPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ parameters on the layout's root are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_msg_practice_py, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Only this initial load shows a loading dialog.
        loadData(true);
        return view;
    }

    private void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Lets the layout manager measure its children so the list can size itself to its content.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgStudentGgListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader)new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Calls loadData without resetting paging. For example, after page 1 of 3 is
                // loaded, a pull fetches page 2 and appends it below the existing rows.
                loadData(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. The list and pageIndex stay, so a recreated view builds a
        // new adapter over the same rows and fetches the following page.
        unbinder.unbind();
    }

    private void loadData(boolean showDialog) {
        // Worked example: with maxPage 2 and both pages loaded, pageIndex is 3, which is greater
        // than 2, so no request is sent. The user sees a toast and the header stops.
        if (pageIndex > maxPage) {
            ToastUtils.show(context, "数据已加载完毕");
            refreshLayout.finishRefresh();
        } else {
            StudentMsgGgListApi.request(context, NetworkHelper.getAccessToken(context), pageIndex, this, showDialog,
                    new HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgGgListInfoVO>>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<JavaBaseListBean<StudentMsgGgListInfoVO>> baseResponse) {
                            switch (baseResponse.getCode()) {
                                case 200:
                                    // Null data or a null list shows the empty view. An empty list
                                    // only shows a toast and leaves the rows and pageIndex
                                    // unchanged.
                                    if (baseResponse.getData() == null || baseResponse.getData().getList() == null) {
                                        llyEmpty.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    if (baseResponse.getData().getList().size() == 0) {
                                        ToastUtils.show(context, "数据已加载完毕");
                                        return;
                                    }
                                    list.addAll(baseResponse.getData().getList());
                                    llyEmpty.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                    // maxPage is read from the latest page before pageIndex
                                    // advances, so the guard in loadData compares against the
                                    // newest total.
                                    maxPage = baseResponse.getData().getMaxPage();
                                    pageIndex++;
                                    break;
                                default:
                                    // Any non-200 code shows the empty view, but the rows already
                                    // loaded are not removed.
                                    llyEmpty.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Stops the pull-to-refresh header animation once the request ends.
                            refreshLayout.finishRefresh();
                        }
                    });
        }
    }
}
