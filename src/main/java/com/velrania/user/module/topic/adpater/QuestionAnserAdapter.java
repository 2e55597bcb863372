/*
 * Renders a question's answer thread in a RecyclerView from a list of TopicAnswerDetailVO, mixing
 * comment rows and answer rows chosen per item, plus an optional trailing footer row.
 * getItemViewType maps each item to a view type, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder fills it and wires clicks to PraiseHelper, the report popup, the action
 * menu, the login screen and the registered OnReplyClickListener. The showFooter flag is shared by
 * getItemCount, getItemViewType and onBindViewHolder, and all three agree that the footer slot
 * exists only when the flag is set and the list is non-empty. Answer rows show their body in a
 * WebView through a per-holder WebJsBridge, which must receive the content before the page loads.
 */
package com.velrania.user.module.topic.adpater;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListViewInScroll;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.BaseView;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.common.view.ReplyActionMenu;
import com.velrania.user.common.view.ReportPopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.adapter.CommentListAdapter;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.topic.entity.TopicAnswerDetailVO;

import java.util.ArrayList;

public class QuestionAnserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_REPLY = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Held by the reference passed to the constructor, so callers that change this list must
     * notify the adapter themselves; positions below size() index it directly.
     */
    private ArrayList<TopicAnswerDetailVO> replies;
    private LayoutInflater inflater;
    private Activity activity;
    private BaseView baseCallback;
    /**
     * Changed only through enableFooter and disableFooter; when true and replies is non-empty, one
     * extra position is appended after the last item.
     */
    private boolean showFooter = false;

    public QuestionAnserAdapter(Activity activity, ArrayList<TopicAnswerDetailVO> replies, BaseView baseCallback){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.replies = replies;
        this.baseCallback = baseCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors getItemCount: with 10 replies and the footer on, the count is 11 and position 10
        // is the footer; with an empty list the footer is never reported.
        if (showFooter && replies.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        } else {
            // Items whose type is 1 become answer rows; every other type value, including
            // unexpected ones, falls back to the comment row.
            switch(replies.get(position).getType()) {
                case 1:
                    return TYPE_REPLY;
                default:
                    return TYPE_COMMENT;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_COMMENT:
                viewHolder = new CommentViewHolder(inflater.inflate(R.layout.item_blog_comment, null));
                break;
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            // TYPE_REPLY is handled here by the default branch, so any view type not matched above
            // also gets an answer holder.
            default:
                viewHolder =  new ReplyViewHolder(inflater.inflate(R.layout.item_bangdi_blog, null), activity);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has no views to fill, so this branch does nothing.
        if (showFooter && replies.size() > 0 && position == getItemCount() - 1) {

        } else {
            final TopicAnswerDetailVO answer = replies.get(position);
            // The holder's class picks the branch, and it always follows from the getItemViewType
            // result for this position.
            if(holder instanceof CommentViewHolder) {
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                commentViewHolder.headerLayout.setUid(answer.getReplyComment().getCommentUid());
                commentViewHolder.headerLayout.setName(answer.getReplyComment().getCommentUsername());
                commentViewHolder.headerLayout.setHeaderUrl(answer.getReplyComment().getCommentUserImgUrl());

                commentViewHolder.nickText.setText(answer.getReplyComment().getCommentUsername());
                commentViewHolder.timeText.setText(answer.getReplyComment().getCommentTime());

                // The listener is reassigned on every bind so that a recycled holder reports the
                // item it now shows; clicks are dropped while no listener is registered.
                commentViewHolder.commentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (replyClickListener != null) {
                            replyClickListener.onReplyClick(answer);
                        }
                    }
                });

                // Only isReply == 1 gets the "@name：" prefix and a link to the addressed user's
                // home.
                if(answer.getReplyComment().getIsReply() == 1) {
                    commentViewHolder.replyText.setText("@" + answer.getReplyComment().getCommentToUsername() + "：");
                    commentViewHolder.replyText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到回复者详情
                            PraiseHelper.openUserHome(activity, answer.getReplyComment().getCommentToUid());
                        }
                    });
                } else {
                    // Clearing both the text and the listener matters because holders are reused;
                    // otherwise a plain comment could keep the prefix and link from an earlier
                    // row.
                    commentViewHolder.replyText.setText("");
                    commentViewHolder.replyText.setOnClickListener(null);
                }

                // The body is converted by EaseSmileUtils.getSmiledText, with the activity as
                // context, before it is shown.
                commentViewHolder.commentBodyText.setText(EaseSmileUtils.getSmiledText(activity, answer.getReplyComment().getCommentBody()));


                commentViewHolder.nickText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到评论者详情
                        PraiseHelper.openUserHome(activity, answer.getReplyComment().getCommentUid());
                    }
                });

                commentViewHolder.headerLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserHome(activity, answer.getReplyComment().getCommentUid());
                    }
                });

            } else if (holder instanceof ReplyViewHolder) {
                final ReplyViewHolder replyViewHolder = (ReplyViewHolder) holder;

                // The badge shows for auth values 2 and 5 only; it is set in both directions so
                // recycled holders never keep a stale badge.
                if(answer.getReply().getAuth() == 2 || answer.getReply().getAuth() == 5) {
                    replyViewHolder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    replyViewHolder.authIcon.setVisibility(View.GONE);
                }

                replyViewHolder.nickText.setText(answer.getReply().getReply_username());
                replyViewHolder.schoolText.setText(answer.getReply().getReply_uni_name());

                replyViewHolder.timeText.setText(answer.getReply().getReply_time());

                // Answer rows always show the body in the WebView, while the plain text view and
                // the nested comment list stay hidden.
                replyViewHolder.contentText.setVisibility(View.GONE);
                replyViewHolder.commentNumText.setText(answer.getReply().getReply_comment_count() + "");
                replyViewHolder.dingNumText.setText(answer.getReply().getReply_like_count() + "");
                replyViewHolder.contentWebView.setVisibility(View.VISIBLE);
                // Order matters: the content is stored on the bridge before the asset page loads,
                // because onPageFinished reads the bridge to decide whether to call the page's
                // show().
                replyViewHolder.loadContent(answer.getReply().getReply_full_body());
                replyViewHolder.contentWebView.loadUrl("file:///android_asset/info.html");

                replyViewHolder.headerLayout.setUid(answer.getReply().getReply_uid());
                replyViewHolder.headerLayout.setName(answer.getReply().getReply_username());
                replyViewHolder.headerLayout.setHeaderUrl(answer.getReply().getReply_user_img_url());

                replyViewHolder.commentList.setVisibility(View.GONE);

                // A Reply_user_praise value of 1 marks the answer as liked by the current user and
                // selects the on icon.
                if(answer.getReply().getReply_user_praise() == 1) {
                    replyViewHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    replyViewHolder.dingIcon.setImageResource(R.drawable.icon_ding);
                }

                // Captured as finals so the click handler can hand this holder's icon and count
                // views to PraiseHelper.praise.
                final ImageView dingIconView = replyViewHolder.dingIcon;
                final TextView dingNumView = replyViewHolder.dingNumText;
                replyViewHolder.dingLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the item's current like state and count, together with the views
                        // to show them in, under the "question_reply" kind.
                        PraiseHelper.praise(activity, baseCallback, answer.getReply().getReply_id(), "question_reply", answer.getReply().getReply_user_praise(), answer.getReply().getReply_like_count(), dingIconView, dingNumView, new PraiseHelper.PraiseCallback() {
                            @Override
                            public void onPraiseChanged(int praise, int praiseCount) {
                                // Writing the new state back into the item keeps a later rebind
                                // consistent with what was just shown, and the TOPIC_EVENT post
                                // carries the answer id, the liked flag and the new count to bus
                                // listeners.
                                answer.getReply().setReply_user_praise(praise);
                                answer.getReply().setReply_like_count(praiseCount);

                                RxBus.getInstance().post("TOPIC_EVENT", new RxTopic(4, answer.getReply().getReply_id(), praise == 1, praiseCount));
                            }
                        });
                    }
                });

                replyViewHolder.nickText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //跳转到回答者详情
                        PraiseHelper.openUserHome(activity, answer.getReply().getReply_uid());
                    }
                });

                replyViewHolder.headerLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserHome(activity, answer.getReply().getReply_uid());
                    }
                });

                // Answers by other users get the report button, and the current user's own answers
                // get the action menu; getReply_uid() is dereferenced here, so it must be
                // non-null.
                if (!answer.getReply().getReply_uid().equals(UserSession.getUid(activity))) {
                    replyViewHolder.reportButton.setVisibility(View.VISIBLE);
                    replyViewHolder.reportButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reporting needs a session; without one the login screen opens with
                            // the TYPE extra set to 2.
                            if (UserSession.isLoggedIn(activity)) {
                                new ReportPopup(activity, v).show(2, answer.getReply().getReply_id(), answer.getReply().getReply_uid());
                            } else {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                activity.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // own reply: the action menu is only offered within one day of posting
                    if (System.currentTimeMillis() - answer.getReply().getReply_timestamp() > 86400000L ){
                        // Example: an answer posted 25 hours ago is 90,000,000 ms old, above
                        // 86,400,000, so the button is hidden and its listener cleared; at 23
                        // hours (82,800,000 ms) it stays visible with the menu.
                        replyViewHolder.reportButton.setVisibility(View.GONE);
                        replyViewHolder.reportButton.setOnClickListener(null);
                    } else {
                        replyViewHolder.reportButton.setVisibility(View.VISIBLE);
                        replyViewHolder.reportButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new ReplyActionMenu(activity, v, baseCallback).show(answer.getReply());
                            }
                        });
                    }

                }
            }
        }
    }


    /**
     * The comment row holder looks up its views once at creation, so binding only sets values and
     * listeners.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout commentLayout;
        HeaderLayout headerLayout;
        TextView nickText;
        TextView commentBodyText;
        TextView timeText;
        TextView replyText;
        public CommentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View convertView) {
            commentLayout = (RelativeLayout) convertView.findViewById(R.id.rly_comment);
            nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            commentBodyText = (TextView) convertView.findViewById(R.id.tv_comment);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            headerLayout = (HeaderLayout) convertView.findViewById(R.id.hl);
            replyText = (TextView) convertView.findViewById(R.id.tv_replay);
        }
    }

    /**
     * Each answer row holder owns its own WebJsBridge and WebView, so the body content held by the
     * bridge belongs to one row at a time.
     */
    class ReplyViewHolder extends RecyclerView.ViewHolder {
        HeaderLayout headerLayout;
        TextView nickText;
        ImageView authIcon;
        TextView schoolText;
        TextView timeText;
        TextView contentText;

        WebView contentWebView;

        LinearLayout dingLayout;
        ImageView dingIcon;
        ImageView commentIcon;
        TextView dingNumText;
        TextView commentNumText;

        LinearLayout browseLayout;
        TextView divider;

        GridViewInScroll imageGrid;
        ListViewInScroll commentList;

        ImageView reportButton;

        BangdiImageAdapter imageGridAdapter;
        CommentListAdapter commentListAdapter;
        private WebJsBridge jsBridge;
        Activity activity;

        public ReplyViewHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            // The bridge is created before bindViews because bindViews registers it on the
            // WebView.
            jsBridge = new WebJsBridge(activity);
            bindViews(itemView);
        }

        private void bindViews(View convertView) {
            headerLayout = (HeaderLayout) convertView.findViewById(R.id.hl);
            dingIcon = (ImageView) convertView.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) convertView.findViewById(R.id.iv_comment);
            nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            schoolText = (TextView) convertView.findViewById(R.id.tv_school);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
            reportButton = (ImageView) convertView.findViewById(R.id.iv_report);
            contentText = (TextView) convertView.findViewById(R.id.tv_content);
            dingNumText = (TextView) convertView.findViewById(R.id.tv_ding_num);
            commentNumText = (TextView) convertView.findViewById(R.id.tv_comment_num);
            dingLayout = (LinearLayout) convertView.findViewById(R.id.lly_ding);
            browseLayout = (LinearLayout) convertView.findViewById(R.id.lly_browse);
            divider = (TextView) convertView.findViewById(R.id.tv_line_2);

            // The browse area and the divider are hidden once at creation and never touched by
            // onBindViewHolder, so they stay hidden across reuse.
            browseLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);

            imageGrid = (GridViewInScroll) convertView.findViewById(R.id.gvis_img);
            // Both nested adapters start with empty lists; onBindViewHolder never fills them and
            // hides the comment list.
            imageGridAdapter = new BangdiImageAdapter(activity, imageGrid, new ArrayList<>());
            imageGrid.setAdapter(imageGridAdapter);

            commentList = (ListViewInScroll) convertView.findViewById(R.id.lvis_comment);
            commentListAdapter = new CommentListAdapter(activity, commentList, new ArrayList<>());
            commentList.setAdapter(commentListAdapter);

            authIcon = (ImageView) convertView.findViewById(R.id.iv_auth_icon);

            contentWebView = (WebView)convertView.findViewById(R.id.webview);
            // The WebView is configured through WebViewConfigurer before the bridge and the client
            // are attached.
            WebViewConfigurer.configureWebView(activity, contentWebView, true);

            // Exposes the bridge to page scripts under the name "android".
            contentWebView.addJavascriptInterface(jsBridge, "android");
            contentWebView.setWebViewClient(new WebViewClient(){

                @Override
                public void onPageFinished(WebView webView, String s) {
                    super.onPageFinished(webView, s);
                    // show() is called only when the bridge holds non-empty content; an empty or
                    // null body leaves the page as loaded.
                    if (StringUtils.isNotEmpty(jsBridge.getWebInfo())) {
                        webView.loadUrl("javascript:show()");
                    }
                }
            });
        }

        /**
         * Only stores the body on the bridge and does not reload the WebView, so the caller must
         * load the page after calling this.
         */
        public void loadContent(String content) {
            jsBridge.setWebInfo(content);
        }
    }

    /**
     * The footer holder binds no views, so the footer layout is shown as inflated.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View convertView) {

        }
    }

    public interface OnReplyClickListener {
        void onReplyClick(TopicAnswerDetailVO answer);
    }

    /**
     * Null until setOnReplyClickListener is called; clicks on comment rows are ignored while it is
     * null.
     */
    OnReplyClickListener replyClickListener;
    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.replyClickListener = onReplyClickListener;
    }

    @Override
    public int getItemCount() {
        // Adds one footer slot only when it is enabled and the list is non-empty: 0 items give 0,
        // and 5 items give 6.
        return (showFooter && replies.size() > 0) ? replies.size() + 1 : replies.size();
    }

    /**
     * notifyDataSetChanged is needed because the item count changes by one.
     */
    public void enableFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }
}
