/*
 * Shows a paged list of new-friend entries with the server's total in the title. Tapping an entry
 * remembers it in selectedContact and opens that user's profile. A "CONSTACT_EVENT" of type 1 then
 * removes the remembered entry and lowers the shown count without reloading. Pull-to-refresh and
 * scroll loading follow the same page rules as the other list screens: page counts from 1, a page
 * with fewer than 20 entries ends loading, and refresh clears the list first. The bus subscription
 * is made in onCreate and removed in onDestroy.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.ChatNewFriendAdapter;
import com.velrania.user.callback.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ContactInfo;
import com.velrania.user.bean.ContactList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.NewFriendApi;
import com.velrania.user.rx.ConstactEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatNewFriendActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    ChatNewFriendAdapter adapter;
    LinearLayout emptyLayout;
    TextView titleView;
    /**
     * The entry most recently tapped. It is stored before the profile opens so the bus handler
     * knows which row to remove.
     */
    ContactInfo selectedContact;
    /**
     * Total taken from the server on each successful reply and lowered locally by one for each
     * type 1 event.
     */
    int friendCount;
    Observable<ConstactEvent> eventObservable;

    int page = 1;
    boolean loadFinished = false;
    ArrayList<ContactInfo> friendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_new_friend);
        initViews();
        loadFriends(false);

        //创建好友的通知监听事件
        eventObservable = RxBus.getInstance().register("CONSTACT_EVENT");
        eventObservable.subscribe(new Action1<ConstactEvent>() {
            @Override
            public void call(ConstactEvent event) {
                // Only event type 1 is acted on; every other type is ignored.
                switch (event.getEvent_type()) {
                    case 1:
                        // Nothing happens when no entry has been tapped. ArrayList.remove(Object)
                        // removes the first element equal to the stored contact.
                        if (selectedContact != null) {
                            friendList.remove(selectedContact);
                            adapter.notifyDataSetChanged();
                            // Example: a title count of 5 becomes 4, and the title is rebuilt from
                            // the new number.
                            friendCount = friendCount - 1;
                            titleView.setText("新的朋友(" + friendCount + ")");
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery to this activity once it is destroyed.
        RxBus.getInstance().unregister("CONSTACT_EVENT", eventObservable);
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatNewFriendAdapter(ChatNewFriendActivity.this, friendList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Pages keep loading on scroll until a short or empty reply sets loadFinished.
                if (!loadFinished) {
                    loadFriends(false);
                }
            }
        });

        adapter.setListener(new OnItemClickListener<ContactInfo>() {
            @Override
            public void onItemClick(int position, ContactInfo contacts) {
                // The entry is stored first because the result of the profile screen arrives later
                // as a bus event, not as a return value.
                selectedContact = contacts;
                Intent intent = new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID", contacts.getUid());
                startActivity(intent);
            }
        });

        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        // header
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page and clearing the list before the request makes the reply fill
                // an empty list from page 1.
                page = 1;
                friendList.clear();
                adapter.notifyDataSetChanged();
                loadFriends(false);
            }
        });
    }

    private void loadFriends(boolean showprocess) {
        NewFriendApi.getNewFriends(context, UserSession.getUid(context), page, new ResponseCallback<BaseResponse<ContactList>>(context, showprocess) {
            @Override
            public void onResponse(BaseResponse<ContactList> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null) {
                            // Each successful reply overwrites the count, so a refresh replaces
                            // any local decrements with the server's value.
                            friendCount = response.getData().getCount();
                            titleView.setText("新的朋友(" + friendCount + ")");
                        }
                        if (response.getData() != null && response.getData().getNew_friend() != null && response.getData().getNew_friend().size() > 0) {
                            friendList.addAll(response.getData().getNew_friend());
                            adapter.notifyDataSetChanged();

                            page++;
                            // A full page holds 20 entries. Example: 30 entries arrive as 20 then
                            // 10; the second reply marks the end, and page becomes 3.
                            if (response.getData().getNew_friend().size() < 20) {
                                adapter.showNoMore();
                                loadFinished = true;
                            } else {
                                adapter.showLoadMore();
                                loadFinished = false;
                            }
                        } else {
                            adapter.showNoMore();
                            loadFinished = true;
                        }

                        break;
                    default:
                        // The empty placeholder is shown only when a request fails before any page
                        // has been appended.
                        if (page == 1) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called on every finish, so the pull-to-refresh header retracts after both
                // success and failure.
                ptrLayout.refreshComplete();

            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");//加了这一句，toolbar中的title就显示不出来
        setSupportActionBar(toolbar);//toolbar替换actionbar

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("新的朋友");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back: {
                goBack();
                break;
            }
        }
    }

    private void goBack() {
        finish();
    }
}
