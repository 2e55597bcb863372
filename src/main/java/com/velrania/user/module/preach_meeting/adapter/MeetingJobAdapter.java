/*
 * Lists a meeting's job posts with name, salary text and a deliver button, and passes taps to an
 * optional JobActionListener set through setListener. The button's look and its click behaviour
 * both come from the post's hasApply flag. Posts already applied to show a grey 已投递 label and
 * ignore button taps, while the others show a blue 投递 label and report onDeliveryClick. A tap
 * anywhere on the row reports onItemClick whatever the apply state.
 */
package com.velrania.user.module.preach_meeting.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.utils.CommonUtils;
import com.dorvabex.weight.BaseListAdapter;
import com.dorvabex.weight.BaseListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.preach_meeting.entity.PostListBean;

import java.util.List;

public class MeetingJobAdapter  extends BaseListAdapter<PostListBean> {

    /**
     * Stays null until setListener runs; both click handlers check it, so taps before that are
     * dropped.
     */
    private JobActionListener listener;

    public MeetingJobAdapter(Context context, List<PostListBean> data) {
        super(context, R.layout.item_meeting_jobs, data);
    }

    @Override
    public void convert(BaseListViewHolder holder, final PostListBean item, int position) {

        holder.setText(R.id.tv_post_name, item.getName());

        TextView tvMoney = holder.getView(R.id.tv_post_money);
        int salaryType = CommonUtils.unboxInt(item.getSalaryType());
        if (salaryType == 0) {
            // Uses the same salary rules as the fast-delivery list but without brackets, so floor
            // 3000 and upper 5000 give 3000-5000元/月.
            tvMoney.setText(CommonUtils.unboxLong(item.getFloorSalary()) + "-" + CommonUtils.unboxLong(item.getUpperSalary()) + "元/月");
        } else if (salaryType == 1) {
            tvMoney.setText(CommonUtils.unboxLong(item.getDaySalary()) + "元/天");
        } else {
            tvMoney.setText("");
        }

        TextView tvDelivery = holder.getView(R.id.tv_delivery);
        // The click handler keeps this bind-time value, so if the bean's flag changes later, the
        // row must be bound again before the button follows it.
        final boolean hasApply = CommonUtils.unboxBoolean(item.getHasApply());
        if (hasApply) {
            tvDelivery.setBackgroundResource(R.drawable.shape_bg_f5f5f5_line_cccccc_180);
            tvDelivery.setTextColor(Color.parseColor("#B8B8B8"));
            tvDelivery.setText("已投递");
        } else {
            tvDelivery.setBackgroundResource(R.drawable.shape_bg_white_line_39a6f7_180);
            tvDelivery.setTextColor(Color.parseColor("#39A6F7"));
            tvDelivery.setText("投递");
        }

        tvDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasApply) {
                    if (listener != null) {
                        listener.onDeliveryClick(item);
                    }
                }
            }
        });

        View vLine = holder.getView(R.id.v_line);
        // With more than four posts every row keeps its divider, the last one included; with four
        // or fewer only the last row drops it, for example position 2 of 3.
        if (getDataCount() > 4) {
            vLine.setVisibility(View.VISIBLE);
        } else if (position == getDataCount() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }

        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public void setListener(JobActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two tap targets in each row; both receive the bound post bean.
     */
    public interface JobActionListener {
        void onItemClick(PostListBean item);

        void onDeliveryClick(PostListBean item);
    }
}
