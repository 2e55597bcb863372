/*
 * Hosts a chat screen around EaseChatFragment, either one-to-one (type 1) or group (type 2). Each
 * static starter first stores the given user in the shared EaseConstants.currentUser, then puts
 * the chat type and ids into the intent. onCreate adds the user's own uid to the extras bundle.
 * initChat then reads the bundle, sets the title and adds the fragment with that same bundle as
 * its arguments. For a single chat without a conversation id, the member is first resolved through
 * HxUserInfoApi. Text and images come from the fragment and are sent through the WsChatManager
 * singleton. Back presses, activity results and keyboard changes are forwarded to the fragment.
 * Foreground push notifications are off while the screen exists.
 */
package com.velrania.user.module.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.EaseConstants;
import com.hyphenate.easeui.WsChatManager;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.utils.KeyboardHeightHelper;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.umeng.message.PushAgent;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.msg.entity.HxMsgUserInfo;
import com.velrania.user.api2.HxUserInfoApi;

public class ChatActivity extends XybActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private WsChatManager chatManager;
    /**
     * This stays null until addChatFragment runs, which for a single chat without a conversation
     * id happens only after the lookup succeeds.
     */
    private EaseChatFragment chatFragment;
    private int               chatType;
    private String            conversationId;
    private String            memberId;
    /**
     * This is the intent's extras bundle itself. It is changed here and later given to the
     * fragment as its arguments, so any key put into it before addChatFragment reaches the
     * fragment.
     */
    private Bundle            arguments;
    private int groupCount;

    /**
     * With a conversation id present, initChat uses memberName as the title and shows the chat at
     * once, without the lookup.
     */
    public static void startSingleActivity(Context context, DbUser dbUser,
                                           String memberId, String conversationId,
                                           String memberName, String memberHeader) {
        // 保存个人信息
        EaseConstants.currentUser = new WsImBean();
        // This static field is replaced on every start, so it always describes the user from the
        // most recent launch.
        EaseConstants.currentUser.setFromId(dbUser.getUid());
        EaseConstants.currentUser.setFromName(dbUser.getName());
        EaseConstants.currentUser.setHeadUrl(dbUser.getUser_img_url());
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("EXTRA_CHAT_TYPE", 1);
        intent.putExtra("EXTRA_MEMBER_ID", memberId);
        intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
        intent.putExtra("EXTRA_MEMBER_NAME", memberName);
        intent.putExtra("EXTRA_MEMBER_HEADER", memberHeader);
        context.startActivity(intent);
    }

    /**
     * Without a conversation id, initChat resolves the member through loadHxUserInfo before the
     * fragment is added.
     */
    public static void startSingleActivity(Context context, DbUser dbUser,
                                           String memberId) {
        // 保存个人信息
        EaseConstants.currentUser = new WsImBean();
        EaseConstants.currentUser.setFromId(dbUser.getUid());
        EaseConstants.currentUser.setFromName(dbUser.getName());
        EaseConstants.currentUser.setHeadUrl(dbUser.getUser_img_url());
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("EXTRA_CHAT_TYPE", 1);
        intent.putExtra("EXTRA_MEMBER_ID", memberId);
        context.startActivity(intent);
    }

    /**
     * Group chats need a conversation id. groupCount is added to the title only when it is
     * positive.
     */
    public static void startGroupActivity(Context context, DbUser dbUser,
                                          String conversationId, int groupCount, String title) {
        // 保存个人信息
        EaseConstants.currentUser = new WsImBean();
        EaseConstants.currentUser.setFromId(dbUser.getUid());
        EaseConstants.currentUser.setFromName(dbUser.getName());
        EaseConstants.currentUser.setHeadUrl(dbUser.getUser_img_url());
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("EXTRA_CHAT_TYPE", 2);
        intent.putExtra("EXTRA_CONVERSATION_ID", conversationId);
        intent.putExtra("CHAT_GROUP_COUNT", groupCount);
        intent.putExtra("CHAT_TITLE", title);
        context.startActivity(intent);
    }

    private void loadHxUserInfo() {
        // Only code 200 counts as success. Any other code goes to ResponseErrorHandler, and no
        // fragment is added in that case. On success the returned uid replaces memberId and is
        // written back into arguments before the fragment is created.
        HxUserInfoApi.getHxUserInfo(activity, this, true, memberId, new HttpCallback<XybJavaResponseBean<HxMsgUserInfo>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<HxMsgUserInfo> resultBean) {
                if (resultBean.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, resultBean);
                } else {
                    HxMsgUserInfo data = resultBean.getData();
                    memberId = data.getUid();
                    tvTitle.setText(data.getUsername());
                    arguments.putString("EXTRA_MEMBER_ID", memberId);
                    addChatFragment();
                }
            }
        });
    }

    private void addChatFragment() {
        // Each call creates and adds a new fragment. Each branch of initChat reaches this at most
        // once.
        chatFragment = new EaseChatFragment();
        chatFragment.setArguments(arguments);
        chatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onAvatarLongClick(String hxId) {
            }

            @Override
            public boolean onExtendMenuItemClick(int position, View view) {
                return false;
            }

            @Override
            public boolean onMessageBubbleClick(WsImBean item) {
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(WsImBean item) {
            }

            @Override
            public void onAvatarClick(String hxId) {
                // The avatar opens a homepage only when a local user exists for that id and has a
                // uid that is neither null nor "0".
                DbUser user = UserSession.findUserByHxId(hxId);
                if (user != null && user.getUid() != null && !"0".equals(user.getUid())) {
                    ResponseErrorHandler.openUserHomepage(context, ChatActivity.this, user.getUid());
                }
            }
        });
        chatFragment.setChatSendListener(new EaseChatFragment.ChatSendListener() {
            @Override
            public void onSendText(String txt) {
                // Sending goes through the chat manager singleton, not through the fragment.
                chatManager.sendText(txt);
            }

            @Override
            public void onSendLocation(double latitude, double longitude, String locationAddress) {
            }

            @Override
            public void onImageUploadFailed(final String imagePath, final int uploadError) {
            }

            @Override
            public void onSendImage(String filePath) {
                chatManager.sendImage(filePath);

            }
        });
        // The fragment goes into fly_content. The transaction is committed asynchronously, so the
        // fragment's views are not ready as soon as this call returns.
        getSupportFragmentManager().beginTransaction().add(R.id.fly_content, chatFragment).commit();
    }

    private void initChat() {

        chatManager = WsChatManager.getInstance();
        // A missing type defaults to 1, the single-chat path.
        chatType = arguments.getInt("EXTRA_CHAT_TYPE", 1);
        conversationId = arguments.getString("EXTRA_CONVERSATION_ID");
        memberId = arguments.getString("EXTRA_MEMBER_ID");
        switch (chatType) {
            case 1:
                // A single chat without a member id throws inside onCreate, which ends the screen
                // with an exception.
                if (!StringUtils.hasText(memberId)) {
                    throw new RuntimeException("单聊，聊天对象id不能为null");
                }
                // The lookup runs asynchronously, and the title and fragment appear only if it
                // succeeds.
                if (!StringUtils.hasText(conversationId)) {
                    // 个人不为空，转用户id
                    loadHxUserInfo();
                } else {
                    String memberName = arguments.getString("EXTRA_MEMBER_NAME");
                    tvTitle.setText(memberName);
                    addChatFragment();
                }
                break;
            case 2:
                if (!StringUtils.hasText(conversationId)) {
                    throw new RuntimeException("群聊，会话id不能为null");
                }
                groupCount = arguments.getInt("CHAT_GROUP_COUNT");
                String title = arguments.getString("CHAT_TITLE");
                // For example, title "Team" with count 5 becomes "Team(5)", while a count of 0
                // leaves "Team" unchanged.
                if (groupCount > 0) {
                    title = title + "(" + groupCount + ")";
                }
                tvTitle.setText(title);
                ivRight.setImageResource(R.drawable.address_book_grop_set);
                ivRight.setVisibility(View.VISIBLE);
                // In a group chat, EXTRA_MEMBER_ID is overwritten with the user's own uid before
                // the fragment reads the bundle.
                arguments.putString("EXTRA_MEMBER_ID", UserSession.getUid(activity));
                addChatFragment();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Once the fragment exists, the back press is handed to it. Before that, for example while
        // the lookup is still pending, back simply closes the screen.
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        arguments = getIntent().getExtras();
        // Added before initChat, because those arguments are handed on to the fragment.
        arguments.putString("CHAT_MY_USER_ID", UserSession.getUid(context));
        // initChat must come after the own-uid key is added, because it may hand the bundle to the
        // fragment at once.
        initChat();

        // 设置键盘适配
        addEventListener(new KeyboardHeightHelper.KeyboardListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                if (chatFragment != null) {
                    chatFragment.onKeyboardVisibilityChanged(keyboardVisible);
                }
            }
        });
        // Foreground push notifications are switched off for this screen's lifetime and turned
        // back on in onDestroy.
        PushAgent.getInstance(this).setNotificaitonOnForeground(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PushAgent.getInstance(this).setNotificaitonOnForeground(true);
        // The same RxUser(11) event is posted on "USER_EVENT" when the announcement list closes.
        RxBus.getInstance().post("USER_EVENT", new RxUser(11));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The same conversation id keeps this screen and uses the normal handling. A different id,
        // or a current id of null as in a single chat opened without one, finishes this screen and
        // starts a new one so that initChat runs again for the new intent.
        String newConversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID");
        if (conversationId != null && conversationId.equals(newConversationId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @OnClick({R.id.lly_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.iv_right:
                // For a group, this opens the group detail screen with the conversation id, the
                // member count and the shown title, which includes any "(n)" suffix. For a single
                // chat, it opens the member's homepage only if memberId has text.
                if (chatType != 1) {
                    Intent intent = new Intent(context,
                            MsgGroupDetailActivity.class);
                    intent.putExtra("ID", conversationId);
                    intent.putExtra("DATA", groupCount);
                    intent.putExtra("TITLE", tvTitle.getText().toString());
                    context.startActivity(intent);
                } else {
                    if (StringUtils.hasText(memberId)) {
                        ResponseErrorHandler.openUserHomepage(context, this, memberId);
                    }
                }
                break;
        }
    }
}
