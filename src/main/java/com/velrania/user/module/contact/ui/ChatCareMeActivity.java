/*
 * Shows the users who follow the current user as a paged, pull-to-refresh list, fetched from
 * ContactRequests.getContactList with the "fans" type. Paging works as in ChatBlackActivity: the
 * page advances only after a non-empty page is appended, reload restarts at page 1, and the page
 * value decides whether the empty view appears. Each loaded follower is also written to the local
 * user cache through UserSession.saveUser, and the title is rewritten with the server's count.
 * Tapping a follower stores it in selectedFans before opening their page, so USER_EVENT bus events
 * of type 1, 2 or 3 can later change that entry's mutual state.
 */
package com.velrania.user.module.contact.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.request.ContactRequests;
import com.velrania.user.module.contact.adapter.ChatCareMeAdapter;
import com.velrania.user.module.contact.entity.ChatContactListVO;
import com.velrania.user.module.contact.entity.ChatFansContactVO;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * 关注我的
 */
public class ChatCareMeActivity extends BaseActivity implements BaseView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;

    /**
     * 1-based number of the next page to request. After pages 1 and 2 have loaded it holds 3.
     */
    private int page = 1;
    /**
     * Handed to the adapter at creation and only changed in place with clear and addAll, each
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ChatFansContactVO> fansList = new ArrayList<>();
    private ChatCareMeAdapter adapter;
    private Observable<RxUser> eventObservable;
    /**
     * The last tapped follower, null until the first tap. reload clears fansList but does not
     * reset this, so a later event still edits the old object.
     */
    private ChatFansContactVO selectedFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_care_me);
        ButterKnife.bind(this);
        initViews();
        subscribeEvents();
        // true marks the first load; reload and load-more pass false.
        loadData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in subscribeEvents, using the same tag.
        RxBus.getInstance().unregister("USER_EVENT", eventObservable);
    }

    private void initViews() {
        tvTitle.setText(R.string.follow_me);
        // A staggered grid with one span lays the rows out as a single vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatCareMeAdapter(this, fansList, this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<ChatFansContactVO>() {
            @Override
            public void onItemClick(int position, ChatFansContactVO context) {
                // Stored before navigating so a later bus event can update this row's mutual
                // state. The parameter named context is the item, not the activity's context.
                selectedFans = context;
                PraiseHelper.openUserPage(ChatCareMeActivity.this.context, context.getUserId());
            }
        });

        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshImage(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData(false);
            }
        });
    }

    private void subscribeEvents() {
        eventObservable = RxBus.getInstance().register("USER_EVENT");
        // The raw Action1 receives Object, so call casts each event to RxUser. An event of another
        // class would throw ClassCastException.
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                onEvent((RxUser) o);
            }

            public void onEvent(RxUser rxUser) {
                switch (rxUser.getEventType()) {
                    // Type 1 sets the stored follower's mutual state to 1, and types 2 and 3 set
                    // it to 0. Unlike the blacklist screen, no event here reloads the list. If no
                    // row has been tapped, nothing happens.
                    case 1:
                        if (selectedFans != null) {
                            selectedFans.setFansMutualState(1);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                    case 3:
                        if (selectedFans != null) {
                            selectedFans.setFansMutualState(0);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * The page must be back at 1 and the list cleared before loadData, because loadData requests
     * the stored page and onSuccess appends. setNoMoreData(false) turns load-more back on.
     */
    private void reload() {
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        fansList.clear();
        adapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        loadData(false);
    }

    private void loadData(boolean isFirst) {
        // Asks for the "fans" list type at the stored page for the logged-in uid.
        ContactRequests.getContactList(context, UserSession.getUid(context), "fans", page, ChatCareMeActivity.this,
                isFirst, new HttpCallback<JavaBaseResponse<ChatContactListVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<ChatContactListVO> response) {
                        if (response != null) {
                            switch (response.getCode()) {
                                case 200:
                                    ChatContactListVO data = response.getData();
                                    if (data != null) {
                                        // Runs for every successful response that has data, before
                                        // the empty check. An empty page still updates the title
                                        // with getCount filled into the follow_me_ format string.
                                        tvTitle.setText(String.format(getString(R.string.follow_me_), data.getCount()));
                                        ArrayList<ChatFansContactVO> content = data.getFansList();
                                        // An empty or missing fans list ends paging and, on page
                                        // 1, shows the empty view.
                                        if (content == null || content.size() <= 0) {
                                            showEmptyAndFinish();
                                        } else {
                                            fansList.addAll(content);
                                            adapter.notifyDataSetChanged();
                                            // The page advances only when content arrived, so a
                                            // failed or empty response leaves it for the next
                                            // load-more to retry.
                                            page++;
                                            // 更新用户缓存
                                            for (ChatFansContactVO fansContactVO : content) {
                                                DbUser user = new DbUser();
                                                user.setUid(fansContactVO.getUserId());
                                                user.setUser_hxuid(fansContactVO.getFansUserHxuid());
                                                user.setNickname(fansContactVO.getFansUsername());
                                                user.setUser_img_url(fansContactVO.getFansUserImgUrl());
                                                user.setSchool_name(fansContactVO.getFansUserSchoolName());
                                                UserSession.saveUser(user, "care me");
                                            }

                                            int maxPage = data.getMax_page();
                                            // Example: with max page 2, loading page 2 moves page
                                            // to 3, 3 > 2, so no more data is signalled.
                                            if (page <= maxPage) {
                                                refreshLayout.finishLoadMore();
                                            } else {
                                                refreshLayout.finishLoadMoreWithNoMoreData();
                                            }
                                        }
                                    } else {
                                        showEmptyAndFinish();
                                    }
                                    break;
                                // Any code other than 200 is handled like an empty result.
                                default:
                                    showEmptyAndFinish();
                            }
                        } else {
                            showEmptyAndFinish();
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        super.onError(call, e);
                        // Ends load-more without the no-more flag, so the same page can be
                        // requested again.
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops the pull-to-refresh animation; onSuccess and onError only settle
                        // the load-more footer.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void showEmptyAndFinish() {
        // The empty view appears only while nothing has been loaded yet. On later pages an empty
        // result just ends paging.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
