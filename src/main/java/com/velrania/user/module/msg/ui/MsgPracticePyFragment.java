/*
 * Fragment that shows paged review notices. It loads the first page when its view is created and
 * appends each later page to list, which the adapter renders. pageIndex and maxPage persist
 * between calls, so pull-to-refresh fetches the next page and does not reload from the start. Each
 * page's items are reversed before being appended, and a scroll listener is attached to the
 * recycler.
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
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.msg.adapter.MsgStudentPyListAdapter;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.module.msg.api.StudentMsgPyListApi;
import com.velrania.user.module.msg.entity.StudentMsgPyListInfoVO;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <p>描述：批语</p>
 */

public class MsgPracticePyFragment extends BaseFragment implements BaseView{

    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MsgStudentPyListAdapter adapter;
    /**
     * Shared in place with the adapter and kept across view recreation for as long as this
     * fragment instance lives.
     */
    private ArrayList<StudentMsgPyListInfoVO> list = new ArrayList<>();
    /**
     * Next 1-based page to request; it advances only after a page with items.
     */
    private int pageIndex = 1;
    /**
     * The initial 1 lets the first request through the guard; each non-empty page then replaces it
     * with the server's total.
     */
    private int maxPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_msg_practice_py, null);
        unbinder = ButterKnife.bind(this, view);

        initView();
        loadData(true);
        return view;
    }

    private void initView() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MsgStudentPyListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        // Receives scroll events for this recycler; it is built with the fragment's context.
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context));
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader)new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging is not reset here. With maxPage 3 and page 1 shown, a pull requests page
                // 2 and appends it.
                loadData(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, while list and pageIndex stay, so a new view continues from the
        // next page.
        unbinder.unbind();
    }

    private void loadData(boolean showDialog) {
        // Worked example: when maxPage is 1 and page 1 is loaded, pageIndex is 2, which is greater
        // than 1, so no request is sent. A toast appears and the header stops.
        if (pageIndex > maxPage) {
            ToastUtils.show(context, "数据已加载完毕");
            refreshLayout.finishRefresh();
        } else {
            StudentMsgPyListApi.request(context, NetworkHelper.getAccessToken(context), pageIndex, this, showDialog,
                    new HttpCallback<JavaBaseResponse<JavaBaseListBean<StudentMsgPyListInfoVO>>>() {

                        @Override
                        public void onSuccess(JavaBaseResponse<JavaBaseListBean<StudentMsgPyListInfoVO>> baseResponse) {
                            switch (baseResponse.getCode()) {
                                case 200:
                                    // Null data or a null list shows the empty view. An empty list
                                    // only shows a toast and keeps pageIndex, so the next pull
                                    // asks for the same page again.
                                    if (baseResponse.getData() == null || baseResponse.getData().getList() == null) {
                                        llyEmpty.setVisibility(View.VISIBLE);
                                    } else if (baseResponse.getData().getList().size() == 0) {
                                        ToastUtils.show(context, "数据已加载完毕");
                                    } else {
                                        // Reverses the order within each page only, because pages
                                        // are still appended in request order. For example, page 1
                                        // [a,b,c] gives [c,b,a], and page 2 [d,e] then gives
                                        // [c,b,a,e,d].
                                        Collections.reverse(baseResponse.getData().getList());
                                        list.addAll(baseResponse.getData().getList());
                                        adapter.notifyDataSetChanged();
                                        llyEmpty.setVisibility(View.GONE);
                                        // Taken from the latest response before pageIndex
                                        // advances, so the next guard uses the newest total.
                                        maxPage = baseResponse.getData().getMaxPage();
                                        pageIndex++;
                                    }
                                    break;
                                default:
                                    // Non-200 codes show the empty view on top of any rows that
                                    // are already loaded.
                                    llyEmpty.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Ends the refresh header animation after the request completes.
                            refreshLayout.finishRefresh();
                        }
                    });
        }
    }
}
