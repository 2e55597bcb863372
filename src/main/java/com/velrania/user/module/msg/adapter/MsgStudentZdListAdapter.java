/*
 * Fills item_msg_student_py rows for StudentMsgZdListInfoVO reminders through CommonAdapter's
 * convert hook. Each row gets a fixed icon, a fixed type label, the creation time and the message
 * content, which is underlined when the item's exist flag is true. Taps on the row go to an
 * optional OnItemClickListener with the position and item.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.StudentMsgZdListInfoVO;

import java.util.List;

/**
 * 类说明：学生个人消息列表Adapter
 */
public class MsgStudentZdListAdapter extends CommonAdapter<StudentMsgZdListInfoVO> {

    private OnItemClickListener<StudentMsgZdListInfoVO> listener;

    public MsgStudentZdListAdapter(Context context, List<StudentMsgZdListInfoVO> datas) {
        super(context, R.layout.item_msg_student_py, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final StudentMsgZdListInfoVO item, final int position) {
        ((HeaderLayout) holder.getView(R.id.iv_userhead)).setImageResource(R.drawable.msg_student_zd);
        holder.setText(R.id.timestamp, item.getReminderCreateTime());
        holder.setText(R.id.tv_type, "站内信");
        TextView chatContent = (TextView) holder.getView(R.id.tv_chatcontent);
        // setFlags replaces every paint flag at once. So the true branch turns anti-aliasing back
        // on after setting the underline, and the false branch clears any underline left on a
        // reused row.
        if (item.getExist()) {
            chatContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            chatContent.getPaint().setAntiAlias(true);
        } else {
            chatContent.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        }
        chatContent.setText(item.getMsgContent());
        // The click target is the row's root view, and the listener field is read only when the
        // row is tapped.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<StudentMsgZdListInfoVO> listener) {
        this.listener = listener;
    }
}
