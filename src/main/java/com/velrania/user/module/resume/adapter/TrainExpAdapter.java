/*
 * Binds each training record into a read-only row with its date range, training unit, a line for
 * course and certificate, and its description.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 在线简历、简历预览中的培训经历（只读）
 */
public class TrainExpAdapter extends CommonListAdapter<ResumeDetailVO.SkillTrain> {

    public TrainExpAdapter(Context context, List<ResumeDetailVO.SkillTrain> datas) {
        super(context, R.layout.item_resume_train_exp, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.SkillTrain item, int position) {
        holder.setText(R.id.train_exp_tv_date, item.getStartYear() + "-" + item.getStartMonth() + " ~ " + item.getEndYear() + "-" + item.getEndMonth());
        holder.setText(R.id.train_exp_school, item.getTrainUnit());
        // Builds the second line. It holds the course if that is non-empty, then "  |  " and the
        // certificate, but only when the builder already holds text. For example, course "A" and
        // certificate "B" give "A  |  B"; when both are empty the line is set to an empty string.
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isNotEmpty(item.getTrainCourse())) {
            builder.append(item.getTrainCourse());
        }
        if (StringUtils.isNotEmpty(item.getCertificate()) && builder.length() > 0) {
            builder.append("  |  " + item.getCertificate());
        }
        holder.setText(R.id.train_exp_kc, builder.toString());
        holder.setText(R.id.train_exp_tv_ms_content, item.getContent());
    }
}
