/*
 * Lists the users this account follows in a pull-to-refresh, single-column list, loaded page by
 * page from ChatContactApi with the "follow" list type, and opens a chat on tap. contacts is
 * shared with the adapter: loadFollows appends to it and refresh clears it, each followed by
 * notifyDataSetChanged. page holds the next page to request. loading stops scroll-triggered loads
 * while a request is out or after the last page.
 */
package com.velrania.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrania.user.R;
import com.velrania.user.activity.ChatActivity;
import com.velrania.user.adapter.ChatContactFollowListAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatContactList;
import com.velrania.user.bean.ChatFollowContact;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.interfaces.OnItemClickListener;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ChatContactApi;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class ChatFollowFragment extends BaseFragment {

    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    ChatContactFollowListAdapter adapter;
    LinearLayout emptyLayout;
    /**
     * Passed by reference to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<ChatFollowContact> contacts=new ArrayList<>();
    /**
     * Next page number to request. It starts at 1, is reset to 1 on refresh and goes up by one
     * after each non-empty page.
     */
    int page=1;
    /**
     * True while a request is pending and also after the last page, so it marks the end of the
     * list as well. Only a full page clears it.
     */
    boolean loading=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root= inflater.inflate(R.layout.fragment_bangdi_list,null);
        initViews(root);
        // Only this first load shows the dialog; scroll and refresh loads pass false.
        loadFollows(true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return to this screen. adapter is only assigned in initViews, hence
        // the null check.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void loadFollows(boolean showDialog){
        // Set before the request so scrolling cannot start a second load of the same page.
        loading=true;
        ChatContactApi.getContactList(getContext(), UserSession.getUid(getContext()),"follow",page,new ResponseCallback<BaseResponse<ChatContactList>>(getContext(),showDialog) {
            @Override
            public void onResponse(BaseResponse<ChatContactList> baseResponse) {
                super.onResponse(baseResponse);
                switch(baseResponse.getStates()){
                    case 0:
                        if(baseResponse.getData()!=null&&baseResponse.getData().getFollow_list()!=null&&baseResponse.getData().getFollow_list().size()>0){
                            ChatFollowFragment.this.contacts.addAll(baseResponse.getData().getFollow_list());
                            ChatFollowFragment.this.adapter.notifyDataSetChanged();
                            ChatFollowFragment.this.page++;
                            // The page size is taken as 20. A response of 20 moves page from 1 to
                            // 2, shows the footer and re-enables loading. A following response of
                            // 5 moves page to 3, hides the footer and leaves loading true, which
                            // stops load-more.
                            if(baseResponse.getData().getFollow_list().size()<20){
                                ChatFollowFragment.this.adapter.hideFooter();
                                ChatFollowFragment.this.loading=true;
                            }else{
                                ChatFollowFragment.this.adapter.showFooter();
                                ChatFollowFragment.this.loading=false;
                            }
                        }else{
                            // A missing or empty follow list is treated as the end of the data;
                            // emptyLayout is not shown for it.
                            ChatFollowFragment.this.adapter.hideFooter();
                            ChatFollowFragment.this.loading=true;
                        }
                        break;
                    default:
                        // Non-zero states show the empty view only on the first page. loading
                        // stays true, so further scrolling requests nothing until a
                        // pull-to-refresh.
                        if(ChatFollowFragment.this.page==1){
                            ChatFollowFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after scroll loads too, so the refresh header is released when any request
                // ends.
                ChatFollowFragment.this.refreshLayout.refreshComplete();
            }
        });
    }

    private void initViews(View view){
        emptyLayout= (LinearLayout) view.findViewById(R.id.lly_empty);
        recyclerView= (RecyclerView) view.findViewById(R.id.recycler_view);
        // A vertical staggered grid with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        adapter=new ChatContactFollowListAdapter(getContext(),contacts);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(getContext()){
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more is skipped while a request is pending or after the last page.
                if(!ChatFollowFragment.this.loading){
                    loadFollows(false);
                }
            }
        });

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header=new PtrClassicDefaultHeader(getContext());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the library's check on the recycler view permits
                // it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh hides the empty view, drops all rows and restarts at page 1. It calls
                // loadFollows directly, so it runs even when loading is true.
                emptyLayout.setVisibility(View.GONE);
                page=1;
                contacts.clear();
                adapter.notifyDataSetChanged();
                loadFollows(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<ChatFollowContact>() {
            @Override
            public void onItemClick(int position, ChatFollowContact contact) {
                // The chat opens with the followed user's hxuid as the "userId" extra.
                startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId",contact.getFollow_user_hxuid()));
            }
        });
    }
}
