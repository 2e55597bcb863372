/*
 * Shows one blog post with its comments in a single-column list and lets users reply to the post
 * or to a comment. onCreate builds the toolbar, the list, the input menu and the reply fragment,
 * then loadBlog fetches the post, stores it as item 0 of blogItems, configures the title, share
 * and review buttons, and only then calls loadComments, which appends pages of comments as type-2
 * items. New comments from the input menu or the reply fragment are inserted at index 1, directly
 * below the post. Bus events either reload everything or close the screen, and both subscriptions
 * are released in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.dorvabex.utils.AppUtils;
import com.dorvabex.utils.PrefUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.constants.AppConstants;
import com.velrania.user.constants.GuideKeys;
import com.velrania.user.adapter.BlogAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiListBlog;
import com.velrania.user.bean.BangDiListBlogComment;
import com.velrania.user.bean.Blog;
import com.velrania.user.bean.BlogCommentSuccess;
import com.velrania.user.bean.BlogComtent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.dao.BlogConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbBlog;
import com.velrania.user.fragment.BlogCommentFragment;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogDetailApi;
import com.velrania.user.net.BlogCommentListApi;
import com.velrania.user.net.BlogShareApi;
import com.velrania.user.net.BlogCommentApi;
import com.velrania.user.rx.BlogDeleteEvent;
import com.velrania.user.rx.MarkingEvent;
import com.velrania.user.view.ShareDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import rx.Observable;
import rx.functions.Action1;

/**
 * 类描述：完整的Blog信息
 */
public class BlogActivity extends BaseActivity implements View.OnClickListener {

  private BlogAdapter    adapter;
  private RecyclerView   recyclerView;

  private DbBlog         blog;
  private String         blogId;
  /**
   * Next comment page to request; starts at 1 and advances only after a page that returned a list.
   */
  private int            pageIndex       = 1;
  /**
   * Gates onLoadMore: true while a comment request is in flight and after the last page, false
   * only when the last page was full.
   */
  private boolean        commentsEnded   = false;
  /**
   * Shared with the adapter. Index 0 is expected to hold the post (type 1) and later items
   * comments (type 2), because comment code reads and updates the count through get(0).
   */
  private ArrayList<Blog> blogItems       = new ArrayList<Blog>();

  private TextView         titleView;
  private TextView         shareView;
  private TextView         reviewView;
  private boolean          isMarking;
  private Observable<MarkingEvent> markingSubscription;
  private Observable<BlogDeleteEvent> deleteSubscription;
  private ShareDialog      shareDialog;

  private BlogCommentFragment      commentFragment;
  private FrameLayout      commentInputLayout;
  private EaseChatInputMenu inputMenu;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_blog);
    isMarking = getIntent().getBooleanExtra("IS_MARKING", false);
    initViews();

    // A marking event clears the list and restarts at page 1, so the reloaded post lands at index
    // 0 again instead of after the old items.
    markingSubscription = RxBus.getDefault().register("MARKING_EVENT");
    markingSubscription.subscribe(new Action1<MarkingEvent>() {
      @Override
      public void call(MarkingEvent event) {
        blogItems.clear();
        pageIndex = 1;
        loadBlog();
      }
    });

    deleteSubscription = RxBus.getDefault().register("BLOG_DELETE_EVENT");
    deleteSubscription.subscribe(new Action1<BlogDeleteEvent>() {
      @Override
      public void call(BlogDeleteEvent event) {
        finish();
      }
    });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters with the same tag and observable that were registered, so the bus stops calling
    // back into this finished activity.
    RxBus.getDefault().unregister("MARKING_EVENT", markingSubscription);
    RxBus.getDefault().unregister("BLOG_DELETE_EVENT", deleteSubscription);
  }

  private void initViews() {
    initToolbar();
    initContent();
    initCommentFragment();
  }

  private void initCommentFragment() {
    commentFragment = new BlogCommentFragment();
    Bundle arg = new Bundle();
    arg.putInt("type", 1);
    commentFragment.setArguments(arg);
    commentInputLayout = (FrameLayout) findViewById(R.id.fly_comment_input);
    //set fragment
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The reply fragment lives inside commentInputLayout, so showing or hiding that container
    // shows or hides the reply input.
    transaction.add(R.id.fly_comment_input, commentFragment, "comment");
    transaction.commit();

    commentFragment.setListener(new BlogCommentFragment.OnCommentListener() {
      @Override
      public void onCommentSent(BangDiListBlogComment comment) {
        commentInputLayout.setVisibility(View.GONE);

        Blog item = new Blog();
        item.setType(2);
        item.setComment(comment);
        // Index 1 places the new reply just below the post at index 0, so the newest reply appears
        // first among the comments.
        blogItems.add(1, item);
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onDismiss() {
        commentInputLayout.setVisibility(View.GONE);
      }
    });
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean ret = false;
    // On a press outside the input menu the keyboard is hidden and the menu collapsed before
    // normal dispatch. Other actions go straight to the window and then to onTouchEvent, the same
    // order Activity's default dispatch uses.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = inputMenu;
      if (isShouldHideInput(v, ev)) {
        inputMenu.getPrimaryMenu().hideKeyboard();
        inputMenu.onBackPressed();
      }
      ret = super.dispatchTouchEvent(ev);
    } else {
      if (getWindow().superDispatchTouchEvent(ev)) {
        ret = true;
      } else {
        ret = onTouchEvent(ev);
      }
    }
    return ret;
  }

  /**
   * Returns true only when v is an EaseChatInputMenu and the touch lies outside its bounds, with
   * the edges themselves counting as outside. Example: menu at (0,1500) in the window, 1080 wide
   * and 300 high: a touch at y=1400 returns true, a touch at x=500, y=1600 returns false.
   */
  public boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EaseChatInputMenu)) {
      int[] leftTop = { 0, 0 };
      v.getLocationInWindow(leftTop);
      int top = leftTop[1];
      int down = top + v.getHeight();
      int right = leftTop[0] + v.getWidth();
      if (event.getX() > leftTop[0] && event.getX() < right && event.getY() > top
          && event.getY() < down) {
        return false;
      } else {
        return true;
      }
    }
    return false;
  }

  private void initContent() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    // A one-span vertical staggered grid lays items out as a plain vertical list.
    StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(lm);
    adapter = new BlogAdapter(this, blogItems, isMarking);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
      @Override
      public void onLoadMore() {
        super.onLoadMore();
        // Skipped while a page is in flight or after the last page, which prevents duplicate or
        // useless requests.
        if (!commentsEnded) {
          loadComments();
        }
      }
    });
    adapter.setBlogClickListener(new BlogAdapter.BlogClickListener() {
      @Override
      public void onBlogClick(Blog b) {
        // Replying needs a logged-in user without a restricted identity; others get a toast or the
        // login screen instead.
        if (UserSession.isLoggedIn(BlogActivity.this)) {
          if (!UserSession.isRestrictedIdentity(context)) {
            commentInputLayout.setVisibility(View.VISIBLE);
            commentFragment.replyTo(b.getComment());
            inputMenu.getPrimaryMenu().hideKeyboard();
          } else {
            ToastUtils.show(context, "当前用户身份暂不支持此操作");
          }
        } else {
          Intent intent = new Intent(BlogActivity.this, LoginActivity.class);
          intent.putExtra("TYPE", 2);
          startActivity(intent);
        }
      }
    });

    // blogId has to be read before loadBlog, which sends it; loadComments uses the same field.
    blogId = getIntent().getStringExtra("ID");
    loadBlog();

    inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
    // Restricted users do not see the input menu. sendComment never runs for them because only the
    // menu calls it.
    if(UserSession.isRestrictedIdentity(context)){
      inputMenu.setVisibility(View.GONE);
    }

    ArrayList<EaseEmojiconGroupEntity> emoticonsBeanList = new ArrayList<>();
    // A single emoji group built from the default emoji data.
    emoticonsBeanList.add(new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
    inputMenu.init(emoticonsBeanList);

    inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
      @Override
      public void onSendMessage(String content) {
        sendComment(content);
      }

      @Override
      public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
        return false;
      }

      @Override
      public void onBigExpressionClicked(EaseEmojicon emoji) {
      }
    });
    // Voice input and the extra-actions button are turned off, leaving text and emoji only.
    inputMenu.setHasVoice(false);
    inputMenu.setHasMoreBtn(false);
    ImageView goTopView = (ImageView) findViewById(R.id.iv_go_top);
    goTopView.setOnClickListener(this);
  }

  private void loadBlog() {
    BlogDetailApi.request(this, UserSession.getUid(this), blogId, UserSession.getToken(context), new ResponseCallback<BaseResponse<BangDiListBlog>>(context, true) {
      @Override
      public void onResponse(final BaseResponse<BangDiListBlog> resp) {
        super.onResponse(resp);
        // Only state 0 updates the screen; any other state leaves the list and toolbar as they
        // were.
        switch (resp.getStates()) {
          case 0:
            // Stored in the field because the share callbacks read it, and sendComment returns
            // early while it is still null.
            blog = BlogConverter.toDbBlog(resp.getData(), 2);
            // Blog types 0, 1 and 2 each get their own title; any other type leaves the title
            // empty.
            switch (blog.getBlog_type()) {
              case 0:
                titleView.setText("日志详情");
                break;
              case 1:
                titleView.setText("周志详情");
                break;
              case 2:
                titleView.setText("月志详情");
                break;
              default:
                break;
            }

            Blog item = new Blog();
            item.setType(1);
            item.setBlog(blog);
            // Appended rather than inserted, so the post becomes index 0 only when the list is
            // empty, which holds on first load and after the marking event clears it.
            blogItems.add(item);
            adapter.notifyDataSetChanged();

            // The function guide opens only when the guide preference for this case is still false
            // and the version code equals 16. Own posts and other users' posts read different
            // preference keys and pass different TYPE values.
            if (blog.getDbUser().getUid().equals(UserSession.getUid(context))) {
              if(!PrefUtils.getBoolean(context, AppConstants.GUIDE_SET, GuideKeys.BLOG_MINE, false)){
                if (AppUtils.getVersionCode(context) == 16) {
                  Intent intent = new Intent(context, FunctionGuideActivity.class);
                  intent.putExtra("TYPE", 1);
                  startActivity(intent);
                }
              }
            } else {
              if(!PrefUtils.getBoolean(context, AppConstants.GUIDE_SET, GuideKeys.BLOG_OTHERS, false)){
                if (AppUtils.getVersionCode(context) == 16) {
                  Intent intent = new Intent(context, FunctionGuideActivity.class);
                  intent.putExtra("TYPE", 2);
                  startActivity(intent);
                }
              }
            }

            // The review button appears only in marking mode: status 0 shows it and opens the
            // marking screen with this response's data, any other status hides it.
            if (isMarking) {
              switch (resp.getData().getReviewed_info().getReviewed_status()) {
                case 0:
                  reviewView.setText("批阅");
                  reviewView.setBackgroundResource(R.drawable.shape_btn_normal_empty_white);
                  reviewView.setPadding(30, 5, 30, 5);
                  reviewView.setVisibility(View.VISIBLE);
                  reviewView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      Intent intent = new Intent(context, BlogMarkingActivity.class);
                      intent.putExtra("DATA", (Serializable) resp.getData());
                      startActivity(intent);
                    }
                  });
                  break;
                default:
                  reviewView.setVisibility(View.INVISIBLE);
                  break;
              }
            }

            shareView.setBackgroundResource(R.drawable.share_icon);
            shareView.setText("");
            shareView.setVisibility(View.VISIBLE);
            // Replaces the listener set in initToolbar, so share clicks from now on go here and
            // not to onClick. The dialog is built on the first click and reused afterwards.
            shareView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                if (UserSession.isLoggedIn(context)) {
                  if (shareDialog == null) {
                    shareDialog = new ShareDialog(activity, v, shareListener);
                  }
                  shareDialog.show(blog);
                } else {
                  Intent intent = new Intent(context, LoginActivity.class);
                  intent.putExtra("TYPE", 2);
                  startActivity(intent);
                }
              }
            });

            // Comments are requested only after the post is in the list, because loadComments
            // writes the comment count into item 0.
            loadComments();
            break;
          default:
            break;
        }
      }
    });
  }

  private UMShareListener shareListener = new UMShareListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
      // Platforms not listed here are reported with an empty id.
      String platform_id = "";
      if (platform == SHARE_MEDIA.QQ) {
        platform_id = "8";
      } else if (platform == SHARE_MEDIA.WEIXIN) {
        platform_id = "6";
      } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
        platform_id = "7";
      } else if (platform == SHARE_MEDIA.SINA) {
        platform_id = "1";
      }
      // The share report's reply is ignored, and the success toast appears without waiting for it.
      BlogShareApi.request(context, UserSession.getUid(context), blog.getBlog_id(), platform_id, new ResponseCallback<BaseResponse<String>>(context, false) {
      });
      ToastUtils.show(context, "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
      ToastUtils.showWarning(context, "授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
      ToastUtils.show(context, "分享取消");
    }
  };


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    // Hands activity results to the share SDK so it can deliver its callbacks to shareListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  private void loadComments() {
    // Set before the request so scroll events cannot start a second request for the same page; the
    // response sets it again.
    commentsEnded = true;
    BlogCommentListApi.request(this, UserSession.getUid(this), blogId, pageIndex, new ResponseCallback<BaseResponse<BlogComtent>>(context, false) {
      @Override
      public void onResponse(BaseResponse<BlogComtent> resp) {
        super.onResponse(resp);
        switch (resp.getStates()) {
          case 0:
            // The server sends the total as a string; it is parsed and stored on the post item at
            // index 0.
            blogItems.get(0).getBlog().setBlog_comment_count(Integer.parseInt(resp.getData().getCount()));

            ArrayList<BangDiListBlogComment> contents = resp.getData().getContents();
            if (contents != null) {
              for (BangDiListBlogComment bangDiListBlogComment : contents) {
                Blog blog = new Blog();
                blog.setType(2);
                blog.setComment(bangDiListBlogComment);
                blogItems.add(blog);
              }
              adapter.notifyDataSetChanged();
              pageIndex++;
              // A page smaller than 20 is treated as the last one. Example: 20 comments means more
              // may follow and pageIndex moves to the next page; 7 comments shows "no more" and
              // stops loading.
              if (contents.size() < 20) {
                adapter.showNoMore();
                commentsEnded = true;
              } else {
                adapter.showLoadMore();
                commentsEnded = false;
              }
            } else {
              adapter.showNoMore();
              commentsEnded = true;
            }
            break;
          // State 1 also ends paging; other states leave commentsEnded true, so no further pages
          // load.
          case 1:
            adapter.showNoMore();
            commentsEnded = true;
            break;
        }
      }
    });
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // The system title is blanked because titleView shows the title instead.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);

    titleView = (TextView) findViewById(R.id.tv_title);
    ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);

    shareView = (TextView) findViewById(R.id.tv_right);
    // shareView and reviewView get working handlers only after loadBlog succeeds; until then their
    // clicks reach the default branch of onClick and do nothing.
    shareView.setOnClickListener(this);

    reviewView = (TextView) findViewById(R.id.tv_right2);
    reviewView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_go_top:
        recyclerView.scrollToPosition(0);
        break;
      case R.id.lly_back:
        // Back in the toolbar goes through the same input-menu check as the hardware Back key.
        finishIfInputHidden();
        break;
      default:
        break;
    }
  }

  private void sendComment(String content) {
    if (UserSession.isLoggedIn(this)) {
      if (blog == null) {
        return;
      }
      // Takes the id from the loaded post, not from the intent, so it matches the post on screen.
      String blogId = blog.getBlog_id();
      // Only verified users may comment; a verified user with empty content gets a warning and no
      // request is sent.
      if (!UserSession.isVerified()) {
        ToastUtils.show(context, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
      } else {
        if (StringUtils.isEmpty((CharSequence) content)) {
          ToastUtils.showWarning(context, "说点什么吧。");
        } else {
          BlogCommentApi.request(this, UserSession.getUid(this), UserSession.getToken(this), blogId, content, new ResponseCallback<BaseResponse<BlogCommentSuccess>>(context, true) {
            @Override
            public void onResponse(BaseResponse<BlogCommentSuccess> resp) {
              super.onResponse(resp);
              switch (resp.getStates()) {
                case 0:
                  // Increments the count stored on item 0 locally instead of fetching the comment
                  // list again.
                  blogItems.get(0).getBlog().setBlog_comment_count(blogItems.get(0).getBlog().getBlog_comment_count() + 1);
                  Blog item = new Blog();
                  item.setType(2);
                  BangDiListBlogComment comment = resp.getData().getComment();
                  // Author id, name and avatar are filled from the current session before the
                  // comment is shown, so the new item displays the sender right away.
                  comment.setComment_uid(UserSession.getUid(BlogActivity.this));
                  if (UserSession.isVerified()) {
                    comment.setComment_username(UserSession.getUser(BlogActivity.this).getNickname());
                  } else {
                    comment.setComment_username(String.format("xyb%010d", Integer.parseInt(UserSession.getUid(context))));
                  }
                  comment.setComment_user_img_url(UserSession.getUser(BlogActivity.this).getUser_img_url());
                  item.setComment(comment);
                  // Inserted at index 1 like replies from the fragment, keeping the newest comment
                  // directly under the post.
                  blogItems.add(1, item);
                  adapter.notifyDataSetChanged();
                  break;
                case 1:
                  ToastUtils.show(context, "评论发送失败");
                  break;
              }
            }
          });
        }
      }
    } else {
      Intent intent = new Intent(this, LoginActivity.class);
      intent.putExtra("TYPE", 2);
      startActivity(intent);
    }
  }

  private void finishIfInputHidden() {
    // The activity closes only when inputMenu.onBackPressed() returns true. onKeyDown applies the same gate to
    // Back.
    if (inputMenu.onBackPressed()) {
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back first closes the reply input, then is consumed while inputMenu.onBackPressed() returns false.
      // Only after both does it reach the default handling.
      if (commentInputLayout.getVisibility() == View.VISIBLE) {
        commentInputLayout.setVisibility(View.GONE);
        return true;
      }

      if (!inputMenu.onBackPressed()) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

}
