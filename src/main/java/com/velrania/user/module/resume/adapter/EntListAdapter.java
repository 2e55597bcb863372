/*
 * Binds one practice unit per row: its name, its industry, and the posts held there joined into a
 * single string.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 校内实践中参与的单位：单位名称、所属行业、担任的职务（以顿号隔开）
 */
public class EntListAdapter extends CommonListAdapter<ResumeDetailVO.PracticeInfo> {

    public EntListAdapter(Context context, List<ResumeDetailVO.PracticeInfo> datas) {
        super(context, R.layout.item_resume_practice_ent, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.PracticeInfo item, int position) {
        holder.setText(R.id.tv_enterprise_name, item.getEnterpriseName());
        holder.setText(R.id.tv_industry_name, item.getIndustryName());
        // Example: posts ["班长", "干事"] give "班长、干事". The separator goes before every post except
        // the first, and a null list gives empty text.
        StringBuilder posts = new StringBuilder();
        if (item.getPostName() != null) {
            for (String post : item.getPostName()) {
                if (posts.length() > 0) {
                    posts.append("、");
                }
                posts.append(post);
            }
        }
        holder.setText(R.id.tv_post_name, posts.toString());
    }
}
