/*
 * Runs the add-friend search screen: the user types a query, taps the row that echoes it, and the
 * screen asks ContactApi for a matching contact and shows it through ChatSearchFriendAdapter. The
 * activity owns the contacts list that the adapter reads; it clears the list whenever the query
 * text changes and appends the single returned contact on success. Tapping a result stores it in
 * selectedContact and opens that user's profile. Follow changes posted on RxBus under USER_EVENT
 * are then written to that stored contact. onCreate binds views before initView and the
 * subscription, and onDestroy unregisters the subscription.
 */
package com.velrania.user.module.contact.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.api.social.ContactApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.adapter.ChatSearchFriendAdapter;
import com.velrania.user.module.contact.entity.ContactInfoVO;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatSearchContactActivity extends XybActivity implements BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rly_search)
    RelativeLayout rlySearch;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept so that onDestroy can unregister this same observable from the bus.
     */
    private Observable<RxUser> userEvents;
    private ChatSearchFriendAdapter adapter;

    /**
     * Shared with the adapter by reference, so every change here must be followed by a notify call
     * on the adapter before it is shown.
     */
    private ArrayList<ContactInfoVO> contacts = new ArrayList<>();

    private void initView() {
        tvTitle.setText("添加好友");
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears earlier results, so the list only holds results for the text now
                // shown in the search row.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    rlySearch.setVisibility(View.VISIBLE);
                    if (contacts.size() > 0) {
                        contacts.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                    rlySearch.setVisibility(View.GONE);
                }
                // The search row label mirrors the raw text, including leading or trailing spaces
                // that requestSearch later trims.
                tvSearch.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        // The activity serves both as the Activity and as the BaseView that the adapter passes to
        // FollowApi.
        adapter = new ChatSearchFriendAdapter(this, contacts, this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new OnItemClickListener<ContactInfoVO>() {
            @Override
            public void onItemClick(int position, ContactInfoVO item) {
                // Stored so that later USER_EVENT updates are applied to this contact's row.
                selectedContact = item;
                ResponseErrorHandler.openUserProfile(context, ChatSearchContactActivity.this, item.getUid());
            }
        });
    }

    private void clearSearch() {
        etContent.setText("");
        // Setting empty text already runs onTextChanged, which hides the clear icon and search
        // row. This step also empties the result list, which that empty-text branch does not do.
        if (contacts.size() > 0) {
            contacts.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void subscribeUserEvent() {
        userEvents = RxBus.getInstance().register("USER_EVENT");
        userEvents.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser event) {
                // Type 1 marks the stored contact as followed and type 2 as not followed. Other
                // types are ignored, and nothing happens before a result has been tapped.
                int eventType = event.getEventType();
                switch (eventType) {
                    case 1:
                        if (selectedContact != null) {
                            selectedContact.setFollowState(1);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 2:
                        if (selectedContact != null) {
                            selectedContact.setFollowState(0);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    private void searchContact() {
        // Hides the keyboard, the empty view and the search row before the request, so a failed
        // request leaves only the empty view showing.
        hideSoftInput();
        empty.setVisibility(View.GONE);
        rlySearch.setVisibility(View.GONE);
        requestSearch(true);
    }

    /**
     * Null until a result row is tapped; after that it holds the last tapped contact.
     */
    private ContactInfoVO selectedContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search_contact);
        // Must follow setContentView so the bound ids exist, and must come before initView, which
        // uses the bound views.
        ButterKnife.bind(this);
        initView();
        subscribeUserEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to this destroyed screen.
        RxBus.getInstance().unregister("USER_EVENT", userEvents);
    }

    private void requestSearch(final boolean refresh) {
        // The text is trimmed, so input of only spaces counts as empty and gives the toast instead
        // of a request.
        final String content = etContent.getText().toString().trim();
        if (StringUtils.isNullOrEmpty(content)) {
            ToastUtils2.toast(context, "请输入搜索内容");
        } else {
            ContactApi.updateContact(context, ChatSearchContactActivity.this, refresh, UserSession.getUid(context),
                    content, new HttpCallback<XybJavaResponseBean<ContactInfoVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<ContactInfoVO> response) {
                            // Any code other than 200 shows the empty view and leaves the list as
                            // it is. With 200, the one returned contact is appended, so the list
                            // grows by one per successful search.
                            if (response.getCode() !=200) {
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                contacts.add(response.getData());
                                adapter.notifyDataSetChanged();
                                // hideFooter redraws again and ensures no footer row follows the
                                // result.
                                adapter.hideFooter();
                                empty.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }


    /**
     * Back closes the screen, the clear icon empties both the query and the results, and the
     * search row starts a search.
     */
    @OnClick({R.id.lly_back, R.id.iv_clear, R.id.rly_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.iv_clear:
                clearSearch();
                break;
            case R.id.rly_search:
                searchContact();
                break;
        }
    }

    @Override
    public void showNetError() {
        // Retry hides the error view and runs the whole search path again with the current text.
        empty.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                empty.hide();
                searchContact();
            }
        });
    }
}
