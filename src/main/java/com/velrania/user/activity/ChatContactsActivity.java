/*
 * Shows the user's contact list as one column whose first entry is a summary header (type 1) and
 * whose later entries (type 2) each wrap one ContactInfo from the server. onCreate adds the
 * header, wires up the views and loads page 1 with a progress indicator. Scrolling to the end
 * fetches the next page. A pull-to-refresh or any "CONSTACT_EVENT" bus event resets to page 1 and
 * rebuilds the list. Each request gets a number from requestId, so a reply to an older request is
 * ignored after a newer one has started. The bus subscription made in onCreate is removed in
 * onDestroy.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.ChatContactsAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ContactHome;
import com.velrania.user.bean.ContactHomeNet;
import com.velrania.user.bean.ContactInfo;
import com.velrania.user.bean.ContactOtherInfo;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ContactsApi;
import com.velrania.user.rx.ConstactEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatContactsActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout ptrLayout;
    RecyclerView recyclerView;
    ChatContactsAdapter adapter;
    TextView countText;
    /**
     * Kept as a field so onDestroy can unregister the same observable it subscribed to.
     */
    Observable<ConstactEvent> eventObservable;
    /**
     * Next page to request, counted from 1; it is incremented only after a non-empty page has been
     * appended.
     */
    int page = 1;
    /**
     * Set when a page returns fewer than 20 entries or none, which stops scroll loading;
     * refreshList does not clear it, so the next successful reply decides it again.
     */
    boolean loadFinished = false;
    /**
     * True while the latest request is in flight; together with loadFinished it stops repeated
     * scroll events from firing duplicate page requests.
     */
    boolean loading = false;
    /**
     * Bumped by each loadContacts call; a callback whose captured number differs from this value
     * belongs to a superseded request.
     */
    int requestId = 0;
    ArrayList<ContactHome> contactList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contacts);
        // Must run before initList so the adapter is built with the header already at index 0;
        // loadContacts later reads index 0 expecting that header.
        addSelfHeader();
        initViews();
        // Only this first load asks the callback to show progress; scroll, refresh and bus reloads
        // pass false.
        loadContacts(true);

        //创建好友的通知监听事件
        eventObservable = RxBus.getInstance().register("CONSTACT_EVENT");
        eventObservable.subscribe(new Action1<ConstactEvent>() {
            @Override
            public void call(ConstactEvent event) {
                // Any event on this channel reloads the whole list from page 1; the event's
                // contents are not examined.
                refreshList();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering events to this activity after it is destroyed.
        RxBus.getInstance().unregister("CONSTACT_EVENT", eventObservable);
    }

    /**
     * The header entry's ContactOtherInfo starts empty and is filled in by loadContacts with the
     * counts from each successful reply.
     */
    private void addSelfHeader() {
        ContactHome ch = new ContactHome();
        ch.setType(1);
        ch.setContactOtherInfo(new ContactOtherInfo());
        contactList.add(ch);
    }

    private void initViews() {
        initToolbar();
        initList();
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered grid with one span acts as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatContactsAdapter(ChatContactsActivity.this, contactList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Both checks are needed: loadFinished blocks loads after the last page, and
                // loading blocks a second request while one is still pending.
                if (!loadFinished && !loading) {
                    loadContacts(false);
                }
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
                // A pull starts a refresh only when the recycler view is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshList();
            }
        });

        countText = (TextView) findViewById(R.id.tv_contact_num);

    }

    /**
     * The order matters: page is reset, the list is emptied, the header is put back at index 0 and
     * the adapter is told, all before the request, so new rows append after the header. The
     * loading flag is not checked here, so a refresh can start while a scroll load is pending;
     * requestId makes the older reply drop out.
     */
    private void refreshList() {
        page = 1;
        contactList.clear();
        addSelfHeader();
        adapter.notifyDataSetChanged();
        loadContacts(false);
    }

    private void loadContacts(boolean showprocess) {
        // Example: a scroll load takes number 3, then a refresh takes 4; when reply 3 arrives, 3
        // != 4 and it is discarded, so it cannot append old rows to the rebuilt list.
        final int thisRequest = ++requestId;
        loading = true;
        ContactsApi.getContacts(context, UserSession.getUid(context), page, new ResponseCallback<BaseResponse<ContactHomeNet>>(context, showprocess) {
            @Override
            public void onResponse(BaseResponse<ContactHomeNet> response) {
                super.onResponse(response);
                if (thisRequest != requestId) {
                    return;
                }
                // Only state 0 is handled; any other state leaves the list and page unchanged, and
                // onFinish still runs.
                switch (response.getStates()) {
                    case 0: {
                        // The counts are copied only when index 0 is still the type 1 header. They
                        // also go into countText as the contacts-user count.
                        ContactHome ch = contactList.get(0);
                        if (response.getData() != null && ch != null && ch.getType() == 1) {
                            countText.setText("通讯录好友(" + response.getData().getContacts_users_count() + "位)");
                            ContactOtherInfo oi = ch.getContactOtherInfo();
                            oi.setClass_count(response.getData().getClass_count());
                            oi.setContacts_users_count(response.getData().getContacts_users_count());
                            oi.setFans_users_count(response.getData().getFans_users_count());
                            oi.setFollow_users_count(response.getData().getFollow_users_count());
                            oi.setNew_friend_count(response.getData().getNew_friend_count());
                            oi.setBlack_list_count(response.getData().getBlack_list_count());
                        }
                        // Each contact in the reply is wrapped in a new type 2 entry and appended
                        // after the existing rows.
                        if (response.getData() != null && response.getData().getContacts_users_list() != null && response.getData().getContacts_users_list().size() > 0) {
                            for (ContactInfo contacts : response.getData().getContacts_users_list()) {
                                ContactHome ch2 = new ContactHome();
                                ch2.setType(2);
                                ch2.setContactInfo(contacts);
                                contactList.add(ch2);
                            }
                            adapter.notifyDataSetChanged();

                            // A full page holds 20 entries. Example: 45 contacts arrive as pages
                            // of 20, 20 and 5; only the third page is short, so it marks loading
                            // finished, and page ends at 4.
                            page++;
                            if (response.getData().getContacts_users_list().size() < 20) {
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
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Only the latest request clears the flag; otherwise a stale request finishing
                // late would clear the flag of a newer request that is still in flight.
                if (thisRequest == requestId) {
                    loading = false;
                }

                // Runs for stale requests as well, so the pull-to-refresh header is always
                // retracted.
                ptrLayout.refreshComplete();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");//加了这一句，toolbar中的title就显示不出来
        setSupportActionBar(toolbar);//toolbar替换actionbar

        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setText("通讯录");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        // The right-hand icon is made visible here and opens contact search through onClick.
        ImageView addImage = (ImageView) findViewById(R.id.iv_right);
        addImage.setVisibility(View.VISIBLE);
        addImage.setOnClickListener(this);

        addImage.setImageResource(R.drawable.chat_add_constact);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back: {
                goBack();
                break;
            }
            case R.id.iv_right: {
                openSearch();
                break;
            }
        }
    }

    private void openSearch() {
        startActivity(new Intent(context, ChatSearchContactActivity.class));
    }

    private void goBack() {
        finish();
    }
}
