/*
 * Binds one row of a mixed message list for items whose type is "0", "1" or "3". The list picks
 * this delegate through isForViewType, then convert fills in several parts of the row: the sender
 * header, either an invitation line or the comment body, an optional quoted reply block, a reply
 * button and a preview of the related post. Taps on user names and avatars go straight to
 * ResponseErrorHandler.openUserInfo, and every other tap goes to OnTopicCommentActionListener. The
 * identity and listener fields are set through setters after construction and read at bind and
 * click time. While the listener is null, those taps do nothing.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

import java.util.List;

public class BangdiTopicCommentAdapter implements ItemViewDelegate<BangdiMsgBean> {
    private Context context;
    /**
     * Read during convert. When its id is "1", the invitation line names the invited user as a
     * link and the reply button is hidden. A null identity counts as not "1".
     */
    private Id8NameVO identity;//我的身份信息
    private OnTopicCommentActionListener listener;
    /**
     * Passed with context to ResponseErrorHandler.openUserInfo whenever a user name or avatar in
     * the row is tapped.
     */
    private BaseView jumper;

    public BangdiTopicCommentAdapter(Context context, BaseView jumper) {
        this.context = context;
        this.jumper = jumper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bangdi_msg_topic_comment;
    }

    @Override
    public boolean isForViewType(BangdiMsgBean item, int position) {
        // Claims types "0", "1" and "3". Type "2" is claimed by BangdiTopicDzAdapter. A null type
        // matches none of these, because the literal is the receiver of equals.
        if ("0".equals(item.getType()) //主题下评论
                || "3".equals(item.getType()) //主题下邀请
                || "1".equals(item.getType())) { //评论下回复
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, final BangdiMsgBean item, int position) {
        final HeaderLayout headerLayout = holder.getView(R.id.hl);
        headerLayout.setName(item.getUsername());
        headerLayout.setHeaderUrl(item.getUserImgUrl());
        TextView tv_nick = (TextView) holder.getView(R.id.tv_nick);
        String userSchool = item.getUserSchool();
        // When the school has text, the nick_school format string receives the username and then
        // the school, and the result is rendered through StringUtils.toHtmlText. Otherwise only
        // the plain username is shown.
        if (StringUtils.hasText(userSchool)) {
            tv_nick.setText(StringUtils.toHtmlText(String.format(context.getString(R.string.nick_school), item.getUsername(), userSchool)));
        } else {
            tv_nick.setText(item.getUsername());
        }

        holder.setText(R.id.tv_time, item.getCreateTime());
        final LinearLayout llyComment = holder.getView(R.id.lly_comment);
        final TextView tv_comment = holder.getView(R.id.tv_comment);
        final TextView tv_comment_look_pic = holder.getView(R.id.tv_comment_look_pic);
        final TextView tv_comment_delete = holder.getView(R.id.tv_comment_delete);
        final TextView tvCommentInvite = holder.getView(R.id.tv_comment_invite);
        final LinearLayout lly_replay_content = holder.getView(R.id.lly_replay_content);
        final LinearLayout lly_replay_content_have = holder.getView(R.id.lly_replay_content_have);
        final TextView tv_replay_content = holder.getView(R.id.tv_replay_content);
        final TextView tv_look_pic = holder.getView(R.id.tv_look_pic);
        final LinearLayout lly_replay_content_no_have = holder.getView(R.id.lly_replay_content_no_have);
        final TextView tv_replay_content_no_have_name = holder.getView(R.id.tv_replay_content_no_have_name);
        final TextView tv_content_no_have_look = holder.getView(R.id.tv_content_no_have_look);
        final LinearLayout lly_replay_delete = holder.getView(R.id.lly_replay_delete);
        final TextView tv_replay_delete_name = holder.getView(R.id.tv_replay_delete_name);
        final TextView tv_replay_delete_content = holder.getView(R.id.tv_replay_delete_content);
        // Hidden first because row views are recycled. Only the type "1" path with a comment id
        // turns this block back on, so a row reused for a type "0" or "3" item cannot show a stale
        // reply.
        lly_replay_content.setVisibility(View.GONE);
        // Invitation rows replace the comment body and its deleted placeholder with a single
        // invitation line.
        if ("3".equals(item.getType())) { //主题下邀请
            llyComment.setVisibility(View.GONE);
            tv_comment_delete.setVisibility(View.GONE);
            tvCommentInvite.setVisibility(View.VISIBLE);
            // For identity id "1", the text is built as i_invited, then the invited username as a
            // clickable link, then answer_questions. Any other viewer, or a null identity, gets
            // the fixed invited_to_answer_questions text with no link.
            if (identity != null && "1".equals(identity.getId())) {
                SpannableStringBuilder span = new SpannableStringBuilder(context.getString(R.string.i_invited));
                SpannableString str = new SpannableString(item.getInviteUsername());
                // The span covers the name from 0 to its length with EXCLUSIVE_EXCLUSIVE flags.
                // The answer_questions text appended afterwards is therefore not part of the link.
                str.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ResponseErrorHandler.openUserInfo(context, jumper, item.getInviteUid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#1E82D2"));
                    }
                }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.append(str);
                span.append(context.getString(R.string.answer_questions));
                // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                // Without this line, the invited name would render but not respond.
                tvCommentInvite.setMovementMethod(LinkMovementMethod.getInstance());
                tvCommentInvite.setText(span);
            } else {
                tvCommentInvite.setText(R.string.invited_to_answer_questions);
            }
        } else {
            tvCommentInvite.setVisibility(View.GONE);
            // A deleted comment shows only the tv_comment_delete placeholder; its text and picture
            // link stay hidden.
            if (item.isContentDelete()) { //主题评论已删除
                llyComment.setVisibility(View.GONE);
                tv_comment_delete.setVisibility(View.VISIBLE);
            } else { //评论内容
                llyComment.setVisibility(View.VISIBLE);
                String content = item.getContent();
                if (StringUtils.hasText(content)) {
                    // Content goes through EaseSmileUtils.getSmiledText before display. Empty or
                    // null content hides the text view but leaves the comment block visible.
                    tv_comment.setText(EaseSmileUtils.getSmiledText(context, content));
                    tv_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_comment.setVisibility(View.GONE);
                }
                List<String> contentImgs = item.getContentImgs();
                // Only the "look at picture" link is shown here, and only for a non-null list with
                // at least one entry. The images themselves are not loaded, and tapping the link
                // reports onCommentPicClick.
                if (contentImgs != null && contentImgs.size() > 0) {
                    tv_comment_look_pic.setVisibility(View.VISIBLE);
                } else {//无图片
                    tv_comment_look_pic.setVisibility(View.GONE);
                }
                tv_comment_delete.setVisibility(View.GONE);
            }
            // The reply block is filled only for type "1" with a non-empty comment id. Type "0"
            // rows keep it hidden from the reset above.
            if ("1".equals(item.getType()) && StringUtils.hasText(item.getCommentId())) { //评论下回复
                // Exactly one of three sub-views is made visible: the deleted placeholder, the
                // text reply, or the picture-only reply.
                if (item.isReplyDelete()) { //回复已删除
                    lly_replay_content_have.setVisibility(View.GONE);
                    lly_replay_content_no_have.setVisibility(View.GONE);
                    lly_replay_delete.setVisibility(View.VISIBLE);
                    // getReplyQuestionType is a boxed Integer. The null check avoids an unboxing
                    // NullPointerException. A value of 1 selects the "answer deleted" wording, and
                    // null or any other value selects the "comment deleted" wording.
                    if (item.getReplyQuestionType() != null &&
                            item.getReplyQuestionType() == 1) { //回答
                        tv_replay_delete_content.setText("该回答已删除");
                    } else {
                        tv_replay_delete_content.setText("该评论已删除");
                    }
                    // The reply author's name is followed by a full-width colon, and tapping it
                    // opens the profile for getReplyUid.
                    tv_replay_delete_name.setText(item.getReplyUsername() + "：");
                    tv_replay_delete_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ResponseErrorHandler.openUserInfo(context, jumper, item.getReplyUid());
                        }
                    });
                } else {//回复存在，回复：文本+图片
                    lly_replay_delete.setVisibility(View.GONE);
                    String content = item.getReplyContent();
                    if (StringUtils.hasText(content)) { //有回复内容
                        lly_replay_content_have.setVisibility(View.VISIBLE);
                        lly_replay_content_no_have.setVisibility(View.GONE);
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        // Only this name prefix carries the ClickableSpan. The smiley-converted
                        // reply text is appended after it and is not clickable.
                        SpannableString str = new SpannableString(item.getReplyUsername() + "：");
                        str.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ResponseErrorHandler.openUserInfo(context, jumper, item.getReplyUid());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                                ds.setColor(Color.parseColor("#1E82D2"));
                            }
                        }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        span.append(str);
                        span.append(EaseSmileUtils.getSmiledText(context, item.getReplyContent()));
                        // Needed so that the name span inside tv_replay_content responds to taps.
                        tv_replay_content.setMovementMethod(LinkMovementMethod.getInstance());
                        tv_replay_content.setText(span);
                        List<String> replyImgs = item.getReplyImgs();
                        // The picture link next to a text reply appears only when the reply has at
                        // least one image.
                        if (replyImgs != null && replyImgs.size() > 0) {
                            tv_look_pic.setVisibility(View.VISIBLE);
                        } else {
                            tv_look_pic.setVisibility(View.GONE);
                        }
                    } else {//无回复内容--仅图片
                        // Empty reply text is treated as a picture-only reply. It shows the name
                        // and the separate tv_content_no_have_look link.
                        lly_replay_content_have.setVisibility(View.GONE);
                        lly_replay_content_no_have.setVisibility(View.VISIBLE);
                        tv_replay_content_no_have_name.setText(item.getReplyUsername() + "：");
                    }
                }
                lly_replay_content.setVisibility(View.VISIBLE);
            }
        }
        final TextView tv_replay = holder.getView(R.id.tv_replay);
        // The reply button is hidden if any of these holds: viewer identity id "1", post deleted,
        // reply deleted, comment deleted, or an empty comment id. Its click listener is cleared at
        // the same time so a recycled row keeps no old handler. For example, a type "3" item with
        // a comment id and nothing deleted shows the button labelled go_look.
        if ((identity != null && "1".equals(identity.getId()))
                || item.isDataDelete() //动态已删除
                || item.isReplyDelete() //回复已删除
                || item.isContentDelete() //评论已删除
                || StringUtils.isNullOrEmpty((CharSequence) item.getCommentId())) { //无评论
            tv_replay.setVisibility(View.GONE);
            tv_replay.setOnClickListener(null);
        } else {
            // Only the label depends on the type. Both labels call onReplyClick with the item.
            if ("3".equals(item.getType())) {
                tv_replay.setText(R.string.go_look);
            } else {
                tv_replay.setText(R.string.replay);
            }
            tv_replay.setVisibility(View.VISIBLE);
            tv_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onReplyClick(item);
                }
            });
        }
        final ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
        String dataImgUrl = item.getDataImgUrl();
        // The post image is loaded with the default message drawable as both the placeholder and
        // the error image.
        Glide.with(context).load(dataImgUrl)
                .placeholder(R.drawable.ic_bangdi_msg_default)
                .error(R.drawable.ic_bangdi_msg_default)
                .into(ivPic);
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // Title and content are both hidden first, so each recycled row starts from the same
        // state.
        tv_content.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        String dataTitle = item.getDataTitle();
        // With a title, the title shows and the content is set but kept hidden until layout.
        // Without a title, the content alone gets up to two lines.
        if (StringUtils.hasText(dataTitle)) {
            tvTitle.setText(dataTitle);
            tvTitle.setVisibility(View.VISIBLE);
            // Posted so the check runs after layout, because TextView.getLineCount returns 0
            // before the view has a layout. If the title wraps to two lines, the content stays
            // hidden. If it fits on one, non-empty content is shown on one line, which keeps the
            // preview at two lines.
            tvTitle.post(new Runnable() {
                @Override
                public void run() {
                    //处理2行，title只占1行，则显示content
                    String dataContent = item.getDataContent();
                    if (StringUtils.hasText(dataContent) && tvTitle.getLineCount() == 1) {
                        tv_content.setMaxLines(1);
                        tv_content.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Set now so the text is already in place if the posted runnable reveals it.
            tv_content.setText(item.getDataContent());
        } else {//动态内容--2行
            tvTitle.setVisibility(View.GONE);
            tv_content.setMaxLines(2);
            tv_content.setText(item.getDataContent());
            tv_content.setVisibility(View.VISIBLE);
        }

        //进入动态详情
        holder.setOnClickListener(R.id.lly_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onContentClick(item);
            }
        });
        //进入用户详情
        holder.setOnClickListener(R.id.tv_nick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResponseErrorHandler.openUserInfo(context, jumper, item.getSendMsgUid());
            }
        });
        //进入用户详情
        holder.setOnClickListener(R.id.hl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResponseErrorHandler.openUserInfo(context, jumper, item.getSendMsgUid());
            }
        });
        //评论下回复
        lly_replay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onReplyContentClick(item);
            }
        });
        //评论图片
        tv_comment_look_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onCommentPicClick(item);
            }
        });
        //评论下回复图片
        tv_look_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onReplyPicClick(item);
            }
        });
        //评论下回复图片无文字
        tv_content_no_have_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onReplyPicClick(item);
            }
        });
        //进入用户详情
        tv_replay_content_no_have_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResponseErrorHandler.openUserInfo(context, jumper, item.getSendMsgUid());
            }
        });
        //整行
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(item);
            }
        });
    }

    /**
     * Only affects rows bound after the call; nothing here re-binds rows already on screen.
     */
    public void setIdentity(Id8NameVO identity) {
        this.identity = identity;
    }

    public void setListener(OnTopicCommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the item bound to the row that was tapped. None of them is called
     * while the adapter's listener is null.
     */
    public interface OnTopicCommentActionListener {
        //点击整行
        void onItemClick(BangdiMsgBean item);
        //进入内容详情
        void onContentClick(BangdiMsgBean item);
        //进入大图预览
        void onReplyPicClick(BangdiMsgBean item);
        //评论
        void onReplyClick(BangdiMsgBean item);
        //进入回复详情
        void onReplyContentClick(BangdiMsgBean item);
        //评论图片预览
        void onCommentPicClick(BangdiMsgBean item);
    }
}
