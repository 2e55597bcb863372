/*
 * Shows the current user's notice messages as a paged list. MessageListRequest fetches each page,
 * which is appended to msgList, and the adapter renders that list. pageNumber is shared by every
 * load: pull-to-refresh resets it to 1 and clears the rows first, while load-more asks for the
 * current page and appends it. pageNumber goes up only after a non-empty page, and the footer
 * switches to no-more-data once it passes the server's maxPage. Tapping a row opens a blog or
 * question screen, depending on the notice type.
 */
package com.velrania.user.module.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.bean.XybJavaListBean;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.ui.BlogActivity;
import com.velrania.user.home.api.MessageListRequest;
import com.velrania.user.module.home.adapter.MsgInfoListAdapter;
import com.velrania.user.module.home.entity.MsgInfoVO;
import com.velrania.user.module.topic.ui.QuestionActivity;

import java.util.ArrayList;
import java.util.List;

public class MsgInfoListActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter keeps a reference to msgList, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private MsgInfoListAdapter adapter;
    /**
     * 1-based index of the next page to request. It also decides whether showEmptyState shows the
     * empty view, which happens only while it is still 1.
     */
    private int pageNumber = 1;
    /**
     * Cleared and appended in place and never reassigned, so the adapter built over it always sees
     * the current rows.
     */
    private ArrayList<MsgInfoVO> msgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_info_list);
        ButterKnife.bind(this);
        initView();
        // Only the first load passes true to show a loading dialog. Refresh and load-more pass
        // false and rely on the header and footer animations.
        loadData(true);
    }

    private void initView() {
        tvTitle.setText("通知消息");
        // A one-span vertical staggered grid, so the rows lay out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new MsgInfoListAdapter(this, msgList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<MsgInfoVO>() {
            @Override
            public void onItemClick(int position, MsgInfoVO o) {
                Intent intent = new Intent();
                // Type 1 opens BlogActivity and type 2 opens QuestionActivity, each with the
                // item's data id under the extra "ID". Any other type returns before
                // startActivity, so the tap does nothing.
                switch (o.getNoticeType()){
                    case 1:
                        intent.setClass(context, BlogActivity.class);
                        intent.putExtra("ID", o.getDataId());
                        break;
                    case 2:
                        intent.setClass(context, QuestionActivity.class);
                        intent.putExtra("ID", o.getDataId());
                        break;
                    default:
                        return;
                }
                startActivity(intent);
            }
        });
        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader)new GifHeader(context).setAnimRes(R.drawable.refresh_01, R.anim.refresh));
        BallPulseFooter footer = new BallPulseFooter(context);
        // The footer scales in while loading more and animates in the app's primary colour.
        footer.setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshFooter((com.scwang.smartrefresh.layout.api.RefreshFooter) footer);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A full reload that starts again from page 1.
                reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Continues from whatever pageNumber the last successful page left.
                loadData(false);
            }
        });

    }

    /**
     * 刷新
     */
    private void reloadData() {
        // Hides the empty view, resets the page and clears the rows, notifying the adapter so the
        // old rows disappear before the request. setNoMoreData(false) turns load-more back on in
        // case an earlier page switched it to no-more-data.
        llyEmpty.setVisibility(View.GONE);
        pageNumber = 1;
        msgList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadData(false);
    }

    private void loadData(boolean showDialog) {
        // Sends the logged-in user's uid and the current page. The callback below decides whether
        // to append, stop paging or show the empty state.
        MessageListRequest.request(this, this, showDialog, UserSession.getUid(context), pageNumber, new HttpCallback<XybJavaResponseBean<XybJavaListBean<MsgInfoVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<XybJavaListBean<MsgInfoVO>> baseResponse) {
                if (baseResponse != null) {
                    switch (baseResponse.getCode()) {
                        case 200:
                            XybJavaListBean<MsgInfoVO> data = baseResponse.getData();
                            if (data != null) {
                                List<MsgInfoVO> list = data.getList();
                                // Worked example: with maxPage 3, loading page 2 leaves pageNumber
                                // at 3, which is not greater than 3, so finishLoadMore is called.
                                // Loading page 3 leaves pageNumber at 4, which is greater than 3,
                                // so the footer reports no more data.
                                if (list != null && list.size() > 0){
                                    msgList.addAll(list);
                                    adapter.notifyDataSetChanged();
                                    pageNumber++;
                                    int maxPage = data.getMaxPage();
                                    if (pageNumber > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }else {
                                        refreshLayout.finishLoadMore();
                                    }
                                }else {
                                    // An empty or null list, a null data block, a non-200 code and
                                    // a null response all end in showEmptyState.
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
            public void onError(okhttp3.Call call, Exception ex) {
                super.onError(call, ex);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dissLoading();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The empty view appears only on page 1, so an empty later page leaves the rows already loaded
     * on screen. In every case the footer is switched to no-more-data, and only reloadData turns
     * it back on.
     */
    private void showEmptyState() {
        if (pageNumber == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }


    /**
     * Bound to the back area in the title bar; closes the screen.
     */
    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
