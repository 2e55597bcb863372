/*
 * Renders text rows sent by the current user. The multi-type adapter selects it through
 * isForViewType, and convert fills the header, time, name and message text; unlike the left-side
 * text row, it has no sender label.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.EaseConstants;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;

public class ImRightTextDelagate implements ItemViewDelegate<WsImBean> {
    private Context context;

    public ImRightTextDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_item_im_right_text;
    }

    @Override
    public boolean isForViewType(WsImBean data, int position) {
        // A "text" row comes here only when the sender id equals EaseConstants.currentUserId;
        // every other text row goes to ImLeftTextDelagate.
        return "text".equals(data.getType()) && EaseConstants.currentUserId.equals(data.getFromId());
    }

    @Override
    public void convert(ViewHolder viewHolder, final WsImBean data, int position) {
        HeaderLayout headerLayout = viewHolder.getView(R.id.hl);
        headerLayout.setName(data.getFromName());
        headerLayout.setHeaderUrl(data.getHeadUrl());

        viewHolder.setText(R.id.tv_send_time, data.getDateStr());
        viewHolder.setText(R.id.tv_display_name, data.getFromName());
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        // The text passes through EaseSmileUtils.getSmiledText, the same as on the left side, so
        // both directions display message content the same way.
        tvContent.setText(EaseSmileUtils.getSmiledText(context, data.getContent()));
    }
}
