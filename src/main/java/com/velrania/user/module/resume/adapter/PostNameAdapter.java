/*
 * One TextView per post name, and the whole list can be swapped later through setData.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;

import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;

import java.util.List;

/**
 * 一个实践单位下已添加的职务名称
 */
public class PostNameAdapter extends CommonListAdapter<String> {

    public PostNameAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_resume_practice_post, datas);
    }

    @Override
    protected void convert(ListViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_post_name, item);
    }

    /**
     * Shows the given posts; a null list shows none.
     */
    public void setData(List<String> posts) {
        // datas now refers to the caller's list itself, so later changes to that list appear after
        // the next notify.
        datas = posts;
        notifyDataSetChanged();
    }
}
