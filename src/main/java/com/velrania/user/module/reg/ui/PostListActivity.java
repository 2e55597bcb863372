/*
 * Shows a pull-to-refresh, pageable list of posts in one of two modes chosen by the TYPE extra:
 * browse (1) or select (2). onCreate binds the views and builds the list in initView. It then
 * creates the presenter and starts the first load, and the presenter sends rows back through
 * updataList and clearList. Pull-down, load-more and every PRO_REG_EVENT on the bus each become a
 * presenter call. The adapter reads postList directly, and postList changes only through those two
 * view callbacks.
 */
package com.velrania.user.module.reg.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.module.reg.adapter.PostListAdapter;
import com.velrania.user.module.reg.presenter.PostListPresenter;
import com.velrania.user.module.reg.presenter.PostListPresenterImpl;
import com.velrania.user.module.reg.entity.PostVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 岗位库
 */

public class PostListActivity extends BaseActivity implements PostListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.lly_btn)
    LinearLayout llyBtn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private PostListPresenter presenter;
    private PostListAdapter adapter;
    /**
     * The adapter is given this same list instance, so updataList and clearList change it in place
     * and then notify; replacing the reference would leave the adapter showing a stale list.
     */
    private List<PostVO> postList = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the exact observable the bus returned for this activity.
     */
    private Observable<RxRegEvent> regEventObservable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A missing TYPE falls back to 1, the browse mode; an intent with TYPE=2 opens the select
        // mode with the confirm bar shown.
        int type = intent.getIntExtra("TYPE", 1);
        initView(type);
        // The presenter is given the empty-state layout and the refresh layout directly, as well
        // as this view interface.
        presenter = new PostListPresenterImpl(context, this, llyEmpty, refreshLayout);
        // updataList relies on the adapter created in initView, so initView must run before the
        // first load.
        presenter.firstLoad(true);
        // 注册报名事件监听
        regEventObservable = RxBus.getInstance().register("PRO_REG_EVENT");
        // Every event on this tag triggers a refresh; the event object is cast but its contents
        // are never read.
        regEventObservable.subscribe(new Action1() {
            @Override
            public void call(Object obj) {
                handleRegEvent((RxRegEvent) obj);
            }

            private void handleRegEvent(RxRegEvent event) {
                presenter.refresh(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag and observable obtained in onCreate so the bus stops delivering to
        // this destroyed activity.
        RxBus.getInstance().unregister("PRO_REG_EVENT", regEventObservable);
    }

    @OnClick({R.id.lly_back, R.id.btn_ok, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.btn_ok:
                presenter.confirm();
                break;
            case R.id.tv_right:
                presenter.addPost();
                break;
        }
    }

    /**
     * Sets the title, the confirm bar and the list behaviour per mode; a type other than 1 or 2
     * leaves the title and bar as laid out, and item taps then do nothing.
     */
    public void initView(final int type) {
        tvRight.setText("新增岗位");
        tvRight.setVisibility(View.VISIBLE);
        // Confirm starts unclickable and becomes clickable only after an item is picked in mode 2.
        btnOk.setClickable(false);
        switch (type) {
            case 1:
                tvTitle.setText("岗位库");
                llyBtn.setVisibility(View.GONE);
                break;
            case 2:
                tvTitle.setText("选择岗位");
                llyBtn.setVisibility(View.VISIBLE);
                break;
        }
        // One span in a vertical staggered grid lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PostListAdapter(context, postList, type);
        adapter.setOnItemClickListener(new OnItemClickListener<PostVO>() {
            @Override
            public void onItemClick(int position, PostVO item) {
                switch (type) {
                    case 1:
                        presenter.onPostClick(item);
                        break;
                    case 2:// 选择岗位
                        // Enabling and restyling the button is one-way; nothing in this class
                        // turns it back off after a pick.
                        btnOk.setClickable(true);
                        btnOk.setBackgroundResource(R.drawable.selector_bg_red);
                        btnOk.setTextColor(Color.parseColor("#ffffff"));
                        presenter.selectPost(item);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setImageAndAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {// 下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down passes false, the same argument as the bus handler; only the first
                // load uses true.
                presenter.refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {// 加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void updataList(List<PostVO> list) {
        // Null is ignored and a non-null batch is appended, so clearList has to come first when a
        // reload should replace the rows rather than add a page.
        if (list != null) {
            this.postList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        postList.clear();
        adapter.notifyDataSetChanged();
    }

}
