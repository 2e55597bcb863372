/*
 * Shows a feed that loads page by page, with pull-to-refresh, scroll-to-end paging and live
 * removal of items. onCreateView builds the views, requests page 1 and subscribes to two RxBus
 * topics. A blacklist event removes every item by that user, and a delete event removes the
 * matching post. Responses are converted by BangDiInfoConverter into bangDiInfos, the list the
 * adapter reads. Refresh, paging and the callbacks share page, loading and requestSeq.
 * onDestroyView unregisters both topics.
 */
package com.velrania.user.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.DongtaiListAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.helper.BangDiInfoConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BangDiListApi;
import com.velrania.user.rx.BlogDeleteEvent;
import com.velrania.user.rx.LaBlackEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class DongtaiListFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private ArrayList<DbBangDiInfo> bangDiInfos = new ArrayList<DbBangDiInfo>();
    private DongtaiListAdapter adapter;
    /**
     * Next page to request. Refresh resets it to 1, and a non-empty success advances it.
     */
    private int page = 1;
    /**
     * Also serves as "no more pages": it stays true after a short or empty page, so onLoadMore
     * stops. Only a full page sets it back to false.
     */
    private boolean loading = false;
    /**
     * Each loadData increments this, and its callback drops any reply whose captured value is no
     * longer current. For example, if a page-2 request with seq 5 is in flight when a refresh
     * sends seq 6, the seq-5 reply is ignored. The old page 2 is therefore not appended to the
     * cleared list.
     */
    private int requestSeq = 0;

    private PtrClassicFrameLayout ptrFrame;
    private Observable<LaBlackEvent> laBlackObservable;
    private Observable<BlogDeleteEvent> blogDeleteObservable;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bangdi_list, null);
        initViews(rootView);
        loadData(true);

        // 拉黑某用户时, 移除该用户的内容
        laBlackObservable = RxBus.getInstance().register("LA_BLACK_EVENT");
        laBlackObservable.subscribe(new Action1<LaBlackEvent>() {
            @Override
            public void call(LaBlackEvent laBlackEvent) {
                // Only event type 1 is handled; other types leave the list unchanged.
                switch (laBlackEvent.getEvent_type()) {// 这里是第几个事件
                    case 1://1:拉黑
                        String uid = laBlackEvent.getUid();// 这个用户的id
                        if (StringUtils.isNotEmpty(uid)) {

                            // Matches are collected first and removed afterwards with removeAll,
                            // because removing inside the for-each would throw
                            // ConcurrentModificationException.
                            ArrayList<DbBangDiInfo> infoArrayList = new ArrayList<DbBangDiInfo>();
                            // 循环遍历, 收集这个用户的内容
                            for (DbBangDiInfo info : bangDiInfos) {
                                // Type "1" is matched on the question's author and "2" on the
                                // reply's author. Any other type is matched on the blog's user.
                                // Each branch reads only the part that belongs to that type.
                                if ("1".equals(info.getType())) {
                                    // 判断问题是不是这个用户发的
                                    if (uid.equals(info.getQuestion().getQuestion_uid())) {
                                        infoArrayList.add(info);
                                    }
                                } else if ("2".equals(info.getType())) {
                                    // 判断回答的用户有和这个黑名单一样的数据,则删除
                                    if (uid.equals(info.getQuestion_reply().getReply_uid())) {
                                        infoArrayList.add(info);
                                    }
                                } else {
                                    if (uid.equals(info.getBlog().getDbUser().getUid())) {
                                        infoArrayList.add(info);
                                    }
                                }
                            }
                            bangDiInfos.removeAll(infoArrayList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        // 删除某一帖子
        blogDeleteObservable = RxBus.getInstance().register("BLOG_DELETE_EVENT");
        blogDeleteObservable.subscribe(new Action1<BlogDeleteEvent>() {
            @Override
            public void call(BlogDeleteEvent blogDeleteEvent) {
                String blogId = blogDeleteEvent.getBlogId();
                if (StringUtils.isNotEmpty(blogId)) {
                    for (DbBangDiInfo info : bangDiInfos) {
                        if (info.getBlog() != null && blogId.equals(info.getBlog().getBlog_id())) {
                            // Removing inside the loop works only because break leaves at once. At
                            // most the first matching item is removed.
                            bangDiInfos.remove(info);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {// 取消注册事件
        // Unregisters the same observables registered in onCreateView, under the same topic names.
        RxBus.getInstance().unregister("LA_BLACK_EVENT", laBlackObservable);
        RxBus.getInstance().unregister("BLOG_DELETE_EVENT", blogDeleteObservable);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows each time the fragment resumes. The check covers the case where adapter
        // has not been created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadData(boolean isShowLoading) {
        loading = true;
        // Captured per request so the callback can tell whether a newer request has superseded it.
        final int seq = ++requestSeq;
        BangDiListApi.getBangDiList(getContext(), UserSession.getUid(getContext()), page, "3", new ResponseCallback<BaseResponse<BangDiList>>(getContext(), isShowLoading) {
            @Override
            public void onResponse(BaseResponse<BangDiList> response) {
                super.onResponse(response);
                if (seq != requestSeq) {
                    return;
                }
                switch (response.getStates()) {
                    case 0:
                        if (response.getData().getContents() != null && response.getData().getContents().size() > 0) {
                            bangDiInfos.addAll(BangDiInfoConverter.convert(response.getData().getContents(), true));
                            adapter.notifyDataSetChanged();
                            page++;
                            // A page of fewer than 20 items counts as the last page. For example,
                            // 20 items shows load-more and clears loading. 13 items shows no-more
                            // and keeps loading true, so paging stops.
                            if (response.getData().getContents().size() < 20) {
                                adapter.showNoMore();
                                loading = true;
                            } else {
                                adapter.showLoadMore();
                                loading = false;
                            }
                        } else {
                            adapter.showNoMore();
                            loading = true;
                        }
                        break;
                    // Any non-zero state shows the empty view, but only while page is still 1,
                    // meaning nothing has been loaded yet.
                    default:
                        // 显示空视图
                        if (page == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after every request, paging ones included, so a pull-to-refresh animation
                // always ends.
                ptrFrame.refreshComplete();
            }
        });
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DongtaiListAdapter(getActivity(), bangDiInfos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(getContext()) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (!loading) {
                    loadData(false);
                }
            }
        });
        emptyView = (LinearLayout)rootView.findViewById(R.id.lly_empty);
        ptrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_frame);
        //设置刷新头
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        //设置刷新处理器
        ptrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //通过这个方法得到列表是否到顶了
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //执行刷新请求
                emptyView.setVisibility(View.GONE);
                // page and the list are reset before loadData so the reply appends to an empty
                // list. loadData's increment of requestSeq makes earlier in-flight replies stale.
                page = 1;
                bangDiInfos.clear();
                adapter.notifyDataSetChanged();
                loadData(false);

            }

        });
    }
}
