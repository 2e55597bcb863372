/*
 * Binds each school practice into a read-only row with its date range, practice name, course name
 * and description. The companies the practice lists are nested below it in a ListViewInScroll, fed
 * by an EntListAdapter built for that row.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;
import android.view.View;

import com.dorvabex.weight.ListViewInScroll;
import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 在线简历、简历预览中的校内实践（只读），参与的单位列在其下
 */
public class SchoolPracticeAdapter extends CommonListAdapter<ResumeDetailVO.SchoolPractice> {

    public SchoolPracticeAdapter(Context context, List<ResumeDetailVO.SchoolPractice> datas) {
        super(context, R.layout.item_resume_school_practice, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.SchoolPractice item, int position) {
        holder.setText(R.id.school_practice_tv_date, item.getStartYear() + "-" + item.getStartMonth() + " ~ " + item.getEndYear() + "-" + item.getEndMonth());
        holder.setText(R.id.school_practice_name, item.getPracticeName());
        holder.setText(R.id.school_practice_curriculum, item.getCurriculum_name());
        holder.setText(R.id.school_practice_tv_project_content, item.getContent());
        ListViewInScroll entList = holder.getView(R.id.school_practice_job_lvis);
        // A null or empty company list hides the nested list with GONE, so it takes no space. This
        // also matters when a row view is reused after it has shown another item's companies.
        if (item.getEntList() != null && item.getEntList().size() > 0) {
            entList.setAdapter(new EntListAdapter(context, item.getEntList()));
            entList.setVisibility(View.VISIBLE);
        } else {
            entList.setVisibility(View.GONE);
        }
    }
}
