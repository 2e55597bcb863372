/*
 * Renders chat rows that are images from anyone other than the current user. The multi-type list
 * adapter calls isForViewType to choose this delegate, inflates getLayoutId's layout, and then
 * calls convert to fill the sender header, time, name and the image.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.EaseConstants;
import com.velrania.user.module.preach_meeting.adapter.WsImBean;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.HeaderLayout;

public class ImLeftImageDelagate implements ItemViewDelegate<WsImBean> {
    private Context context;

    public ImLeftImageDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ease_item_im_left_image;
    }

    @Override
    public boolean isForViewType(WsImBean data, int position) {
        // For a given EaseConstants.currentUserId, each "image" row matches either this delegate
        // or ImRightImageDelagate, never both, since one tests equality and the other its
        // negation.
        return "image".equals(data.getType()) && !EaseConstants.currentUserId.equals(data.getFromId());
    }

    @Override
    public void convert(ViewHolder viewHolder, final WsImBean data, int position) {
        HeaderLayout headerLayout = viewHolder.getView(R.id.hl);
        headerLayout.setName(data.getFromName());
        headerLayout.setHeaderUrl(data.getHeadUrl());

        viewHolder.setText(R.id.tv_send_time, data.getDateStr());
        viewHolder.setText(R.id.tv_display_name, data.getFromName());
        ImageView imageView = viewHolder.getView(R.id.iv);
        // The row's content string is passed to Glide as the image source, and loading is tied to
        // the delegate's context.
        Glide.with(context).load(data.getContent()).into(imageView);
    }
}
