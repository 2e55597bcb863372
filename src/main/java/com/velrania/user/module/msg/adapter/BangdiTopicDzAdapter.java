/*
 * Binds list rows for type "2" items (likes on a topic). It fills the sender header, a preview of
 * the related post and, when a comment id exists, a quoted reply block; it has no invitation line
 * and no reply button. Taps on user names and avatars go to ResponseErrorHandler.openUserInfo, and
 * all other taps go to OnTopicDzActionListener. The listener is set after construction through
 * setListener; while it is null those taps do nothing.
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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

import java.util.List;

public class BangdiTopicDzAdapter implements ItemViewDelegate<BangdiMsgBean> {
    private Context context;
    private OnTopicDzActionListener listener;
    /**
     * Passed with context to ResponseErrorHandler.openUserInfo when a user name or avatar is
     * tapped.
     */
    private BaseView jumper;

    public BangdiTopicDzAdapter(Context context, BaseView jumper) {
        this.context = context;
        this.jumper = jumper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bangdi_msg_topic_dz;
    }

    @Override
    public boolean isForViewType(BangdiMsgBean item, int position) {
        // Only type "2" is claimed here. Types "0", "1" and "3" belong to
        // BangdiTopicCommentAdapter, so each type is drawn by one delegate.
        if ("2".equals(item.getType())) { //主题获赞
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
        final ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
        String dataImgUrl = item.getDataImgUrl();
        // The post image is loaded with the default message drawable as both the placeholder and
        // the error image.
        Glide.with(context).load(dataImgUrl)
                .placeholder(R.drawable.ic_bangdi_msg_default)
                .error(R.drawable.ic_bangdi_msg_default)
                .into(ivPic);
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
        // Unlike the comment adapter, this checks only whether the comment id has text, not the
        // item type. Both branches set the block's visibility, so recycled rows never keep a stale
        // block.
        if (StringUtils.hasText(item.getCommentId())) {//有评论，则显示评论内容，若无评论，则不显示评论
            lly_replay_content.setVisibility(View.VISIBLE);
            // Exactly one of three sub-views ends up visible: the deleted placeholder, the text
            // reply, or the picture-only reply.
            if (item.isReplyDelete()) {//评论被删除
                lly_replay_content_have.setVisibility(View.GONE);
                lly_replay_content_no_have.setVisibility(View.GONE);
                lly_replay_delete.setVisibility(View.VISIBLE);
                // getReplyQuestionType is a boxed Integer, so it is null-checked before comparing.
                // A value of 1 gives the "answer deleted" text, and null or any other value gives
                // the "comment deleted" text.
                if (item.getReplyQuestionType() != null &&
                        item.getReplyQuestionType() == 1) { //回答
                    tv_replay_delete_content.setText("该回答已删除");
                } else {
                    tv_replay_delete_content.setText("该评论已删除");
                }
                // The reply author's name is followed by a full-width colon, and tapping it opens
                // the profile for getReplyUid.
                tv_replay_delete_name.setText(item.getReplyUsername() + "：");
                tv_replay_delete_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ResponseErrorHandler.openUserInfo(context, jumper, item.getReplyUid());
                    }
                });
            } else {//评论存在，则判断评论下是否有图片和文字
                lly_replay_delete.setVisibility(View.GONE);
                String content = item.getReplyContent();
                if (StringUtils.hasText(content)) { //有回复内容
                    lly_replay_content_have.setVisibility(View.VISIBLE);
                    lly_replay_content_no_have.setVisibility(View.GONE);
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    // The ClickableSpan covers only this name and colon, from 0 to its length. The
                    // reply text appended afterwards is not clickable.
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
                            // The link color is fixed and the underline is removed.
                            ds.setColor(Color.parseColor("#1E82D2"));
                        }
                    }, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.append(str);
                    span.append(EaseSmileUtils.getSmiledText(context, item.getReplyContent()));
                    // Without LinkMovementMethod, the name span would draw but never receive taps.
                    tv_replay_content.setMovementMethod(LinkMovementMethod.getInstance());
                    tv_replay_content.setText(span);
                    List<String> replyImgs = item.getReplyImgs();
                    // The picture link appears only when the reply image list is non-null and has
                    // at least one entry.
                    if (replyImgs != null && replyImgs.size() > 0) {
                        tv_look_pic.setVisibility(View.VISIBLE);
                    } else {
                        tv_look_pic.setVisibility(View.GONE);
                    }
                } else {//无回复内容--仅图片
                    // Empty reply text is treated as a picture-only reply. It shows the name and
                    // the separate tv_content_no_have_look link.
                    lly_replay_content_have.setVisibility(View.GONE);
                    lly_replay_content_no_have.setVisibility(View.VISIBLE);
                    tv_replay_content_no_have_name.setText(item.getReplyUsername() + "：");
                }
            }

        } else {//无评论则不显示
            lly_replay_content.setVisibility(View.GONE);
        }
        final TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        final TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        // Title and content are both hidden first, so each recycled row starts from the same
        // state.
        tv_content.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        String dataTitle = item.getDataTitle();
        if (StringUtils.hasText(dataTitle)) {
            tvTitle.setText(dataTitle);
            tvTitle.setVisibility(View.VISIBLE);
            // Posted because TextView.getLineCount is 0 until layout. If the title fits on one
            // line and the content has text, one line of content is shown, so the preview uses at
            // most two lines. A title that wraps to two lines keeps the content hidden.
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
            // With no title, the content alone may use two lines.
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
        //点击评论内容
        lly_replay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onReplyContentClick(item);
            }
        });

        //进入回复详情
        lly_replay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onReplyContentClick(item);
            }
        });
        //进入大图预览
        tv_look_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) listener.onReplyPicClick(item);
            }
        });
        //进入大图预览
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
     * Read when a tap happens, so a listener set after binding still receives clicks from rows
     * already on screen.
     */
    public void setListener(OnTopicDzActionListener listener) {
        this.listener = listener;
    }

    public interface OnTopicDzActionListener {
        //点击整行
        void onItemClick(BangdiMsgBean item);
        //进入动态内容详情
        void onContentClick(BangdiMsgBean item);
        //进入大图预览
        void onReplyPicClick(BangdiMsgBean item);
        //进入回复详情
        void onReplyContentClick(BangdiMsgBean item);
    }
}
