/*
 * Renders the type "2" rows of the same multi-type message list. It uses the same sender header,
 * thumbnail and title/content layout as the comment delegate, but has no comment text, reply block
 * or reply button. Taps on the name or avatar open the sender's page through ResponseErrorHandler.
 * Taps on the row and the content block go to the PraiseActionListener, and are ignored while it
 * is unset.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.msg.entity.BangdiMsgBean;

public class BangdiMsgPraiseAdapter implements ItemViewDelegate<BangdiMsgBean> {

    private Context context;
    private BaseView host;
    private PraiseActionListener praiseListener;

    public BangdiMsgPraiseAdapter(Context context, BaseView host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public boolean isForViewType(BangdiMsgBean item, int position) {
        // Only type "2" matches. A null type gives false, because "2".equals(null) is false.
        if ("2".equals(item.getType())) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bangdi_msg_dz;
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
            // With a school, the nick_school format receives the username and then the school as
            // HTML text. With no school, the username is shown alone.
            tvNick.setText(StringUtils.toHtmlText(String.format(context.getString(R.string.nick_school), item.getUsername(), userSchool)));
        } else
            tvNick.setText(item.getUsername());
        viewHolder.setText(R.id.tv_time, item.getCreateTime());
        //图片
        ImageView iv_pic = (ImageView) viewHolder.getView(R.id.iv_pic);
        String dataImgUrl = item.getDataImgUrl();
        // The default drawable covers both the loading state and a failed load.
        Glide.with(context)
                .load(dataImgUrl)
                .placeholder(R.drawable.ic_bangdi_msg_default)
                .error(R.drawable.ic_bangdi_msg_default)
                .into(iv_pic);
        //内容
        final TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        final TextView tv_content = (TextView) viewHolder.getView(R.id.tv_content);
        // Both views are hidden first so recycled rows start from a clean state before a branch
        // shows one.
        tv_content.setVisibility(View.GONE);
        tv_title.setVisibility(View.GONE);
        String dataTitle = item.getDataTitle();
        if (StringUtils.hasText(dataTitle)) {
            tv_title.setText(dataTitle);
            tv_title.setVisibility(View.VISIBLE);
            // The line count is only valid after layout, hence the post. Content is shown, capped
            // at one line, only when it has text and the title occupies exactly one line.
            tv_title.post(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.hasText(item.getDataContent()) && tv_title.getLineCount() == 1) {
                        tv_content.setMaxLines(1);
                        tv_content.setVisibility(View.VISIBLE);
                    }
                }
            });
            tv_content.setText(item.getDataContent());
        } else if (item.isDataDelete()) {
            tv_content.setText(item.getDataContent());
            tv_content.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(item.getDataContent());
            tv_content.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
        }
        viewHolder.setOnClickListener(R.id.lly_content, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (praiseListener != null) {
                    praiseListener.onContentClick(item);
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
        // The listener is read when the click happens, so a listener set after binding still
        // receives taps.
        viewHolder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (praiseListener != null) {
                    praiseListener.onItemClick(item);
                }
            }
        });
    }

    public void setPraiseListener(PraiseActionListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public interface PraiseActionListener {
        void onItemClick(BangdiMsgBean item);

        void onContentClick(BangdiMsgBean item);
    }
}
