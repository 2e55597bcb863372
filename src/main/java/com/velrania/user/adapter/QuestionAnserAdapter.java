/*
 * Feeds a RecyclerView with a question's answer thread. Each Anser becomes either a reply card,
 * which renders its full body in an embedded WebView and has a like toggle and a report button, or
 * a comment row with an optional "@name" prefix. getItemViewType picks the layout from the entry's
 * type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and wires
 * click handlers that capture that same Anser. The footerShown flag, set by showFooter and
 * hideFooter, appends one footer row after a non-empty list, and getItemCount, getItemViewType and
 * onBindViewHolder must all apply the same test for it. Only a reference to the answers list is
 * stored, so the caller owns it and must call a notify method after changing it.
 */
package com.velrania.user.adapter;

import android.app.Activity;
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
import com.velrania.user.bean.Anser;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi4;
import com.velrania.user.utils.WebViewHelper;
import com.velrania.user.view.BlogReportDialog;

import java.util.ArrayList;

public class QuestionAnserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType. onCreateViewHolder sends every value other than
     * TYPE_COMMENT and TYPE_FOOTER to ReplyHolder, so TYPE_REPLY depends on that default branch.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_REPLY = 2;
    private static final int TYPE_FOOTER = 3;

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<Anser> answers;
    /**
     * Package-private and set through setReplyClickListener. It may stay null, and then tapping a
     * comment row does nothing.
     */
    ReplyClickListener listener;
    /**
     * When true and answers is non-empty, one extra row at index answers.size() is a footer. With
     * an empty list no footer appears even if this is true.
     */
    private boolean footerShown = false;

    public QuestionAnserAdapter(Activity context, ArrayList<Anser> answers) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
        this.answers = answers;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test must run before answers.get, because the footer position equals
        // answers.size() and would be out of range. Example: 3 answers with the footer shown give
        // getItemCount 4, so position 3 is the footer and positions 0 to 2 index the list.
        if (footerShown && answers.size() > 0 && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        // Entries of type 1 are replies, everything else is shown as a comment
        switch (answers.get(position).getType()) {
            case 1:
                return TYPE_REPLY;
            default:
                return TYPE_COMMENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_COMMENT:
                // The footer layout is inflated as-is, and FooterHolder binds nothing to it.
                holder = new CommentHolder(inflater.inflate(R.layout.item_blog_comment, null));
                break;
            case TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                // The default branch covers TYPE_REPLY. ReplyHolder receives the activity because
                // its constructor builds the JS bridge, the WebView setup and the nested adapters
                // from it.
                holder = new ReplyHolder(inflater.inflate(R.layout.item_bangdi_blog, null), activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same footer test as getItemViewType. Returning here keeps the footer position from
        // indexing past the end of answers.
        if (footerShown && answers.size() > 0 && position == getItemCount() - 1) {
            return;
        }
        // Declared final so the click handlers below can capture it. Each handler reads the
        // entry's fields when tapped, not values copied at bind time.
        final Anser anser = answers.get(position);
        if (holder instanceof CommentHolder) {
            CommentHolder comentHolder = (CommentHolder) holder;
            // Comment rows take all their data from getReplyComment(), while reply rows further
            // down use getReply().
            comentHolder.header.setUid(anser.getReplyComment().getComment_uid());
            comentHolder.header.setName(anser.getReplyComment().getComment_username());
            comentHolder.header.setHeaderUrl(anser.getReplyComment().getComment_user_img_url());
            comentHolder.nickText.setText(anser.getReplyComment().getComment_username());
            comentHolder.timeText.setText(anser.getReplyComment().getComment_time());
            // A row tap hands the whole Anser to the registered ReplyClickListener, if there is
            // one.
            comentHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onReplyClick(anser);
                    }
                }
            });
            // An Is_reply of 1 marks a comment addressed to another user. The prefix shows that
            // user's name, and tapping it opens that user's profile.
            if (anser.getReplyComment().getIs_reply() == 1) {
                comentHolder.replyText.setText("@" + anser.getReplyComment().getComment_to_username() + "：");
                comentHolder.replyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This is the navigation rule shared by the nickname and avatar handlers.
                        // A logged-in viewer whose uid matches the target goes to PersonActivity;
                        // otherwise the target uid is sent to PersonOtherActivity under "ID". A
                        // logged-out viewer goes to LoginActivity with TYPE 2.
                        if (UserSession.isLoggedIn(activity)) {
                            if (UserSession.getUid(activity).equals(anser.getReplyComment().getComment_to_uid())) {
                                Intent intent = new Intent(activity, PersonActivity.class);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, PersonOtherActivity.class);
                                intent.putExtra("ID", anser.getReplyComment().getComment_to_uid());
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
            } else {
                // Cleared explicitly because holders are recycled. Without this, a plain comment
                // bound into a view that last showed a reply would keep the old prefix and its
                // click target.
                comentHolder.replyText.setText("");
                comentHolder.replyText.setOnClickListener(null);
            }
            // The body passes through getSmiledText with the activity before display, rather than
            // being set as plain text.
            comentHolder.contentText.setText(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(activity, anser.getReplyComment().getComment_body()));

            comentHolder.nickText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.isLoggedIn(activity)) {
                        if (UserSession.getUid(activity).equals(anser.getReplyComment().getComment_uid())) {
                            Intent intent = new Intent(activity, PersonActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, PersonOtherActivity.class);
                            intent.putExtra("ID", anser.getReplyComment().getComment_uid());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        activity.startActivity(intent);
                    }
                }
            });

            // The avatar tap uses the commenter's uid, the same target as the nickname tap above.
            comentHolder.header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.isLoggedIn(activity)) {
                        if (UserSession.getUid(activity)
                                .equals(anser.getReplyComment().getComment_uid())) {
                            Intent intent = new Intent(activity, PersonActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, PersonOtherActivity.class);
                            intent.putExtra("ID", anser.getReplyComment().getComment_uid());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        activity.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof ReplyHolder) {
            ReplyHolder replyHolder = (ReplyHolder) holder;
            // Auth values 2 and 5 show the badge. Any other value hides it, which also resets a
            // recycled view.
            if (anser.getReply().getAuth() == 2 || anser.getReply().getAuth() == 5) {
                replyHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                replyHolder.authIcon.setVisibility(View.GONE);
            }
            replyHolder.nickText.setText(anser.getReply().getReply_username());
            replyHolder.schoolText.setText(anser.getReply().getReply_uni_name());
            replyHolder.timeText.setText(anser.getReply().getReply_time());
            // The plain text field and the nested comment list are always hidden here, so the body
            // is shown only through the WebView.
            replyHolder.contentText.setVisibility(View.GONE);
            replyHolder.commentNumText.setText(String.valueOf(anser
                    .getReply().getReply_comment_count()));
            replyHolder.dingNumText.setText(String.valueOf(anser
                    .getReply().getReply_like_count()));
            replyHolder.webView.setVisibility(View.VISIBLE);
            // setBody must run before loadUrl, because the page-finished hook checks the body
            // stored on the bridge. Reloading the asset page on every bind is what makes a
            // recycled WebView show the new body.
            replyHolder.setBody(anser.getReply().getReply_full_body());
            replyHolder.webView.loadUrl("file:///android_asset/info.html");

            replyHolder.header.setUid(anser.getReply().getReply_uid());
            replyHolder.header.setName(anser.getReply().getReply_username());
            replyHolder.header.setHeaderUrl(anser.getReply().getReply_user_img_url());
            // Hidden by default; the uid check near the end of this branch decides the final
            // visibility.
            replyHolder.reportIcon.setVisibility(View.GONE);
            replyHolder.commentList.setVisibility(View.GONE);

            // The icon reflects the locally cached praise flag. The success callback below updates
            // that flag, so a later rebind shows the new state.
            if (anser.getReply().getReply_user_praise() == 1) {
                replyHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
            } else {
                replyHolder.dingIcon.setImageResource(R.drawable.icon_ding);
            }
            // Final copies of the holder's views let the asynchronous callback update this row's
            // icon and count.
            final ImageView dingIconView = replyHolder.dingIcon;
            final TextView dingNumView = replyHolder.dingNumText;
            replyHolder.dingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.isLoggedIn(activity)) {
                        // Toggle the current user's praise state
                        int praise;
                        // The requested value is the inverse of the cached flag: 1 becomes 0, and
                        // any other value becomes 1.
                        if (anser.getReply().getReply_user_praise() == 1) {
                            praise = 0;
                        } else {
                            praise = 1;
                        }

                        // Sends the reply id, the "question_reply" target string and the requested
                        // praise value. The callback is built with the activity and true.
                        BlogApi4.praise(activity, UserSession.getUid(activity), "question_reply", anser.getReply().getReply_id(), praise, new ResponseCallback<BaseResponse<String>>(activity, true) {
                            @Override
                            public void onResponse(BaseResponse<String> response) {
                                super.onResponse(response);
                                // Only a states value of 0 changes anything. On any other result
                                // the cached flag, icon and count stay as they were.
                                if (response.getStates() == 0) {
                                    // The flip re-reads the cached flag instead of using praise.
                                    // Example: a count of 7 while not praised sends praise=1, and
                                    // on success the flag becomes 1, the icon turns on, and the
                                    // stored and shown count becomes 8. Tapping again sends 0 and
                                    // brings it back to 7.
                                    if (anser.getReply()
                                            .getReply_user_praise() == 1) {
                                        anser.getReply()
                                                .setReply_user_praise(0);
                                        dingIconView
                                                .setImageResource(R.drawable.icon_ding);

                                        int likeCount = anser
                                                .getReply()
                                                .getReply_like_count() - 1;
                                        anser.getReply()
                                                .setReply_like_count(
                                                        likeCount);
                                        dingNumView
                                                .setText(String
                                                        .valueOf(likeCount));
                                    } else {
                                        anser.getReply()
                                                .setReply_user_praise(1);
                                        dingIconView
                                                .setImageResource(R.drawable.icon_ding_on);
                                        int likeCount = anser
                                                .getReply()
                                                .getReply_like_count() + 1;
                                        anser.getReply()
                                                .setReply_like_count(
                                                        likeCount);
                                        dingNumView
                                                .setText(String
                                                        .valueOf(likeCount));
                                    }
                                }
                            }
                        });
                    } else {
                        // A logged-out tap on the like area goes to login with TYPE 2 and sends no
                        // request.
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        activity.startActivity(intent);
                    }
                }
            });

            // Same profile navigation as the comment row, keyed on the reply author's uid.
            replyHolder.nickText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.isLoggedIn(activity)) {
                        if (UserSession.getUid(activity).equals(anser.getReply().getReply_uid())) {
                            Intent intent = new Intent(activity, PersonActivity.class);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(activity, PersonOtherActivity.class);
                            intent.putExtra("ID", anser.getReply().getReply_uid());
                            activity.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        activity.startActivity(intent);
                    }
                }
            });

            replyHolder.header.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     if (UserSession.isLoggedIn(activity)) {
                                                         if (UserSession.getUid(activity)
                                                                 .equals(anser.getReply().getReply_uid())) {
                                                             Intent intent = new Intent(activity, PersonActivity.class);
                                                             activity.startActivity(intent);
                                                         } else {
                                                             Intent intent = new Intent(activity, PersonOtherActivity.class);
                                                             intent.putExtra("ID", anser.getReply()
                                                                     .getReply_uid());
                                                             activity.startActivity(intent);
                                                         }
                                                     } else {
                                                         Intent intent = new Intent(activity, LoginActivity.class);
                                                         intent.putExtra("TYPE", 2);
                                                         activity.startActivity(intent);
                                                     }
                                                 }
                                             }
            );
            // The report icon is offered only on replies whose author uid differs from the session
            // uid. On the viewer's own reply it becomes INVISIBLE, which keeps its space in the
            // layout, and its listener is cleared so a recycled view cannot report.
            if (!anser.getReply().getReply_uid().equals(UserSession.getUid(activity))) {
                replyHolder.reportIcon.setVisibility(View.VISIBLE);
                replyHolder.reportIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.isLoggedIn(activity)) {
                            // The report dialog is anchored to the tapped icon and receives 2, the
                            // reply id and the author's uid.
                            new BlogReportDialog(activity, v).show(2, anser.getReply().getReply_id(), anser
                                    .getReply().getReply_uid());
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("TYPE", 2);
                            activity.startActivity(intent);
                        }
                    }
                });
            } else {
                replyHolder.reportIcon.setVisibility(View.INVISIBLE);
                replyHolder.reportIcon.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when the flag is set and the list is non-empty. For
        // example, 5 answers give 6 rows with the footer, while 0 answers give 0 either way.
        return footerShown && answers.size() > 0 ? answers.size() + 1 : answers.size();
    }

    /**
     * Holds the views of item_blog_comment. The lookups happen once at construction, so binding
     * only sets values.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootLayout;
        TextView nickText;
        TextView contentText;
        TextView timeText;
        TextView replyText;
        HeaderLayout header;

        public CommentHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rly_comment);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            header = (HeaderLayout) itemView.findViewById(R.id.hl);
            replyText = (TextView) itemView.findViewById(R.id.tv_replay);
        }
    }

    /**
     * Holds the views of item_bangdi_blog. The image grid and nested comment list get adapters
     * over fresh empty lists and are never filled by this adapter. The WebView is configured once
     * per holder and reloaded on each bind.
     */
    class ReplyHolder extends RecyclerView.ViewHolder {
        HeaderLayout header;
        TextView nickText;
        TextView schoolText;
        TextView timeText;
        ImageView reportIcon;
        TextView contentText;
        LinearLayout dingLayout;
        ImageView dingIcon;
        TextView dingNumText;
        ImageView commentIcon;
        TextView commentNumText;
        GridViewInScroll imageGrid;
        Activity activity;
        BlogImageAdapter imageAdapter;
        ListViewInScroll commentList;
        BlogCommentAdapter commentAdapter;
        ImageView authIcon;
        WebView webView;
        /**
         * There is one bridge per holder, so each WebView works with the body of the reply last
         * bound to it.
         */
        private WebJsBridge jsBridge;

        public ReplyHolder(View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            // Created before initView because initView registers it on the WebView.
            jsBridge = new WebJsBridge(activity);
            initView(itemView);
        }


        private void initView(View itemView) {
            header = (HeaderLayout) itemView.findViewById(R.id.hl);
            dingIcon = (ImageView) itemView.findViewById(R.id.iv_ding);
            commentIcon = (ImageView) itemView.findViewById(R.id.iv_comment);
            nickText = (TextView) itemView.findViewById(R.id.tv_nick);
            schoolText = (TextView) itemView.findViewById(R.id.tv_school);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            reportIcon = (ImageView) itemView.findViewById(R.id.iv_report);
            contentText = (TextView) itemView.findViewById(R.id.tv_content);
            dingNumText = (TextView) itemView.findViewById(R.id.tv_ding_num);
            commentNumText = (TextView) itemView.findViewById(R.id.tv_comment_num);
            dingLayout = (LinearLayout) itemView.findViewById(R.id.lly_ding);
            imageGrid = (GridViewInScroll) itemView.findViewById(R.id.gvis_img);
            imageAdapter = new BlogImageAdapter(activity, imageGrid, new ArrayList<>());
            imageGrid.setAdapter(imageAdapter);
            commentList = (ListViewInScroll) itemView.findViewById(R.id.lvis_comment);
            commentAdapter = new BlogCommentAdapter(activity, commentList, new ArrayList<>());
            commentList.setAdapter(commentAdapter);
            authIcon = (ImageView) itemView.findViewById(R.id.iv_auth_icon);
            webView = (WebView) itemView.findViewById(R.id.webview);
            // Shared setup is applied before the bridge and the page client are attached.
            WebViewHelper.setup(activity, webView);
            // Page scripts can reach the bridge under the name android.
            webView.addJavascriptInterface(jsBridge, "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // show() is run only when a non-empty body is stored. An empty body leaves the
                    // page as loaded.
                    if (StringUtils.isNotEmpty(jsBridge.getWebInfo())) {
                        view.loadUrl("javascript:show()");
                    }
                }
            });
        }

        /**
         * Only stores the body. The next page load picks it up through the onPageFinished hook.
         */
        public void setBody(String body) {
            jsBridge.setWebInfo(body);
        }
    }

    /**
     * Callback for taps on comment rows; it receives the tapped entry.
     */
    public interface ReplyClickListener {
        void onReplyClick(Anser replyComment);
    }

    /**
     * A blank holder for item_footer; nothing is bound to it.
     */
    class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
        }
    }

    /**
     * notifyDataSetChanged is needed because both the item count and the view type of the last
     * position change.
     */
    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }


    /**
     * Can be set or replaced at any time. Handlers read the field when tapped, so rows already
     * bound use the new listener.
     */
    public void setReplyClickListener(ReplyClickListener listener) {
        this.listener = listener;
    }
}
