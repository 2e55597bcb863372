/*
 * Shows the user's chat conversations by hosting the chat UI library's conversation list fragment
 * as a child inside fly_content, under a title bar with a contacts button. initViews reuses a
 * child already in that container or adds a new one, then sends item taps to ChatActivity and
 * avatar taps to a profile. onResume switches between the empty view and the list depending on
 * whether the chat client holds any conversation. refreshConversations simply asks the child list
 * to refresh.
 */
package com.velrania.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.velrania.user.R;
import com.velrania.user.activity.ChatActivity;
import com.velrania.user.activity.ChatContactsActivity;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;

public class MsgFragment extends BaseFragment implements View.OnClickListener{
	EaseConversationListFragment conversationListFragment;
	LinearLayout emptyLayout;
	FrameLayout contentLayout;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View roomView = inflater.inflate(R.layout.activity_chat_conversation, null);
		initViews(roomView);
		return roomView;
	}

	private void initViews(View roomView) {
		initTitleBar(roomView);
		emptyLayout = (LinearLayout) roomView.findViewById(R.id.lly_empty);
		contentLayout = (FrameLayout) roomView.findViewById(R.id.fly_content);
		// An existing child is looked up first because the child fragment manager restores it when
		// this fragment is recreated. Adding unconditionally would place a second list in the
		// container.
		conversationListFragment = (EaseConversationListFragment) getChildFragmentManager().findFragmentById(R.id.fly_content);
		if (conversationListFragment == null) {
			conversationListFragment = new EaseConversationListFragment();
			getChildFragmentManager().beginTransaction().add(R.id.fly_content, conversationListFragment).commit();
		}
		conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
			@Override
			public void onListItemClicked(EMConversation conversation) {
				// The chat partner is the user name on the conversation's last message.
				startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId", conversation.getLastMessage().getUserName()));
			}
		});
		conversationListFragment.setConversationListAvatarClickListener(new EaseConversationListFragment.EaseConversationListAvatarClickListener() {
			@Override
			public void onAvatarClicked(String username) {
				// A tap on the picture opens the profile only when that user name resolves to a
				// locally stored user; otherwise the tap does nothing.
				DbUser dbUser = UserSession.getUserById(username);
				if(dbUser != null){
					Intent intent = new Intent(getContext(), PersonOtherActivity.class);
					intent.putExtra("ID",dbUser.getUid());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Counts every conversation the chat client holds, including ones without messages, and
		// shows the list if there is at least one.
		if (EMClient.getInstance().chatManager().getAllConversations().size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	public void refreshConversations() {
		// Works only after onCreateView has set conversationListFragment.
		conversationListFragment.refresh();
	}

	private void initTitleBar(View fragView) {
		TextView tv_title = (TextView) fragView.findViewById(R.id.tv_title);
		tv_title.setText("消息");
		LinearLayout lly_back = (LinearLayout) fragView.findViewById(R.id.lly_back);
		lly_back.setVisibility(View.INVISIBLE);
		TextView tv_right = (TextView) fragView.findViewById(R.id.tv_right);
		// The right title-bar button is shown with a label and handled by onClick, which opens
		// contacts.
		tv_right.setText("通讯录");
		tv_right.setVisibility(View.VISIBLE);
		// The fragment itself handles the click; see onClick.
		tv_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_right:
				openContacts();
				break;
			default:
				break;
		}

	}

	private void openContacts() {
		// Contacts open only for a logged-in user. Otherwise the login screen opens with a TYPE
		// extra of 2.
		if (UserSession.isLoggedIn(getContext())) {
			startActivity(new Intent(getContext(), ChatContactsActivity.class));
		} else {
			Intent intent = new Intent(getContext(), LoginActivity.class);
			intent.putExtra("TYPE", 2);
			startActivity(intent);
		}
	}
}
