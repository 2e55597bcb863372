/*
 * Shows one question with its replies in a single list. The question header is item 0, and replies
 * are appended after it one page at a time. The header request must succeed before the first reply
 * page is requested, and scrolling then loads further pages until a page comes back short or the
 * server answers state 1. The answer button goes to login, shows a certification notice, or opens
 * the answer screen, depending on the session. A reply posted there comes back through
 * onActivityResult and is inserted directly under the header.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.QuestionAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Question;
import com.velrania.user.bean.QuestionInfo;
import com.velrania.user.bean.Replies;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.db.dao.DbReplyManager;
import com.velrania.user.db.dao.QuestionConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.QuestionInfoApi;
import com.velrania.user.net.QuestionRepliesApi;

import java.util.ArrayList;

/**
 * 话题详情页面
 */
public class QuestionActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    QuestionAdapter adapter;
    /**
     * Page to request next. It starts at 1 and advances only after a state-0 reply response, so a
     * failed request asks for the same page again on the next scroll.
     */
    int pageIndex = 1;
    String questionId;
    DbQuestion dbQuestion;
    /**
     * Checked by the scroll listener before each load. It is set to true by a page shorter than
     * 20, by a null reply list, or by state 1.
     */
    boolean noMoreData = false;
    /**
     * Shared backing list of the adapter. Every change is followed by notifyDataSetChanged, and
     * index 0 holds the header once the detail has loaded.
     */
    ArrayList<Question> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the row at the adapter's last clicked position whenever this screen comes back
        // to the front, which also happens right after onCreate.
        if (adapter != null)
            adapter.updateItem(adapter.getClickedPosition());
    }

    private void initViews() {
        initToolbar();
        initContent();
    }

    private void initContent() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A staggered grid with one span behaves as a plain vertical list.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionAdapter(this, questions);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (!noMoreData)
                    loadReplies();
            }
        });

        adapter.setOnQuestionClickListener(new QuestionAdapter.OnQuestionClickListener() {
            @Override
            public void onQuestionClick(Question question) {
                Intent intent = new Intent(QuestionActivity.this, QuestionAnserDetailActivity.class);
                intent.putExtra("DATA", question.getReply());
                startActivity(intent);
            }
        });

        // 加载话题详情
        questionId = getIntent().getStringExtra("ID");
        // The question detail is loaded first, and loadReplies is called only from its state-0
        // branch. This guarantees the header sits at index 0 before any reply is added. Any other
        // state leaves the list empty and never loads replies.
        QuestionInfoApi.request(this, UserSession.getUserId(this), questionId, new ResponseCallback<BaseResponse<QuestionInfo>>(context, true) {
            @Override
            public void onResponse(BaseResponse<QuestionInfo> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // Kept for goAnswer and onActivityResult, which both depend on it being
                        // non-null.
                        dbQuestion = QuestionConverter.toDbQuestion(response.getData());
                        Question question = new Question();
                        question.setType(1);
                        question.setQuestionInfo(dbQuestion);
                        questions.add(question);
                        adapter.notifyDataSetChanged();
                        loadReplies();
                        break;
                }
            }
        });

        // 跳转到回答页面
        Button clickBtn = (Button) findViewById(R.id.btn_answer);
        if (UserSession.shouldHideAnswer(context))
            clickBtn.setVisibility(View.GONE);
        clickBtn.setOnClickListener(this);
    }

    private void loadReplies() {
        QuestionRepliesApi.request(this, UserSession.getUserId(this), questionId, pageIndex, new ResponseCallback<BaseResponse<Replies>>(context, false) {
            @Override
            public void onResponse(BaseResponse<Replies> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // Advanced before the replies are converted, so the next scroll asks for
                        // the following page.
                        pageIndex++;
                        ArrayList<DbReply> replies = DbReplyManager.convertReplies(response.getData().getReplies());
                        if (replies != null) {
                            Question question;
                            for (DbReply reply : replies) {
                                question = new Question();
                                question.setType(2);
                                question.setReply(reply);
                                questions.add(question);
                            }
                            adapter.notifyDataSetChanged();
                            // Treats 20 as the page size. For example, a page of 20 shows the
                            // footer and lets the next scroll request page 2, while a page of 7
                            // hides it and stops loading. A last page of exactly 20 costs one more
                            // request, which then ends loading through the null or state-1 branch.
                            if (replies.size() < 20) {
                                adapter.hideFooterItem();
                                noMoreData = true;
                            } else {
                                adapter.showFooterItem();
                                noMoreData = false;
                            }
                        } else {
                            adapter.hideFooterItem();
                            noMoreData = true;
                        }
                        break;
                    // State 1 is handled as the end of the reply list.
                    case 1:
                        adapter.hideFooterItem();
                        noMoreData = true;
                        break;
                }
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("话题详情");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);

        TextView andText = (TextView) findViewById(R.id.tv_right);
        andText.setText("分享");
        andText.setVisibility(View.GONE);
        andText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                close();
                break;
            case R.id.btn_answer:
                goAnswer();
                break;
        }
    }

    // 话题回答
    private void goAnswer() {
        // Checks run in order: login, then certification, then whether the detail has loaded. Only
        // a logged-in, certified user with a loaded question reaches the answer screen.
        if (UserSession.isLogin(this)) {
            if (UserSession.isCertified()) {
                // The detail has not arrived yet, so the tap is ignored rather than sending a null
                // id.
                if (dbQuestion == null)
                    return;
                Intent answerIntent = new Intent(this, QuestionAnserActivity.class);
                answerIntent.putExtra("ID", dbQuestion.getQuestion_id());
                // Request code 101 is the one matched in onActivityResult.
                startActivityForResult(answerIntent, 101);
            } else {
                ToastUtils.show(context, "该功能目前仅对云桥合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    DbReply reply = (DbReply) data.getSerializableExtra("DATA");
                    if (reply != null) {
                        Question question = new Question();
                        question.setType(2);
                        question.setReply(reply);
                        // Index 1 places the new reply just under the header. Reaching this point
                        // means goAnswer saw a non-null dbQuestion, so the header already exists
                        // and the next line cannot hit null.
                        questions.add(1, question);
                        // Keeps the header's reply count in step with the inserted reply without
                        // reloading the question.
                        dbQuestion.setQuestion_reply_count(dbQuestion.getQuestion_reply_count() + 1);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
