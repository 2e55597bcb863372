/*
 * Renders chat messages whose fromId matches the logged-in user's uid as a right-side text bubble,
 * the counterpart of ImLeftDelagate. It binds the same avatar, time, name and text fields and
 * offers the same long-press copy to the clipboard, but shows no HR label.
 */
package com.velrania.user.module.preach_meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.db.accessor.UserSession;

public class ImRightDelagate implements ItemViewDelegate<WsImBean> {

    private Context context;

    public ImRightDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.ease_item_im_right_text;
    }

    @Override
    public boolean isForViewType(WsImBean item, int position) {
        // Returns true only for the user's own messages; every other message falls to the left
        // delegate, which applies the opposite test.
        String uid = UserSession.getUid(context);
        if (uid.equals(item.getFromId())) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, WsImBean item, int position) {
        HeaderLayout hl = holder.getView(R.id.hl);
        hl.setName(item.getFromName());
        hl.setHeaderUrl(item.getHeadUrl());

        holder.setText(R.id.tv_send_time, item.getDateStr());
        holder.setText(R.id.tv_display_name, item.getFromName());
        TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // Returning true consumes the long press, so no click handling runs after the copy and
        // toast.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(context, item.getContent());
                ToastUtils2.toastView(context, "内容复制到剪切板");
                return true;
            }
        });
    }
}
