/*
 * Renders image rows sent by the current user, with a delivery status label. The multi-type
 * adapter selects it through isForViewType, and convert fills the header, time and name, loads the
 * image with Glide, and sets the status from the row's nullable load flag.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.EaseConstants;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;

public class ImRightImageDelagate implements ItemViewDelegate<WsImBean> {
    private Context context;

    public ImRightImageDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_item_im_right_image;
    }

    @Override
    public boolean isForViewType(WsImBean data, int position) {
        // The counterpart of ImLeftImageDelagate: an "image" row comes here only when the sender
        // id equals the current user id.
        return "image".equals(data.getType()) && EaseConstants.currentUserId.equals(data.getFromId());
    }

    @Override
    public void convert(ViewHolder viewHolder, final WsImBean data, int position) {
        HeaderLayout headerLayout = viewHolder.getView(R.id.hl);
        headerLayout.setName(data.getFromName());
        headerLayout.setHeaderUrl(data.getHeadUrl());

        viewHolder.setText(R.id.tv_send_time, data.getDateStr());
        viewHolder.setText(R.id.tv_display_name, data.getFromName());
        ImageView imageView = viewHolder.getView(R.id.iv);
        // The content string is the Glide source, whether the image is still sending or already
        // delivered.
        Glide.with(context).load(data.getContent()).into(imageView);

        TextView textView = viewHolder.getView(R.id.tv_statue);
        // The flag has three states: null hides the status label, true shows "送达" and false shows
        // "正在发送".
        if (data.isImageLoadFinsh() != null) {
            if (data.isImageLoadFinsh()) {
                textView.setText("送达");
            } else {
                textView.setText("正在发送");
            }
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
