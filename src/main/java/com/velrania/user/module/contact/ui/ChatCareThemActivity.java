/*
 * Shows a paged list of the users the current user follows, fetched through ContactRequests with
 * the type "follow", and supports pull-to-refresh and load-more. onCreate binds the views, sets up
 * the list and refresh handlers, subscribes to the "USER_EVENT" bus and loads page 1. Each
 * successful non-empty page is appended to contactList, advances page and saves every user on it
 * through UserSession. Tapping a row remembers it in selectedContact and opens that user's
 * profile; a later bus event of type 2 or 3 removes that row and lowers the count. The bus
 * subscription is released in onDestroy.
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
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.contact.request.ContactRequests;
import com.velrania.user.module.contact.adapter.ChatCareThemAdapter;
import com.velrania.user.module.contact.entity.ChatContactListVO;
import com.velrania.user.module.contact.entity.ChatFollowContactVO;

import java.util.ArrayList;

import okhttp3.Call;
import rx.Observable;
import rx.functions.Action1;

/**
 * 我的关注
 */
public class ChatCareThemActivity extends BaseActivity implements BaseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  refreshLayout;                          // 刷新控件
    @BindView(R.id.recycler_view)
    RecyclerView        recyclerView;                           // 列表
    @BindView(R.id.lly_empty)
    LinearLayout        llyEmpty;                               // 空状态时的背景布局
    @BindView(R.id.tv_title)
    TextView            tvTitle;                                // 标题

    private ChatCareThemAdapter     adapter;                    // 适配器
    private Observable<RxUser>      userEventObservable;        // 用户事件
    /**
     * Replaced by the server's count on each successful load and lowered locally when an unfollow
     * happens in between.
     */
    private int                     contactCount;               // 关注总数量
    /**
     * The next page to request; it starts at 1, grows only after a non-empty page and is reset to
     * 1 by refreshData.
     */
    private int                     page = 1;                   // 页数
    /**
     * The same list object is given to the adapter, and the code changes it in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<ChatFollowContactVO> contactList = new ArrayList<>(); // 数据集合
    /**
     * The last tapped row, read by the bus handler to know which row to remove, then set back to
     * null.
     */
    private ChatFollowContactVO             selectedContact;    // 选中的实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_care_them);
        ButterKnife.bind(this);
        setupViews();
        subscribeUserEvent();
        // Only this first load passes true; pull-to-refresh and load-more both pass false.
        this.loadPage(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same key and with the same observable that register returned in
        // subscribeUserEvent.
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
    }

    private void setupViews() {
        tvTitle.setText(R.string.i_follow);
        // A staggered grid with one span lays the rows out as a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatCareThemAdapter(this, contactList, this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<ChatFollowContactVO>() {
            @Override
            public void onItemClick(int position, ChatFollowContactVO data) {
                selectedContact = data;
                // Stored before the profile opens, so a user event posted from there can find this
                // row.
                PraiseHelper.showUserInfo(context, data.getFollowUserId());
            }
        });

        // 取消关注监听
        adapter.setUnfollowListener(new ChatCareThemAdapter.UnfollowListener() {
            @Override
            public void onUnfollowed() {
                // This listener changes only the count and the title, not contactList.
                --contactCount;
                tvTitle.setText("我关注的(" + contactCount + ")");
            }
        });

        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshAnimation(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadPage(false);
            }
        });
    }

    private void subscribeUserEvent() {
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        // The raw Action1 casts every event to RxUser, so any other object posted under
        // "USER_EVENT" throws a ClassCastException.
        userEventObservable.subscribe(new Action1() {
            public void onUserEvent(RxUser rxUser) {
                switch (rxUser.getEventType()) {
                    // Types 2 and 3 both remove the selected row, and other types are ignored. For
                    // example, if a row is tapped and its profile posts type 2, the row is removed
                    // and the count drops from 10 to 9. selectedContact is then null, so a second
                    // event does nothing.
                    case 2:
                    case 3:
                        if (selectedContact != null) {
                            contactList.remove(selectedContact);
                            adapter.notifyDataSetChanged();
                            contactCount--;
                            tvTitle.setText(String.format(getString(R.string.i_follow_), contactCount));
                            selectedContact = null;
                        }
                        break;
                }
            }

            @Override
            public void call(Object o) {
                onUserEvent((RxUser) o);
            }
        });
    }

    private void refreshData() {
        // Hidden before reloading; showEmptyState shows it again only if page 1 comes back empty.
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        contactList.clear(); // 集合置空，刷新的时候需要
        adapter.notifyDataSetChanged();
        // Turns load-more back on after an earlier page ended it with no more data.
        refreshLayout.setNoMoreData(false);
        loadPage(false);
    }

    private void loadPage(boolean loading) {
        ContactRequests.getContactList(context,
                UserSession.getUid(context),
                "follow",
                page,
                this,
                loading,
                new HttpCallback<JavaBaseResponse<ChatContactListVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<ChatContactListVO> responseJavaBean) {
                // A null response, a code other than 200, null data or an empty list all end in
                // showEmptyState.
                if (responseJavaBean != null) {
                    switch (responseJavaBean.getCode()) {
                        case 200:
                            ChatContactListVO contactListVO = responseJavaBean.getData();
                            if (contactListVO != null) {
                                contactCount = contactListVO.getCount();
                                tvTitle.setText(String.format(getString(R.string.i_follow_), contactCount));
                                ArrayList<ChatFollowContactVO> followList = contactListVO.getFollowList();
                                if (followList != null && followList.size() > 0) {
                                    // 将集合嵌入总集合
                                    contactList.addAll(followList);
                                    adapter.notifyDataSetChanged();
                                    // Advanced only when the page had rows, so an empty page is
                                    // requested again on the next load-more.
                                    page++;

                                    // 用户入库
                                    for (ChatFollowContactVO followContactVO : followList) {
                                        DbUser dbUser = new DbUser();
                                        dbUser.setUid(followContactVO.getFollowUserId());        //用户ID
                                        dbUser.setUser_hxuid(followContactVO.getFollowUserHxuid());        //环信用户名
                                        dbUser.setNickname(followContactVO.getFollowUsername());        //昵称
                                        dbUser.setUser_img_url(followContactVO.getFollowUserImgUrl());    //图片Url
                                        dbUser.setSchool_name(followContactVO.getFollowUserSchoolName());
                                        UserSession.saveUser(dbUser, "care them");
                                    }

                                    int maxPage = contactListVO.getMax_page();
                                    // With max_page 3, loading page 2 makes page 3, which is not
                                    // above 3, so the footer finishes normally. Loading page 3
                                    // makes page 4, and paging ends.
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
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
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // Only the load-more footer is closed here; the refresh header is closed in
                // onFinish.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The header is closed from onFinish, while the footer is closed in the success
                // and error branches.
                refreshLayout.finishRefresh();
            }
        });
    }

    private void showEmptyState() {
        // page is still 1 only while nothing has loaded since the last reset. An empty page 3
        // therefore stops paging without showing the empty view.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        // Every empty or failed response ends load-more until the next refreshData.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
