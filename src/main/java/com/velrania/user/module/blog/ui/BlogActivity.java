/*
 * Shows one blog and its paged comments in a single RecyclerView. Its list holds a blog entry at
 * index 0, tagged type 1, followed by comment entries tagged type 2, and two delegates of a
 * MultiItemTypeAdapter draw them. onCreate reads the intent, builds the views and adapter,
 * subscribes to BLOG_EVENT and then loads the detail. A successful detail load adds the header
 * entry and starts comment loading, and each pull-up fetches the next page. New comments come from
 * the emoji input menu or the reply fragment and are inserted directly under the blog, while
 * share, login redirects, and keyboard and back handling complete the screen.
 */
package com.velrania.user.module.blog.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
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
import com.dorvabex.adapter.recycleview.MultiItemTypeAdapter;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.api.NetworkHelper;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseListBean;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.blog.api.BlogCommentListApi;
import com.velrania.user.module.blog.api.BlogDetailApi;
import com.velrania.user.module.blog.api.BlogShareApi;
import com.velrania.user.module.blog.api.CommentSendApi;
import com.velrania.user.module.blog.adapter.BlogContentAdapter;
import com.velrania.user.module.blog.adapter.CommentAdapter;
import com.velrania.user.module.blog.entity.BlogDetailVO;
import com.velrania.user.module.blog.entity.BlogVO;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.common.ui.BlogCommentFragment;
import com.velrania.user.module.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import rx.Observable;
import rx.functions.Action1;

/**
 * Description：日周月志详情
 */
public class BlogActivity extends BaseActivity implements BaseView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built in initViews over blogList. Every change to blogList here is followed by a notify call
     * on this adapter so the rows match the list.
     */
    private MultiItemTypeAdapter adapter;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created on the first share tap and reused on later taps.
     */
    private SharePopup shareDialog;


    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;

    /**
     * Null until the detail request succeeds; sharing and sendComment return early while it is
     * null.
     */
    private BlogDetailVO blogDetail;
    /**
     * Next comment page to request, starting at 1. It is incremented only after a non-empty page
     * arrives and is reset to 1 by a BLOG_EVENT of type 1.
     */
    private int page = 1;
    /**
     * Read once from the IS_MARKING extra, which defaults to false, and handed to the blog content
     * delegate.
     */
    private boolean isMarking;
    /**
     * Reply panel hosted in fly_comment_input. That container is shown to reply to a tapped
     * comment and hidden when the panel closes or a reply is sent.
     */
    private BlogCommentFragment commentFragment;
    @BindView(R.id.fly_comment_input)
    FrameLayout flyCommentInput;
    /**
     * Kept so that onDestroy can unregister this same observable from the bus.
     */
    private Observable<RxBlog> blogEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        // Views must be bound and blogId read before initViews and the first request, because the
        // adapter, delegates and callbacks use them.
        ButterKnife.bind(this);
        isMarking = getIntent().getBooleanExtra("IS_MARKING", false);
        blogId = getIntent().getStringExtra("ID");
        initViews();
        // The adapter already exists at this point, so a type-1 event can clear the list and
        // notify it.
        subscribeBlogEvents();
        loadBlogDetail();
        MobclickAgent.onEvent(context, "Stu_Daily_TimeBrowse");
    }

    private void subscribeBlogEvents() {
        blogEvents = RxBus.getInstance().register("BLOG_EVENT");
        blogEvents.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleBlogEvent((RxBlog) o);
            }

            public void handleBlogEvent(RxBlog blog) {
                // Type 1 rebuilds the screen from scratch: page returns to 1, the list is emptied,
                // and the detail reload re-adds the header and the first comment page. Type 4
                // closes the screen. Other types are ignored, including the 3 that this activity
                // posts itself.
                switch (blog.getEventType()) {
                    case 1:
                        page = 1;
                        blogList.clear();
                        adapter.notifyDataSetChanged();
                        loadBlogDetail();
                        break;
                    case 4:
                        finish();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching this destroyed activity.
        RxBus.getInstance().unregister("BLOG_EVENT", blogEvents);
    }

    private void initViews() {
        // The share button is shown only to users who are not guests.
        if (!UserSession.isGuest(context)) {
            tvRight.setBackgroundResource(R.drawable.share_icon);
            tvRight.setText("");
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        FoucsLinearLayoutManager layoutManager = new FoucsLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Both delegates read from blogList. Entries are tagged type 1 for the blog and 2 for
        // comments where they are built in loadBlogDetail, loadComments and addNewComment.
        adapter = new MultiItemTypeAdapter<>(this, blogList);
        BlogContentAdapter blogContentAdapter = new BlogContentAdapter(activity, isMarking, this);
        CommentAdapter commentAdapter = new CommentAdapter(context);
        adapter.addItemViewDelegate(blogContentAdapter);
        adapter.addItemViewDelegate(commentAdapter);
        recyclerView.setAdapter(adapter);

        blogContentAdapter.setOnInputHideListener(new BlogContentAdapter.OnInputHideListener() {
            @Override
            public void onInputHide() {
                inputMenu.hideExtendMenuContainer();
                inputMenu.getPrimaryMenu().onExtendMenuContainerHide();
            }
        });

        commentAdapter.setOnCommentClickListener(new CommentAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(CommentDetailVO comment) {
                // A logged-in user gets the reply panel aimed at the tapped comment, with the soft
                // keyboard hidden. Anyone else goes to login with TYPE 2, the same extra used by
                // every login redirect on this screen.
                if (UserSession.isLoggedIn(BlogActivity.this)) {
                    flyCommentInput.setVisibility(View.VISIBLE);
                    commentFragment.setReplyTarget(comment);
                    inputMenu.getPrimaryMenu().hideKeyboard();
                } else {
                    Intent intent = new Intent(BlogActivity.this, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }
        });

        refreshLayout.setRefreshFooter(new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorPrimary)));
        // Each pull-up requests the current page. loadComments finishes the footer in every
        // outcome, so load-more can fire again or shows the end state.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadComments();
            }
        });
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        List<EaseEmojiconGroupEntity> list = new ArrayList<>();
        // Builds one emoji group from the library's default emoji set.
        EaseEmojiconGroupEntity e = new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData()));
        list.add(e);
        inputMenu.init(list);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String input) {
                inputMenu.hideExtendMenuContainer();
                sendComment(input);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }
        });
        // Voice and more buttons are turned off, which leaves text and emoji input.
        inputMenu.setHasVoice(false);
        inputMenu.setHasMoreBtn(false);

        // Added once into fly_comment_input. Its listener hides that container both on close and
        // after a send, and a sent reply is inserted like any other new comment.
        commentFragment = new BlogCommentFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        commentFragment.setArguments(args);
        FragmentManager fragmentMgr = getSupportFragmentManager();
        FragmentTransaction trx = fragmentMgr.beginTransaction();
        trx.add(R.id.fly_comment_input, commentFragment, "comment");
        trx.commit();
        commentFragment.setOnCommentListener(new BlogCommentFragment.OnCommentListener() {
            @Override
            public void onPanelClosed() {
                flyCommentInput.setVisibility(View.GONE);
            }

            @Override
            public void onCommentSent(CommentDetailVO comment) {
                MobclickAgent.onEvent(context, "Stu_Daily_NumberDiscuss");
                flyCommentInput.setVisibility(View.GONE);
                addNewComment(comment);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the input menu, the keyboard is hidden and the menu is asked to
        // collapse. The press still goes through normal dispatch, so the tapped view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击外部收缩键盘
            if (isTouchOutsideInput(inputMenu, event)) {
                inputMenu.getPrimaryMenu().hideKeyboard();
                inputMenu.onBackPressed();
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go straight to the window's views and fall back to onTouchEvent when no
        // view consumes them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    private boolean isTouchOutsideInput(View v, MotionEvent event) {
        // Returns false for a null view or one that is not the input menu. Otherwise it tests the
        // press against the menu's rectangle from getLocationInWindow.
        if (v != null && v instanceof EaseChatInputMenu) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so with a top of 1500 and a height of 200 only y between 1500 and
            // 1700 exclusive counts as inside. A press exactly on an edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int key, int resultCode, Intent data) {
        super.onActivityResult(key, resultCode, data);
        // Forwards results to the share SDK so that it can report share outcomes to shareListener.
        UMShareAPI.get(this).onActivityResult(key, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击键盘返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open comment panel. After that it is consumed while
            // inputMenu.onBackPressed() returns false, and only a true result lets normal back handling run.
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

    /**
     * Id from the ID extra, used by the detail request, the comment list and the BLOG_EVENT posts.
     */
    private String blogId;

    @OnClick({R.id.iv_go_top, R.id.tv_right, R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_go_top:
                // Jumps to row 0, the blog entry.
                recyclerView.scrollToPosition(0);
                break;
            case R.id.lly_back:
                // The back arrow closes the screen only when the input menu reports that nothing
                // was left to collapse.
                finishIfInputClosed();
                break;
            case R.id.tv_right:
                onShareClicked(view);
                break;
        }
    }

    ///////////Blog//////////
    private ArrayList<BlogVO> blogList = new ArrayList<>();

    /**
     * 加载日志详情
     */
    private void loadBlogDetail() {
        // Sends uid, blog id and access token. Only code 200 with non-null data adds the blog
        // entry; any other code shows the error through PraiseHelper.
        BlogDetailApi.request(this, UserSession.getUid(this), blogId, NetworkHelper.getAccessToken(context), this, true,
                new HttpCallback<JavaBaseResponse<BlogDetailVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<BlogDetailVO> response) {
                        switch (response.getCode()) {
                            case 200:
                                blogDetail = response.getData();
                                if (blogDetail != null) {
                                    //标题
                                    switch (blogDetail.getBlogType()) {
                                        // Blog types 0, 1 and 2 pick the day, week and month
                                        // detail title; any other type keeps the title from the
                                        // layout.
                                        case 0:
                                            tvTitle.setText(R.string.blog_day_details);
                                            break;
                                        case 1:
                                            tvTitle.setText(R.string.blog_week_details);
                                            break;
                                        case 2:
                                            tvTitle.setText(R.string.blog_month_details);
                                            break;
                                    }

                                    // The list is empty on first load and after a type-1 reset, so
                                    // this header lands at index 0. Comments load only after the
                                    // header exists, because addNewComment reads index 0.
                                    BlogVO blogVo = new BlogVO();
                                    blogVo.setType(1);
                                    blogVo.setBlog(blogDetail);
                                    blogList.add(blogVo);
                                    adapter.notifyDataSetChanged();
                                    loadComments();
                                }
                                break;
                            default:
                                PraiseHelper.showError(context, response);
                        }
                    }
                });
    }

    /**
     * 加载评论
     */
    private void loadComments() {
        // Requests page number page with uid and blog id. Paging state changes only inside the
        // success branch below.
        BlogCommentListApi.request(this, UserSession.getUid(this), blogId, page, this, false,
                new HttpCallback<JavaBaseResponse<JavaBaseListBean<CommentDetailVO>>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<JavaBaseListBean<CommentDetailVO>> response) {
                        if (response != null) {
                            switch (response.getCode()) {
                                case 200:
                                    JavaBaseListBean<CommentDetailVO> data = response.getData();
                                    if (data != null) {
                                        List<CommentDetailVO> comments = data.getList();
                                        if (comments != null && comments.size() > 0) {
                                            for (CommentDetailVO comment : comments) {
                                                BlogVO commentVo = new BlogVO();
                                                commentVo.setType(2);
                                                commentVo.setComment(comment);
                                                blogList.add(commentVo);
                                            }
                                            // New entries are at the end, so the range starts at
                                            // the old size. With a header plus 10 comments and
                                            // then 10 more, the size becomes 21 and the range
                                            // starts at 11.
                                            adapter.notifyItemRangeInserted(blogList.size() - comments.size(), comments.size());
                                            page++;
                                            int maxPage = data.getMaxPage();
                                            // page has already been advanced, so after loading
                                            // page 3 with maxPage 3 it becomes 4 and the footer
                                            // switches to no more data.
                                            if (page > maxPage) {
                                                refreshLayout.finishLoadMoreWithNoMoreData();
                                            } else {
                                                refreshLayout.finishLoadMore();
                                            }
                                        } else {
                                            // An empty page, missing data, a non-200 code or a
                                            // null response all end paging with no more data.
                                            refreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    break;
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
                        // A failed request leaves page unchanged, so the next pull-up retries the
                        // same page.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /////////share//////////
    private void onShareClicked(View view) {
        // Sharing needs the loaded detail, which shareListener.onResult also reads for the blog
        // id.
        if (blogDetail == null)
            return;
        if (UserSession.isLoggedIn(context)) {
            if (shareDialog == null) {
                // Built with this activity as BaseView, the tapped view and shareListener for the
                // result.
                shareDialog = new SharePopup(activity, this, view, shareListener);
            }
            shareDialog.shareBlog(blogDetail);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    // 是否收起输入面板，如果输入面板已经收起，则销毁当前页面
    private void finishIfInputClosed() {
        // onBackPressed collapses an open panel of the menu, and finish runs only when it returns
        // true. onKeyDown uses the same result to decide whether back may proceed.
        boolean closed = inputMenu.onBackPressed();
        if (closed) {
            finish();
        }
    }

    /**
     * 第三方分享回调函数
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only QQ, WeChat, WeChat Moments and Sina map to a type code that is sent with the
            // share count. The count request's reply is ignored.
            String type = "";
            if (platform == SHARE_MEDIA.QQ) {
                type = "8";
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                type = "6";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                type = "7";
            } else if (platform == SHARE_MEDIA.SINA) {
                type = "1";
            }
            // 分享的统计
            BlogShareApi.request(context, UserSession.getUid(context), blogDetail.getBlogId(), type, BlogActivity.this, false, new HttpCallback<JavaBaseResponse<Object>>() {
                @Override
                public void onSuccess(JavaBaseResponse<Object> response) {
                }
            });

            // The success toast and the analytics event fire whether or not the count request
            // succeeds.
            ToastUtils.show(context, R.string.share_success);
            // 友盟 分享
            MobclickAgent.onEvent(context, "Stu_Share_TimesSharing");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failed share reports the privilege-grant failure string.
            ToastUtils.showError(context, R.string.privilege_grant_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show(context, R.string.share_cancellation);
        }
    };

    /**
     * 发布评论
     */
    private void sendComment(String content) {
        // Checks run in order: logged in, detail loaded, profile info complete, content not empty.
        // Only after all four pass is the comment sent.
        if (UserSession.isLoggedIn(this)) {
            if (blogDetail == null)
                return;
            String id = blogDetail.getBlogId();
            if (!UserSession.isInfoComplete()) {//游客
                PraiseHelper.showLoginTip(context);
            } else {
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.showError(context, R.string.say_something);
                    return;
                }
                CommentSendApi.request(this, UserSession.getUid(this), NetworkHelper.getAccessToken(this), id, content, this, true, new HttpCallback<JavaBaseResponse<CommentDetailVO>>() {
                    @Override
                    public void onSuccess(JavaBaseResponse<CommentDetailVO> response) {
                        // Code 1 shows the server's message, code 200 with data inserts the
                        // comment, and any other code does nothing.
                        switch (response.getCode()) {
                            case 1:
                                ToastUtils.show(context, response.getMsg());
                                break;
                            case 200://成功
                                CommentDetailVO comment = response.getData();
                                if (comment != null) {
                                    addNewComment(comment);
                                } else {
                                    ToastUtils.show(context, R.string.fail_in_send);
                                }
                                break;
                        }
                    }
                });
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("TYPE", 2);
            startActivity(intent);
        }
    }

    /**
     * Requires index 0 of blogList to be the blog entry, so it may run only after the detail has
     * loaded.
     */
    private void addNewComment(CommentDetailVO comment) {
        //发布成功
        BlogDetailVO blog = blogList.get(0).getBlog();
        blog.setBlogCommentCount(blog.getBlogCommentCount() + 1);
        // Posts the new count as a type-3 BLOG_EVENT, a type that this activity's own subscriber
        // ignores.
        RxBlog obj = new RxBlog(3, blogId, blog.getBlogCommentCount());
        RxBus.getInstance().post("BLOG_EVENT", obj);
        BlogVO blogVo = new BlogVO();
        blogVo.setType(2);
        comment.setCommentUid(UserSession.getUid(this));
        if (UserSession.isInfoComplete()) {
            comment.setCommentUsername(UserSession.getCurrentUser(this).getNickname());
        } else {
            // Without complete info, the name is built from the uid padded to ten digits, so uid
            // 42 gives xyb0000000042. The uid must parse as an int, or parseInt throws
            // NumberFormatException.
            comment.setCommentUsername(String.format("xyb%010d", Integer.parseInt(UserSession.getUid(context))));
        }
        comment.setCommentUserImgUrl(UserSession.getCurrentUser(this).getUser_img_url());
        blogVo.setComment(comment);
        // Inserting at 1 puts the newest comment directly under the blog. Row 0 is then rebound to
        // show the higher comment count.
        blogList.add(1, blogVo);
        adapter.notifyItemChanged(0);
        adapter.notifyItemInserted(1);
    }
}
