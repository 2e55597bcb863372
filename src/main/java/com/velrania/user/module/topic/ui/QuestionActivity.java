/*
 * Shows one forum question with its replies in a single list whose first entry is the question
 * header and whose later entries are replies. onCreate reads the question id from the intent,
 * wires the views, subscribes to topic bus events and fetches the question. A successful fetch
 * appends the header and then requests the first page of replies; further pages come from the
 * refresh layout's load-more callback. The items list is shared by the adapter, the network
 * callbacks, the bus event handlers and the answer-result handler, which all change it and then
 * notify the adapter. Answering, inviting and sharing all require a logged-in user and otherwise
 * open the login screen with TYPE 2.
 */
package com.velrania.user.module.topic.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.LDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.db.helper.ListConverter;
import com.velrania.user.db.helper.ReplyDao;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.topic.api.TopicApi;
import com.velrania.user.module.topic.api.TopicReplyApi;
import com.velrania.user.module.topic.adpater.QuestionAdapter;
import com.velrania.user.module.topic.entity.TopicDetailUIVO;
import com.velrania.user.module.topic.entity.TopicDetailVO;
import com.velrania.user.module.topic.entity.TopicReplyListInfoVO;
import com.velrania.user.api.RequestCodes;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import rx.Observable;
import rx.functions.Action1;

public class QuestionActivity extends BaseActivity implements BaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Question id read from the "ID" extra and sent with both the detail request and every
     * reply-page request.
     */
    private String questionId;
    /**
     * Stays null until the detail request succeeds; load-more and answering both check it before
     * acting.
     */
    private DbQuestion question;
    /**
     * Next reply page to request, starting at 1 and advanced only after a non-empty page arrives,
     * so a failed request retries the same page.
     */
    private int page = 1;
    /**
     * Adapter's backing list: index 0 is the question header (type 1) once loaded, and every later
     * entry wraps a reply (type 2).
     */
    private ArrayList<TopicDetailUIVO> items = new ArrayList<>();
    private QuestionAdapter adapter;
    private SharePopup sharePopup;
    /**
     * Kept so onDestroy can unregister the same observable that was registered under
     * "TOPIC_EVENT".
     */
    private Observable<RxTopic> eventObservable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        questionId = getIntent().getStringExtra("ID");
        initViews();
        subscribeEvents();
        // true is forwarded to TopicApi.getDetail as its loadReply argument; replies are requested
        // from the success callback either way.
        loadQuestion(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag and observable as subscribeEvents so the bus stops delivering events
        // to this closed screen.
        RxBus.getInstance().unregister("TOPIC_EVENT", eventObservable);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result of the answer screen started by answerQuestion; its "DATA" extra is the
            // DbReply that screen saved.
            case RequestCodes.REQUEST_CODE_101: //回复小论坛话题
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        DbReply reply = (DbReply) data.getSerializableExtra("DATA");
                        if (reply != null) {
                            TopicDetailUIVO vo = new TopicDetailUIVO();
                            vo.setReply(reply);
                            // Inserting at 1 puts the new reply directly below the question
                            // header, ahead of older replies.
                            items.add(1, vo);
                            // The header's reply count is bumped locally instead of being fetched
                            // again.
                            question.setQuestion_reply_count(question.getQuestion_reply_count() + 1);
                            // Refreshes every row from position 1 to the end because the insert
                            // shifted all replies down; e.g. with 6 items the range covers
                            // positions 1 to 5.
                            adapter.notifyItemRangeChanged(1, items.size() - 1);
                        }
                    }
                }
                break;
        }
    }

    @OnClick({R.id.lly_back, R.id.btn_invite, R.id.btn_answer, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                closeActivity();
                break;
            case R.id.btn_invite:
                inviteFriend();
                break;
            case R.id.btn_answer:
                answerQuestion();
                break;
            case R.id.tv_right:
                showShareMenu(view);
                break;
        }
    }

    /**
     * 初始化页面元素
     */
    private void initViews() {
        tvTitle.setText("问答");
        tvRight.setText("分享");
        tvRight.setVisibility(View.VISIBLE);

        // A one-column vertical staggered grid behaves as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new QuestionAdapter(this, items, this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Before the question detail has arrived there is no header to append replies
                // under, so the load-more spinner is just stopped.
                if (question != null) {
                    loadReplies();
                } else {
                    layout.finishLoadMore();
                }
            }
        });
        adapter.setOnQuestionClickListener(new QuestionAdapter.OnQuestionClickListener() {
            @Override
            public void onItemClick(TopicDetailUIVO vo) {
                Intent intent = new Intent(QuestionActivity.this, QuestionAnserDetailActivity.class);
                intent.putExtra("DATA", vo.getReply());
                startActivity(intent);
            }
        });
    }

    /**
     * 监听Rxjava事件
     */
    private void subscribeEvents() {
        eventObservable = RxBus.getInstance().register("TOPIC_EVENT");
        // The raw Action1 receives Object, so each event is cast to RxTopic before dispatch.
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((RxTopic) o);
            }

            public void handleEvent(RxTopic event) {
                // Type 2 closes this screen outright; event types other than 1, 2 and 4 are
                // ignored.
                switch (event.getEventType()) {
                    case 1:
                        removeReply(event); //小论坛话题删除
                        break;
                    case 2:
                        finish();
                        break;
                    case 4:
                        updateReplyPraise(event); //小论坛点赞
                        break;
                }
            }
        });
    }

    /**
     * 加载问题及概要内容
     */
    private void loadQuestion(final boolean loadReply) {
        TopicApi.getDetail(this, UserSession.getUid(this), questionId, this, loadReply, new HttpCallback<JavaBaseResponse<TopicDetailVO>>() {
            @Override
            public void onSuccess(JavaBaseResponse<TopicDetailVO> t) {
                switch (t.getCode()) {
                    case 200:
                        // The detail is converted to a DbQuestion and appended as the header row
                        // before replies are requested, so replies always follow it in items.
                        question = ListConverter.toQuestion(t.getData());
                        TopicDetailUIVO vo = new TopicDetailUIVO();
                        vo.setType(1);
                        vo.setQuestionInfo(question);
                        items.add(vo);
                        adapter.notifyDataSetChanged();
                        loadReplies();
                        break;
                    case 403:
                        // The dialog cannot be dismissed by back or an outside tap, so its button,
                        // which also closes the screen, is the only way out.
                        final LDialog dialog = new LDialog.AlertDialogBuilder(context)
                                .setMessage("问答已被删除")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        QuestionActivity.this.finish();
                                    }
                                })
                                .create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        dialog.show();
                        break;
                    default:
                        // Any other response code is handed to PraiseHelper.handleResponse.
                        PraiseHelper.handleResponse(context, t);
                        break;
                }
            }
        });
    }

    /**
     * 加载回复列表
     */
    private void loadReplies() {
        // Requests page number page for this question; the false argument is forwarded to
        // getReplies unchanged.
        TopicReplyApi.getReplies(this, UserSession.getUid(this), questionId, page, this, false, new HttpCallback<JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<TopicReplyListInfoVO>> t) {
                if (t != null) {
                    switch (t.getCode()) {
                        case 200: {
                            JavaBaseListBean<TopicReplyListInfoVO> data = t.getData();
                            if (data != null) {
                                List<TopicReplyListInfoVO> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    // Server entries are converted to DbReply and appended after
                                    // the existing rows in the order received.
                                    List<DbReply> replyList = ReplyDao.toReplies(list);
                                    for (DbReply reply : replyList) {
                                        TopicDetailUIVO vo = new TopicDetailUIVO();
                                        vo.setType(2);
                                        vo.setReply(reply);
                                        items.add(vo);
                                    }
                                    // Refreshes positions 1 to the end so the header keeps its
                                    // place while the new reply rows appear.
                                    adapter.notifyItemRangeChanged(1, items.size() - 1);
                                    // e.g. with maxPage 3, after page 3 arrives page becomes 4,
                                    // which exceeds maxPage and turns load-more off.
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    // An empty page, missing data, a non-200 code or a null
                                    // response all end paging with no more data.
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            break;
                        }
                        default:
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            break;
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On a network error load-more is stopped but not disabled and page is unchanged,
                // so the next pull retries the same page.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 邀请好友回答问题
     */
    private void inviteFriend() {
        // Logged-in users open the invite screen with the question id; others get the login screen
        // instead.
        if (UserSession.isLoggedIn(context)) {
            Intent intent = new Intent(context, QuesInviteActivity.class);
            intent.putExtra("DATA", questionId); //问题ID
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    /**
     * 问题分享
     */
    private void showShareMenu(View view) {
        if (UserSession.isLoggedIn(context)) {
            // The popup is built on first use and reused afterwards; each call shares the
            // currently loaded question.
            if (sharePopup == null) {
                sharePopup = new SharePopup(activity, this, view, shareListener);
            }
            sharePopup.shareQuestion(question);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    /**
     * 小论坛话题删除刷新
     *
     * @param event 删除事件
     */
    private void removeReply(RxTopic event) {
        String id = event.getId();
        if (StringUtils.isNotEmpty(id)) {
            // Only the first row whose reply id matches is removed; the break is needed because
            // removing during a for-each would make the next iteration throw
            // ConcurrentModificationException.
            for (TopicDetailUIVO vo : items) {
                if (vo.getReply() != null) {
                    if (id.equals(vo.getReply().getReply_id())) {
                        items.remove(vo);
                        break;
                    }
                }
            }
            if (items.get(0).getQuestionInfo() != null) {
                // The reply count is reset to the number of rows after the header; e.g. a header
                // plus 5 replies, minus the deleted one, leaves 5 items and a count of 4.
                items.get(0).getQuestionInfo().setQuestion_reply_count(items.size() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 小论坛回复点赞
     *
     * @param event 点赞事件
     */
    private void updateReplyPraise(RxTopic event) {
        String id = event.getId();
        if (StringUtils.isNotEmpty(id)) {
            for (TopicDetailUIVO vo : items) {
                DbReply reply = vo.getReply();
                if (reply != null) {
                    if (id.equals(reply.getReply_id())) {
                        // The event's dz flag becomes 1 or 0 for the current user's praise and the
                        // like count is copied from the event; only the first matching reply is
                        // updated.
                        reply.setReply_user_praise(event.isDz() ? 1 : 0);
                        reply.setReply_like_count(event.getLikeCount());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * 回答问题
     */
    private void answerQuestion() {
        // Answering needs login, a complete profile and a loaded question, checked in that order;
        // an incomplete profile gets a prompt instead of the answer screen.
        if (UserSession.isLoggedIn(this)) {
            if (UserSession.isInfoComplete()) {
                if (question == null) {
                    return;
                }
                Intent intent = new Intent(this, QuestionAnserActivity.class);
                intent.putExtra("ID", question.getQuestion_id());
                // Started for a result so the new reply comes back through onActivityResult under
                // REQUEST_CODE_101.
                startActivityForResult(intent, RequestCodes.REQUEST_CODE_101);
            } else {
                PraiseHelper.promptCompleteInfo(context);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Reports the share outcome from SharePopup with toasts; only a successful share also records
     * an analytics event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show(context, "分享成功");
            MobclickAgent.onEvent(context, "Stu_Share_TimesSharing");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showWarning(context, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show(context, "分享取消");
        }
    };
}
