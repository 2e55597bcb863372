/*
 * Binds one project per row of item_resume_project_exp: its name, dates, duty and content, each
 * taken from the bean unchanged.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 在线简历、简历预览中的项目经验（只读）
 */
public class ProjectExpAdapter extends CommonListAdapter<ResumeDetailVO.ProjectExperience> {

    public ProjectExpAdapter(Context context, List<ResumeDetailVO.ProjectExperience> datas) {
        super(context, R.layout.item_resume_project_exp, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.ProjectExperience item, int position) {
        holder.setText(R.id.project_exp_tv_name, item.getName());
        // The four date parts are joined as returned. For example, 2020, 3, 2020, 12 give "2020-3
        // ~ 2020-12", and nothing is padded or checked for order.
        holder.setText(R.id.project_exp_tv_date, item.getStartYear() + "-" + item.getStartMonth() + " ~ " + item.getEndYear() + "-" + item.getEndMonth());
        holder.setText(R.id.project_exp_tv_zz_content, item.getDuty());
        holder.setText(R.id.project_exp_tv_ms_content, item.getContent());
    }
}
