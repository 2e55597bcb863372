/*
 * Binds the type-2 rows of the same BlogVO list that BlogContentAdapter draws its type-1 row in,
 * each from a CommentDetailVO. The avatar and the nickname open the commenter's page. A reply gets
 * a prefix line naming its target, and the body goes through EaseSmileUtils.getSmiledText before
 * it is shown. Tapping the comment block hands the comment to the listener, which is set after
 * construction; without a listener, taps are ignored.
 */
package com.velrania.user.module.blog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.velrania.user.R;
import com.velrania.user.common.helper.PraiseHelper;
import com.velrania.user.module.blog.entity.BlogVO;
import com.velrania.user.module.common.entity.CommentDetailVO;

/**
 * The comment rows (type 2) of a blog's detail page. Tapping a comment asks to reply to it.
 */
public class CommentAdapter implements ItemViewDelegate<BlogVO> {

    /**
     * Used for the string resource, the smiley rendering and opening user pages.
     */
    private Context context;
    private CommentClickListener listener;

    public interface CommentClickListener {
        void onCommentClick(CommentDetailVO comment);
    }

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_blog_comment;
    }

    @Override
    public boolean isForViewType(BlogVO item, int position) {
        return item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, BlogVO item, int position) {
        final CommentDetailVO comment = item.getComment();
        HeaderLayout hl = holder.getView(R.id.hl);
        hl.setUid(comment.getCommentUid());
        hl.setName(comment.getCommentUsername());
        hl.setHeaderUrl(comment.getCommentUserImgUrl());
        // One listener serves both the avatar and the nickname.
        View.OnClickListener openUser = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PraiseHelper.openUserPage(context, comment.getCommentUid());
            }
        };
        hl.setOnClickListener(openUser);
        holder.setText(R.id.tv_nick, comment.getCommentUsername());
        holder.getView(R.id.tv_nick).setOnClickListener(openUser);
        holder.setText(R.id.tv_time, comment.getCommentTime());
        TextView tvReplay = holder.getView(R.id.tv_replay);
        // A reply names the user it answers before the text.
        if (comment.getIsReply() == 1) {
            tvReplay.setVisibility(View.VISIBLE);
            // The prefix line is the replay string, then the target's username, then a full-width
            // colon.
            tvReplay.setText(context.getString(R.string.replay) + comment.getReplayToUsername() + "：");
        } else {
            // Visibility is set in both branches because rows are recycled; otherwise a reused row
            // could keep a stale reply line.
            tvReplay.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_comment, EaseSmileUtils.getSmiledText(context, comment.getCommentBody()));
        // The whole comment block is the tap target, and the bound comment is passed so the
        // listener knows which comment to answer.
        holder.getView(R.id.lly_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
    }
}
