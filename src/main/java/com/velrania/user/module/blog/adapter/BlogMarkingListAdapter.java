/*
 * Binds each MarkingInfoVO to one list row showing submit time, title, plan, date range and review
 * state, and passes row clicks to an optional listener. Optional fields hide their views when
 * StringUtils.hasText rejects the value. Every branch sets visibility explicitly, so a reused
 * holder never keeps the previous item's state. The review state label relies on
 * MarkingInfoVO.getBlogReviewed mapping null to -1, which falls into the default case and hides
 * the label.
 */
package com.velrania.user.module.blog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.blog.entity.MarkingInfoVO;

import java.util.List;

public class BlogMarkingListAdapter extends CommonAdapter<MarkingInfoVO> {
    private OnItemClickListener<MarkingInfoVO> itemClickListener;

    public BlogMarkingListAdapter(Context context, List<MarkingInfoVO> data) {
        super(context, R.layout.item_blog_marking_list, data);
    }

    @Override
    protected void convert(ViewHolder holder, final MarkingInfoVO blog, int position) {
        holder.setText(R.id.tv_time, blog.getCommitDate());
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        String title = blog.getBlogTitle();
        if (StringUtils.hasText(title)) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        TextView tv_plan = (TextView) holder.getView(R.id.tv_plan);
        String plan = blog.getPlan();
        if (StringUtils.hasText(plan)) {
            tv_plan.setVisibility(View.VISIBLE);
            // The plan string resource is a format pattern, and the plan text fills its
            // placeholder.
            tv_plan.setText(String.format(mContext.getString(R.string.blog_plan_), plan));
        } else {
            tv_plan.setVisibility(View.GONE);
        }

        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        String startDate = blog.getStartDate();
        // Only the start date decides whether the date row shows: with no start date it is hidden
        // even if an end date exists.
        if (StringUtils.hasText(startDate)) {
            tv_date.setVisibility(View.VISIBLE);
            String endDate = blog.getEndDate();
            String date;
            // With start A and end B the text becomes A~B; with no end date it is just A. Either
            // result is then placed into the date format resource.
            if (StringUtils.hasText(endDate)) {
                date = startDate + "~" + endDate;
            } else {
                date = startDate;
            }
            tv_date.setText(String.format(mContext.getString(R.string.blog_date_), date));
        } else {
            tv_date.setVisibility(View.GONE);
        }
        TextView tv_blog_marking_state = (TextView) holder.getView(R.id.tv_blog_marking_state);
        // Reset to visible first, since the default case below hides it and the holder may be
        // reused.
        tv_blog_marking_state.setVisibility(View.VISIBLE);
        // Values 0 and 3 share one color, and 1 and 2 share another. Any other value, including -1
        // from a null state, hides the label.
        switch (blog.getBlogReviewed()) {
            case 0:
                tv_blog_marking_state.setText(R.string.no_marking);
                tv_blog_marking_state.setTextColor(Color.parseColor("#FF8803"));
                break;
            case 1:
                tv_blog_marking_state.setText(R.string.marking);
                tv_blog_marking_state.setTextColor(Color.parseColor("#37AB29"));
                break;
            case 2:
                tv_blog_marking_state.setText(R.string.do_no_marking);
                tv_blog_marking_state.setTextColor(Color.parseColor("#37AB29"));
                break;
            case 3:
                tv_blog_marking_state.setText(R.string.retreated);
                tv_blog_marking_state.setTextColor(Color.parseColor("#FF8803"));
                break;
            default:
                tv_blog_marking_state.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind and captures this row's position and item. If
        // no item listener is set, the click does nothing.
        holder.setOnClickListener(R.id.lly_blog_marking, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, blog);
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener<MarkingInfoVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
