/*
 * Binds each school job of a resume into a read-only row of item_resume_school_job, filling in its
 * name, date range and description. CommonListAdapter calls convert once for each position it
 * shows.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 在线简历、简历预览中的校内职务（只读）
 */
public class SchoolJobAdapter extends CommonListAdapter<ResumeDetailVO.SchoolJobs> {

    public SchoolJobAdapter(Context context, List<ResumeDetailVO.SchoolJobs> datas) {
        super(context, R.layout.item_resume_school_job, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.SchoolJobs item, int position) {
        holder.setText(R.id.scholl_job_tv_name, item.getName());
        // The date range is joined without padding; for example, start 2019/9 and end 2020/6 show
        // as "2019-9 ~ 2020-6".
        holder.setText(R.id.scholl_job_tv_date, item.getStartYear() + "-" + item.getStartMonth() + " ~ " + item.getEndYear() + "-" + item.getEndMonth());
        holder.setText(R.id.scholl_job_tv_zw_content, item.getContent());
    }
}
