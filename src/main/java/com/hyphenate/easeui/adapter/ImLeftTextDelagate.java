/*
 * Renders chat text rows from anyone other than the current user. The multi-type adapter selects
 * it through isForViewType, and convert fills the sender header, time, name and message text, and
 * shows a label when the sender matches the stored hrId.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.EaseConstants;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;

public class ImLeftTextDelagate implements ItemViewDelegate<WsImBean> {
    private Context context;

    public ImLeftTextDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_item_im_left_text;
    }

    @Override
    public boolean isForViewType(WsImBean data, int position) {
        // Complements ImRightTextDelagate: the same "text" type is split by whether the sender id
        // equals the current user id.
        return "text".equals(data.getType()) && !EaseConstants.currentUserId.equals(data.getFromId());
    }

    @Override
    public void convert(ViewHolder viewHolder, final WsImBean data, int position) {
        HeaderLayout headerLayout = viewHolder.getView(R.id.hl);
        headerLayout.setName(data.getFromName());
        headerLayout.setHeaderUrl(data.getHeadUrl());

        viewHolder.setText(R.id.tv_send_time, data.getDateStr());
        viewHolder.setText(R.id.tv_display_name, data.getFromName());
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        // The content goes through EaseSmileUtils.getSmiledText before display instead of being
        // set as plain text.
        tvContent.setText(EaseSmileUtils.getSmiledText(context, data.getContent()));

        TextView tvHr = viewHolder.getView(R.id.tv_hr);
        // hrId is set by the websocket service from a "new-video-talk" message and defaults to
        // "0", so until such a message arrives the label shows only for a sender whose id is "0".
        if (EaseConstants.hrId.equals(data.getFromId())) {
            tvHr.setVisibility(View.VISIBLE);
        } else {
            tvHr.setVisibility(View.GONE);
        }
    }
}
