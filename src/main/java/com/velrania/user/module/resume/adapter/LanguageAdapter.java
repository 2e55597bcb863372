/*
 * Binds one language per row: its name and its two level types, each shown by name.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * 在线简历、简历预览中的语言能力（只读）
 */
public class LanguageAdapter extends CommonListAdapter<ResumeDetailVO.Language> {

    public LanguageAdapter(Context context, List<ResumeDetailVO.Language> datas) {
        super(context, R.layout.item_resume_language, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, ResumeDetailVO.Language item, int position) {
        holder.setText(R.id.language_name, item.getName());
        // A null type shows as empty text instead of failing, and the separator is added only when
        // getLasType is present.
        holder.setText(R.id.language_las, item.getLasType() != null ? item.getLasType().getName() + "  |  " : "");
        holder.setText(R.id.language_raw, item.getRawType() != null ? item.getRawType().getName() : "");
    }
}
