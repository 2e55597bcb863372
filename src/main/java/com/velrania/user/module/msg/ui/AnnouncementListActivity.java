/*
 * Lists announcements page by page and opens one on tap. The presenter is given this view, the
 * empty view and the refresh layout. It is started with loadData(true), asked for more with
 * loadData(false) and refreshed with refresh(false) from pull-to-refresh. It sends results back
 * through clearList, updataList and showNetError. Tapping a row remembers its position and opens
 * AnnouncementDetailActivity with the "ID" extra. While the list is open it listens on the
 * "MSG_EVENT" bus, and event type 2 marks the remembered row as read. onDestroy unregisters from
 * the bus and posts RxUser(11) on "USER_EVENT".
 */
package com.velrania.user.module.msg.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.module.msg.adapter.AnnouncementListAdapter;
import com.velrania.user.module.msg.entity.AnnouncementVO;
import com.velrania.user.msg.contract.AnnouncementListPresenter;
import com.velrania.user.msg.contract.AnnouncementListView;
import com.velrania.user.msg.presenter.AnnouncementListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class AnnouncementListActivity extends XybActivity implements AnnouncementListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private AnnouncementListAdapter adapter;
    /**
     * The adapter is built over this same list, so every change is made in place and followed by a
     * notify call.
     */
    private List<AnnouncementVO>    announcements     = new ArrayList<>();
    private AnnouncementListPresenter presenter;

    /**
     * -1 means no row has been opened yet. After a tap it keeps pointing at the last tapped row,
     * because it is only assigned on tap.
     */
    private int                     selectedPosition = -1;
    private Observable<RxMsg>       eventObservable;

    private void initView() {
        tvTitle.setText(R.string.announcement);

        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new AnnouncementListAdapter(this, announcements);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<AnnouncementVO>() {
            @Override
            public void onItemClick(int position, AnnouncementVO vo) {
                // The position is stored before the detail screen starts, so a bus event that
                // arrives while that screen is open updates the row that was opened.
                selectedPosition = position;
                Intent intent = new Intent(context, AnnouncementDetailActivity.class);
                intent.putExtra("ID", vo.getId());
                startActivity(intent);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.refresh(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.loadData(false);
            }
        });
    }

    /**
     * 接受通知
     */
    private void subscribeMsgEvent() {
        // The returned observable is kept so that onDestroy can unregister this exact instance.
        eventObservable = RxBus.getInstance().register("MSG_EVENT");
        eventObservable.subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg rxMsg) {
                // Only event type 2 is acted on; every other event type is ignored.
                switch (rxMsg.getEventType()) {
                    case 2:
                        // 标为已读
                        if (selectedPosition != -1) {
                            // The flag is set on the item itself and only that row is redrawn, so
                            // the list is not reloaded.
                            announcements.get(selectedPosition).setReadNews(true);
                            adapter.notifyItemChanged(selectedPosition);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void clearList() {
        announcements.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_list);
        ButterKnife.bind(this);
        // The presenter receives the empty view and the refresh layout directly, so it can drive
        // their states itself.
        presenter = new AnnouncementListPresenterImpl(this, this, empty, refreshLayout);
        initView();
        subscribeMsgEvent();
        // The first page is requested with true. Pull-to-refresh and load-more pass false.
        presenter.loadData(true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering with the same observable that was registered ends this subscription and
        // removes the bus's reference to it.
        super.onDestroy();
        RxBus.getInstance().unregister("MSG_EVENT", eventObservable);
        RxBus.getInstance().post("USER_EVENT", new RxUser(11));
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showNetError() {
        // The full-screen error is shown only when nothing is listed. With rows already present,
        // the error is not shown here and the existing rows stay. The retry button hides the error
        // and calls refresh(true).
        if (announcements.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.hide();
                    presenter.refresh(true);
                }
            });
        }
    }

    @Override
    public void updataList(List<AnnouncementVO> list) {
        // A null page is ignored. Rows are always appended, so only clearList empties the list.
        if (list != null) {
            announcements.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }
}
