/*
 * Shows one answer as a header row with its comments paged in below it, and lets the user post
 * comments from the input menu or reply through a comment panel. The answer is a DbReply passed in
 * the intent and resolved through ReplyDao. The `answers` list backs the adapter: index 0 is the
 * type-1 header that holds the reply, and every later entry is a type-2 comment row. New comments
 * are inserted at index 1, so they appear directly under the header. `onCreate` must resolve
 * `dbReply` before it builds views or loads anything, because both steps read it. The back key and
 * taps outside the input menu close the comment panel or input menu before the screen can finish,
 * and a type-1 topic event on the bus closes the screen.
 */
package com.velrania.user.module.topic.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.db.helper.ReplyDao;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.common.ui.BlogCommentFragment;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.topic.adpater.QuestionAnserAdapter;
import com.velrania.user.module.topic.entity.TopicAnswerCommentVO;
import com.velrania.user.module.topic.entity.TopicAnswerDetailVO;
import com.velrania.user.module.topic.request.AnswerCommentAddCommand;
import com.velrania.user.module.topic.request.QuestionAnswerListCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import rx.Observable;
import rx.functions.Action1;

/**
 * 话题答案详情界面
 */
public class QuestionAnserDetailActivity extends BaseActivity implements BaseView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;
    @BindView(R.id.fly_comment_input)
    FrameLayout flyCommentInput;
    /**
     * Registered on the bus under "TOPIC_EVENT" in subscribeEvents, and kept so onDestroy can
     * unregister this same observable.
     */
    private Observable<RxTopic> topicEvent;
    /**
     * Comment panel hosted inside flyCommentInput; it is shown and hidden by toggling the frame's
     * visibility, not by adding or removing the fragment.
     */
    private BlogCommentFragment commentFragment;

    /**
     * The answer being shown; its reply id keys both the comment page request and new comments.
     */
    private DbReply dbReply;
    private QuestionAnserAdapter adapter;
    /**
     * Adapter data: index 0 is always the header row built in initViews, and comment rows follow
     * from index 1.
     */
    private ArrayList<TopicAnswerDetailVO> answers = new ArrayList<>();
    /**
     * One-based number of the next comment page to request; it advances only after a successful,
     * non-empty page.
     */
    private int page = 1;

    /**
     * 输入菜单未处理返回事件时才退出
     */
    private void finishIfNoInput() {
        // onBackPressed returning true is treated as "nothing left to close", the same reading
        // onKeyDown uses, so the screen finishes only then.
        if (inputMenu.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides an open comment panel, then lets the input menu consume it; only when
        // neither does is the default back handling reached.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flyCommentInput.getVisibility() == View.VISIBLE) {
                flyCommentInput.setVisibility(View.GONE);
                return true;
            }
            if (!inputMenu.onBackPressed()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finishIfNoInput();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_anser_detail);
        ButterKnife.bind(this);
        // Extra "DATA" must hold a serialized DbReply; the DAO's result is what the header and
        // every request use, so this must come before initViews and loadAnswers.
        dbReply = ReplyDao.getReply((DbReply) getIntent().getSerializableExtra("DATA"));
        initViews();
        // Pulling up requests the page held in `page`; loadAnswers moves the counter forward on
        // success.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadAnswers();
            }
        });
        // Subscribe first, then fetch page 1 to fill rows under the header.
        subscribeEvents();
        loadAnswers();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable used in subscribeEvents.
        RxBus.getInstance().unregister("TOPIC_EVENT", topicEvent);
    }

    private void initViews() {
        tvTitle.setText("答案详情");
        tvRight.setText("分享");
        // The share label gets its text but stays hidden.
        tvRight.setVisibility(View.GONE);

        FoucsLinearLayoutManager layoutManager = new FoucsLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionAnserAdapter(this, answers, this);
        recyclerView.setAdapter(adapter);
        // Logged-in users open the comment panel aimed at the tapped row's comment; other users go
        // to login with TYPE 2, the same as sendComment does.
        adapter.setOnReplyClickListener(new QuestionAnserAdapter.OnReplyClickListener() {
            @Override
            public void onReplyClick(TopicAnswerDetailVO answerDetailVO) {
                if (UserSession.isLoggedIn(QuestionAnserDetailActivity.this)) {
                    flyCommentInput.setVisibility(View.VISIBLE);
                    commentFragment.setReplyTarget(answerDetailVO.getReplyComment());
                } else {
                    Intent intent = new Intent(QuestionAnserDetailActivity.this, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });


        // The header is added before any comments load, which is what makes comment rows start at
        // index 1.
        TopicAnswerDetailVO headAnswerDetailVO = new TopicAnswerDetailVO();
        headAnswerDetailVO.setType(1);
        headAnswerDetailVO.setReply(dbReply);
        answers.add(headAnswerDetailVO);
        adapter.notifyDataSetChanged();

        inputMenu = findViewById(R.id.input_menu);
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
        // One emoji group, built from the default emoji data, is the only tab in the menu.
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        inputMenu.init(emojiconGroupList);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Text from the input menu becomes a top-level comment on the answer through
                // sendComment.
                inputMenu.hideExtendMenuContainer();
                sendComment(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // With voice and the more button turned off, the menu offers only text and emoji.
        inputMenu.setHasVoice(false);
        inputMenu.setHasMoreBtn(false);

        // The fragment receives "type" = 2 in its arguments and is added to the frame once per
        // onCreate under the tag "comment".
        commentFragment = new BlogCommentFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 2);
        commentFragment.setArguments(bundle1);
        flyCommentInput = (FrameLayout) findViewById(R.id.fly_comment_input);
        FragmentTransaction maintb = getSupportFragmentManager().beginTransaction();
        maintb.add(R.id.fly_comment_input, commentFragment, "comment");
        maintb.commit();

        commentFragment.setOnCommentListener(new BlogCommentFragment.OnCommentListener() {
            @Override
            public void onPanelClosed() {
                flyCommentInput.setVisibility(View.GONE);
            }

            @Override
            public void onCommentSent(CommentDetailVO commentDetailVO) {
                flyCommentInput.setVisibility(View.GONE);
                TopicAnswerDetailVO answerDetailVO = new TopicAnswerDetailVO();
                answerDetailVO.setType(2);
                answerDetailVO.setReplyComment(commentDetailVO);
                answers.add(1, answerDetailVO);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void subscribeEvents() {
        topicEvent = RxBus.getInstance().register("TOPIC_EVENT");
        topicEvent.subscribe(new Action1<RxTopic>() {
            @Override
            public void call(RxTopic topic) {
                // Only event type 1 is handled, and it closes this screen; other types are
                // ignored.
                switch (topic.getEventType()) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN outside the input menu, the keyboard is hidden and the menu collapsed,
        // and the event is still dispatched so the tap reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(inputMenu, ev)) {
                inputMenu.getPrimaryMenu().hideKeyboard();
                inputMenu.onBackPressed();
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when `v` is an EaseChatInputMenu and the touch lies outside its window
     * rectangle; null or other views give false. For example, a menu at (0,1500) sized 1080x200
     * spans x 0–1080 and y 1500–1700: a tap at y=800 gives true and a tap at (500,1600) gives
     * false. The comparisons are strict, so a tap exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EaseChatInputMenu)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void loadAnswers() {
        // Requests comment page `page` for this reply on behalf of the current user, passing this
        // activity as the BaseView.
        QuestionAnswerListCommand.invoke(this, UserSession.getUid(this), dbReply.getReply_id(), page, this, false, new HttpCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>() {
            @Override
            public void onSuccess(JavaBaseResponse<JavaBaseListBean<CommentDetailVO>> jsonResponse) {
                // A null response, a non-200 code, missing data or an empty list each end loading
                // with no-more-data, which stops further pull-up paging.
                if (jsonResponse != null) {
                    switch (jsonResponse.getCode()) {
                        case 200: {
                            JavaBaseListBean<CommentDetailVO> data = jsonResponse.getData();
                            if (data != null) {
                                List<CommentDetailVO> list = data.getList();
                                if (list != null && list.size() > 0) {
                                    for (CommentDetailVO comment : list) {
                                        TopicAnswerDetailVO answerDetailVO = new TopicAnswerDetailVO();
                                        answerDetailVO.setType(2);
                                        answerDetailVO.setReplyComment(comment);
                                        answers.add(answerDetailVO);
                                    }
                                    // Refreshes rows 1 through size-1, which is every comment row;
                                    // for example, a header plus 10 comments gives start 1 and
                                    // count 10.
                                    adapter.notifyItemRangeChanged(1, answers.size() - 1);
                                    // The counter moves past the page just loaded before it is
                                    // checked: with maxPage 3, loading page 3 sets page to 4, and
                                    // 4 > 3 marks no more data.
                                    page++;
                                    int maxPage = data.getMaxPage();
                                    if (page > maxPage) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        refreshLayout.finishLoadMore();
                                    }
                                } else {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        break;
                        default: {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        break;
                    }
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On a network error `page` is unchanged, so the next pull-up retries the same
                // page.
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * The checks run in order: not logged in goes to login, incomplete profile shows a prompt,
     * empty text shows a toast, and only then is the comment posted.
     */
    private void sendComment(String content) {
        if (UserSession.isLoggedIn(this)) {
            String replyId = dbReply.getReply_id();
            if (!UserSession.isInfoComplete()) {
                PraiseHelper.prompt(context);
            } else {
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showShort(context, "说点什么吧。");
                } else {
                    AnswerCommentAddCommand.invoke(this, UserSession.getUid(this), replyId, content, this, true,
                            new HttpCallback<JavaBaseResponse<TopicAnswerCommentVO>>() {
                                @Override
                                public void onSuccess(JavaBaseResponse<TopicAnswerCommentVO> jsonResponse) {
                                    switch (jsonResponse.getCode()) {
                                        case 200: {
                                            // On success the header's comment count goes up by one
                                            // in memory, and a row built from the response plus
                                            // local user data is inserted at index 1.
                                            int replyCommentCount = answers.get(0).getReply().getReply_comment_count();
                                            answers.get(0).getReply().setReply_comment_count(replyCommentCount + 1);
                                            TopicAnswerDetailVO answerDetailVO = new TopicAnswerDetailVO();
                                            answerDetailVO.setType(2);
                                            TopicAnswerCommentVO data = jsonResponse.getData();
                                            CommentDetailVO comment = new CommentDetailVO();
                                            comment.setCommentId(data.getCommentId());
                                            comment.setCommentBody(data.getComment());
                                            comment.setCommentTime(data.getEditTime());
                                            comment.setCommentUid(UserSession.getUid(QuestionAnserDetailActivity.this));
                                            if (UserSession.isInfoComplete()) {
                                                comment.setCommentUsername(UserSession.getCurrentUser(QuestionAnserDetailActivity.this).getNickname());
                                            } else {
                                                comment.setCommentUsername(String.format("xyb%010d", Integer.parseInt(UserSession.getUid(context))));
                                            }
                                            comment.setCommentUserImgUrl(UserSession.getCurrentUser(QuestionAnserDetailActivity.this).getUser_img_url());
                                            answerDetailVO.setReplyComment(comment);
                                            answers.add(1, answerDetailVO);
                                            adapter.notifyDataSetChanged();
                                        }
                                        break;
                                        // Code 1 shows a failure toast; any other non-200 code is
                                        // ignored without feedback.
                                        case 1: {
                                            ToastUtils.showLong(context, "评论发送失败。");
                                        }
                                        break;
                                    }
                                }
                            });
                }
            }
        } else {
            Intent intent = new Intent(QuestionAnserDetailActivity.this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

}
