/*
 * Shows one answer from the intent's "DATA" extra above a paged list of comments on it, and lets
 * the user post comments or reply to existing ones. onCreate sets up the toolbar, then the list,
 * then the reply fragment. The list setup adds the answer row and starts the first comment load.
 * loadComments and the scroll listener share page and isLoading, where isLoading also stays true
 * once the last page has arrived. Comments sent from the bottom input menu or from the reply
 * fragment are inserted just below the answer. Touches outside the input menu and the back key
 * close the input before the screen is left.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.QuestionAnserAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Anser;
import com.velrania.user.bean.AnserComment;
import com.velrania.user.bean.AnserCommentSuccess;
import com.velrania.user.bean.AnserComtent;
import com.velrania.user.bean.BangDiListBlogComment;
import com.velrania.user.db.bean.DbReply;
import com.velrania.user.db.dao.DbReplyManager;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.fragment.BlogCommentFragment;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.CommentApi;
import com.velrania.user.net.CommentSendApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuestionAnserDetailActivity extends BaseActivity implements View.OnClickListener{
    FrameLayout commentInputLayout;
    RecyclerView recyclerView;
    QuestionAnserAdapter adapter;
    BlogCommentFragment commentFragment;
    EaseChatInputMenu inputMenu;
    /**
     * Answer record returned by DbReplyManager.save for the intent's "DATA" extra; its reply id
     * keys both comment loading and comment sending.
     */
    DbReply reply;
    /**
     * Next comment page to request, starting at 1 and advanced only after a successful page.
     */
    int page = 1;
    /**
     * True while a request is out and also after the last page, so onLoadMore stops requesting
     * until it is reset to false.
     */
    boolean isLoading = false;

    /**
     * Shared with the adapter: index 0 is the type-1 answer row and every later row is a type-2
     * comment row.
     */
    ArrayList<Anser> anserList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_anser_detail);
        init();
    }

    /**
     * Order matters: initList creates the adapter and the answer row that the comment fragment's
     * listener later inserts below.
     */
    private void init() {
        initToolbar();
        initList();
        initCommentFragment();
    }

    /**
     * Hosts the reply fragment in the fly_comment_input container, passing 2 as its "type"
     * argument; the container is shown by the adapter's reply click and hidden again on dismiss or
     * send.
     */
    private void initCommentFragment(){
        commentFragment = new BlogCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        commentFragment.setArguments(bundle);
        commentInputLayout = (FrameLayout) findViewById(R.id.fly_comment_input);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(com.velrania.user.R.id.fly_comment_input,commentFragment, "comment");
        trans.commit();
        commentFragment.setListener(new BlogCommentFragment.OnCommentListener() {
            @Override
            public void onDismiss() {
                commentInputLayout.setVisibility(View.GONE);
            }

            @Override
            public void onCommentSent(BangDiListBlogComment comment) {
                commentInputLayout.setVisibility(View.GONE);
                Anser anser = new Anser();
                anser.setType(2);
                anser.setReplyComment(comment);
                // Index 1 places the newest comment directly under the answer row, which initList
                // has already added at index 0.
                anserList.add(1, anser);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * On ACTION_DOWN outside the input menu the keyboard is hidden and the menu's own back
     * handling runs before normal dispatch; other actions go to the window and then onTouchEvent,
     * as the default Activity dispatch does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideInput(inputMenu, event)) {
                inputMenu.getPrimaryMenu().hideKeyboard();
                inputMenu.onBackPressed();
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when v is a non-null EaseChatInputMenu and the touch lies outside its
     * window rectangle; the edges count as outside because the comparisons are strict. Example: a
     * menu at (0,1700) sized 1080x150 gives false for y=1750 and true for y=1000 or y=1700.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EaseChatInputMenu)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void initList() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionAnserAdapter(this, anserList);
        recyclerView.setAdapter(adapter);
        // Scroll-to-end loads the next page only when no request is running and more pages may
        // exist.
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if (!isLoading) {
                    loadComments();
                }
            }
        });
        adapter.setListener(new QuestionAnserAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(Anser anser) {
                // Login is checked first and restriction second; only unrestricted logged-in users
                // get the reply input, targeted at the tapped comment.
                if(UserSession.isLogin(QuestionAnserDetailActivity.this)){
                    if(!UserSession.isRestrictedUser(context)){
                        commentInputLayout.setVisibility(View.VISIBLE);
                        commentFragment.replyTo(anser.getReplyComment());
                    }else{
                        ToastUtils.show(context, "当前用户身份暂不支持此操作");
                    }
                }else{
                    // TYPE 2 is passed to LoginActivity, as at every login redirect in these
                    // screens.
                    Intent intent = new Intent(QuestionAnserDetailActivity.this, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });

        // The stored reply is what both loadComments and sendComment read, so it must be set
        // before the first load on the next lines.
        reply = DbReplyManager.save((DbReply) getIntent().getSerializableExtra("DATA"));
        Anser anser = new Anser();
        anser.setType(1);
        anser.setReply(reply);
        anserList.add(anser);
        adapter.notifyDataSetChanged();
        loadComments();
        inputMenu = (EaseChatInputMenu)findViewById(R.id.input_menu);
        // Restricted users lose the bottom input, although it is still initialized below.
        if(UserSession.isRestrictedUser(context)){
            inputMenu.setVisibility(View.GONE);
        }
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // A single emoji group built from the default emoji set, with myee_1 as its tab icon.
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        inputMenu.init(emojiconGroupList);
        // Only sending does anything: voice touches return false and big expressions are ignored.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String s) {
                sendComment(s);
            }
            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }
            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }
        });
        inputMenu.setHasVoice(false);
        inputMenu.setHasMoreBtn(false);
    }

    /**
     * Sets isLoading before the request so scrolling cannot start a second one. State 0 appends
     * each comment as a type-2 row and advances page. A page of fewer than 20 hides the footer and
     * keeps isLoading true, ending pagination. A full page re-enables loading. Example: page 1
     * returns 20 rows, so page becomes 2 and the footer shows; page 2 returns 7, so page becomes 3
     * and loading ends. A null list or state 1 also ends loading, and any other state leaves
     * isLoading true.
     */
    private void loadComments(){
        isLoading = true;
        CommentApi.getComments(this, UserSession.getUid(this), reply.getReply_id(), page, new ResponseCallback<BaseResponse<AnserComtent>>(context, false) {
            @Override
            public void onResponse(BaseResponse<AnserComtent> response) {
                switch (response.getStates()) {
                    case 0:
                        ArrayList<BangDiListBlogComment> comments = response.getData().getComments();
                        if (comments != null) {
                            for (BangDiListBlogComment comment : comments) {
                                Anser anser = new Anser();
                                anser.setType(2);
                                anser.setReplyComment(comment);
                                anserList.add(anser);
                            }
                            adapter.notifyDataSetChanged();
                            page++;
                            if (comments.size() < 20) {
                                adapter.hideFooter();
                                isLoading = true;
                            } else {
                                adapter.showFooter();
                                isLoading = false;
                            }
                        } else {
                            adapter.hideFooter();
                            isLoading = true;
                        }
                        break;
                    case 1:
                        adapter.hideFooter();
                        isLoading = true;
                        break;
                }
            }
        });
    }

    /**
     * The right-hand share button is labelled and wired to onClick but set to GONE.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("答案详情");
        ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("分享");
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                share();
                break;
        }
    }

    /**
     * 发送评论到服务器
     */
    private void sendComment(String content){
        // Checks run in order: login, then certification, then non-empty content. Failing the
        // first opens LoginActivity, the second shows a toast, and the third shows a hint. Only
        // when all pass is the comment posted for the current reply id.
        if(UserSession.isLogin(this)){
            String reply_id = reply.getReply_id();
            if(UserSession.isCertified()){
                if(StringUtils.isEmpty(content)){
                    ToastUtils.showHint(context, "说点什么吧。");
                }else{
                    CommentSendApi.send(this,
                            UserSession.getUid(this),
                            reply_id,
                            content,
                            new ResponseCallback<BaseResponse<AnserCommentSuccess>>(context, true){
                                @Override
                                public void onResponse(BaseResponse<AnserCommentSuccess> response) {
                                    super.onResponse(response);
                                    switch (response.getStates()) {
                                        case 0:
                                            // Bumps the comment count on the answer row at index 0
                                            // so the header reflects the new comment without a
                                            // reload.
                                            anserList.get(0).getReply().setReply_comment_count(anserList.get(0).getReply().getReply_comment_count() + 1);
                                            Anser anser = new Anser();
                                            anser.setType(2);
                                            AnserComment senderComment = response.getData().getComment();
                                            // The list row is assembled from the server's returned
                                            // id, text and edit time plus the local session's uid,
                                            // name and avatar.
                                            BangDiListBlogComment comment = new BangDiListBlogComment();
                                            comment.setComment_id(senderComment.getComment_id());
                                            comment.setComment_body(senderComment.getComment());
                                            comment.setComment_time(senderComment.getEdit_time());
                                            comment.setComment_uid(UserSession.getUid(QuestionAnserDetailActivity.this));
                                            if (UserSession.isCertified()) {
                                                comment.setComment_username(UserSession.getUserInfo(QuestionAnserDetailActivity.this).getNickname());
                                            } else {
                                                // Builds "yf" plus the uid zero-padded to ten
                                                // digits, e.g. uid "1234" gives "yf0000001234";
                                                // Integer.parseInt throws NumberFormatException for
                                                // a uid that is not a decimal int.
                                                comment.setComment_username(String.format("yf%010d", Integer.parseInt(UserSession.getUid(context))));
                                            }
                                            comment.setComment_user_img_url(UserSession.getUserInfo(QuestionAnserDetailActivity.this).getUser_img_url());
                                            anser.setReplyComment(comment);
                                            // Inserted at index 1, as in the fragment's send
                                            // callback, so the user's new comment appears first
                                            // under the answer.
                                            anserList.add(1, anser);
                                            adapter.notifyDataSetChanged();
                                            break;
                                        case 1:
                                            ToastUtils.show(context, "评论发送失败。");
                                            break;
                                    }
                                }
                            });
                }
            }else{
                ToastUtils.show(context, "该功能目前仅对云帆合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
            }
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    private void share() {

    }

    private void goBack() {
        // Finishes only when inputMenu.onBackPressed() returns true; otherwise the screen stays open.
        if(inputMenu.onBackPressed()){
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the reply input first. With the input hidden, the key is consumed whenever
        // inputMenu.onBackPressed() returns false, and only otherwise falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(commentInputLayout.getVisibility() == View.VISIBLE){
                commentInputLayout.setVisibility(View.GONE);
                return true;
            }else if(!inputMenu.onBackPressed()){
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
