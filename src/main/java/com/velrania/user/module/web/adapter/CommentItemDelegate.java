/*
 * Binds one comment row (type 2) in the ad detail list. The header and the reply target's name
 * open that user's home through the host view. A reply is shown as a reply label plus a clickable
 * blue name followed by the emoji-rendered body. Taps and long taps on the comment area go to an
 * optional listener. The list passed to the constructor is used only to hide the divider under its
 * last item.
 */
package com.velrania.user.module.web.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.ItemDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.web.entity.BangdiAdBean;

import java.util.List;

/**
 * 评论 - 适配器.
 */
public class CommentItemDelegate implements ItemDelegate<BangdiAdBean> {

    private Context            context;
    private BaseView           host;
    /**
     * Only read to check whether the bound position is the last one.
     */
    private List<BangdiAdBean> items;
    private CommentActionListener listener;

    public interface CommentActionListener {
        void onCommentClick(BangdiAdBean item);

        void onCommentLongClick(BangdiAdBean item);
    }

    public CommentItemDelegate(Context context, BaseView host, List<BangdiAdBean> items) {
        this.context = context;
        this.host = host;
        this.items = items;
    }

    @Override
    public boolean isForViewType(BangdiAdBean item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void bind(ViewHolder holder, final BangdiAdBean item, int position) {
        final CommentDetailVO comment = item.getComment();

        HeaderLayout hlCommentHeader = (HeaderLayout) holder.getView(R.id.hl);
        hlCommentHeader.setName(comment.getCommentUsername());
        hlCommentHeader.setHeaderUrl(comment.getCommentUserImgUrl());
        // Tapping the avatar header opens the commenter's own home page.
        hlCommentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponseErrorHandler.openUserHome(context, host, comment.getCommentUid());
            }
        });
        ((TextView) holder.getView(R.id.tv_nick)).setText(comment.getCommentUsername());
        holder.setText(R.id.tv_time, comment.getCommentTime());

        TextView tvReplay = (TextView) holder.getView(R.id.tv_replay);
        // Only isReply == 1 builds the prefixed reply text. Any other value shows the body alone.
        if (comment.getIsReply() == 1) {
            SpannableStringBuilder content = new SpannableStringBuilder(context.getString(R.string.replay));
            SpannableString nameSpannab = new SpannableString(comment.getReplayToUsername() + "：");
            // The span covers the whole name including the trailing full-width colon, so the colon
            // is clickable too.
            nameSpannab.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ResponseErrorHandler.openUserHome(context, host, comment.getReplayToUid());
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is drawn without an underline, in a fixed blue.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#1E82D2"));
                }
            }, 0, nameSpannab.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.append(nameSpannab);
            content.append(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(context, comment.getCommentBody()));
            // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
            tvReplay.setMovementMethod(LinkMovementMethod.getInstance());
            tvReplay.setText(content);
        } else {
            tvReplay.setText(com.hyphenate.easeui.utils.EaseSmileUtils.getSmiledText(context, comment.getCommentBody()));
        }

        LinearLayout lyHarvest = (LinearLayout) holder.getView(R.id.lly_comment);
        lyHarvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after construction or not at all, so it is checked on
                // each tap.
                if (listener != null) {
                    listener.onCommentClick(item);
                }
            }
        });
        lyHarvest.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onCommentLongClick(item);
                }
                // Returning true consumes the long press, so it is not also treated as a click.
                return true;
            }
        });

        View vLine = holder.getView(R.id.v_line);
        // Example: with 5 items, position 4 hides the divider. INVISIBLE keeps its space so row
        // heights stay equal.
        if (items != null && (items.size() - 1) == position) {
            vLine.setVisibility(View.INVISIBLE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blog_comment;
    }
}
