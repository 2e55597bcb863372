/*
 * Binds each SystemMsgVO row of a single-layout list: edit time, title, an optional cover image
 * and an optional summary. Rows whose title contains a fixed phrase hide the divider and the
 * detail arrow, and taps on them are not forwarded. All other rows pass the bound position and
 * bean to the OnItemClickListener set by setListener.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.SystemMsgVO;

import java.util.List;

public class SystemMsgListAdapter extends CommonAdapter<SystemMsgVO> {

    private OnItemClickListener<SystemMsgVO> listener;

    public SystemMsgListAdapter(Context context, List<SystemMsgVO> datas) {
        super(context, R.layout.item_system_msg_list, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final SystemMsgVO vo, final int position) {
        viewHolder.setText(R.id.tv_time, vo.getEditTime());
        ImageView iv_pic = (ImageView) viewHolder.getView(R.id.iv_pic);
        String coverImgUrl = vo.getCoverImgUrl();
        // Glide is only called when the URL has text. Otherwise the image view is hidden, so a
        // recycled row does not keep an earlier row's visible slot.
        if (StringUtils.hasText(coverImgUrl)) {
            Glide.with(mContext)
                    .load(coverImgUrl)
                    .placeholder(R.drawable.ic_default_pic_msg)
                    .error(R.drawable.ic_default_pic_msg)
                    .into(iv_pic);
            iv_pic.setVisibility(View.VISIBLE);
        } else {
            iv_pic.setVisibility(View.GONE);
        }
        TextView tvDes = (TextView) viewHolder.getView(R.id.tv_des);
        // An empty summary hides the description view entirely instead of leaving a blank line.
        if (StringUtils.hasText(vo.getSummary())) {
            tvDes.setText(vo.getSummary());
            tvDes.setVisibility(View.VISIBLE);
        } else {
            tvDes.setVisibility(View.GONE);
        }
        viewHolder.setText(R.id.tv_title, vo.getTitle());
        viewHolder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same title phrase that hides the divider and arrow below also blocks the
                // click. Such rows stay inert even when a listener is set.
                if (listener != null && !vo.getTitle().contains("获得精选推荐")) {
                    listener.onItemClick(position, vo);
                }
            }
        });
        View vLine=viewHolder.getView(R.id.v_line);
        View rlyToDetail=viewHolder.getView(R.id.rly_toDetail);
        //标题含"获得精选推荐"的不显示底部线和右侧箭头
        if (vo.getTitle().contains("获得精选推荐")){
            vLine.setVisibility(View.GONE);
            rlyToDetail.setVisibility(View.GONE);
        }else {
            vLine.setVisibility(View.VISIBLE);
            rlyToDetail.setVisibility(View.VISIBLE);
        }

    }

    public void setListener(OnItemClickListener<SystemMsgVO> listener) {
        this.listener = listener;
    }


}
