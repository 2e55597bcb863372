/*
 * Renders plan entries that carry a no-plan label. Each row shows that label plus the plan name,
 * schedule range and module, each filled into a string resource template. Rows are display only
 * and handle no taps.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.entity.BlogPlanDefaultBean;

import java.util.List;

public class NoBlogPlanListAdapter extends CommonAdapter<BlogPlanDefaultBean> {
    public NoBlogPlanListAdapter(Context context, List<BlogPlanDefaultBean> datas) {
        super(context, R.layout.item_no_blog_plan_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BlogPlanDefaultBean blogPlanDefaultBean, int i) {
        holder.setText(R.id.tv_type, blogPlanDefaultBean.getNoPlanTypeLab());
        // The plan name fills the plan template; the start and end dates then fill the schedule
        // template in that order.
        holder.setText(R.id.tv_plan, String.format(mContext.getString(R.string.blog_plan_), blogPlanDefaultBean.getPlanName()));
        holder.setText(R.id.tv_date, String.format(mContext.getString(R.string.schedule_time_), blogPlanDefaultBean.getProjectStartDate(),
                blogPlanDefaultBean.getProjectEndDate()));
        holder.setText(R.id.tv_module, String.format(mContext.getString(R.string.module_), blogPlanDefaultBean.getModuleName()));
    }
}
