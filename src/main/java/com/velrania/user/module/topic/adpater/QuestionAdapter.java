/*
 * Lists a question's detail entries: an entry of type 1 becomes an info row, and any other type
 * becomes a reply row. The info row shows the title, time, author and reply count, plus web
 * content in a WebView, and offers a menu or report action. The reply row shows the author,
 * university, time, body, comment and like counts, and a like toggle. As in the invite list, a
 * footer row can be appended while footerVisible is set and items is non-empty. Likes go through
 * PraiseHelper, whose callback writes the new state back into the entry, so later rebinds show it.
 * Reply row clicks record clickedPosition before notifying the OnQuestionClickListener.
 */
package com.velrania.user.module.topic.adpater;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.base.BaseView;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.common.view.QuestionMenuPopup;
import com.velrania.user.common.view.ReportPopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.topic.entity.TopicDetailUIVO;

import java.util.ArrayList;

public class QuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types 1, 2 and 3 only need to be distinct; TYPE_FOOTER is 3 and does not follow the
     * shift pattern.
     */
    private static final int TYPE_REPLY = 1;
    private static final int TYPE_INFO = 1 << 1;
    private static final int TYPE_FOOTER = 3;

    private boolean footerVisible = false;
    private com.dorvabex.weight.WidgetHelper helper;

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<TopicDetailUIVO> items;
    private BaseView baseView;
    /**
     * Package-private and may stay null; handlers check it on every click.
     */
    OnQuestionClickListener listener;
    /**
     * Stays 0 until a reply container is clicked; it then holds the position passed to
     * onBindViewHolder when that row was bound.
     */
    private int clickedPosition;

    public QuestionAdapter(Activity activity, ArrayList<TopicDetailUIVO> items, BaseView baseView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.baseView = baseView;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come before items.get, because the footer position equals
        // items.size() and would be out of range.
        if (footerVisible&&items.size()>0){
            if (getItemCount()-1 == position) {
                return TYPE_FOOTER;
            }
        }

        // Type 1 maps to the info row; 2 and every other value map to the reply row.
        switch (items.get(position).getType()) {
            case 1:
                return TYPE_INFO;
            case 2:
                return TYPE_REPLY;
            default:
                return TYPE_REPLY;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_INFO:
                viewHolder = new InfoViewHolder(inflater.inflate(R.layout.item_question_info, null));
                break;
            case TYPE_REPLY:
                viewHolder = new ReplyViewHolder(inflater.inflate(R.layout.item_question_reply, null));
                break;
            default:
                viewHolder = new InfoViewHolder(inflater.inflate(R.layout.item_question_info, null));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Same footer test as getItemViewType; the footer has nothing to bind.
        if (footerVisible&&items.size()>0&&position==getItemCount()-1){
            // footer
        } else {
            final TopicDetailUIVO detail = items.get(position);

            if (holder instanceof ReplyViewHolder) {
                final ReplyViewHolder viewHolder = (ReplyViewHolder) holder;

                viewHolder.nickView.setText(detail.getReply().getReply_username());
                // An empty university name sets empty text rather than skipping, so a recycled row
                // does not keep the previous reply's value.
                if (StringUtils.isEmpty(detail.getReply().getReply_uni_name())) {
                    viewHolder.uniView.setText("");
                } else {
                    viewHolder.uniView.setText(detail.getReply().getReply_uni_name());
                }
                // An empty reply time shows a fixed "one minute ago" style placeholder instead of
                // a blank.
                if (StringUtils.isEmpty(detail.getReply().getReply_time())) {
                    viewHolder.timeView.setText("1分钟前");
                } else {
                    viewHolder.timeView.setText(detail.getReply().getReply_time());
                }

                // A missing body shows as empty text, which also clears any text left from a
                // recycled row.
                viewHolder.replyView.setText(StringUtils.orDefault(detail.getReply().getReply_body(), ""));
                viewHolder.commentCountView.setText(String.valueOf(detail.getReply().getReply_comment_count()));
                viewHolder.dingCountView.setText(String.valueOf(detail.getReply().getReply_like_count()));

                // A praise state of 1 shows the active icon; any other value shows the plain one.
                if (detail.getReply().getReply_user_praise() == 1) {
                    viewHolder.dingIcon.setImageResource(R.drawable.icon_ding_on);
                } else {
                    viewHolder.dingIcon.setImageResource(R.drawable.icon_ding);
                }

                // Copied into final locals so the anonymous click handler can pass them to
                // PraiseHelper.
                final ImageView icon = viewHolder.dingIcon;
                final TextView dingCount = viewHolder.dingCountView;

                viewHolder.dingIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PraiseHelper gets the reply id, the "question_reply" kind, the current
                        // state and count, and the two views to update. The callback stores the
                        // new state and count back into the reply, so if the row is scrolled away
                        // and rebound it shows the updated like instead of the old one.
                        PraiseHelper.praise(activity, baseView,
                                detail.getReply().getReply_id(), "question_reply",
                                detail.getReply().getReply_user_praise(),
                                detail.getReply().getReply_like_count(),
                                icon,
                                dingCount,
                                new PraiseHelper.PraiseCallback() {
                                    @Override
                                    public void onPraiseChanged(int praiseState, int likeCount) {
                                        detail.getReply().setReply_user_praise(praiseState);
                                        detail.getReply().setReply_like_count(likeCount);
                                    }
                                });
                    }
                });

                viewHolder.headerLayout.setUid(detail.getReply().getReply_uid());
                viewHolder.headerLayout.setName(detail.getReply().getReply_username());
                viewHolder.headerLayout.setHeaderUrl(detail.getReply().getReply_user_img_url());

                // clickedPosition is recorded even when no listener is set, so getClickedPosition
                // reflects the last tap either way.
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickedPosition = position;
                        if (listener != null) {
                            listener.onItemClick(detail);
                        }
                    }
                });

                // Tapping either the nick or the avatar opens the reply author's home page.
                viewHolder.nickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserHome(activity, detail.getReply().getReply_uid());
                    }
                });

                viewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserHome(activity, detail.getReply().getReply_uid());
                    }
                });

            } else if (holder instanceof InfoViewHolder) {
                final InfoViewHolder viewHolder = (InfoViewHolder) holder;

                viewHolder.titleView.setText(detail.getQuestionInfo().getQuestion_title());
                viewHolder.timeView.setText(detail.getQuestionInfo().getQuestion_time());
                // Made visible on every bind, since nothing in this adapter hides it.
                viewHolder.webView.setVisibility(View.VISIBLE);
                // The content must go into the bridge before loadUrl, so the bridge already holds
                // this row's content when the local asset page starts loading.
                viewHolder.loadContent(detail.getQuestionInfo().getQuestion_web_content());
                viewHolder.webView.loadUrl("file:///android_asset/info.html");
                viewHolder.nickView.setText(detail.getQuestionInfo().getQuestion_username());
                viewHolder.uniView.setText(detail.getQuestionInfo().getQuestion_uni_name());
                // The reply count is wrapped in fixed text, so a count of 12 shows as that text
                // with 12 in the middle.
                viewHolder.replyCountView.setText("共" + detail.getQuestionInfo().getQuestion_reply_count() + "条观点");

                viewHolder.nickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PraiseHelper.openUserHome(activity, detail.getQuestionInfo().getQuestion_uid());
                    }
                });
                // getQuestion_uid() must not be null, since equals is called on it. The author
                // sees the menu popup, and everyone else sees the report action.
                if (detail.getQuestionInfo().getQuestion_uid().equals(UserSession.getUid(activity))) {
                    // 60 * 1000 * 60 * 24 is 86,400,000 ms, one day, and it fits in an int. A
                    // question posted 2 hours ago (7,200,000 ms) shows the menu; one posted 25
                    // hours ago hides it and clears the handler, so a recycled row cannot keep an
                    // old handler.
                    if (System.currentTimeMillis() - detail.getQuestionInfo().getQuestion_timestamp() > (60 * 1000 * 60 * 24)) {
                        viewHolder.reportView.setVisibility(View.GONE);
                        viewHolder.reportView.setOnClickListener(null);
                    } else {
                        viewHolder.reportView.setVisibility(View.VISIBLE);
                        viewHolder.reportView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new QuestionMenuPopup(activity, v, baseView).show(detail.getQuestionInfo());
                            }
                        });
                    }
                } else {
                    // For another user's question the report action is always visible. If no one
                    // is logged in, tapping it opens LoginActivity with the extra "TYPE" set to 2
                    // instead of the report popup.
                    viewHolder.reportView.setVisibility(View.VISIBLE);
                    viewHolder.reportView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UserSession.isLoggedIn(activity)) {
                                //举报弹窗
                                new ReportPopup(activity, v).show(5, detail.getQuestionInfo().getQuestion_id(), detail.getQuestionInfo().getQuestion_uid());
                            } else {
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.putExtra("TYPE", 2);
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer only while it is visible and items is non-empty.
        return footerVisible&&items.size()>0 ? items.size()+1 : items.size();
    }

    public void setOnQuestionClickListener(OnQuestionClickListener listener) {
        this.listener = listener;
    }

    /**
     * A full refresh is needed because both the count and the last position's type change.
     */
    public void showFooter () {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter () {
        footerVisible = false;
        notifyDataSetChanged();
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        HeaderLayout headerLayout;
        TextView nickView;
        TextView uniView;
        TextView replyView;
        TextView dingCountView;
        ImageView dingIcon;
        TextView commentCountView;
        TextView timeView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            container = (LinearLayout) itemView.findViewById(R.id.lly_reply);
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            uniView = (TextView) itemView.findViewById(R.id.tv_uni);
            replyView = (TextView) itemView.findViewById(R.id.tv_replay);
            dingCountView = (TextView) itemView.findViewById(R.id.tv_ding_num);
            commentCountView = (TextView) itemView.findViewById(R.id.tv_comment_num);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            dingIcon = (ImageView) itemView.findViewById(R.id.iv_ding);
        }
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        WebView webView;
        TextView nickView;
        TextView uniView;
        TextView replyCountView;
        TextView timeView;
        TextView reportView;
        /**
         * Each holder has its own bridge, so rows that show different questions do not share web
         * content.
         */
        private WebJsBridge jsBridge = new WebJsBridge(activity);

        public InfoViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            nickView = (TextView) itemView.findViewById(R.id.tv_nick);
            uniView = (TextView) itemView.findViewById(R.id.tv_uni);
            replyCountView = (TextView) itemView.findViewById(R.id.tv_reply_num);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            reportView = (TextView) itemView.findViewById(R.id.tv_report);
            webView = (WebView) itemView.findViewById(R.id.webview);

            // The WebView is configured, given the bridge and given its client once per holder,
            // not on every bind.
            WebViewConfigurer.configureWebView(activity, webView, true);
            // The bridge is exposed to page scripts under the name "android".
            webView.addJavascriptInterface(jsBridge, "android");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // When the bridge holds no content after the page finishes loading, the page's
                    // show() function is called.
                    if (StringUtils.isEmpty(jsBridge.getWebInfo())) {
                        view.loadUrl("javascript:show()");
                    }
                }
            });
        }

        /**
         * Only stores the content in the bridge; the caller must then load the page for it to be
         * used.
         */
        public void loadContent(String content) {
            jsBridge.setWebInfo(content);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

    /**
     * 获得最后点击的item的索引
     */
    public int getClickedPosition() {
        // Positions come from bind time, so the value is only as current as the last bind of the
        // clicked row.
        return clickedPosition;
    }

    /**
     * Called when a reply row's container is tapped, with the entry shown in that row.
     */
    public interface OnQuestionClickListener {
        void onItemClick(TopicDetailUIVO detail);
    }


}
