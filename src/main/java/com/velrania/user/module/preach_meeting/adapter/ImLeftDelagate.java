/*
 * Renders chat messages sent by anyone other than the logged-in user as a left-side text bubble
 * inside a multi-type RecyclerView adapter. isForViewType compares the session uid with the
 * message's fromId, the inverse of ImRightDelagate's test, so each message matches exactly one of
 * the two delegates. convert fills the avatar header, time, name and text, lets a long press copy
 * the text to the clipboard, and shows a label on messages from the configured HR id.
 */
package com.velrania.user.module.preach_meeting.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.EaseConstants;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.db.accessor.UserSession;

//左边的适配器
public class ImLeftDelagate implements ItemViewDelegate<WsImBean> {

    /**
     * Used for the session uid lookup, the clipboard copy and the toast.
     */
    private Context context;

    public ImLeftDelagate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_left_text;
    }

    @Override
    public boolean isForViewType(WsImBean item, int position) {
        // The uid is read from the session on every check, so a change of logged-in user affects
        // the next bind; equals is called on it, so it must not be null.
        String uid = UserSession.getUid(context);
        if (uid.equals(item.getFromId())) {
            return false;
        }
        return true;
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
        // A fresh listener is set on each bind, so a recycled row copies the content of the
        // message it currently shows.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtils.copyToClipboard(context, item.getContent());
                ToastUtils2.toastView(context, "内容复制到剪切板");
                return true;
            }
        });

        TextView tvHr = holder.getView(R.id.tv_hr);
        // Set both ways because rows are recycled. The tv_hr label appears only when fromId equals
        // EaseConstants.hrId.
        if (EaseConstants.hrId.equals(item.getFromId())) {
            tvHr.setVisibility(View.VISIBLE);
        } else {
            tvHr.setVisibility(View.GONE);
        }
    }
}
