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
import com.velrania.user.adapter.BangdiListAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiList;
import com.velrania.user.bean.UnreadNotice;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.helper.BangDiInfoConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBangDiInfo;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.UnreadNoticeApi;
import com.velrania.user.net.BangDiListApi2;
import com.velrania.user.rx.BlogDeleteEvent;
import com.velrania.user.rx.LaBlackEvent;
import com.velrania.user.rx.MsgInfoEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * 博迪
 */
public class BangdiListFragment extends BaseFragment {
    private PtrClassicFrameLayout ptrFrame;
    private BangdiListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The adapter is built on this same list object, so every add, remove and clear here changes
     * what it shows. Do not reassign the field.
     */
    private ArrayList<DbBangDiInfo> bangDiInfos = new ArrayList<>();
    /**
     * This is the next page to request. It starts at 1 and advances only after a non-empty page
     * arrives.
     */
    private int pageNum = 1;
    private StaggeredGridLayoutManager layoutManager;
    private Observable<MsgInfoEvent> msgInfoObservable;
    private Observable<LaBlackEvent> laBlackObservable;
    private Observable<BlogDeleteEvent> blogDeleteObservable;
    private LinearLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bangdi_list, null);
        // Views and the adapter must exist before either request starts, because both callbacks
        // use adapter, layoutManager, ptrFrame and emptyLayout.
        initViews(view);
        loadUnreadNotice(); // 系统消息第一个数据
        loadBangDiList(true);

        // The key string must match the one passed to unregister in onDestroyView.
        msgInfoObservable = RxBus.getInstance().register("MSG_INFO_EVENT");
        msgInfoObservable.subscribe(new Action1<MsgInfoEvent>() {
            @Override
            public void call(MsgInfoEvent msgInfoEvent) {
                handleMsgInfoEvent(msgInfoEvent);
            }

            private void handleMsgInfoEvent(MsgInfoEvent msgInfoEvent) {
                // Only event_type 1 is handled; any other value is ignored.
                switch (msgInfoEvent.getEvent_type()) {
                    case 1:
                        loadUnreadNotice(); // 更新 系统消息 数目
                        break;
                }
            }
        });

        //  屏蔽人,清除人的 queation
        laBlackObservable = RxBus.getInstance().register("LA_BLACK_EVENT");
        laBlackObservable.subscribe(new Action1<LaBlackEvent>() {
            @Override
            public void call(LaBlackEvent laBlackEvent) {
                handleLaBlackEvent(laBlackEvent);
            }

            private void handleLaBlackEvent(LaBlackEvent laBlackEvent) {
                // Matches are collected first and removed with removeAll after the loop. Removing
                // inside the for-each would throw ConcurrentModificationException. Type "1"
                // matches on the question's uid, type "2" on the reply's uid, and any other type
                // on the blog poster's uid. Pinned questions and blogs are kept. A null or empty
                // uid changes nothing.
                switch (laBlackEvent.getEvent_type()) {
                    case 1:
                        String uid = laBlackEvent.getUid();
                        if (StringUtils.isNotEmpty(uid)) {
                            ArrayList<DbBangDiInfo> removes = new ArrayList<>();
                            for (DbBangDiInfo info : bangDiInfos) {
                                if ("1".equals(info.getType())) {
                                    if (uid.equals(info.getQuestion().getQuestion_uid())) {
                                        if(info.getQuestion().getQuestion_top() <= 0){
                                            removes.add(info);
                                        }
                                    }
                                } else if ("2".equals(info.getType())) {
                                    if (uid.equals(info.getQuestion_reply().getReply_uid())) {
                                        removes.add(info);
                                    }
                                } else {
                                    if (uid.equals(info.getBlog().getDbUser().getUid())) {
                                        if(info.getBlog().getBlog_top() <= 0){
                                            removes.add(info);
                                        }
                                    }
                                }
                            }
                            bangDiInfos.removeAll(removes);
                            adapter.notifyDataSetChanged();
                        }

                        break;
                }
            }
        });

        // 删除博迪
        blogDeleteObservable = RxBus.getInstance().register("BLOG_DELETE_EVENT");
        blogDeleteObservable.subscribe(new Action1<BlogDeleteEvent>() {
            @Override
            public void call(BlogDeleteEvent blogDeleteEvent) {
                handleBlogDeleteEvent(blogDeleteEvent);
            }

            private void handleBlogDeleteEvent(BlogDeleteEvent blogDeleteEvent) {
                String blogId = blogDeleteEvent.getBlogId();
                if (StringUtils.isNotEmpty(blogId)){
                    // The break right after remove is required: continuing the for-each after
                    // changing the list can throw ConcurrentModificationException. Only the first
                    // matching blog is removed, and entries without a blog are skipped.
                    for (DbBangDiInfo info : bangDiInfos){
                        if(info.getBlog() == null ){
                            continue;
                        }
                        if(blogId.equals(info.getBlog().getBlog_id())){
                            bangDiInfos.remove(info);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    /**
     * This passes false in the slot where loadBangDiList passes showDialog. Only state 0 with a
     * count above 0 changes the list. A count of 0 leaves an existing "88" entry at its old value.
     */
    private void loadUnreadNotice() {
        UnreadNoticeApi.getUnreadNotice(getContext(), UserSession.getToken(getContext()), new ResponseCallback<BaseResponse<UnreadNotice>>(getContext(), false) {
            @Override
            public void onResponse(BaseResponse<UnreadNotice> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        int msgNum = response.getData().getUnread_count();
                        if (msgNum > 0) {
                            // Checking index 0 first means repeated calls update one "88" entry
                            // rather than stacking new ones at the top.
                            if (bangDiInfos.size() > 0 && "88".equals(bangDiInfos.get(0).getType())) {
                                bangDiInfos.get(0).setMsgNum(response.getData().getUnread_count());
                            } else {
                                DbBangDiInfo info = new DbBangDiInfo();
                                info.setType("88");
                                info.setMsgNum(response.getData().getUnread_count());
                                bangDiInfos.add(0, info);
                            }
                            adapter.notifyItemChanged(0);
                            // 第一个显示的位置 < 2 时，滚动到顶部
                            int[] positions = layoutManager.findFirstVisibleItemPositions(new int[1]);
                            if (positions[0] < 2) {
                                layoutManager.scrollToPosition(0);
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Each stream is released under the key it was registered with. Without this, events would
        // keep reaching this fragment's list and adapter after its view is gone.
        RxBus.getInstance().unregister("MSG_INFO_EVENT", msgInfoObservable);
        RxBus.getInstance().unregister("LA_BLACK_EVENT", laBlackObservable);
        RxBus.getInstance().unregister("BLOG_DELETE_EVENT", blogDeleteObservable);

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * This blocks overlapping page requests. It is set at the start of every request and cleared
     * only when a full page arrives.
     */
    private boolean loadDisabled = false;

    private void loadBangDiList(boolean showDialog) {
        loadDisabled = true;
        BangDiListApi2.getBangDiList(getContext(), UserSession.getToken(getContext()), pageNum, new ResponseCallback<BaseResponse<BangDiList>>(getContext(), showDialog) {
            @Override
            public void onResponse(BaseResponse<BangDiList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData().getContents() != null && response.getData().getContents().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            bangDiInfos.addAll(BangDiInfoConverter.convert(response.getData().getContents(), false));
                            adapter.notifyDataSetChanged();
                            pageNum++;

                            // 20 is treated as the full page size: 20 items move pageNum to 2 and
                            // keep scroll loading on, while 7 items show no-more and stop it.
                            if (response.getData().getContents().size() < 20) {
                                adapter.showNoMore();
                                loadDisabled = true;
                            } else {
                                adapter.showLoadMore();
                                loadDisabled = false;
                            }

                        } else {
                            adapter.showNoMore();
                            loadDisabled = true;
                            // pageNum is not advanced on an empty page, so the empty view appears
                            // only when the first page has nothing.
                            if (pageNum == 1) {
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    default:
                        // On a failed state loadDisabled stays true, so scrolling sends no more
                        // requests until a pull-to-refresh.
                        if (pageNum == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // This runs after every request, including scroll loads, so refreshComplete can be
                // called when no refresh is active.
                ptrFrame.refreshComplete();
            }
        });
    }

    private void initViews(View view) {

        emptyLayout = (LinearLayout) view.findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The list stays hidden until a non-empty page sets it visible.
        recyclerView.setVisibility(View.GONE);
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);// 1 decrete list ,and 2 decrete gridview
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BangdiListAdapter(getActivity(), bangDiInfos);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(getContext()) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Scroll callbacks arriving while a request is in flight, or after the last page,
                // are dropped here.
                if (!loadDisabled) {
                    loadBangDiList(false);
                }
            }
        });

        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Loading is disabled and pageNum reset before the list is cleared, so a scroll
                // callback cannot request a stale page mid-refresh. The notice is reloaded because
                // clear() dropped the "88" entry. It is always inserted at index 0, so it ends up
                // first whichever response arrives first.
                adapter.showNoMore();
                loadDisabled = true;
                emptyLayout.setVisibility(View.GONE);
                pageNum = 1;
                bangDiInfos.clear();
                loadUnreadNotice();
                loadBangDiList(false);
            }
        });
    }
}
