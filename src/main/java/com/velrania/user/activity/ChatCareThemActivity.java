/*
 * Shows the users the current user follows as a paged list with pull-to-refresh. It fetches
 * through ChatContactApi.getFans with the "follow" type and reads the response's follow list.
 * Pages are appended to contacts, the list the adapter shares, and the title shows followCount,
 * taken from each response and lowered locally. Reaching the end loads the next page unless
 * loading is set, and a pull restarts at page 1. Tapping a row keeps it in selectedContact and
 * opens PersonOtherActivity; a type 2 event on the "CONSTACT_EVENT" bus then removes that row and
 * lowers the count.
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
import com.velrania.user.adapter.ChatCareThemAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatContactList;
import com.velrania.user.bean.ChatFollowContact;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ChatContactApi;
import com.velrania.user.rx.ConstactEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatCareThemActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    ChatCareThemAdapter adapter;
    TextView titleView;
    /**
     * Row last tapped. The type 2 handler removes this object from contacts.
     */
    ChatFollowContact selectedContact;
    /**
     * Count shown in the title. It is set from each successful response and lowered by one on each
     * type 2 event; for example 12 becomes 11 and the title reads 我关注的(11).
     */
    int followCount;
    //RxBus
    Observable<ConstactEvent> eventObservable ;

    int pageIndex = 1;
    /**
     * True while a request runs, and left true after a short or empty page, so load-more stops. It
     * turns false only after a full page of 20.
     */
    boolean loading = false;
    ArrayList<ChatFollowContact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_care_them);

        initViews();

        // Views are built first because the callback writes to titleView, adapter and
        // refreshLayout.
        loadFollowList(false);

        // 注册RxBus
        eventObservable = RxBus.getInstance().register("CONSTACT_EVENT");
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                // The raw Action1 receives Object, so each event is cast to ConstactEvent here.
                handleEvent((ConstactEvent)o);
            }
            public void handleEvent(ConstactEvent event) {
                switch (event.getEvent_type()){
                    case 2://取关
                        // With no row tapped yet, a type 2 event changes neither the list nor the
                        // count.
                        if(selectedContact != null){
                            contacts.remove(selectedContact);
                            adapter.notifyDataChanged();
                            followCount--;
                            titleView.setText("我关注的(" + followCount + ")");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's observable from the channel, so events after destruction no longer
        // touch its views.
        RxBus.getInstance().unregister("CONSTACT_EVENT", eventObservable);
    }

    private void initViews() {
        initToolbar();

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One vertical span gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatCareThemAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Example: a first page of 20 rows clears loading, so scrolling to the end
                // requests page 2. A page of 5 rows keeps loading true, and no more pages are
                // asked for until a pull refresh.
                if (!loading) {
                    loadFollowList(false);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<ChatFollowContact>() {
            @Override
            public void onItemClick(int position, ChatFollowContact data) {
                selectedContact = data;
                Intent intent = new Intent(context, PersonOtherActivity.class);
                // Passes the followed user's id from the tapped row to the next screen.
                intent.putExtra("ID", data.getFollow_user_id());
                startActivity(intent);
            }
        });

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks recyclerView, so a pull starts only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                emptyLayout.setVisibility(View.GONE);
                // Reset the page and clear the rows before reloading, so page 1 is not appended
                // after the old rows.
                pageIndex = 1;
                contacts.clear();
                adapter.notifyDataChanged();
                loadFollowList(false);
            }
        });
    }

    private void loadFollowList(boolean isShowMaterialDialog) {
        // Set before the call, so a load-more during the request is ignored.
        loading = true;
        // Same call as the fans screen; the "follow" argument selects the list read from the
        // response below.
        ChatContactApi.getFans(context, UserSession.getCurrentUser(context),"follow",pageIndex,
                new ResponseCallback<BaseResponse<ChatContactList>>(context, isShowMaterialDialog) {
            @Override
            public void onSuccess(BaseResponse<ChatContactList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0://成功
                        if (response.getData() != null) {
                            // Each successful response replaces any local decrements with the
                            // response's count.
                            followCount = response.getData().getCount();
                            titleView.setText("我关注的(" + followCount + ")");
                        }
                        if(response.getData() != null && response.getData().getFollow_list() != null && response.getData().getFollow_list().size() > 0){
                            contacts.addAll(response.getData().getFollow_list());
                            adapter.notifyDataChanged();
                            // Advanced only after a non-empty page, so a request that fails keeps
                            // the same page number.
                            pageIndex++;
                            // A page with fewer than 20 rows is taken as the last one.
                            if (response.getData().getFollow_list().size() < 20) {
                                adapter.disableEditMode();
                                loading = true;
                            } else {
                                adapter.enableEditMode();
                                loading = false;
                            }

                            //将用户信息更新至数据库
                            for (ChatFollowContact followContact : response.getData().getFollow_list()) {
                                DbUser dbUser = new DbUser();
                                dbUser.setUid(followContact.getFollow_user_id());
                                dbUser.setUser_hxuid(followContact.getFollow_user_hxuid());
                                dbUser.setNickname(followContact.getFollow_username());
                                dbUser.setUser_img_url(followContact.getFollow_user_img_url());
                                dbUser.setSchool_name(followContact.getFollow_user_school_name());
                                UserSession.saveUser(dbUser,"care them");
                            }
                        } else {
                            adapter.disableEditMode();
                            loading = true;
                        }
                        break;
                    default:
                        // A non-zero state shows the empty layout only on page 1; for example, a
                        // failure on page 2 keeps the loaded rows.
                        if(pageIndex == 1){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh header state once the request callback finishes.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 把 toolbar 设置到Activity 中
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("我关注的");

        LinearLayout goBack = (LinearLayout) findViewById(R.id.lly_back);
        goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finish();
    }


}
