/*
 * A RecyclerView that keeps its own list of MsgHxConverVO rows and shows them through a
 * MsgHxAdapter. init must run before setConversations or setConversationListHelper, because both
 * use the adapter it creates. setConversations refills the rows in place and tells the adapter to
 * redraw.
 */
package com.hyphenate.easeui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.velrania.user.module.msg.adapter.MsgHxAdapter;
import com.velrania.user.module.msg.entity.MsgHxConverVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of IM conversations, newest last message first (rows of MsgHxAdapter).
 */
public class EaseConversationList extends RecyclerView {

    /**
     * This same list object is given to the adapter in init and is always refilled in place, never
     * replaced.
     */
    private final List<MsgHxConverVO> items = new ArrayList<>();
    private MsgHxAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, MsgHxAdapter.ConversationActionListener actionListener) {
        setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MsgHxAdapter(activity, items);
        adapter.setConversationActionListener(actionListener);
        setAdapter(adapter);
    }

    /**
     * Shows these conversations, those with messages only, the newest first.
     */
    public void setConversations(List<EMConversation> conversations) {
        items.clear();
        for (EMConversation conversation : conversations) {
            // Conversations with no messages are left out, so getLastMessage is only called on
            // conversations that have messages.
            if (conversation.getAllMsgCount() == 0) {
                continue;
            }
            MsgHxConverVO item = new MsgHxConverVO();
            item.setEmConversation(conversation);
            // The last message's time is stored on the row so the sort below does not ask the
            // conversation again.
            item.setLastTime(conversation.getLastMessage().getMsgTime());
            items.add(item);
        }
        Collections.sort(items, new Comparator<MsgHxConverVO>() {
            @Override
            public int compare(MsgHxConverVO left, MsgHxConverVO right) {
                // Comparing right to left sorts in descending order; for example, times 100 and
                // 300 end up ordered 300, then 100, newest first.
                return Long.compare(right.getLastTime(), left.getLastTime());
            }
        });
        // The whole list is redrawn; no per-row changes are worked out.
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts rows after filtering, not the conversations passed in.
     */
    public int getConversationCount() {
        return items.size();
    }

    /**
     * Valid only after init, since the adapter is created there.
     */
    public void setConversationListHelper(EaseConversationListHelper helper) {
        adapter.setLastMessageFormatter(helper);
    }

    /**
     * Gives the line shown under a conversation's name in place of its last message's text.
     */
    public interface EaseConversationListHelper {
        String onSetItemSecondaryText(EMMessage lastMessage);
    }
}
