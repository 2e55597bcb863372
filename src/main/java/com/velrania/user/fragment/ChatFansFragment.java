/*
 * Lists the user's fans in a pull-to-refresh, single-column list, loaded page by page from
 * ChatContactApi with the "fans" list type, and opens a chat with a fan on tap. contacts is shared
 * with the adapter: loadFans appends to it and refresh clears it, each followed by
 * notifyDataSetChanged. page holds the next page to request. loading blocks scroll-triggered loads
 * while a request is out or once the end has been reached.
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
import com.velrania.user.adapter.ChatContactFansListAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatContactList;
import com.velrania.user.bean.ChatFansContact;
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

public class ChatFansFragment extends BaseFragment {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    ChatContactFansListAdapter adapter;
    LinearLayout emptyLayout;
    /**
     * Passed by reference to the adapter, so every change here must be followed by
     * notifyDataSetChanged.
     */
    ArrayList<ChatFansContact> contacts=new ArrayList<>();
    /**
     * Next page number to request. It starts at 1, is reset to 1 by pull-to-refresh and goes up by
     * one after each non-empty page.
     */
    int page=1;
    /**
     * True while a request is pending and also after the last page, so it doubles as an
     * end-of-list flag. Only a full page sets it back to false.
     */
    boolean loading=false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root= inflater.inflate(R.layout.fragment_bangdi_list,null);
        initViews(root);
        // Only this first load shows the dialog; scroll and refresh loads pass false.
        loadFans(true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows when the screen returns. adapter is only set in initViews, hence the
        // null check.
        if(adapter!=null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void loadFans(boolean showDialog){
        // Set before the request so the scroll listener cannot start a second load of the same
        // page.
        loading=true;
        ChatContactApi.getContactList(getContext(), UserSession.getUid(getContext()),"fans",page,new ResponseCallback<BaseResponse<ChatContactList>>(getContext(),showDialog) {
            @Override
            public void onResponse(BaseResponse<ChatContactList> baseResponse) {
                super.onResponse(baseResponse);
                switch(baseResponse.getStates()){
                    case 0:
                        if(baseResponse.getData()!=null&&baseResponse.getData().getFans_list()!=null&&baseResponse.getData().getFans_list().size()>0){
                            ChatFansFragment.this.contacts.addAll(baseResponse.getData().getFans_list());
                            ChatFansFragment.this.adapter.notifyDataSetChanged();
                            ChatFansFragment.this.page++;
                            // The page size is taken as 20. A first response of 20 items moves
                            // page to 2, shows the footer and re-enables loading. A later response
                            // of 7 moves page to 3, hides the footer and leaves loading true,
                            // which ends load-more.
                            if(baseResponse.getData().getFans_list().size()<20){
                                ChatFansFragment.this.adapter.hideFooter();
                                ChatFansFragment.this.loading=true;
                            }else{
                                ChatFansFragment.this.adapter.showFooter();
                                ChatFansFragment.this.loading=false;
                            }
                        }else{
                            // A missing or empty list is treated as the end of the data;
                            // emptyLayout is not shown for it.
                            ChatFansFragment.this.adapter.hideFooter();
                            ChatFansFragment.this.loading=true;
                        }
                        break;
                    default:
                        // Non-zero states show the empty view only on the first page. loading
                        // stays true, so scrolling requests nothing more until a pull-to-refresh.
                        if(ChatFansFragment.this.page==1){
                            ChatFansFragment.this.emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after scroll loads as well, so the refresh header is released when any
                // request ends.
                ChatFansFragment.this.refreshLayout.refreshComplete();
            }
        });
    }

    private void initViews(View view){
        emptyLayout= (LinearLayout) view.findViewById(R.id.lly_empty);
        recyclerView= (RecyclerView) view.findViewById(R.id.recycler_view);
        // A vertical staggered grid with one span lays the rows out as a single column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        adapter=new ChatContactFansListAdapter(getContext(),contacts);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(getContext()){
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Load-more is skipped while a request is out or after the last page.
                if(!ChatFansFragment.this.loading){
                    loadFans(false);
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
                // Refresh drops all rows and restarts at page 1 before reloading. It calls
                // loadFans directly, so it runs even when loading is true.
                emptyLayout.setVisibility(View.GONE);
                page=1;
                contacts.clear();
                adapter.notifyDataSetChanged();
                loadFans(false);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<ChatFansContact>() {
            @Override
            public void onItemClick(int position, ChatFansContact contact) {
                // The chat opens with the fan's hxuid as the "userId" extra.
                startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId",contact.getFans_user_hxuid()));
            }
        });
    }
}
