/*
 * Renders the comment-style rows of a multi-type message list: isForViewType claims the rows,
 * getItemViewLayoutId supplies their layout, and convert binds the sender header, the comment or
 * its deleted placeholder, an optional quoted reply, the data thumbnail with title and content,
 * and the click handlers. Taps on names and the avatar open a user page through
 * ResponseErrorHandler with the host view. Taps on the row, the content block and the reply button
 * go to the CommentActionListener, and are ignored while none is set. The listener is read when a
 * click happens, so setting it late still works, but user is read during binding and only affects
 * rows bound after setUser.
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
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

public class BangdiMsgCommentAdapter implements ItemViewDelegate<BangdiMsgBean> {

    private Context context;
    private BaseView host;
    private CommentActionListener commentListener;
    /**
     * Checked only when deciding whether the reply button shows; while null, the id check is
     * skipped and the other conditions decide.
     */
    private Id8NameVO user;

    public BangdiMsgCommentAdapter(Context context, BaseView host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public boolean isForViewType(BangdiMsgBean item, int position) {
        // Types "0" and "1" come here, while the praise delegate in this package claims "2". A
        // null type matches neither equals call, so this returns false.
        return "0".equals(item.getType()) || "1".equals(item.getType());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bangdi_msg_comment;
    }

    @Override
    public void convert(ViewHolder viewHolder, final BangdiMsgBean item, int position) {
        //头部
        HeaderLayout hlAvatar = (HeaderLayout) viewHolder.getView(R.id.hl);
        hlAvatar.setName(item.getUsername());
        hlAvatar.setHeaderUrl(item.getUserImgUrl());
        TextView tvNick = (TextView) viewHolder.getView(R.id.tv_nick);
        String userSchool = item.getUserSchool();
        if (StringUtils.hasText(userSchool)) {
            // With a school, the nick_school format receives the username and then the school, and
            // the result is rendered as HTML text. With no school, the plain username is shown.
            tvNick.setText(StringUtils.toHtmlText(String.format(context.getString(R.string.nick_school), item.getUsername(), userSchool)));
        } else
            tvNick.setText(item.getUsername());
        viewHolder.setText(R.id.tv_time, item.getCreateTime());
        //评论
        TextView tv_comment = (TextView) viewHolder.getView(R.id.tv_comment);
        TextView tv_comment_delete = (TextView) viewHolder.getView(R.id.tv_comment_delete);
        LinearLayout lly_replay_content = (LinearLayout) viewHolder.getView(R.id.lly_replay_content);
        TextView tv_replay_content = (TextView) viewHolder.getView(R.id.tv_replay_content);
        LinearLayout lly_replay_delete = (LinearLayout) viewHolder.getView(R.id.lly_replay_delete);
        TextView tv_replay_delete_name = (TextView) viewHolder.getView(R.id.tv_replay_delete_name);
        // Views are recycled, so the reply block is hidden first. Without this, a row bound
        // earlier with a reply would keep showing it. Only the reply branch below shows it again.
        lly_replay_content.setVisibility(View.GONE);
        // A deleted comment swaps the text view for the placeholder view. The content is not
        // converted in that case.
        if (item.isContentDelete()) {
            tv_comment.setVisibility(View.GONE);
            tv_comment_delete.setVisibility(View.VISIBLE);
        } else {
            tv_comment.setVisibility(View.VISIBLE);
            tv_comment.setText(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(context, item.getContent()));
            tv_comment_delete.setVisibility(View.GONE);
        }
        // The reply block appears only for type "1" rows that have a non-empty comment id. Type
        // "0" rows never show it.
        if ("1".equals(item.getType()) && StringUtils.hasText(item.getCommentId())) {
            if (item.isReplyDelete()) {
                tv_replay_content.setVisibility(View.GONE);
                lly_replay_delete.setVisibility(View.VISIBLE);
                // A deleted reply keeps only the replied-to name followed by a full-width colon.
                // Its click handler is attached near the end of convert.
                tv_replay_delete_name.setText(item.getReplyUsername() + "：");
            } else {
                lly_replay_delete.setVisibility(View.GONE);
                tv_replay_content.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(item.getReplyUsername() + "：");
                // The clickable span covers only the name and colon, because it is applied before
                // the reply text is appended. Tapping the name opens the replied-to user's page,
                // while the reply text itself is not clickable.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        ResponseErrorHandler.openUserPage(context, host, item.getReplyUid());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Drops the default link underline and paints the name in a fixed colour.
                        ds.setUnderlineText(false);
                        ds.setColor(Color.parseColor("#1E82D2"));
                    }
                }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
                // Emoji codes in the reply text are turned into images, and the result follows the
                // name in the same text.
                builder.append(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(context, item.getReplyContent()));
                // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
                // Without it, the name would not respond.
                tv_replay_content.setMovementMethod(LinkMovementMethod.getInstance());
                tv_replay_content.setText(builder);
            }
            lly_replay_content.setVisibility(View.VISIBLE);
        }
        //图片
        ImageView iv_pic = (ImageView) viewHolder.getView(R.id.iv_pic);
        String dataImgUrl = item.getDataImgUrl();
        // Glide shows the default drawable while the image loads and also when the load fails.
        // There is no text check here, so the image view is always shown.
        Glide.with(context)
                .load(dataImgUrl)
                .placeholder(R.drawable.ic_bangdi_msg_default)
                .error(R.drawable.ic_bangdi_msg_default)
                .into(iv_pic);
        //内容
        final TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        final TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
        // Both views are reset for recycled rows before one of the three branches decides which to
        // show.
        tv_content.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        String dataTitle = item.getDataTitle();
        if (StringUtils.hasText(dataTitle)) {
            tv_title.setText(dataTitle);
            tv_title.setVisibility(View.VISIBLE);
            // Line count is only known after layout, so the check is posted to run once the title
            // has been laid out. Content appears as a one-line second row only when there is
            // content and the title fits on one line. For example, a title that wraps to two lines
            // keeps the content hidden.
            tv_title.post(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.hasText(item.getDataContent()) && tv_title.getLineCount() == 1) {
                        tv_content.setMaxLines(1);
                        tv_content.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The text is set right away, but visibility is decided later by the posted runnable.
            tv_content.setText(item.getDataContent());
        } else if (item.isDataDelete()) {
            tv_content.setText(item.getDataContent());
            tv_content.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        } else {
            // With no title and live data, the content text takes the title view's place and is
            // styled as the title.
            tv_title.setText(item.getDataContent());
            tv_content.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
        }

        viewHolder.setOnClickListener(R.id.lly_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentListener != null) {
                    commentListener.onContentClick(item);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.tv_nick, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResponseErrorHandler.openUserPage(context, host, item.getSendMsgUid());
            }
        });
        viewHolder.setOnClickListener(R.id.hl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResponseErrorHandler.openUserPage(context, host, item.getSendMsgUid());
            }
        });
        TextView tv_replay = (TextView) viewHolder.getView(R.id.tv_replay);
        // The reply button is hidden when the stored user id is "1", when the data, reply or
        // comment is deleted, or when the comment id is empty. Clearing the listener stops a
        // recycled view from keeping an earlier item's handler.
        if ((user != null && "1".equals(user.getId())) || item.isDataDelete() || item.isReplyDelete() || item.isContentDelete() || StringUtils.isNullOrEmpty(item.getCommentId())) {
            tv_replay.setVisibility(View.GONE);
            tv_replay.setOnClickListener(null);
        } else {
            tv_replay.setVisibility(View.VISIBLE);
            tv_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (commentListener != null) {
                        commentListener.onReplyClick(item);
                    }
                }
            });
        }
        // This is attached on every bind, whether or not the deleted-reply name is visible. It
        // opens the page of the replied-to user, not the sender.
        tv_replay_delete_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResponseErrorHandler.openUserPage(context, host, item.getReplyUid());
            }
        });
        viewHolder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentListener != null) {
                    commentListener.onItemClick(item);
                }
            }
        });
    }

    public void setCommentListener(CommentActionListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setUser(Id8NameVO user) {
        this.user = user;
    }

    /**
     * Every callback receives the bean bound to the tapped row.
     */
    public interface CommentActionListener {
        void onItemClick(BangdiMsgBean item);

        void onContentClick(BangdiMsgBean item);

        void onReplyClick(BangdiMsgBean item);
    }
}
