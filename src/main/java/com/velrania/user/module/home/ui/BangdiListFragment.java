/*
 * Shows a paged, pull-to-refresh list of feed items for one query, with optional advert rows
 * placed at the top. onCreateView binds the views and builds the adapter over bangdiList. It then
 * subscribes to three RxBus channels and calls loadAds. For a logged-in user loadAds fetches
 * adverts and starts loadPage from its onFinish callback; otherwise it calls loadPage at once.
 * Pull-to-refresh, setQuery and reload-type bus events all go through refresh, which resets paging
 * and the shared list before starting that chain again. Other bus events change like or comment
 * counts, or remove one item, in place.
 */
package com.velrania.user.module.home.ui;

import android.os.Bundle;
import com.velrania.user.api.NetworkHelper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.FoucsStaggeredGridLayoutManager;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.db.helper.DbBangDiConverter;
import com.velrania.user.db.accessor.UserSession;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.home.adapter.BangdiListAdapter;
import com.velrania.user.module.home.api.BangDiApi;
import com.velrania.user.home.api.BangdiAdApi;
import com.velrania.user.module.home.entity.BangDiListInfoForTypeVO;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.module.home.entity.BangdiAdListBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import rx.Observable;
import rx.functions.Action1;

public class BangdiListFragment extends BaseFragment implements BaseView {
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in onCreateView and released at the end of onDestroyView, after the bus subscriptions
     * are dropped.
     */
    Unbinder unbinder;
    private BangdiListAdapter adapter;
    /**
     * The same instance is given to the adapter in initViews. It is only changed in place
     * (cleared, prepended, appended, removed from), and each change is followed by a notify call.
     */
    private ArrayList<DbBangDiInfo> bangdiList = new ArrayList<>();
    /**
     * One-based number of the next page to request. refresh resets it to 1, and only a successful
     * non-empty page moves it forward. showEmpty uses it to tell "no results at all" from "no more
     * results".
     */
    private int page = 1;
    /**
     * Read from the "DATA" argument, replaced by setQuery, and sent with every page request.
     */
    private Id8NameVO queryInfo;
    /**
     * The three observables are kept so onDestroyView can unregister them under the same channel
     * names used to register them.
     */
    private Observable<RxUser> userEvents;
    private Observable<RxBlog> blogEvents;
    private Observable<RxDynamic> dynamicEvents;

    /**
     * The query travels in the arguments under "DATA", which onCreateView reads back.
     */
    public static BangdiListFragment newInstance(Id8NameVO queryInfo) {
        BangdiListFragment fragment = new BangdiListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", queryInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bangdi_list, null);
        unbinder = ButterKnife.bind(this, root);
        // Expects the fragment to have been built through newInstance, since that is what stores
        // the "DATA" argument.
        queryInfo = (Id8NameVO) getArguments().getSerializable("DATA");
        // The adapter and refreshLayout are set up before the bus subscriptions and the first
        // load, because the event handlers and load callbacks use both.
        initViews();
        registerEvents();
        // The first load asks for the loading dialog; refreshes started by a pull do not.
        loadAds(true);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing comes before unbind. Bus events that would reach refresh or the update
        // methods therefore stop before the bound view fields are nulled.
        RxBus.getDefault().unregister("USER_EVENT", userEvents);
        RxBus.getDefault().unregister("BLOG_EVENT", blogEvents);
        RxBus.getDefault().unregister("DYNAMIC_EVENT", dynamicEvents);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initViews() {
        final FoucsStaggeredGridLayoutManager layoutManager = new FoucsStaggeredGridLayoutManager(
                StaggeredGridLayoutManager.VERTICAL, 1);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BangdiListAdapter(getActivity(), bangdiList, this);
        recyclerView.setAdapter(adapter);
        // 设置 Header 为 Gif 动画
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(context).setRefreshImages(R.drawable.refresh_01, R.anim.refresh));
        // 设置 Footer 样式
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle
                .Scale).setAnimatingColor(this.getResources().getColor(R.color.colorPrimary)));
        // A pull ends in reloadFromEvent(false), so the gif header is the only progress shown.
        // loadPage's onFinish closes that header through finishRefresh.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Fragment fragment = getParentFragment();
                if (fragment != null && fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).startPolling(DateUtils.formatDate(new Date()));
                }
                reloadFromEvent(false);
            }
        });
        // 加载更多回调
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage(false);
            }
        });
    }

    /**
     * Each handler switches on the event's type number, and a type not listed is ignored.
     */
    private void registerEvents() {
        userEvents = RxBus.getDefault().register("USER_EVENT");
        userEvents.subscribe(new Action1<RxUser>(){
            @Override
            public void call(RxUser rxUser) {
                handleUserEvent(rxUser);
            }
            /**
             * 处理用户事件
             */
            public void handleUserEvent(RxUser event) {
                // On the user channel only type 3 reloads the list, with the loading dialog.
                switch (event.getEventType()) {
                    case 3:
                        reloadFromEvent(true);
                        break;
                }
            }
        });
        blogEvents = RxBus.getDefault().register("BLOG_EVENT");
        blogEvents.subscribe(new Action1<RxBlog>(){
            @Override
            public void call(RxBlog rxBlog) {
                handleBlogEvent(rxBlog);
            }
            /**
             * 处理博客事件
             */
            public void handleBlogEvent(RxBlog event) {
                // Blog events: 1 reloads the list, 2 updates the like state, 3 updates the comment
                // count, 4 removes the item.
                switch (event.getEventType()) {
                    case 1:
                        reloadFromEvent(true);
                        break;
                    case 2:
                        updateBlogPraise(event);
                        break;
                    case 3:
                        updateBlogCommentCount(event);
                        break;
                    case 4:
                        removeBlog(event);
                        break;
                }
            }
        });
        dynamicEvents = RxBus.getDefault().register("DYNAMIC_EVENT");
        dynamicEvents.subscribe(new Action1<RxDynamic>(){
            @Override
            public void call(RxDynamic rxDynamic) {
                handleDynamicEvent(rxDynamic);
            }
            /**
             * 处理动态事件
             */
            public void handleDynamicEvent(RxDynamic event) {
                // Dynamic events mirror blog events for types 1 to 3; this channel has no removal
                // case.
                switch (event.getEventType()) {
                    case 1:
                        reloadFromEvent(true);
                        break;
                    case 2:
                        updateDynamicPraise(event);
                        break;
                    case 3:
                        updateDynamicCommentCount(event);
                        break;
                }
            }
        });
    }

    /**
     * 删除博客
     */
    private void removeBlog(RxBlog rxBlog) {
        String blogId = rxBlog.getBlogId();
        // An empty id does nothing, and the adapter is not notified.
        if (StringUtils.isNotEmpty(blogId)) {
            for (DbBangDiInfo info : bangdiList) {
                if (info.getBlog() != null && blogId.equals(info.getBlog().getBlogId())) {
                    // Leaving the for-each loop right after remove keeps its iterator from being
                    // advanced over the changed list. That would throw
                    // ConcurrentModificationException. Only the first matching item is removed.
                    bangdiList.remove(info);
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新博客点赞计数
     */
    private void updateBlogPraise(RxBlog rxBlog) {
        String blogId = rxBlog.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (DbBangDiInfo info : bangdiList) {
                // The stored blog id is turned into text with String.valueOf before the
                // comparison. Only the first match is updated, and then every row is rebound.
                if (info.getBlog() != null && blogId.equals(String.valueOf(info.getBlog().getBlogId()))) {
                    info.getBlog().setBlogUserPraise(rxBlog.isDz());
                    info.getBlog().setBlogLikeCount(rxBlog.getLikeCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新博客评论计数
     */
    private void updateBlogCommentCount(RxBlog rxBlog) {
        String blogId = rxBlog.getBlogId();
        if (StringUtils.isNotEmpty(blogId)) {
            for (DbBangDiInfo info : bangdiList) {
                if (info.getBlog() != null && blogId.equals(String.valueOf(info.getBlog().getBlogId()))) {
                    info.getBlog().setBlogCommentCount(rxBlog.getCommentCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 　动态-　点赞更新
     */
    private void updateDynamicPraise(RxDynamic rxDynamic) {
        String movementId = rxDynamic.getMovementId();
        if (StringUtils.isNotEmpty(movementId)) {
            for (DbBangDiInfo info : bangdiList) {
                // Dynamic events find their item through the movementId held on the item's blog.
                if (info.getBlog() != null && movementId.equals(info.getBlog().getMovementId())) {
                    info.getBlog().setBlogUserPraise(rxDynamic.isDz());
                    info.getBlog().setBlogLikeCount(rxDynamic.getLikeCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     *  动态－　评论数更新
     */
    private void updateDynamicCommentCount(RxDynamic rxDynamic) {
        String movementId = rxDynamic.getMovementId();
        if (StringUtils.isNotEmpty(movementId)) {
            for (DbBangDiInfo info : bangdiList) {
                if (info.getBlog() != null && movementId.equals(info.getBlog().getMovementId())) {
                    info.getBlog().setBlogCommentCount(rxDynamic.getCommentCount());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 通知父页面后刷新数据
     */
    private void reloadFromEvent(boolean isShowProgress) {
        // Outside a HomeFragment parent only the list reload runs. Inside one, polling is also
        // restarted with the current formatted date.
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).startPolling(DateUtils.formatDate(new Date()));
        }
        refresh(isShowProgress);
    }

    /**
     * 加载广告
     */
    private void loadAds(final boolean isShowProgress) {
        // When logged out, the advert request is skipped and the page load starts with the same
        // progress flag.
        if (UserSession.isLoggedIn(getContext())) {
            BangdiAdApi.getBangdiAdList(getContext(), this, false, UserSession.getUid(getContext()),
                    new HttpCallback<XybJavaResponseBean<BangdiAdListBean>>() {

                        @Override
                        public void onResponse(Request request) {
                            if (isShowProgress) {
                                showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(XybJavaResponseBean<BangdiAdListBean> bdAdListVOJavaBaseResponse) {
                            if (bdAdListVOJavaBaseResponse != null) {
                                // Only code 200 with a non-null advert list adds rows. Any other
                                // code, or a null response, leaves the list as it is, and loading
                                // still continues from onFinish.
                                switch (bdAdListVOJavaBaseResponse.getCode()) {
                                    case 200:
                                        if (bdAdListVOJavaBaseResponse.getData() != null && bdAdListVOJavaBaseResponse
                                                .getData().getAdvList() != null) {
                                            List<DbBangDiInfo> adList = new ArrayList<>();
                                            for (BangdiAdListBean.BanddiAdInfo info : bdAdListVOJavaBaseResponse.getData()
                                                    .getAdvList()) {
                                                DbBangDiInfo bangDiInfo = new DbBangDiInfo();
                                                // Each advert becomes a list row of type "99" that
                                                // carries the advert record.
                                                bangDiInfo.setType("99");
                                                bangDiInfo.setBdAdInfo(info);
                                                adList.add(bangDiInfo);
                                            }
                                            // Adverts are inserted at the front in their received
                                            // order. The adapter learns of them when loadPage
                                            // appends the page and notifies. For example, two
                                            // adverts then ten items give the adverts at positions
                                            // 0 and 1 and the items at 2 to 11.
                                            bangdiList.addAll(0, adList);
                                        }
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // The page request follows the advert request, so adverts are in place
                            // before page 1 items are appended.
                            loadPage(isShowProgress);
                        }

                    });
        } else {
            loadPage(isShowProgress);
        }
    }

    /**
     * 加载页面列表数据
     */
    private void loadPage(final boolean isShowProgress) {
        // The current page and queryInfo go with the access token; the null argument is passed as
        // shown.
        BangDiApi.getBangdiList(getContext(), NetworkHelper.getAccessToken(getContext()), null, page, queryInfo, this, false,
                new HttpCallback<JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>>>() {

                    @Override
                    public void onResponse(Request request) {
                        if (isShowProgress) {
                            showLoading();
                        }
                    }

                    @Override
                    public void onSuccess(JavaBaseResponse<JavaBaseListBean<BangDiListInfoForTypeVO>> response) {
                        // The view may already be unbound when the response arrives.
                        if (refreshLayout == null) {
                            return;
                        }
                        if (response != null) {
                            switch (response.getCode()) {
                                case 200:
                                    JavaBaseListBean<BangDiListInfoForTypeVO> javaBaseListBean = response.getData();
                                    if (javaBaseListBean != null) {
                                        List<BangDiListInfoForTypeVO> list = javaBaseListBean.getList();
                                        if (list != null && list.size() > 0) {
                                            bangdiList.addAll(DbBangDiConverter.convert(list));
                                            adapter.notifyDataSetChanged();
                                            // The counter moves forward only after items were
                                            // appended, so a failed or empty load repeats the same
                                            // page next time.
                                            page += 1;
                                            int maxPage = javaBaseListBean.getMaxPage();
                                            // Example: with maxPage 3, loading page 3 sets page to
                                            // 4, and 4 > 3 turns off load-more. With maxPage 1,
                                            // the first load already ends paging.
                                            if (page > maxPage) {
                                                refreshLayout.finishLoadMoreWithNoMoreData();
                                            } else {
                                                refreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            // An empty later page only stops load-more, because
                                            // showEmpty shows the empty view only while page is
                                            // still 1.
                                            showEmpty();
                                        }
                                    } else {
                                        showEmpty();
                                    }
                                    break;
                                // Any non-200 code is treated like an empty result.
                                default:
                                    showEmpty();
                                    break;
                            }
                        } else {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Exception e) {
                        // Only the load-more footer is closed. page is left unchanged, so the next
                        // load-more asks for the same page again.
                        super.onError(call, e);
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog and the refresh header are closed here, whether the request
                        // succeeded or failed.
                        dissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                });
    }

    /**
     * 没有数据
     */
    private void showEmpty() {
        // Callers reach this only after onSuccess has checked that refreshLayout is still bound.
        if (page == 1) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 设置查询参数
     */
    public void setQuery(Id8NameVO id8NameVO, boolean isShowProgress) {
        // A null query is ignored, and no reload happens.
        if (id8NameVO != null) {
            this.queryInfo = id8NameVO;
            refresh(isShowProgress);
        }
    }

    /**
     * 刷新数据
     */
    public void refresh(boolean isShowProgress) {
        // Hides the empty view, goes back to page 1 and clears and rebinds the list before the new
        // request, so old rows do not stay visible during loading.
        llyEmpty.setVisibility(View.GONE);
        page = 1;
        bangdiList.clear();
        adapter.notifyDataSetChanged();
        // Turns load-more back on after an earlier end-of-data or empty result had switched it
        // off.
        refreshLayout.setNoMoreData(false);
        loadAds(isShowProgress);
    }

}
