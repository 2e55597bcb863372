/*
 * Shows the current user's fans as a paged list with pull-to-refresh. onCreate builds the toolbar
 * and list, then requests page 1 of the "fans" contacts. Each successful page is appended to
 * contacts, which the adapter shares, and the title shows the response count. Scrolling to the end
 * asks for the next page unless loading is set, and a pull restarts at page 1. Tapping a row keeps
 * it in selectedContact and opens PersonOtherActivity; a type 1 event on the "CONSTACT_EVENT" bus
 * then sets that same object's mutual state to 1 and redraws the list.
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
import com.velrania.user.adapter.ChatCareMeAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ChatContactList;
import com.velrania.user.bean.ChatFansContact;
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

public class ChatCareMeActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    ChatCareMeAdapter adapter;
    TextView titleView;
    /**
     * Row last tapped. The bus handler changes this object in place, and the row updates because
     * the adapter holds the same contacts list.
     */
    ChatFansContact selectedContact;
    //RxBus
    Observable<ConstactEvent> eventObservable ;

    /**
     * Next page to request, starting at 1. It is raised only after a successful, non-empty page.
     */
    int pageIndex = 1;
    /**
     * True while a request runs, and left true once a short or empty page arrives, so load-more
     * then does nothing. It becomes false only after a full page of 20.
     */
    boolean loading = false;
    /**
     * Backing list handed to the adapter in setupRecyclerView. Every change to it here is followed
     * by notifyDataChanged.
     */
    ArrayList<ChatFansContact> contacts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_care_me);

        // Views must exist before the first load, because the response callback writes to
        // titleView, adapter and refreshLayout.
        initViews();

        loadFansList(false);

        // 注册RxBus
        eventObservable = RxBus.getInstance().register("CONSTACT_EVENT");
        // The raw Action1 receives Object, so call casts each event to ConstactEvent before
        // handling it.
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((ConstactEvent)o);
            }
            public void handleEvent(ConstactEvent event) {
                switch (event.getEvent_type()){
                    case 1://加关注
                        // Null until a row has been tapped, so a type 1 event arriving before any
                        // tap changes nothing.
                        if(selectedContact != null){
                            selectedContact.setFans_mutual_state(1);
                            adapter.notifyDataChanged();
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
        // Removes this screen's observable from the channel, so later events no longer reach its
        // views.
        RxBus.getInstance().unregister("CONSTACT_EVENT", eventObservable);
    }

    private void initViews() {
        initToolbar();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // One span with vertical orientation gives a single-column list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatCareMeAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Example: page 1 returns 20 rows, so loading becomes false and the next scroll to
                // the end requests page 2. Had it returned 7 rows, loading would stay true and no
                // further page would be asked for until a pull refresh.
                if (!loading) {
                    loadFansList(false);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener<ChatFansContact>() {
            @Override
            public void onItemClick(int position, ChatFansContact data) {
                selectedContact = data;
                Intent intent = new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID", data.getUser_id());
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
                // Passes recyclerView rather than content, so a pull starts only when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                emptyLayout.setVisibility(View.GONE);
                // Reset the page and clear the rows before reloading; otherwise page 1 would be
                // appended after the rows already shown.
                pageIndex = 1;
                contacts.clear();
                adapter.notifyDataChanged();
                loadFansList(false);
            }
        });
    }

    private void loadFansList(boolean isShowMaterialDialog) {
        // Set before the call, so a load-more fired during the request is ignored.
        loading = true;
        ChatContactApi.getFans(context, UserSession.getCurrentUser(context),"fans",pageIndex,
                new ResponseCallback<BaseResponse<ChatContactList>>(context, isShowMaterialDialog) {
            @Override
            public void onSuccess(BaseResponse<ChatContactList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0://成功
                        if (response.getData() != null) {
                            // A count of 35 shows as 关注我的(35). The number comes from the response,
                            // not from how many rows are loaded.
                            titleView.setText("关注我的(" + response.getData().getCount() + ")");
                        }
                        if(response.getData() != null && response.getData().getFans_list() != null && response.getData().getFans_list().size() > 0){
                            contacts.addAll(response.getData().getFans_list());
                            adapter.notifyDataChanged();
                            // Advanced only here, so a request that fails keeps pageIndex on the
                            // same page.
                            pageIndex++;
                            // A page with fewer than 20 rows is treated as the last one.
                            if (response.getData().getFans_list().size() < 20) {
                                adapter.disableEditMode();
                                loading = true;
                            } else {
                                adapter.enableEditMode();
                                loading = false;
                            }

                            //将用户信息更新至数据库
                            for (ChatFansContact fansContact : response.getData().getFans_list()) {
                                DbUser dbUser = new DbUser();
                                dbUser.setUid(fansContact.getUser_id());
                                dbUser.setUser_hxuid(fansContact.getFans_user_hxuid());
                                dbUser.setNickname(fansContact.getFans_username());
                                dbUser.setUser_img_url(fansContact.getFans_user_img_url());
                                dbUser.setSchool_name(fansContact.getFans_user_school_name());
                                UserSession.saveUser(dbUser,"care me");
                            }
                        } else {
                            adapter.disableEditMode();
                            loading = true;
                        }
                        break;
                    default:
                        // A non-zero state shows the empty layout only while still on page 1. For
                        // example, a failure when requesting page 3 leaves the loaded rows
                        // visible.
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
        // The toolbar's own title is emptied; the visible title is tv_title, set below and
        // rewritten by each load.
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("关注我的");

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
