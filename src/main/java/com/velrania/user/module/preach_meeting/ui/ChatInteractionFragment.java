/*
 * Shows a paged chat stream in a reversed list, sends text messages, and can filter the stream to
 * the sender id held in EaseConstants.hrId. The chat is set up when the user is logged in at view
 * creation, or later when an event of type 6 arrives on the USER_EVENT bus: a broadcast receiver
 * is registered and the shared WsChatManager is asked to enter the talk. Otherwise the content is
 * hidden and a login prompt is shown. Replies arrive as JSON broadcasts, which are parsed on a
 * background executor and handed to a Handler that changes the message list and adapter.
 * Pull-to-refresh asks for the next older history page under a 15 second timeout, and reset clears
 * the list and reloads from page 1.
 */
package com.velrania.user.module.preach_meeting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.EaseConstants;
import com.hyphenate.easeui.WsChatManager;
import com.dorvabex.adapter.recycleview.MultiItemTypeAdapter;
import com.dorvabex.base.XybFragment;
import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.adapter.ImLeftDelagate;
import com.velrania.user.module.preach_meeting.adapter.ImRightDelagate;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 宣讲会聊天互动页面
 */
public class ChatInteractionFragment extends XybFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_send_content)
    EditText etSendContent;
    @BindView(R.id.iv_check_hr)
    ImageView ivCheckHr;
    @BindView(R.id.lly_check_hr)
    LinearLayout llyCheckHr;
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    Unbinder unbinder;
    /**
     * Renders messages with two item delegates. It reads the same list as messages, so every
     * change to messages must be followed by a notify call on it.
     */
    private MultiItemTypeAdapter adapter;
    // 是否只看 hr
    private boolean onlyHr = false;
    private Gson gson;
    /**
     * hasMore, loadingHistory, pageIndex and messages are shared between the refresh listener, the
     * background parser, the handler and reset.
     */
    private boolean hasMore = true;
    private boolean loadingHistory = false;
    /**
     * This is both the page size requested and the threshold for the last page: a history reply
     * with fewer than 10 entries, say 7, ends paging.
     */
    private int pageSize = 10;
    /**
     * The one-based page of history to request next. The handler advances it after each page is
     * added, and reset puts it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Index 0 is the newest message. With the reversed layout it is drawn at the bottom, and
     * higher indexes go upward.
     */
    private List<WsImBean> messages = new ArrayList<>();
    /**
     * Lets only the first new-video-talk reply trigger a reset, so later replies of that type do
     * not clear the list.
     */
    private boolean firstVideoTalk = true;
    private WsChatManager chatClient;
    private Observable<RxUser> userEventObservable;


    /**
     * Message codes for the handler. Background parsing posts these so that list and adapter
     * changes happen in handleMessage.
     */
    private static final int MSG_REFRESH = 0;
    private static final int MSG_HISTORY = 1;
    private static final int MSG_NEW_MESSAGE = 2;

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout with stack-from-end draws position 0 at the bottom. Inserting at 0
        // therefore adds a message below the others, and appending adds older ones above.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiItemTypeAdapter(getActivity(), messages);
        ImLeftDelagate textLeftItem = new ImLeftDelagate(context);
        ImRightDelagate textRightItem = new ImRightDelagate(context);

        adapter.addItemViewDelegate(textLeftItem);
        adapter.addItemViewDelegate(textRightItem);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Any earlier timeout is cancelled before a new one is posted, so only one 15
                // second check is pending at a time. When chatClient is null, loadHistory sends
                // nothing, and the spinner then ends only through this timeout.
                if (hasMore) {
                    handler.removeCallbacks(timeoutRunnable);
                    loadingHistory = true;
                    loadHistory();
                    handler.postDelayed(timeoutRunnable, 15000);
                } else {
                    toast("没有更多了");
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent and then bound. initView uses the bound fields, so binding
        // must come first.
        View view = inflater.inflate(R.layout.fragment_chat_interaction, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        subscribeUserEvents();
        // This login check decides whether the receiver is registered and chatClient is created.
        // onDestroyView repeats the check to decide whether to undo them.
        if(UserSession.isLoggedIn(context)){
            registerReceiver();
            chatClient = WsChatManager.getInstance();
            chatClient.enterVideoTalk();
        }else{
            llyContent.setVisibility(View.GONE);
            empty.setPrimaryAction("立即登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.startActivity(context, 1);
                }
            });
            empty.show();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if(UserSession.isLoggedIn(context)){
            chatClient.disconnect();
            context.unregisterReceiver(receiver);
        }
        // The bus subscription is dropped before super and unbind, so no user event can reach the
        // view fields after they are nulled.
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enters the talk on every resume while a client exists. chatClient stays null if the
        // user was not logged in at creation and no type 6 event has arrived.
        if(UserSession.isLoggedIn(context)) {
            if (chatClient != null) {
                chatClient.enterVideoTalk();
            }
        }
    }

    @OnClick({R.id.tv_send, R.id.lly_check_hr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // 发送消息
                sendMessage();
                break;
            case R.id.lly_check_hr:
                // 切换只看hr
                toggleOnlyHr();
                break;
        }
    }

    /**
     * Flips the filter and updates the icon. reset then reloads page 1 with the new sender id,
     * because messages already loaded were fetched under the old filter.
     */
    private void toggleOnlyHr() {
        onlyHr = !onlyHr;
        if (onlyHr) {
            ivCheckHr.setImageResource(R.drawable.im_only_hr_checked);
        } else {
            ivCheckHr.setImageResource(R.drawable.im_only_hr_check);
        }
        // 清空已有数据
        reset();
    }

    /**
     * onReceive runs on the main thread, so the work is moved to BackgroundExecutor and results go
     * back through handler. Any parse failure, such as a missing or malformed message extra, is
     * caught and only logged, and that broadcast is dropped.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 在子线程中解析消息
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        String kv_json = intent.getStringExtra("message");
                        JSONObject jsonObject = new JSONObject(kv_json);
                        String type = jsonObject.optString("type");
                        // The type field selects the branch; any other type is ignored.
                        if ("new-video-talk".equals(type)) {
                            //创建视频聊天成功，只更新第一次
                            if (firstVideoTalk) {
                                handler.sendEmptyMessage(MSG_REFRESH);
                                firstVideoTalk = false;
                            }
                        } else if ("get-history".equals(type)) {
                            JSONArray jsonArray = jsonObject.optJSONArray("wsImMessageList");
                            // An empty or absent array ends paging without posting anything, but
                            // the refresh is still finished below.
                            if(jsonArray == null || jsonArray.length() == 0){
                                hasMore = false;
                            }else{
                                if (jsonArray.length() < pageSize) {
                                    hasMore = false;
                                }
                                String chatHistoryJson = jsonArray.toString();
                                if (gson == null) {
                                    gson = new Gson();
                                }
                                Type listType = new TypeToken<List<WsImBean>>() {
                                }.getType();
                                List<WsImBean> im = gson.fromJson(chatHistoryJson, listType);
                                // 反转列表(recyclerview reverse)
                                Collections.reverse(im);
                                Message message = new Message();
                                message.what = MSG_HISTORY;
                                message.obj = im;
                                handler.sendMessage(message);
                            }
                            // Clearing loadingHistory here makes any pending timeoutRunnable do
                            // nothing.
                            refreshLayout.finishRefresh();
                            loadingHistory = false;
                        } else if("text".equals(type)){
                            if (gson == null) {
                                gson = new Gson();
                            }
                            WsImBean im = gson.fromJson(kv_json, WsImBean.class);
                            String hrId = EaseConstants.hrId;
                            // With the filter on, a live message whose sender id differs from hrId
                            // is dropped; with the filter off, every text message is shown. The
                            // time stamp is the local receive time, not a value taken from the
                            // message.
                            if(onlyHr && !hrId.equals(im.getFromId())){
                                // 如果只看hr，收到别人的消息，不展示
                                return;
                            }
                            im.setDateStr(DateUtils.formatDate(new Date(), "MM-dd HH:mm"));
                            Message message = new Message();
                            message.what = MSG_NEW_MESSAGE;
                            message.obj = im;
                            handler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        Logger.logInfo("ImWsActivity", e.toString());
                    }

                }
            });

        }
    };

    private void registerReceiver() {
        // Only intents with this action reach the receiver. The not-exported flag is passed from
        // Android O on, and earlier versions use the plain overload.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    private void loadHistory() {
        if(chatClient != null) {
            // "0" is sent when not filtering. With the filter on, the id from EaseConstants.hrId is sent
            // instead.
            String fromId = "0";
            if (onlyHr) {
                // 如果只看hr，获取和hr的聊天记录
                fromId = EaseConstants.hrId;
            }
            // Does nothing when chatClient is null. Otherwise the answer arrives later as a
            // get-history broadcast.
            chatClient.loadVideoTalkHistory(pageIndex, pageSize, fromId);
        }
    }

    private void subscribeUserEvents() {
        // The returned observable is kept so onDestroyView can unregister it.
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        userEventObservable.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser rxUser) {
                switch (rxUser.getEventType()) {
                    // Type 6 performs the same setup as the logged-in branch of onCreateView; type
                    // 7 closes the hosting activity.
                    case 6:
                        empty.hide();
                        llyContent.setVisibility(View.VISIBLE);
                        registerReceiver();
                        chatClient = WsChatManager.getInstance();
                        chatClient.enterVideoTalk();
                        break;
                    case 7:
                        getActivity().finish();
                        break;
                }
            }
        });
    }

    private void sendMessage() {
        String content = etSendContent.getText().toString();
        // Blank input is rejected before the login check.
        if (StringUtils.isNullOrEmpty(content)){
            toast("发送内容不能为空");
            return;
        }
        if(UserSession.isLoggedIn(context)){
            if(chatClient != null){
                chatClient.sendVideoTalkText(content);
                // After the text is handed to chatClient, a local copy built from the current
                // user's id, name and image is inserted at index 0, the bottom, so it shows
                // without waiting for a reply.
                WsImBean im = new WsImBean();
                im.setContent(content);
                im.setDateStr(DateUtils.formatDate(new Date(), "MM-dd HH:mm"));
                DbUser user = UserSession.getCurrentUser(context);
                im.setFromId(user.getUid());
                im.setFromName(user.getName());
                im.setHeadUrl(user.getUser_img_url());
                messages.add(0, im);
                adapter.notifyItemInserted(0);
                recyclerView.smoothScrollToPosition(0);
                etSendContent.setText("");
            }
        }else{
            LoginActivity.startActivity(context, 1);
        }

    }

    /**
     * Created with the no-argument constructor, so it handles messages on the Looper of the thread
     * that constructs the fragment. Every list and adapter change that comes from a broadcast
     * happens here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    reset();
                    break;
                case MSG_HISTORY:
                    List<WsImBean> list = (List<WsImBean>) msg.obj;
                    // Older pages are appended at the end, which the reversed layout draws above.
                    // Only page 1 jumps to position 0, the newest message; later pages leave the
                    // scroll where the user is. For example, after pages 1 and 2 load, pageIndex
                    // is 3, and the next refresh asks for page 3.
                    messages.addAll(list);
                    adapter.notifyDataSetChanged();
                    if (pageIndex == 1) {
                        if (recyclerView != null) {
                            recyclerView.scrollToPosition(0);
                        }
                    }
                    pageIndex++;
                    break;
                case MSG_NEW_MESSAGE:
                    WsImBean im = (WsImBean)msg.obj;
                    messages.add(0, im);
                    adapter.notifyItemInserted(0);
                    if (recyclerView != null) {
                        ViewGroup vg = recyclerView;
                        // Auto-scrolls only when the list is near the newest end. The adapter
                        // position of the recycler's first child is read: if it is below 6 (say
                        // 2), the list scrolls to position 0; at 6 or more (say 15, while the user
                        // reads older messages), it stays put.
                        View childView = vg.getChildAt(0);
                        if (childView != null) {
                            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                            int position = layoutParams.getViewAdapterPosition();
                            if (position < 6) {
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 刷新
     */
    public void reset() {
        // Restarts paging: page 1, paging re-enabled, and the list emptied before the new request
        // is sent.
        hasMore = true;
        pageIndex = 1;
        messages.clear();
        adapter.notifyDataSetChanged();
        loadHistory();
    }

    /**
     * 如果当前没有获取到聊天记录，刷新
     */
    public void resetIfEmpty() {
        // Runs the same steps as reset, but only while no message is loaded; with any messages
        // present it changes nothing.
        if(messages.size() == 0){
            hasMore = true;
            pageIndex = 1;
            messages.clear();
            adapter.notifyDataSetChanged();
            loadHistory();
        }
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Acts only if the history request is still outstanding, since a get-history reply
            // clears the flag first. refreshLayout is checked because the view may already be
            // unbound.
            if (loadingHistory) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                toast("网络超时了~");
                loadingHistory = false;
            }
        }
    };

    /**
     * 设置是否展示“只看hr”按钮
     * @param hrFilterHidden 为 true 时隐藏按钮
     */
    public void setHrFilterHidden(boolean hrFilterHidden) {
        // Touches llyCheckHr directly, so it must be called after onCreateView has bound the
        // views; before that, the field is null.
        if(hrFilterHidden){
            llyCheckHr.setVisibility(View.GONE);
        }else{
            llyCheckHr.setVisibility(View.VISIBLE);
        }
    }
}
