/*
 * Shows each PlanDefaultVO as one item_no_sign_plan_list row, filling in type, plan name, date
 * range and module through formatted string resources. The given list is passed to CommonAdapter
 * as its data.
 */
package com.velrania.user.module.sign.adapter;

import android.content.Context;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.PlanDefaultVO;

import java.util.List;

public class NoSignPlanListAdapter extends CommonAdapter<PlanDefaultVO> {
    public NoSignPlanListAdapter(Context context, List<PlanDefaultVO> dataSource) {
        super(context, R.layout.item_no_sign_plan_list, dataSource);
    }

    @Override
    protected void convert(com.dorvabex.adapter.recycleview.ViewHolder holder, PlanDefaultVO dataVO, int position) {
        holder.setText(R.id.tv_type, dataVO.getNoSignPlanType());
        holder.setText(R.id.tv_plan, String.format(mContext.getString(R.string.blog_plan_), dataVO.getPlanName()));
        // schedule_time_ receives the start date and then the end date, so its format needs two
        // placeholders in that order. If the format has more placeholders than arguments,
        // String.format throws.
        holder.setText(R.id.tv_date, String.format(mContext.getString(R.string.schedule_time_), dataVO.getStartDate(), dataVO.getEndDate()));
        holder.setText(R.id.tv_module, String.format(mContext.getString(R.string.module_), dataVO.getModuleName()));
    }
}
