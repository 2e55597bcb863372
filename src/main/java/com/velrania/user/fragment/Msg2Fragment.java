/*
 * Shows one list that merges the user's local chat conversations with a single reminder entry from
 * the server, plus pull-to-refresh and a contacts button in the title bar. onCreateView builds the
 * views, starts the first load and subscribes to "MSG_EVENT". loadConversations calls the teacher
 * or student endpoint depending on the session and adds the reminder in onSuccess. In onFinish it
 * adds the local chats that have messages, sorts the list newest first and tells the adapter. A
 * bus event, a pull, or returning after a tapped entry clears the shared conversations list and
 * reloads it. loadGeneration makes callbacks from a superseded load do nothing.
 */
package com.velrania.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.velrania.user.R;
import com.velrania.user.activity.ChatActivity;
import com.velrania.user.activity.ChatContactsActivity;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.MsgStudentListActivity;
import com.velrania.user.activity.MsgTeacherListActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.adapter.MsgConversationListAdapter;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MsgConversation;
import com.velrania.user.bean.StudentMsg;
import com.velrania.user.bean.TeacherMsg;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.StudentMsgApi;
import com.velrania.user.net.TeacherMsgApi;
import com.velrania.user.rx.MsgEvent;
import com.velrania.user.view.ConversationPopup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class Msg2Fragment extends BaseFragment implements View.OnClickListener{
	private RecyclerView recyclerView;
	private LinearLayout emptyLayout;
	private PtrClassicFrameLayout refreshLayout;
	private MsgConversationListAdapter adapter;
	/**
	 * The same list object is handed to the adapter in initRecyclerView and is only cleared and
	 * refilled in place, never reassigned, so the adapter and the loaders always work on one list.
	 */
	private ArrayList<MsgConversation> conversations = new ArrayList<>();
	/**
	 * Set when the user leaves for a chat or a reminder list. onResume then reloads once and
	 * clears it. A bus event clears it too, because that reload already brought the list up to
	 * date.
	 */
	private boolean needRefresh = false;
	/** Bumped by each load; callbacks of an older load add nothing. */
	private int loadGeneration = 0;
	/**
	 * Created lazily on the first long press and reused for later ones.
	 */
	private ConversationPopup conversationMenu;
	private Observable<MsgEvent> msgEventObservable;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View roomView = inflater.inflate(R.layout.fragment_msg_2, null);
		initViews(roomView);
		loadConversations(true);
		// Any MsgEvent reloads the list. The key must match the one passed to remove in
		// onDestroyView so that this subscription is detached with the view.
		msgEventObservable = RxBus.getDefault().observe("MSG_EVENT");
		msgEventObservable.subscribe(new Action1<MsgEvent>() {
			@Override
			public void call(MsgEvent msgEvent) {
				onEvent(msgEvent);
			}
			public void onEvent(MsgEvent msgEvent) {
				refreshConversations();
				needRefresh = false;
			}
		});
		return roomView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		RxBus.getDefault().remove("MSG_EVENT", msgEventObservable);
	}
	@Override
	public void onResume() {
		super.onResume();
		if (needRefresh) {
			refreshConversations();
			needRefresh = false;
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;
		super.onActivityCreated(savedInstanceState);
	}
	private void initViews(View roomView) {
		initTitleBar(roomView);
		initRecyclerView(roomView);
	}
	private void initRecyclerView(View roomView) {
		recyclerView = (RecyclerView)roomView.findViewById(R.id.recycler_view);
		// A staggered grid with one vertical span lays items out as a plain single-column list.
		recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
		recyclerView.addOnScrollListener(new OnRcvScrollListener(getContext()));
		adapter = new MsgConversationListAdapter(getActivity(), conversations);
		recyclerView.setAdapter(adapter);
		emptyLayout = (LinearLayout) roomView.findViewById(R.id.lly_empty);
		refreshLayout = (PtrClassicFrameLayout) roomView.findViewById(R.id.ptr_frame);
		PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getContext());
		refreshLayout.setHeaderView(header);
		refreshLayout.addPtrUIHandler(header);
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull only starts a refresh when the recycler view is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
			}
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshConversations();
			}
		});
		adapter.setConversationListener(new MsgConversationListAdapter.ConversationActionListener() {
			@Override
			public void onAvatarClick(String userId) {
				DbUser user = UserSession.getUserById(userId);
				// The profile opens only for a locally known user whose uid is non-null and not
				// "0". Otherwise the tap is ignored.
				if (user != null && user.getUid() != null && !"0".equals(user.getUid())) {
					Intent dIntent = new Intent(getContext(), PersonOtherActivity.class);
					dIntent.putExtra("ID", user.getUid());
					startActivity(dIntent);
				}
			}
			@Override
			public void onConversationClick(EMConversation conversation) {
				// Marks the list stale so that onResume reloads it when the user comes back from
				// the chat.
				needRefresh = true;
				// The chat partner is taken from the user name on the conversation's last message.
				startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId", conversation.getLastMessage().getUserName()));
			}
			@Override
			public void onConversationLongClick(EMConversation conversation) {
				if (conversationMenu == null) {
					// The popup is anchored to the recycler view and shows the menu for the
					// long-pressed conversation.
					conversationMenu = new ConversationPopup(getActivity(), recyclerView);
				}
				conversationMenu.show(conversation);
			}
		});
		adapter.setStudentMsgListener(new MsgConversationListAdapter.StudentMsgClickListener() {
			@Override
			public void onStudentMsgClick(StudentMsg.StudentMsgInfo studentMsg) {
				needRefresh = true;
				startActivity(new Intent(getContext(), MsgStudentListActivity.class));
			}
		});
		adapter.setTeacherMsgListener(new MsgConversationListAdapter.TeacherMsgClickListener() {
			@Override
			public void onTeacherMsgClick(TeacherMsg.TeacherMsgInfo teacherMsg) {
				needRefresh = true;
				startActivity(new Intent(getContext(), MsgTeacherListActivity.class));
			}
		});
	}
	public void refreshConversations() {
		// Hides the empty view and empties the list before a reload without a progress dialog.
		// Entries reappear only when the new load's callbacks add them.
		this.emptyLayout.setVisibility(View.GONE);
		conversations.clear();
		loadConversations(false);
	}
	private void loadConversations(boolean showProgress) {
		// Example: a pull starts load 1, then a bus event starts load 2 before load 1 answers.
		// Load 1's callbacks see 1 != 2 and return. Since refreshConversations cleared the list
		// for load 2, this keeps load 1 from adding a second copy of every entry.
		final int generation = ++loadGeneration;
		if(UserSession.isTeacher(getContext())){
			TeacherMsgApi.getTeacherMsgList(getContext(), UserSession.getUserId(getContext()), UserSession.getUserToken(getContext()),
					new ResponseCallback<BaseResponse<TeacherMsg>>(getContext(), showProgress) {
						@Override
						public void onSuccess(BaseResponse<TeacherMsg> response) {
							super.onSuccess(response);
							if (generation != loadGeneration) return;
							// Only states 0 with a non-null msg_list adds the reminder entry,
							// marked type 3 and timed by its reminder_sort_time. Any other state
							// adds nothing here.
							switch (response.getStates()){
								case 0:
									if(response.getData() != null && response.getData().getMsg_list() != null){
										MsgConversation conversation = new MsgConversation();
										conversation.setType(3);
										conversation.setLastTime(response.getData().getMsg_list().getReminder_sort_time());
										conversation.setTeacherMsgInfo(response.getData().getMsg_list());
										conversations.add(conversation);
									}
									break;
							}
						}
						@Override
						public void onFinish() {
							super.onFinish();
							if (generation != loadGeneration) return;
							// Local chats are merged here, separately from the server reminder.
							// Each becomes a type 1 entry timed by its last message.
							List<EMConversation> localConversations = getLocalConversations();
							for(EMConversation conversation : localConversations){
								MsgConversation conv = new MsgConversation();
								conv.setEmConversation(conversation);
								conv.setLastTime(conversation.getLastMessage().getMsgTime());
								conv.setType(1);
								conversations.add(conv);
							}
							// Sorting after both kinds are added puts the reminder between the
							// chats according to its own time.
							Collections.sort(conversations, new ConversationTimeComparator());
							adapter.refreshData();
							// Ends the pull-to-refresh header animation whether or not this load
							// was started by a pull.
							refreshLayout.refreshComplete();
						}
					});
		}else{
			// Mirrors the teacher branch, but builds a type 2 entry from reminder_msg_info.
			StudentMsgApi.getStudentMsgList(getContext(), UserSession.getUserId(getContext()),
					new ResponseCallback<BaseResponse<StudentMsg>>(getContext(), showProgress) {
						@Override
						public void onSuccess(BaseResponse<StudentMsg> response) {
							super.onSuccess(response);
							if (generation != loadGeneration) return;
							switch (response.getStates()){
								case 0:
									// Only states 0 with a non-null reminder_msg_info adds the
									// entry; otherwise only local chats will be listed.
									if(response.getData() != null && response.getData().getReminder_msg_info() != null){
										MsgConversation conversation = new MsgConversation();
										conversation.setType(2);
										conversation.setLastTime(response.getData().getReminder_msg_info().getReminder_sort_time());
										conversation.setStudentMsgInfo(response.getData().getReminder_msg_info());
										conversations.add(conversation);
									}
									break;
							}
						}
						@Override
						public void onFinish() {
							super.onFinish();
							if (generation != loadGeneration) return;
							// As in the teacher branch, local chats are added and the combined
							// list is sorted before the adapter is refreshed.
							List<EMConversation> localConversations = getLocalConversations();
							for(EMConversation conversation : localConversations){
								MsgConversation conv = new MsgConversation();
								conv.setEmConversation(conversation);
								conv.setLastTime(conversation.getLastMessage().getMsgTime());
								conv.setType(1);
								conversations.add(conv);
							}
							Collections.sort(conversations, new ConversationTimeComparator());
							adapter.refreshData();
							refreshLayout.refreshComplete();
						}
					});
		}

	}
	/** Orders conversations newest first. */
	public class ConversationTimeComparator implements Comparator{
		@Override
		public int compare(Object o1, Object o2) {
			// The raw Comparator casts both arguments, so any element that is not a
			// MsgConversation throws ClassCastException during the sort.
			return compareByTime((MsgConversation)o1, (MsgConversation)o2);
		}

		/**
		 * A larger lastTime sorts first. Example: times 200 and 100 give -1, so the 200 entry
		 * comes first. Equal times give 0, and because Collections.sort is stable, equal entries
		 * keep their insertion order (the reminder before the chats).
		 */
		public int compareByTime(MsgConversation first, MsgConversation second) {
			return first.getLastTime() > second.getLastTime() ? -1 : (first.getLastTime() < second.getLastTime() ? 1 : 0);
		}
	}
	/**
	 * Builds a new list from the chat client's conversation map, leaving out conversations with no
	 * loaded messages. It returns an empty list when there are none.
	 */
	protected List<EMConversation> getLocalConversations(){
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
		List<EMConversation> localConversations = new ArrayList<EMConversation>();
		// The map is locked while its values are iterated, so that it is not walked while other
		// code holding the same lock changes it.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					localConversations.add(conversation);
				}
			}
		}
		return localConversations;
	}

	private void initTitleBar(View fragView) {
		TextView tv_title = (TextView) fragView.findViewById(R.id.tv_title);
		tv_title.setText("消息");
		LinearLayout lly_back = (LinearLayout) fragView.findViewById(R.id.lly_back);
		// INVISIBLE hides the back button but keeps its space, so the title stays where it is.
		lly_back.setVisibility(View.INVISIBLE);
		TextView tv_right = (TextView) fragView.findViewById(R.id.tv_right);
		tv_right.setText("通讯录");
		tv_right.setVisibility(View.VISIBLE);
		// The fragment itself handles the click; see onClick.
		tv_right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_right:
				// Only the right title-bar button is handled; clicks from any other view do
				// nothing.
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
