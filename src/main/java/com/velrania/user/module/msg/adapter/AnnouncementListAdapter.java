package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.AnnouncementVO;

import java.util.List;

/**
 * 类说明：公告列表adapter
 */
public class AnnouncementListAdapter extends CommonAdapter<AnnouncementVO> {

    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener<AnnouncementVO> listener;

    public AnnouncementListAdapter(Context context, List<AnnouncementVO> datas) {
        super(context, R.layout.item_announcement_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final AnnouncementVO item, final int position) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        Id8NameVO creator = item.getCreator();
        HeaderLayout headerLayout = (HeaderLayout) holder.getView(R.id.hl);
        if (creator != null) {
            headerLayout.setName(creator.getName());
        }
        headerLayout.setHeaderUrl(item.getHeadPic());
        TextView author = (TextView) holder.getView(R.id.tv_author);
        if (creator != null) {
            author.setText(creator.getName());
        }
        holder.setText(R.id.tv_time, item.getEditTime());
        MsgView rtvMsgTip = (MsgView) holder.getView(R.id.rtv_msg_tip);
        // Both branches set visibility because rows are recycled, so a read item must hide a badge
        // left showing by an earlier unread one.
        if (item.isReadNews()) {
            rtvMsgTip.setVisibility(View.GONE);
        } else {
            com.dorvabex.weight.flycotablayout.utils.UnreadMsgUtils.show(rtvMsgTip, 0);
            rtvMsgTip.setVisibility(View.VISIBLE);
        }
        View line = holder.getView(R.id.v_line);
        // Only the last row drops its divider; with 5 items, position 4 is the one without a line.
        if (position == mDatas.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        // A new handler is set on each bind, so a recycled row reports its current position and
        // item.
        holder.setOnClickListener(R.id.rly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    public void setListener(OnItemClickListener<AnnouncementVO> listener) {
        this.listener = listener;
    }
}
