/*
 * Lists the signed-in user's replies, using the uid from UserSession, with pull-to-refresh and
 * paged load-more in a fragment. page holds the next page number and replyList holds the rows
 * shown by the adapter. loadData appends each non-empty page and decides from maxPage whether
 * loading more can continue. reload resets both and asks for page 1 again. The empty view appears
 * only when the first page returns nothing usable.
 */
package com.velrania.user.module.topic.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.topic.api.TopicApi2;
import com.velrania.user.module.topic.adpater.UserAnserListAdapter;
import com.velrania.user.module.topic.entity.TopicReplyListInfoVO;

import java.util.ArrayList;
import java.util.List;

public class UserAnserListFragment extends BaseFragment implements BaseView {

    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private UserAnserListAdapter replyAdapter;
    /**
     * The next page to request, starting at 1. It goes up only after a non-empty page arrives.
     */
    private int page = 1;
    /**
     * Shared with the adapter and only changed in place, so the adapter keeps showing its current
     * contents.
     */
    private ArrayList<TopicReplyListInfoVO> replyList = new ArrayList<>();
    /**
     * Held so onDestroyView can release the views bound in onCreateView.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_anser_list, null);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // The first load passes true to show a loading indicator. Refresh and load-more pass
        // false.
        loadData(true);
        return view;
    }

    private void initView(View view) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        replyAdapter = new UserAnserListAdapter(getContext(),replyList, this);
        recyclerView.setAdapter(replyAdapter);

        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext()).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
    }

    /**
     * The order matters: page must be back at 1 before loadData reads it, and setNoMoreData(false)
     * turns load-more back on after an earlier end-of-list.
     */
    private void reload(){
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        replyList.clear();
        replyAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadData(false);
    }

    private void loadData(boolean showLoading) {
        // The uid is read from UserSession on every call, and the current page is read when the
        // request is built.
        TopicApi2.getUserReplyList(getContext(), UserSession.getUid(context), page, this, showLoading, new HttpCallback<JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>> response) {
                if (response != null) {
                    switch (response.getCode()) {
                        case 200:
                            JavaBaseListBean<TopicReplyListInfoVO> data = response.getData();
                            if (data != null) {
                                List<TopicReplyListInfoVO> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    replyList.addAll(list);
                                    replyAdapter.notifyDataSetChanged();
                                    // With maxPage 2, loading page 2 moves page to 3. Since 3 > 2,
                                    // load-more ends with the footer showing there is no more
                                    // data.
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage){
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // An empty list, null data, a non-200 code and a null response
                                    // all end the same way, in showEmptyState.
                                    showEmptyState();
                                }
                            } else {
                                showEmptyState();
                            }
                            break;
                        default:
                            showEmptyState();
                            break;
                    }
                } else {
                    showEmptyState();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Exception e) {
                super.onError(call, e);
                // page is left unchanged, so the next load-more asks for the same page again.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the refresh spinner always stops.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showEmptyState(){
        // page is still 1 only when nothing has loaded since the start or the last reload. A later
        // empty page just ends paging and keeps the rows already shown.
        if (page == 1){
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass so the bound view fields are nulled once the view is torn
        // down.
        unbinder.unbind();
    }
}
