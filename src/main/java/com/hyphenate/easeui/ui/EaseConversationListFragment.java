/*
 * Shows the IM conversations held by the chat manager in an EaseConversationList and keeps that
 * list current. Once the view exists, it sends row and avatar taps on to the two optional
 * listeners set from outside, and it registers a message listener with the chat manager. That
 * listener is removed again in onDestroyView, so it stays registered only while the view lives.
 * Both onResume and each received message call refresh, which rebuilds the list from
 * getAllConversations and shows the empty view when no row is left.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.velrania.user.module.msg.adapter.MsgHxAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's IM conversations. It reloads when shown again and when a message arrives;
 * an empty view stands in for an empty list.
 */
public class EaseConversationListFragment extends Fragment {

    /**
     * Set in onViewCreated; until then refresh returns at once.
     */
    protected EaseConversationList conversationListView;
    /**
     * Shown instead of the list when no conversation with messages remains.
     */
    protected View emptyView;
    /**
     * Optional; while it is null, row taps are dropped.
     */
    private EaseConversationListItemClickListener itemClickListener;
    /**
     * Optional; while it is null, avatar taps are dropped.
     */
    private EaseConversationListAvatarClickListener avatarClickListener;

    /**
     * Only onMessageReceived acts, so reads, deliveries and recalls change nothing on screen until
     * the next refresh from onResume.
     */
    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // getActivity is null once the fragment is detached; the message is then skipped, and
            // the next onResume reloads the list anyway.
            if (getActivity() != null) {
                // refresh changes views, so it is posted to the UI thread rather than run in the
                // callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        conversationListView = (EaseConversationList) view.findViewById(R.id.list);
        emptyView = view.findViewById(R.id.lly_empty);
        // The fields are read at tap time, so listeners set after onViewCreated still take effect;
        // long clicks do nothing.
        conversationListView.init(getActivity(), new MsgHxAdapter.ConversationActionListener() {
            @Override
            public void onConversationClick(EMConversation conversation) {
                if (itemClickListener != null) {
                    itemClickListener.onListItemClicked(conversation);
                }
            }

            @Override
            public void onAvatarClick(String username) {
                if (avatarClickListener != null) {
                    avatarClickListener.onAvatarClicked(username);
                }
            }

            @Override
            public void onConversationLongClick(EMConversation conversation) {
            }
        });
        // Added here and removed in onDestroyView, so each view lifetime registers it once.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, since most message changes have no callback that refreshes the
        // list.
        refresh();
    }

    /**
     * Loads the conversations again.
     */
    public void refresh() {
        // Guards against calls before onViewCreated, such as a message arriving early.
        if (conversationListView == null) {
            return;
        }
        // The map's values are copied into a new list; setConversations then drops conversations
        // without messages and sorts them newest first.
        conversationListView.setConversations(new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values()));
        // Uses the count after filtering, so a set of conversations that all have no messages
        // still shows the empty view.
        emptyView.setVisibility(conversationListView.getConversationCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, so no later message refreshes a list that is going
        // away.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setConversationListAvatarClickListener(EaseConversationListAvatarClickListener listener) {
        this.avatarClickListener = listener;
    }

    public interface EaseConversationListItemClickListener {
        /** A conversation was tapped. */
        void onListItemClicked(EMConversation conversation);
    }

    public interface EaseConversationListAvatarClickListener {
        /** The picture of a conversation's user was tapped. */
        void onAvatarClicked(String username);
    }
}
