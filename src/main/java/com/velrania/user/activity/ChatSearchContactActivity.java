/*
 * Looks up one contact by the email address or mobile number typed into the search box, shows the
 * match in a one-column list, and opens that contact's profile when it is tapped. Typing toggles
 * the clear button and a search row that repeats the typed text. Tapping that row sends the
 * request through ContactApi and appends the single contact it returns. Follow-state events on the
 * RxBus "CONSTACT_EVENT" key are applied to the contact tapped last, so the row shows a follow or
 * unfollow made on the profile screen. The subscription made in onCreate is removed in onDestroy.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.RegexUtil;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.ChatSearchFriendAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ContactInfo;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ContactApi;
import com.velrania.user.rx.ConstactEvent;
import com.dorvabex.utils.RxBus;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatSearchContactActivity extends BaseActivity implements View.OnClickListener {

    EditText searchInput;
    ImageView clearButton;
    RelativeLayout searchLayout;
    TextView searchText;
    RecyclerView recyclerView;
    ChatSearchFriendAdapter adapter;

    /**
     * Contact tapped last, and the target of follow-state events; it stays null until an item is
     * tapped, so events that arrive before then change nothing.
     */
    ContactInfo selectedContact;

    int pageNumber = 1;
    /**
     * Set once a result has been added; the load-more scroll listener checks it so the
     * single-result search is not sent again on scroll.
     */
    boolean searchComplete = false;
    ArrayList<ContactInfo> contacts = new ArrayList<>();
    LinearLayout emptyLayout;
    Observable<ConstactEvent> contactEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search_contact);

        initViews();

        // The same key must be passed to unregister in onDestroy, together with the returned
        // Observable.
        contactEvents = RxBus.getInstance().register("CONSTACT_EVENT");
        contactEvents.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleContactEvent((ConstactEvent) o);
            }

            public void handleContactEvent(ConstactEvent event) {
                // Type 1 sets the selected contact's follow state to 1 and type 2 sets it to 0;
                // any other type is ignored. The adapter is refreshed so the list redraws with the
                // new state.
                switch (event.getEvent_type()) {
                    case 1:
                        if (selectedContact != null) {
                            selectedContact.setFollow_state(1);
                            adapter.notifyDataSetChanged();
                        }

                        break;
                    case 2:
                        if (selectedContact != null) {
                            selectedContact.setFollow_state(0);
                            adapter.notifyDataSetChanged();
                        }

                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.getInstance().unregister("CONSTACT_EVENT", contactEvents);
    }

    private void initViews() {
        initToolbar();
        initSearchViews();
    }

    /**
     * 初始化搜索界面
     */
    private void initSearchViews() {
        this.searchInput = (EditText) findViewById(R.id.et_content);
        this.clearButton = (ImageView) findViewById(R.id.iv_clear);
        this.searchLayout = (RelativeLayout) findViewById(R.id.rly_search);
        this.searchText = (TextView) findViewById(R.id.tv_search);

        clearButton.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For non-empty text, any earlier result is dropped and the paging fields are
                // reset, so a contact found for old text is not left next to new text; empty text
                // only hides the controls and keeps the list.
                if (s.length()>0) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.VISIBLE);

                    if (contacts.size() > 0) {
                        contacts.clear();
                        pageNumber = 1;
                        searchComplete = false;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }

                // The search row label always repeats the current input, including when it is
                // empty.
                searchText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered grid with one span lays out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        adapter = new ChatSearchFriendAdapter(this, contacts);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();

                if (! searchComplete) {
                    searchContact(false);
                }
            }
        });

        adapter.setListener(new OnItemClickListener<ContactInfo>() {
            @Override
            public void onItemClick(int position, ContactInfo data) {
                // Stored before the profile opens, so follow events posted from that screen update
                // this same entry.
                selectedContact = data;

                Intent intent = new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID", data.getUid());
                startActivity(intent);
            }
        });

        this.emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        ImageView emptyImage = (ImageView) findViewById(R.id.iv_empty);
        TextView emptyText = (TextView) findViewById(R.id.tv_empty);

        emptyImage.setImageResource(R.drawable.chat_search_null);
        emptyText.setText("没有找到你搜索的小伙伴");
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("添加好友");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                clearSearch();

                break;
            case R.id.rly_search:
                search();

                break;
            case R.id.lly_back:
                goBack();

                break;
        }
    }

    /**
     * Reads the trimmed input and sends no request unless RegexUtil accepts it as an email or a
     * mobile number; otherwise it shows a toast and returns. On state 0 the one returned contact
     * is appended, the footer switches to no-more and searchComplete is set. Any other state shows
     * the empty layout. showLoading goes to ResponseCallback: the tapped search passes true and
     * the scroll path passes false.
     */
    private void searchContact(boolean showLoading) {
        String kw = searchInput.getText().toString().trim();

        if (!RegexUtil.isEmail(kw) && !RegexUtil.isMobile(kw)){
            ToastUtils.showLong(context, "请输入邮箱或手机号。");
            return;
        }

        ContactApi.search(context, UserSession.getToken(context),
                kw,
                new ResponseCallback<BaseResponse<ContactInfo>>(context, showLoading) {
                    @Override
                    public void onResponse(BaseResponse<ContactInfo> response) {
                        super.onResponse(response);

                        switch (response.getStates()) {
                            case 0:
                                emptyLayout.setVisibility(View.GONE);
                                contacts.add(response.getData());
                                adapter.notifyDataSetChanged();
                                adapter.showNoMore();
                                searchComplete = true;

                                break;
                            default:
                                emptyLayout.setVisibility(View.VISIBLE);

                                break;
                        }
                    }
                });
    }

    private void search() {
        hideSoftKeyboard();

        // The search row is hidden before the request, so it cannot be tapped again while the
        // search is running.
        searchLayout.setVisibility(View.GONE);
        searchContact(true);
    }

    private void clearSearch() {
        // Setting empty text fires the TextWatcher, which hides the clear button and search row;
        // that path keeps the list, so the list is cleared below.
        searchInput.setText("");

        if (contacts.size() > 0) {
            contacts.clear();
            pageNumber = 1;
            searchComplete = false;
            adapter.notifyDataSetChanged();
        }
    }

    private void goBack() {
        finish();
    }
}
