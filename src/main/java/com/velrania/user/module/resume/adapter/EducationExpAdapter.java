/*
 * Binds one education entry per row of item_resume_education_exp, moving each value from the bean
 * into its TextView without editing.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 在线简历、简历预览中的教育经历（只读）
 */
public class EducationExpAdapter extends CommonListAdapter<ResumeDetailVO.EducationExperience> {

    public EducationExpAdapter(Context context, List<ResumeDetailVO.EducationExperience> datas) {
        super(context, R.layout.item_resume_education_exp, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.EducationExperience item, int position) {
        holder.setText(R.id.education_exp_tv_name, item.getUniversityName());
        // The four date parts are joined as returned. For example, 2015, 9, 2019, 6 give "2015-9 ~
        // 2019-6", with nothing padded or reordered.
        holder.setText(R.id.education_exp_tv_date, item.getStartYear() + "-" + item.getStartMonth() + " ~ " + item.getEndYear() + "-" + item.getEndMonth());
        // The trailing separator is part of the text itself, so it shows even when the next field
        // is empty.
        holder.setText(R.id.education_exp_profession, item.getProfessionName() + "  |  ");
        holder.setText(R.id.education_exp_xl, item.getEducationName() + "  |  ");
        // Any value other than 1 reads 非统招, including 0 and unknown codes.
        holder.setText(R.id.education_exp_unified, item.getUnified() == 1 ? "统招" : "非统招");
        holder.setText(R.id.project_exp_tv_kc_content, item.getContent());
    }
}
