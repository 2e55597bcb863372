/*
 * Shows a mixed feed of blog posts and comments in a RecyclerView, with an optional trailing
 * footer row. Each item's view type comes from the Blog entry's type field; onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder fills the views and wires the
 * click actions. Most taps that open a profile follow the same order of checks: not logged in
 * opens LoginActivity, the viewer's own uid opens PersonActivity, and any other uid opens
 * PersonOtherActivity only for certified users. The list is shared with the caller and read on
 * every bind; footerShown changes row count and the last row's type together.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.activity.PersonActivity;
import com.velrania.user.activity.PersonOtherActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BangDiListBlog;
import com.velrania.user.bean.Blog;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;
import com.velrania.user.util.WebViewHelper;
import com.velrania.user.view.BlogActionMenu;
import com.velrania.user.view.BlogReportDialog;
import com.velrania.user.view.ConfirmDialog;

import java.util.ArrayList;

public class BlogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; TYPE_BLOG
     * is also the default there, so any unknown code inflates a blog row.
     */
    static final int TYPE_COMMENT = 1;
    static final int TYPE_BLOG = 2;
    static final int TYPE_FOOTER = 3;

    LayoutInflater inflater;
    /**
     * Same list instance the caller passed in, not a copy, so changes the caller makes show up on
     * the next notify or bind.
     */
    ArrayList<Blog> blogs;
    /**
     * When true and the list is non-empty, one extra row is appended after the last blog; with an
     * empty list the footer is never counted even if this is true.
     */
    boolean footerShown = false;
    BlogClickListener listener;
    Activity activity;
    ConfirmDialog dialog;
    /**
     * Lets the viewer see review status on every blog, and is also passed to each ReviewerAdapter
     * created in a BlogViewHolder.
     */
    private boolean canReview;

    public BlogAdapter(Activity activity, ArrayList<Blog> blogs, boolean canReview) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.blogs = blogs;
        this.canReview = canReview;
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the footer for the last position only when it is counted; for example, 3 blogs
        // with the footer shown give 4 rows, and position 3 becomes the footer. Otherwise a Blog
        // type of 1 maps to TYPE_BLOG and any other value maps to TYPE_COMMENT.
        int type;
        // This condition must match getItemCount and onBindViewHolder exactly, otherwise
        // blogs.get(position) would be called one past the end.
        if (footerShown && blogs.size() > 0 && getItemCount() - 1 == position) {
            type = TYPE_FOOTER;
        } else {
            int t = blogs.get(position).getType();
            switch (t) {
                case 1:
                    type = TYPE_BLOG;
                    break;

                default:
                    type = TYPE_COMMENT;
                    break;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // TYPE_BLOG falls into the default branch, which also passes the activity so the holder
        // can set up its WebView and JS bridge.
        switch (viewType) {
            case TYPE_COMMENT:
                View commentItem = inflater.inflate(R.layout.item_blog_comment, null);
                holder = new CommentViewHolder(commentItem);
                break;

            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, null);
                holder = new FooterViewHolder(footerView);
                break;

            default:
                View blogItem = inflater.inflate(R.layout.item_bangdi_blog, null);
                holder = new BlogViewHolder(blogItem, activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same footer test as getItemViewType, so the footer row never reaches blogs.get, which
        // would be out of range.
        if (footerShown && blogs.size() > 0 && position == getItemCount() - 1) {
            // the footer has nothing to bind
        } else {
            final Blog blog = blogs.get(position);
            if (holder instanceof CommentViewHolder) {
                CommentViewHolder commentHolder = (CommentViewHolder) holder;
                // Comment rows read everything from blog.getComment(); the row assumes that object
                // is present whenever the type is not 1.
                commentHolder.headerLayout.setUid(blog.getComment().getComment_uid());
                commentHolder.headerLayout.setName(blog.getComment().getComment_username());
                commentHolder.headerLayout.setHeaderUrl(blog.getComment().getComment_user_img_url());
                // Avatar tap: a logged-out user is sent to LoginActivity with TYPE 2. The viewer's
                // own uid opens PersonActivity, and another uid opens PersonOtherActivity with the
                // uid as "ID", but only if the session is certified; otherwise a toast explains
                // that certification is required.
                commentHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到个人资料页
                        if (UserSession.isLogin(BlogAdapter.this.activity)) {
                            if (UserSession.getUid(BlogAdapter.this.activity).equals(blog.getComment().getComment_uid())) {
                                Intent intent = new Intent(BlogAdapter.this.activity, PersonActivity.class);
                                BlogAdapter.this.activity.startActivity(intent);
                            } else {
                                if (UserSession.isCertified()) {
                                    Intent intent = new Intent(BlogAdapter.this.activity, PersonOtherActivity.class);
                                    intent.putExtra("ID", blog.getComment().getComment_uid());
                                    BlogAdapter.this.activity.startActivity(intent);
                                } else {
                                    ToastUtils.show(BlogAdapter.this.activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }
                            }
                        } else {
                            Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            BlogAdapter.this.activity.startActivity(intent);
                        }
                    }
                });
                commentHolder.nickText.setText(blog.getComment().getComment_username());
                // Nickname tap repeats the avatar's navigation checks for the comment author's
                // uid.
                commentHolder.nickText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到个人资料页
                        if (UserSession.isLogin(BlogAdapter.this.activity)) {
                            if (UserSession.getUid(BlogAdapter.this.activity).equals(blog.getComment().getComment_uid())) {
                                Intent intent = new Intent(BlogAdapter.this.activity, PersonActivity.class);
                                BlogAdapter.this.activity.startActivity(intent);
                            } else {
                                if (UserSession.isCertified()) {
                                    Intent intent = new Intent(BlogAdapter.this.activity, PersonOtherActivity.class);
                                    intent.putExtra("ID", blog.getComment().getComment_uid());
                                    BlogAdapter.this.activity.startActivity(intent);
                                } else {
                                    ToastUtils.show(BlogAdapter.this.activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }
                            }
                        } else {
                            Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            BlogAdapter.this.activity.startActivity(intent);
                        }
                    }
                });

                commentHolder.timeText.setText(blog.getComment().getComment_time());
                // A tap anywhere on the comment row goes to the optional BlogClickListener; with
                // no listener set the tap does nothing.
                commentHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBlogClick(blog);
                        }
                    }
                });

                // Only replies (is_reply 1) show the "@name：" prefix and make it tappable. The
                // prefix's navigation targets comment_to_uid, the user being replied to, not the
                // comment author.
                if (blog.getComment().getIs_reply() == 1) {
                    commentHolder.replyText.setText("@" + blog.getComment().getReplay_to_username() + "：");
                    commentHolder.replyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSession.isLogin(BlogAdapter.this.activity)) {
                                if (UserSession.getUid(BlogAdapter.this.activity).equals(blog.getComment().getComment_to_uid())) {
                                    Intent intent = new Intent(BlogAdapter.this.activity, PersonActivity.class);
                                    BlogAdapter.this.activity.startActivity(intent);
                                } else {
                                    if (UserSession.isCertified()) {
                                        Intent intent = new Intent(BlogAdapter.this.activity, PersonOtherActivity.class);
                                        intent.putExtra("ID", blog.getComment().getComment_to_uid());
                                        BlogAdapter.this.activity.startActivity(intent);
                                    } else {
                                        ToastUtils.show(BlogAdapter.this.activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                    }
                                }
                            } else {
                                Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                BlogAdapter.this.activity.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Both text and listener are cleared because holders are recycled; without
                    // this, a reused row would keep a previous reply's prefix and click target.
                    commentHolder.replyText.setText("");
                    commentHolder.replyText.setOnClickListener(null);
                }

                // The comment body goes through EaseSmileUtils.getSmiledText rather than being set
                // as plain text.
                commentHolder.commentText.setText(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(activity, blog.getComment().getComment_body()));
            } else if (holder instanceof BlogViewHolder) {
                final BlogViewHolder blogHolder = (BlogViewHolder) holder;

                // The auth icon shows only for auth values 2 and 5; every other value hides it,
                // which also resets recycled rows.
                if (blog.getBlog().getDbUser().getAuth() == 2 || blog.getBlog().getDbUser().getAuth() == 5) {
                    blogHolder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    blogHolder.authIcon.setVisibility(View.GONE);
                }
                blogHolder.nickText.setText(blog.getBlog().getDbUser().getNickname());
                blogHolder.schoolText.setText(blog.getBlog().getDbUser().getSchool_name());
                blogHolder.timeText.setText(blog.getBlog().getBlog_time());
                // The plain content TextView is always hidden, and the blog body is rendered in
                // the WebView instead.
                blogHolder.contentText.setVisibility(View.GONE);
                blogHolder.webView.setVisibility(View.VISIBLE);
                // Order matters: the body is handed to the holder's JS bridge before the local
                // info.html page is loaded, so the bridge already holds it when onPageFinished
                // checks it and runs show().
                blogHolder.loadContent(blog.getBlog().getBlog_detail());
                blogHolder.webView.loadUrl("file:///android_asset/info.html");

                blogHolder.titleText.setVisibility(View.VISIBLE);
                blogHolder.titleText.setText(blog.getBlog().getBlog_title());

                blogHolder.commentCountText.setText(String.valueOf(blog.getBlog().getBlog_comment_count()));
                blogHolder.dingCountText.setText(String.valueOf(blog.getBlog().getBlog_like_count()));

                // The ding icon reflects whether the current user has already praised this blog
                // (value 1).
                if (blog.getBlog().getBlog_user_praise() == 1) {
                    blogHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    blogHolder.dingIcon.setImageResource(R.drawable.icon_ding);
                }
                // Copies of the holder's views, so the async callback below can update the icon
                // and count after the request returns.
                final ImageView finalDingIcon = blogHolder.dingIcon;
                final TextView dingCountText = blogHolder.dingCountText;
                blogHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLogin(BlogAdapter.this.activity)) {
                            // Requests the opposite of the current state, either 1 to praise or 0
                            // to withdraw. The local model changes only after the server replies
                            // with states 0; for example, a praised blog with 7 likes sends 0, and
                            // on success becomes unpraised with 6 shown.
                            int praise = blog.getBlog().getBlog_user_praise() == 1 ? 0 : 1;
                            BlogApi4.praise(BlogAdapter.this.activity
                                    , UserSession.getUid(BlogAdapter.this.activity)
                                    , "blog", blog.getBlog().getBlog_id(), praise
                                    , new ResponseCallback<BaseResponse<String>>(BlogAdapter.this.activity, true) {
                                        @Override
                                        public void onSuccess(BaseResponse<String> response) {
                                            super.onSuccess(response);
                                            if (response.getStates() == 0) {
                                                // The flip reads the model's praise value again at
                                                // response time rather than the value sent, so the
                                                // icon, count and model always move together in one
                                                // direction.
                                                if (blog.getBlog().getBlog_user_praise() == 1) {
                                                    blog.getBlog().setBlog_user_praise(0);
                                                    finalDingIcon.setImageResource(R.drawable.icon_ding);
                                                    int likeCount = blog.getBlog().getBlog_like_count() - 1;
                                                    blog.getBlog().setBlog_like_count(likeCount);
                                                    dingCountText.setText(String.valueOf(likeCount));
                                                } else {
                                                    blog.getBlog().setBlog_user_praise(1);
                                                    finalDingIcon.setImageResource(R.drawable.icon_ding_on);
                                                    int likeCount = blog.getBlog().getBlog_like_count() + 1;
                                                    blog.getBlog().setBlog_like_count(likeCount);
                                                    dingCountText.setText(String.valueOf(likeCount));
                                                }
                                            }
                                        }
                                    });
                        } else {
                            // Praising requires a login; logged-out taps go to LoginActivity with
                            // TYPE 2, the same as the profile links.
                            Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            BlogAdapter.this.activity.startActivity(intent);
                        }
                    }
                });

                blogHolder.headerLayout.setUid(blog.getBlog().getDbUser().getUid());
                blogHolder.headerLayout.setName(blog.getBlog().getDbUser().getNickname());
                blogHolder.headerLayout.setHeaderUrl(blog.getBlog().getDbUser().getUser_img_url());
                // The author sees the menu button only if the blog can be edited or deleted, and
                // it opens BlogActionMenu. Everyone else always sees it as a report button.
                if (blog.getBlog().getDbUser().getUid().equals(UserSession.getUid(activity))) {
                    if (blog.getBlog().getBlog_can_edit() == 1 || blog.getBlog().getBlog_can_delete() == 1) {
                        blogHolder.reportButton.setVisibility(View.VISIBLE);
                        blogHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 编辑或删除
                                new BlogActionMenu(BlogAdapter.this.activity, v).show(blog.getBlog());
                            }
                        });
                    } else {
                        // Hidden for the author when neither edit nor delete is allowed; the
                        // visibility must be set here because the row may be recycled from one
                        // where the button was shown.
                        blogHolder.reportButton.setVisibility(View.GONE);
                    }
                } else {
                    blogHolder.reportButton.setVisibility(View.VISIBLE);
                    blogHolder.reportButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reporting requires a login; the dialog receives 1, the blog id and
                            // the author's uid.
                            if (UserSession.isLogin(BlogAdapter.this.activity)) {
                                new BlogReportDialog(BlogAdapter.this.activity, v)
                                        .show(1, blog.getBlog().getBlog_id(), blog.getBlog().getDbUser().getUid());
                            } else {
                                Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                BlogAdapter.this.activity.startActivity(intent);
                            }
                        }
                    });
                }
                // Nickname and avatar taps on a blog row follow the same login, own-profile and
                // certification checks as comment rows, using the blog author's uid.
                blogHolder.nickText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到个人资料页
                        if (UserSession.isLogin(BlogAdapter.this.activity)) {
                            if (UserSession.getUid(BlogAdapter.this.activity).equals(blog.getBlog().getDbUser().getUid())) {
                                Intent intent = new Intent(BlogAdapter.this.activity, PersonActivity.class);
                                BlogAdapter.this.activity.startActivity(intent);
                            } else {
                                if (UserSession.isCertified()) {
                                    Intent intent = new Intent(BlogAdapter.this.activity, PersonOtherActivity.class);
                                    intent.putExtra("ID", blog.getBlog().getDbUser().getUid());
                                    BlogAdapter.this.activity.startActivity(intent);
                                } else {
                                    ToastUtils.show(BlogAdapter.this.activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }
                            }
                        } else {
                            Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            BlogAdapter.this.activity.startActivity(intent);
                        }
                    }
                });
                blogHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到个人资料页
                        if (UserSession.isLogin(BlogAdapter.this.activity)) {
                            if (UserSession.getUid(BlogAdapter.this.activity).equals(blog.getBlog().getDbUser().getUid())) {
                                Intent intent = new Intent(BlogAdapter.this.activity, PersonActivity.class);
                                BlogAdapter.this.activity.startActivity(intent);
                            } else {
                                if (UserSession.isCertified()) {
                                    Intent intent = new Intent(BlogAdapter.this.activity, PersonOtherActivity.class);
                                    intent.putExtra("ID", blog.getBlog().getDbUser().getUid());
                                    BlogAdapter.this.activity.startActivity(intent);
                                } else {
                                    ToastUtils.show(BlogAdapter.this.activity, "该功能目前仅对示例平台合作院校的认证学生开放，您还未认证，请先进行学籍认证");
                                }
                            }
                        } else {
                            Intent intent = new Intent(BlogAdapter.this.activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            BlogAdapter.this.activity.startActivity(intent);
                        }
                    }
                });

                // The inline comment list in blog rows is always hidden here.
                blogHolder.commentList.setVisibility(View.GONE);
                // 批阅状态只对可批阅者、批阅人或作者本人显示
                if (canReview || blog.getBlog().getReviewed_info().getIs_reviewers() == 1
                        || blog.getBlog().getDbUser().getUid().equals(UserSession.getUid(activity)) ) {
                    // Status 0 shows "未批阅" on a blue tab and hides the reviewer list. Statuses 1
                    // and 3 show "已批阅" or "已退回" and fill the reviewer list from the reviewed info.
                    // Any other value hides both views.
                    switch (blog.getBlog().getReviewed_info().getReviewed_status()) {
                        case 0:
                            blogHolder.markingStateText.setText("未批阅");
                            blogHolder.markingStateText.setBackgroundResource(R.drawable.shape_person_tab_selected_blue);
                            blogHolder.markingStateText.setVisibility(View.VISIBLE);
                            blogHolder.markingList.setVisibility(View.GONE);
                            break;

                        case 1:
                            blogHolder.markingStateText.setText("已批阅");
                            blogHolder.markingStateText.setBackgroundResource(R.drawable.shape_person_tab_selected);
                            blogHolder.markingStateText.setVisibility(View.VISIBLE);
                            blogHolder.markingList.setVisibility(View.VISIBLE);
                            // The reviewer adapter receives both the reviewer list and the whole
                            // reviewed-info object.
                            blogHolder.markingAdapter.setData(blog.getBlog().getReviewed_info().getList()
                            , blog.getBlog().getReviewed_info());
                            break;

                        case 3:
                            blogHolder.markingStateText.setText("已退回");
                            blogHolder.markingStateText.setBackgroundResource(R.drawable.shape_person_tab_selected);
                            blogHolder.markingStateText.setVisibility(View.VISIBLE);
                            blogHolder.markingList.setVisibility(View.VISIBLE);
                            blogHolder.markingAdapter.setData(blog.getBlog().getReviewed_info().getList()
                            , blog.getBlog().getReviewed_info());
                            break;

                        default:
                            blogHolder.markingStateText.setVisibility(View.GONE);
                            blogHolder.markingList.setVisibility(View.GONE);
                            break;
                    }
                }else {
                    // Viewers who are not reviewers and not the author get both views hidden, so
                    // recycled rows do not show another blog's review state.
                    blogHolder.markingList.setVisibility(View.GONE);
                    blogHolder.markingStateText.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds one ConfirmDialog lazily, with a button that only dismisses it, and reuses it
     * afterwards; each call replaces the message and shows it again.
     */
    protected void showMessage(String message) {
        if (dialog == null) {
            dialog = new ConfirmDialog.Builder(activity).setPositiveButton("确定"
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        dialog.setMessage(message);
        dialog.show();
    }
    @Override
    public int getItemCount() {
        // One extra row only when the footer is on and there is at least one blog; for example, 0
        // blogs give 0 rows even with the footer on.
        return footerShown && blogs.size() > 0 ? blogs.size() + 1 : blogs.size();
    }


    /**
     * Changes the row count, so the whole list is refreshed rather than a single inserted item.
     */
    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    /**
     * Clearing the flag removes the last row; the full refresh also rebinds the row that was the
     * footer's neighbour.
     */
    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void setBlogClickListener(BlogClickListener listener) {
        this.listener = listener;
    }

    public interface BlogClickListener {
        void onBlogClick(Blog blog);
    }

    /**
     * Holds the views of one blog row plus per-row adapters and a WebView with its JS bridge. All
     * of these are created once per holder and reused across binds.
     */
    class BlogViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ImageView headImage;
        LinearLayout dingLayout;
        ImageView dingIcon, commentIcon;
        TextView nickText;
        TextView schoolText;
        TextView timeText;
        ImageView reportButton;
        TextView contentText;
        TextView dingCountText;
        TextView commentCountText;
        HeaderLayout headerLayout;
        ImageView authIcon;
        GridViewInScroll imageGrid;
        BlogImageAdapter imageAdapter;
        ListViewInScroll commentList;
        BlogCommentAdapter commentAdapter;
        TextView markingStateText;
        ListViewInScroll markingList;
        ReviewerAdapter markingAdapter;
        Context context;
        WebView webView;
        /**
         * Per-holder bridge, exposed to the page as "android"; loadContent writes the blog body
         * into it before each page load.
         */
        private WebJsBridge webBridge;


        public BlogViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // The bridge must exist before bindViews runs, because bindViews registers it on the
            // WebView and the page-finished callback reads it.
            webBridge = new WebJsBridge(context);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            headImage = (ImageView) itemView.findViewById(R.id.iv_head);
            dingLayout = (LinearLayout) itemView.findViewById(R.id.lly_ding);
            dingIcon = (ImageView) itemView.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_comment);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            reportButton = (ImageView) itemView.findViewById(R.id.iv_report);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            dingCountText = (TextView) itemView.findViewById(R.id.tv_ding_num);
            commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_num);
            imageGrid = (GridViewInScroll) itemView.findViewById(R.id.gvis_img);
            // The image grid and comment list get adapters backed by new empty lists;
            // onBindViewHolder never fills them.
            imageAdapter = new BlogImageAdapter(context, imageGrid, new ArrayList<>());
            imageGrid.setAdapter(imageAdapter);
            commentList = (ListViewInScroll) itemView.findViewById(R.id.lvis_comment);
            commentAdapter = new BlogCommentAdapter(context, commentList, new ArrayList<>());
            commentList.setAdapter(commentAdapter);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            webView = (WebView) itemView.findViewById(R.id.webview);
            // WebViewHelper.setup runs before the bridge is added and the client is set, so those
            // later calls apply to the configured WebView.
            WebViewHelper.setup(context, webView);
            webView.addJavascriptInterface(webBridge, "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Calls the page's show() function only when the bridge reports non-empty web
                    // info; otherwise the loaded page is left as it is.
                    if (StringUtils.isNotEmpty(webBridge.getWebInfo())) {
                        view.loadUrl("javascript:show()");
                    }
                }
            });
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            markingStateText = (TextView) itemView.findViewById(R.id.tv_blog_marking_state);
            markingList = (ListViewInScroll) itemView.findViewById(R.id.lvis_blog_marking);
            // ReviewedInfoOld is an inner class, so an enclosing BangDiListBlog instance is
            // created just to build an empty one. The real data is supplied later through setData
            // in onBindViewHolder.
            markingAdapter = new ReviewerAdapter(context, markingList, (new BangDiListBlog()).new ReviewedInfoOld(), canReview);
            markingList.setAdapter(markingAdapter);
        }

        /**
         * Only stores the content in the bridge; the caller must then load the page for it to be
         * shown.
         */
        public void loadContent(String content) {
            webBridge.setContent(content);
        }
    }

    /**
     * The footer row binds nothing; its look comes entirely from item_footer.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

    /**
     * View references for a comment row, looked up once per holder and filled in onBindViewHolder.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootLayout;
        TextView nickText;
        TextView commentText;
        TextView timeText;
        HeaderLayout headerLayout;
        TextView replyText;

        public CommentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rly_comment);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            // The reply prefix view, which onBindViewHolder fills or clears depending on is_reply.
            replyText = (TextView) itemView.findViewById(R.id.tv_replay);
        }
    }

}
