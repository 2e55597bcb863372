/*
 * Shows one chat and keeps its message list in step with the websocket. onViewCreated reads the
 * chat from the arguments, builds the list and the input menu, registers the receiver for the
 * service broadcast and calls WsChatManager.startChat. History is requested at once when the
 * conversation is known, or else once the new-talk answer names it. The user's own messages are
 * added to the list before the ChatSendListener sends them, so the receiver skips their echoes,
 * and an image-sent broadcast turns a picture placeholder into the delivered picture. History
 * pages arrive newest first and are reversed and put on top, and pageIndex advances by one page
 * each time.
 */
package com.hyphenate.easeui.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.adapter.recycleview.MultiItemTypeAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.EaseConstants;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.WsChatManager;
import com.hyphenate.easeui.adapter.ImLeftImageDelagate;
import com.hyphenate.easeui.adapter.ImLeftTextDelagate;
import com.hyphenate.easeui.adapter.ImRightImageDelagate;
import com.hyphenate.easeui.adapter.ImRightTextDelagate;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A chat: its messages (text and pictures, the user's own on the right) and the input menu. The
 * arguments name the chat: EXTRA_CHAT_TYPE (1 one-to-one, 2 group), EXTRA_CONVERSATION_ID,
 * EXTRA_MEMBER_ID and CHAT_MY_USER_ID. What the user sends is shown at once and handed to the
 * ChatSendListener; messages of others and older pages come from the chat websocket.
 */
public class EaseChatFragment extends Fragment {

    /**
     * Id of the picture item in the extend menu; the click passes it back to
     * onExtendMenuItemClick.
     */
    public static final int ITEM_PICTURE = 1;
    /**
     * Number of messages requested per history page; a shorter page means no older messages
     * remain.
     */
    private static final int PAGE_SIZE = 20;

    protected int chatType;
    protected String conversationId;
    protected String memberId;

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected EaseChatInputMenu inputMenu;

    /**
     * Ordered oldest first, so the newest message sits at the bottom. The adapter shares this same
     * list.
     */
    private final List<WsImBean> messages = new ArrayList<>();
    private MultiItemTypeAdapter<WsImBean> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * The next history page to request, counted from 1; onHistory advances it.
     */
    private int pageIndex = 1;
    /**
     * Cleared by a short or empty page, after which a pull-down only ends the refresh.
     */
    private boolean hasMore = true;
    private Gson gson = new Gson();

    private EaseChatFragmentHelper chatFragmentHelper;
    private ChatSendListener chatSendListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // The fragment needs arguments, since they are read without a null check. The chat type
        // defaults to 1, one-to-one.
        chatType = arguments.getInt("EXTRA_CHAT_TYPE", 1);
        conversationId = arguments.getString("EXTRA_CONVERSATION_ID");
        memberId = arguments.getString("EXTRA_MEMBER_ID");
        // Set in a global, which the receiver compares with each incoming sender to skip the
        // user's own echoes.
        EaseConstants.currentUserId = arguments.getString("CHAT_MY_USER_ID");

        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        inputMenu = (EaseChatInputMenu) view.findViewById(R.id.input_menu);
        setUpMessageList();
        setUpInputMenu();

        Context context = requireContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered as not exported, so only broadcasts from this app reach it, such as the
            // service's and WsChatManager's image-sent.
            context.registerReceiver(receiver, new IntentFilter("com.xch.servicecallback.content"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter("com.xch.servicecallback.content"));
        }
        // Called on every open so the manager's chat fields follow this screen. Without an id it
        // asks for a new conversation, and history waits for the answer.
        WsChatManager.getInstance().startChat(chatType, conversationId, memberId);
        if (StringUtils.hasText(conversationId)) {
            loadHistory();
        }
    }

    private void setUpMessageList() {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiItemTypeAdapter<WsImBean>(getContext(), messages) {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final WsImBean item = messages.get(position);
                // Listeners are reset on every bind with the item at this position, so a recycled
                // view acts on the message it now shows.
                View avatar = holder.getView(R.id.hl);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chatFragmentHelper != null) {
                            chatFragmentHelper.onAvatarClick(item.getFromId());
                        }
                    }
                });
                avatar.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (chatFragmentHelper != null) {
                            chatFragmentHelper.onAvatarLongClick(item.getFromId());
                        }
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
                holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (chatFragmentHelper != null) {
                            chatFragmentHelper.onMessageBubbleLongClick(item);
                        }
                        return true;
                    }
                });
            }
        };
        // The adapter draws each message with whichever of these delegates accepts it.
        adapter.addItemViewDelegate(new ImLeftTextDelagate(getContext()));
        adapter.addItemViewDelegate(new ImRightTextDelagate(getContext()));
        adapter.addItemViewDelegate(new ImLeftImageDelagate(getContext()));
        adapter.addItemViewDelegate(new ImRightImageDelagate(getContext()));
        adapter.setOnItemClickListener(new OnItemClickListener<WsImBean>() {
            @Override
            public void onItemClick(int position, WsImBean item) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleClick(item);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // Pulling down asks for the page before the oldest one shown.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // With no conversation there is no history yet. With no more pages no answer will
                // come to end the spinner, so it is stopped here.
                if (hasMore && StringUtils.hasText(conversationId)) {
                    loadHistory();
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    private void setUpInputMenu() {
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        inputMenu.init(emojiconGroupList);
        inputMenu.setHasVoice(false);
        inputMenu.registerExtendMenuItem(getString(R.string.ease_picture), R.drawable.ease_chat_image, ITEM_PICTURE,
                new EaseChatInputMenu.EaseChatExtendMenuItemClickListener() {
                    @Override
                    public void onClick(int itemId, View view) {
                        // The screen's helper gets the first chance; the picker opens only if
                        // there is no helper or it returns false.
                        if (chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                            onExtendMenuItemClick(itemId);
                        }
                    }
                });
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void onExtendMenuItemClick(int itemId) {
        if (itemId == ITEM_PICTURE) {
            // The picked file comes back through onActivityResult.
            ImagePicker.openSingleAlbum(getActivity());
        }
    }

    private void loadHistory() {
        // The answer comes back as a get-history broadcast, which onHistory handles.
        WsChatManager.getInstance().loadChatHistory(pageIndex, PAGE_SIZE);
    }

    /**
     * A message of the current user, of this type and content, stamped now.
     */
    private WsImBean newOwnMessage(String type, String content) {
        WsImBean message = new WsImBean();
        message.setType(type);
        message.setContent(content);
        // Uses the id set from the arguments; the receiver later compares echoes against it.
        message.setFromId(EaseConstants.currentUserId);
        if (EaseConstants.currentUser != null) {
            // The name and picture are added only when EaseConstants.currentUser is set.
            message.setFromName(EaseConstants.currentUser.getFromName());
            message.setHeadUrl(EaseConstants.currentUser.getHeadUrl());
        }
        message.setDateStr(DateUtils.formatDate(new Date(), "MM-dd HH:mm"));
        return message;
    }

    private void addMessage(WsImBean message) {
        messages.add(message);
        // The new message goes at the bottom, and the list scrolls to show it.
        adapter.notifyItemInserted(messages.size() - 1);
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Shows the text as sent and hands it on; a text of blanks only sends nothing.
     */
    protected void sendTextMessage(String content) {
        // Null, empty or all-blank input is ignored, so nothing is shown and nothing is sent.
        if (content == null || content.trim().isEmpty()) {
            return;
        }
        addMessage(newOwnMessage("text", content));
        if (chatSendListener != null) {
            chatSendListener.onSendText(content);
        }
    }

    /**
     * Shows the picture as being sent and hands it on.
     */
    protected void sendImageMessage(String filePath) {
        // The local path serves as the content until image-sent replaces it with the uploaded
        // address. Marking the image not finished is what lets onImageSent find it.
        WsImBean message = newOwnMessage("image", filePath);
        message.setImageLoadFinsh(false);
        addMessage(message);
        if (chatSendListener != null) {
            chatSendListener.onSendImage(filePath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker.onActivityResult(getContext(), requestCode, resultCode, data, new ImagePicker.PickCallback() {
            @Override
            public void onSingleImageSelected(String fileUri) {
                sendImageMessage(fileUri);
            }

            @Override
            public void onCameraCaptured(String cameraUri) {
                sendImageMessage(cameraUri);
            }

            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> photoList) {
                // Each picked image gets its own placeholder and its own send.
                for (PhotoInfo photoInfo : photoList) {
                    sendImageMessage(photoInfo.getUrl());
                }
            }
        });
    }

    /**
     * Back closes an open emoji panel or extend menu first, and only then the screen.
     */
    public void onBackPressed() {
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
        }
    }

    /**
     * When the keyboard comes up the panels close and the newest message stays in sight.
     */
    public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
        if (keyboardVisible) {
            inputMenu.hideExtendMenuContainer();
            // An empty list has no last position to scroll to.
            if (messages.size() > 0) {
                recyclerView.scrollToPosition(messages.size() - 1);
            }
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String text = intent.getStringExtra("message");
                JSONObject json = new JSONObject(text);
                String type = json.optString("type");
                // new-talk is checked before the conversation filter, because its conversation id
                // is not yet this screen's.
                if ("new-talk".equals(type)) {
                    // The websocket named the conversation of the chat just started.
                    if (!StringUtils.hasText(conversationId)) {
                        conversationId = json.optString("conversationId");
                        WsChatManager.getInstance().setChatConversationId(conversationId);
                        loadHistory();
                    }
                } else if (!StringUtils.hasText(conversationId) || !conversationId.equals(json.optString("conversationId"))) {
                    // Messages of other conversations are not this chat's.
                } else if ("image-sent".equals(type)) {
                    // Only broadcasts whose conversationId matches this chat get this far.
                    onImageSent(json.optString("filePath"), json.optString("content"));
                } else if ("get-history".equals(type)) {
                    onHistory(json.optJSONArray("wsImMessageList"));
                } else if ("text".equals(type) || "image".equals(type)) {
                    // The broadcast text is parsed whole, so its keys must match WsImBean's
                    // fields.
                    WsImBean message = gson.fromJson(text, WsImBean.class);
                    // The user's own messages are already shown.
                    if (!EaseConstants.currentUserId.equals(message.getFromId())) {
                        addMessage(message);
                    }
                }
            } catch (Exception e) {
                // Unparsable text or a missing extra is only logged, and that broadcast is
                // dropped.
                Logger.error("xyb_im", e.toString());
            }
        }
    };

    /**
     * The picture sent from filePath went out under url: shown as delivered.
     */
    private void onImageSent(String filePath, String url) {
        // Searches from the newest message back, and only the first pending match is updated.
        for (int i = messages.size() - 1; i >= 0; i--) {
            WsImBean message = messages.get(i);
            // Only an image still marked not finished by sendImageMessage can match.
            if ("image".equals(message.getType()) && filePath.equals(message.getContent())
                    && Boolean.FALSE.equals(message.isImageLoadFinsh())) {
                message.setContent(url);
                message.setImageLoadFinsh(true);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * A page of older messages, newest first, goes above those shown.
     */
    private void onHistory(JSONArray page) {
        // The refresh ends whatever the page holds, including the first page, which was loaded
        // without a pull.
        refreshLayout.finishRefresh();
        if (page == null || page.length() == 0) {
            hasMore = false;
            return;
        }
        // Example: 20 asked for and 7 received means these are the oldest messages, so later pulls
        // stop.
        if (page.length() < PAGE_SIZE) {
            hasMore = false;
        }
        List<WsImBean> older = gson.fromJson(page.toString(), new TypeToken<List<WsImBean>>() {
        }.getType());
        // Reversed to oldest first and then put before everything shown, which keeps the list
        // ordered oldest to newest.
        Collections.reverse(older);
        messages.addAll(0, older);
        adapter.notifyDataSetChanged();
        // The first page scrolls to the newest message. A later page keeps the previous top
        // message in view, now at index older.size(); for example, after 20 are added it sits at
        // 20.
        if (pageIndex == 1) {
            recyclerView.scrollToPosition(messages.size() - 1);
        } else {
            layoutManager.scrollToPositionWithOffset(older.size(), 0);
        }
        // Advances only after a non-empty page.
        pageIndex++;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated, so the receiver does not outlive the view.
        requireContext().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    public void setChatSendListener(ChatSendListener chatSendListener) {
        this.chatSendListener = chatSendListener;
    }

    /**
     * What the screen holding the chat does on the user's taps.
     */
    public interface EaseChatFragmentHelper {
        /** An avatar was long pressed. */
        void onAvatarLongClick(String userId);

        /** An item of the extend menu was tapped; true if the screen handled it. */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** A message was tapped; true if the screen handled it. */
        boolean onMessageBubbleClick(WsImBean message);

        /** A message was long pressed. */
        void onMessageBubbleLongClick(WsImBean message);

        /** An avatar was tapped. */
        void onAvatarClick(String userId);
    }

    /**
     * Where the user's messages go out.
     */
    public interface ChatSendListener {
        /** A text typed and sent. */
        void onSendText(String content);

        /** A place picked to send. */
        void onSendLocation(double latitude, double longitude, String locationAddress);

        /** A picture could not be uploaded. */
        void onImageUploadFailed(String imagePath, int uploadError);

        /** A picture picked to send. */
        void onSendImage(String filePath);
    }
}
