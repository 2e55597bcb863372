/*
 * Shows a list of MyDynamicVO items in a single-column RecyclerView with pull-to-refresh and
 * load-more, and leaves the fetching to MyDynamicPresenter, which sends results back through
 * clearList and updataList. The activity also listens on the RxBus "DYNAMIC_EVENT" key, so events
 * raised elsewhere can reload the list, patch one item's praise or comment count, or remove an
 * item in place. The activity and the adapter share dynamicList, so every change to it is followed
 * by notifyDataSetChanged. The bus subscription is opened in onCreate and released in onDestroy.
 */
package com.velrania.user.module.dynamic.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.module.dynamic.adapter.DynamicListAdapter;
import com.velrania.user.module.dynamic.entity.MyDynamicVO;
import com.velrania.user.module.dynamic.presenter.MyDynamicPresenter;
import com.velrania.user.module.dynamic.presenter.MyDynamicPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MyDynamicActivity extends BaseActivity implements MyDynamicView {

    private DynamicListAdapter adapter;
    /**
     * The adapter holds this same list object, so any change made here has to be followed by
     * notifyDataSetChanged before the screen shows it.
     */
    private List<MyDynamicVO> dynamicList = new ArrayList<>();
    /**
     * Kept as a field so that onDestroy can pass this exact observable back to RxBus when
     * unregistering.
     */
    private Observable<RxDynamic> rxSubscription;
    private MyDynamicPresenter presenter;

    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dongtai);
        // Binding has to come before initViews, because initViews uses the bound views straight
        // away.
        ButterKnife.bind(this);
        initViews();
        subscribeEvents();

        // The presenter is created after initViews, but the refresh and load-more listeners read
        // the field only when they fire, and that happens after onCreate has returned.
        presenter = new MyDynamicPresenterImpl(this, this, llyEmpty, refreshLayout);
        presenter.initData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable that were registered, so the bus stops
        // sending events to this destroyed activity.
        RxBus.getInstance().unregister("DYNAMIC_EVENT", rxSubscription);
    }

    private void initViews() {
        tvTitle.setText("我的动态");
        // A span count of 1 gives a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DynamicListAdapter(this, dynamicList, this);
        recyclerView.setAdapter(adapter);

        // 设置 Header 样式
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshResource(R.drawable.refresh_01, R.anim.refresh));
        // 设置 Footer 样式
        BallPulseFooter footer = new BallPulseFooter(context);
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        footer.setAnimatingColor(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads through the presenter, the same call that bus event type 1
                // makes.
                presenter.refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
    }

    private void subscribeEvents() {
        rxSubscription = RxBus.getInstance().register("DYNAMIC_EVENT");
        // Every event posted under this key is cast to RxDynamic, so any other payload type throws
        // ClassCastException. Codes 1 to 4 are handled, and all other codes are ignored.
        rxSubscription.subscribe(new Action1() {
            @Override
            public void call(Object event) {
                dispatchEvent((RxDynamic) event);
            }

            public void dispatchEvent(RxDynamic rxDynamic) {
                switch (rxDynamic.getEventType()) {
                    case 1:
                        presenter.refresh(false);
                        break;
                    case 2:
                        updatePraise(rxDynamic);
                        break;
                    case 3:
                        updateCommentCount(rxDynamic);
                        break;
                    case 4:
                        removeDynamic(rxDynamic);
                        break;
                }
            }
        });
    }

    /**
     * Finds the first item whose id, converted with String.valueOf, equals the event's movement
     * id, and removes it. The break is required: continuing a for-each loop after removing from
     * the list would throw ConcurrentModificationException. A null or empty id does nothing, not
     * even a notify.
     */
    private void removeDynamic(RxDynamic rxDynamic) {
        String strId = rxDynamic.getMovementId();
        if (StringUtils.isNotEmpty(strId)) {
            for (MyDynamicVO dynamicVO : dynamicList) {
                if (strId.equals(String.valueOf(dynamicVO.getId()))) {
                    dynamicList.remove(dynamicVO);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Compares the movement id string directly with getId() and copies the praise flag and like
     * count onto the first match only. The adapter is notified whether or not any item matched.
     */
    private void updatePraise(RxDynamic rxDynamic) {
        String strId = rxDynamic.getMovementId();
        if (StringUtils.isNotEmpty(strId)) {
            for (MyDynamicVO dynamicVO : dynamicList) {
                if (strId.equals(dynamicVO.getId())) {
                    dynamicVO.setUserPraise(rxDynamic.isDz());
                    dynamicVO.setLikeCount(rxDynamic.getLikeCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the same way updatePraise does and overwrites only the comment count of the first
     * matching item.
     */
    private void updateCommentCount(RxDynamic rxDynamic) {
        String strId = rxDynamic.getMovementId();
        if (StringUtils.isNotEmpty(strId)) {
            for (MyDynamicVO dynamicVO : dynamicList) {
                if (strId.equals(dynamicVO.getId())) {
                    dynamicVO.setCommentCount(rxDynamic.getCommentCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void updataList(List<MyDynamicVO> list) {
        if (list != null) {
            dynamicList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearList() {
        dynamicList.clear();
        adapter.notifyDataSetChanged();
    }
}
