/*
 * Builds the student message page, which has two parts: a fixed list of three system-message rows
 * (student notices, topic invites and recruitment) and a list of chat conversations read from the
 * Hyphenate EMClient SDK. initViews creates the three rows as "no news" placeholders and sets up
 * both adapters. loadData then updates those rows in place from a server request and rebuilds the
 * conversation list from the SDK. A reload can come from a "MSG_EVENT" bus message, from
 * pull-to-refresh, or from onResume. The onResume reload happens when needRefresh was set before
 * opening a detail screen.
 */
package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.common.view.ConversationPopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.module.home.api.StudentMsgApi;
import com.velrania.user.module.msg.adapter.MsgHxAdapter;
import com.velrania.user.module.msg.adapter.MsgSysAdapter;
import com.velrania.user.module.msg.entity.MsgHxConverVO;
import com.velrania.user.module.msg.entity.RecruitConverVO;
import com.velrania.user.module.msg.entity.StudentMsgVO;
import com.velrania.user.module.msg.entity.SysMsgItemVO;
import com.velrania.user.module.msg.presenter.MsgPresenter;
import com.velrania.user.module.msg.presenter.MsgPresenterImpl;
import com.velrania.user.module.msg.ui.ChatActivity;
import com.velrania.user.module.msg.ui.MsgPracticeActivity;
import com.velrania.user.module.msg.ui.MsgView;
import com.velrania.user.module.msg.ui.RecruitListActivity;
import com.velrania.user.module.topic_invite.entity.TopicInviteMsgInfoVO;
import com.velrania.user.module.topic_invite.ui.MsgTopicInviteListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 学生消息页
 */
public class Msg2Fragment extends BaseFragment implements MsgView {

    /**
     * Set in onCreateView and released in onDestroyView after the bus subscription is removed.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_system_msg)
    RecyclerView rvSystemMsg;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.rv_hx_msg)
    RecyclerView rvHxMsg;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * After initViews this holds three entries with types 1, 2 and 3. loadData updates them in
     * place rather than adding new ones, then re-sorts them.
     */
    private List<SysMsgItemVO> sysMsgList = new ArrayList<>();
    /**
     * Filled by appending in loadHxConversations, so reloadData must clear it first or
     * conversations would appear twice.
     */
    private List<MsgHxConverVO> hxConverList = new ArrayList<>();
    private MsgSysAdapter sysAdapter;
    private MsgHxAdapter hxAdapter;
    /**
     * Set to true just before a detail screen is opened, so that onResume reloads once when the
     * user comes back. It is cleared after any reload.
     */
    private boolean needRefresh = false;
    /**
     * Created on the first long-press and reused for later ones.
     */
    private ConversationPopup conversationPopup;
    private MsgPresenter msgPresenter;
    /**
     * Kept so that the same observable can be passed to unregister in onDestroyView.
     */
    private Observable<RxMsg> msgEventObservable;

    public static Msg2Fragment newInstance() {
        Msg2Fragment fragment = new Msg2Fragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_msg_2,null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter receives this fragment as its MsgView.
        msgPresenter = new MsgPresenterImpl(getActivity(), this);
        // The subscription is made before the first load, so a bus event that arrives during
        // loading still triggers a reload.
        subscribeMsgEvent();
        // The first load passes isNeedLoading true. Reloads pass false.
        this.loadData(true);
        return view;
    }

    private void subscribeMsgEvent() {
        msgEventObservable = RxBus.getInstance().register("MSG_EVENT");
        msgEventObservable.subscribe(new Action1<RxMsg>() {
            @Override
            public void call(RxMsg rxMsg) {
                onMsgEvent(rxMsg);
            }

            // Reloads at once and clears needRefresh, so a pending onResume does not reload a
            // second time.
            private void onMsgEvent(RxMsg rxMsg) {
                reloadData();
                needRefresh = false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The bus registration is removed before the views are unbound, because the subscription's
        // action calls reloadData, which touches bound views.
        RxBus.getInstance().unregister("MSG_EVENT", msgEventObservable);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a click had set the flag, for example after returning from
        // ChatActivity or RecruitListActivity.
        if (needRefresh) {
            reloadData();
            needRefresh = false;
        }
    }

    /**
     * Each system row starts with "no news" text, so all three rows show even when the request
     * fails or returns nothing for a type. Type codes 1, 2 and 3 must match the ones loadData
     * searches for.
     */
    @Override
    public void initViews() {
        //系统消息：学生通知、话题、招聘
        rvSystemMsg.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        rvSystemMsg.addOnScrollListener(new OnRcvScrollListener(getContext()));
        //学生通知
        sysMsgList.clear();
        SysMsgItemVO msgStudent = new SysMsgItemVO();
        msgStudent.setType(1);
        // StudentMsgInfo is an inner class, so it needs an enclosing StudentMsgVO instance to be
        // created.
        StudentMsgVO.StudentMsgInfo studentMsgInfo = new StudentMsgVO().new StudentMsgInfo();
        studentMsgInfo.setMsgContent(getString(R.string.no_news));
        msgStudent.setStudentMsgInfo(studentMsgInfo);
        sysMsgList.add(msgStudent);
        // 话题
        SysMsgItemVO msgTopicInvite = new SysMsgItemVO();
        msgTopicInvite.setType(2);
        TopicInviteMsgInfoVO topicInviteMsgInfoVO = new TopicInviteMsgInfoVO();
        topicInviteMsgInfoVO.setMsgContent(getString(R.string.no_news));
        msgTopicInvite.setTopicInviteMsgInfo(topicInviteMsgInfoVO);
        sysMsgList.add(msgTopicInvite);
        // 招聘
        SysMsgItemVO msgRecruit = new SysMsgItemVO();
        msgRecruit.setType(3);
        RecruitConverVO recruitConverVO = new RecruitConverVO();
        recruitConverVO.setReminderMsgContent(getString(R.string.no_news));
        msgRecruit.setRecruitConver(recruitConverVO);
        sysMsgList.add(msgRecruit);

        sysAdapter = new MsgSysAdapter(getActivity(), sysMsgList);
        rvSystemMsg.setAdapter(sysAdapter);
        sysAdapter.setStudentMsgClickListener(new MsgSysAdapter.StudentMsgClickListener() {
            @Override
            public void onStudentMsgClick(StudentMsgVO.StudentMsgInfo model) {
                // Each system-row click sets needRefresh before starting its screen, so the row
                // previews are reloaded on return.
                needRefresh = true;
                startActivity(new Intent(getContext(), MsgPracticeActivity.class));
            }
        });
        sysAdapter.setTopicInviteClickListener(new MsgSysAdapter.TopicInviteClickListener() {
            @Override
            public void onTopicInviteClick(TopicInviteMsgInfoVO model) {
                needRefresh = true;
                startActivity(new Intent(getContext(), MsgTopicInviteListActivity.class));
            }
        });
        sysAdapter.setRecruitClickListener(new MsgSysAdapter.RecruitClickListener() {
            @Override
            public void onRecruitClick(RecruitConverVO vo) {
                needRefresh = true;
                startActivity(new Intent(getContext(), RecruitListActivity.class));
            }
        });

        // Text for the empty view, which is shown only when no chat conversations are found.
        tvEmpty.setText(R.string.no_private_lette);

        rvHxMsg.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.VERTICAL));
        rvHxMsg.addOnScrollListener(new OnRcvScrollListener(getContext()));
        hxConverList.clear();
        hxAdapter = new MsgHxAdapter(getActivity(), hxConverList);
        rvHxMsg.setAdapter(hxAdapter);
        hxAdapter.setConversationActionListener(new MsgHxAdapter.ConversationActionListener() {
            @Override
            public void onAvatarClick(String userName) {
                // Maps the Hyphenate id to a local user. It returns without opening anything when
                // there is no user, no uid, or the uid is "0".
                DbUser user = UserSession.findUserByHxId(userName);
                if (user == null || user.getUid() == null || "0".equals(user.getUid())) {
                    return;
                }
                PraiseHelper.toUserHome(context, user.getUid());
            }

            @Override
            public void onConversationClick(EMConversation conversation) {
                needRefresh = true;
                // Opens the chat with the user name taken from the conversation's last message.
                startActivity(new Intent(getContext(), ChatActivity.class).putExtra("userId", conversation.getLastMessage().getUserName()));
            }

            @Override
            public void onConversationLongClick(EMConversation conversation) {
                if (conversationPopup == null) {
                    // The popup is created with rvSystemMsg as its anchor view.
                    conversationPopup = new ConversationPopup(getActivity(), rvSystemMsg);
                }
                conversationPopup.show(conversation);
            }
        });

        refreshLayout.setRefreshHeader((com.scwang.smartrefresh.layout.api.RefreshHeader) new GifHeader(getContext()).setRefreshRes(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh spinner is stopped in the request's onFinish, not here.
                reloadData();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When the restored state carries isConflict set to true, the method returns before the
        // superclass call.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict")){
            return;
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hides the empty view and clears the conversation list before loading. loadHxConversations
     * shows the empty view again only if the rebuilt list is empty.
     */
    public void reloadData() {
        llyEmpty.setVisibility(View.GONE);
        hxConverList.clear();
        loadData(false);
    }

    /**
     * Starts the server request for the system-row previews and then loads conversations right
     * away without waiting for the reply, so the two lists update independently.
     */
    private void loadData(boolean isNeedLoading) {
        StudentMsgApi.getStudentMsg(getContext(), UserSession.getUid(getContext()), this, isNeedLoading, new HttpCallback<JavaBaseResponse<StudentMsgVO>>() {
            @Override
            public void onFinish() {
                // Sorts and redraws the system rows on every finish, whether or not they were
                // updated. Rows that got no new data keep their earlier sortTime.
                Collections.sort(sysMsgList, new SortTimeComparator());
                sysAdapter.notifyDataSetChanged();
                // The null check guards the case where the views were unbound before the request
                // finished.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
            @Override
            public void onSuccess(JavaBaseResponse<StudentMsgVO> response) {
                // Only code 200 with non-null data changes the rows. Any other code leaves them as
                // they were.
                switch (response.getCode()) {
                    case 200:
                        if (response.getData() != null) {
                            if (response.getData().getReminderMsgInfo() != null) {
                                // Each of the three loops finds the single row of its type,
                                // replaces its info and sortTime, and stops. A missing section in
                                // the response leaves that row unchanged.
                                for (SysMsgItemVO itemVO : sysMsgList) {
                                    if (1 == itemVO.getType()) {
                                        itemVO.setSortTime(response.getData().getReminderMsgInfo().getReminderSortTime());
                                        itemVO.setStudentMsgInfo(response.getData().getReminderMsgInfo());
                                        break;
                                    }
                                }
                            }
                            if (response.getData().getTopicMsgInfo() != null) {
                                for (SysMsgItemVO itemVO : sysMsgList) {
                                    if (2 == itemVO.getType()) {
                                        itemVO.setSortTime(response.getData().getTopicMsgInfo().getReminderSortTime());
                                        itemVO.setTopicInviteMsgInfo(response.getData().getTopicMsgInfo());
                                        break;
                                    }
                                }
                            }
                            if (response.getData().getApplyJobReminder() != null) {
                                for (SysMsgItemVO itemVO : sysMsgList) {
                                    if (3 == itemVO.getType()) {
                                        itemVO.setSortTime(response.getData().getApplyJobReminder().getReminderSortTime());
                                        itemVO.setRecruitConver(response.getData().getApplyJobReminder());
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        loadHxConversations();
    }

    /**
     * 加载环信当前消息列表
     */
    private void loadHxConversations() {
        // Wraps each conversation and records the time of its last message for sorting, then sorts
        // newest first. For example, times 100, 300 and 200 end up in the order 300, 200, 100.
        List<EMConversation> conversationList = getConversations();
        for (EMConversation conversation : conversationList) {
            MsgHxConverVO converVO = new MsgHxConverVO();
            converVO.setEmConversation(conversation);
            converVO.setLastTime(conversation.getLastMessage().getMsgTime());
            hxConverList.add(converVO);
        }
        Collections.sort(hxConverList, new LastTimeComparator());
        hxAdapter.notifyDataSetChanged();
        if (hxConverList.size() == 0) {
            llyEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Iterates the SDK's conversation map while holding the map's monitor. The first pass drops
     * conversations that have no messages. The second pass removes every GroupChat, so all other
     * conversation types remain.
     */
    protected List<EMConversation> getConversations() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<>();
        synchronized (conversations) {
            for (EMConversation conversation: conversations.values()) {
                if (conversation.getAllMessages().size() != 0)
                    list.add(conversation);
            }
            List<EMConversation> groupList = new ArrayList<>();
            for (EMConversation conversation: list) {
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                    groupList.add(conversation);
                }
            }
            list.removeAll(groupList);
            return list;
        }
    }

    /**
     * sortTime 排序（从大到小）
     */
    public class SortTimeComparator implements Comparator {
        @Override
        public int compare(Object leftObj, Object rightObj) {
            return compareSortTime((SysMsgItemVO) leftObj, (SysMsgItemVO) rightObj);
        }
        public int compareSortTime(SysMsgItemVO left, SysMsgItemVO right) {
            if (left.getSortTime() > right.getSortTime()) {
                return -1;
            } else if (left.getSortTime() < right.getSortTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * lastTime 排序（从大到小）
     */
    public class LastTimeComparator implements Comparator {
        @Override
        public int compare(Object leftObj, Object rightObj) {
            return compareLastTime((MsgHxConverVO) leftObj, (MsgHxConverVO) rightObj);
        }
        public int compareLastTime(MsgHxConverVO left, MsgHxConverVO right) {
            if (left.getLastTime() > right.getLastTime()) {
                return -1;
            } else if (left.getLastTime() < right.getLastTime()) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
