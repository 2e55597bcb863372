/*
 * Binds school search results to rows of item_school_search_list, showing in grey the part of each
 * school name that matched the pinyin search. Row taps go to the listener set through
 * setOnItemClickListener.
 */
package com.velrania.user.module.common.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.velrania.user.R;
import com.velrania.user.module.common.entity.SchoolSearchPYVO;

import java.util.List;

public class SchoolSearchListAdapter extends CommonAdapter<SchoolSearchPYVO> {

    private OnItemClickListener<SchoolSearchPYVO> itemClickListener;

    public SchoolSearchListAdapter(Context context, List<SchoolSearchPYVO> alarmList) {
        super(context, R.layout.item_school_search_list, alarmList);
    }

    @Override
    protected void convert(ViewHolder holder, final SchoolSearchPYVO item, final int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        String schoolName = item.getSchoolName();
        int startIndex = item.getStartIndex();
        int endIndex = item.getEndIndex();

        // The name is split at startIndex and endIndex, and only the middle is wrapped in a grey
        // font tag before Html.fromHtml. For example, a 6-character name with indexes 2 and 4
        // shows characters 0–1 plain, 2–3 grey and 4–5 plain. The indexes must satisfy 0 <= start
        // <= end <= length, or substring throws.
        textView.setText(Html.fromHtml(schoolName.substring(0, startIndex) + "<font color=#999999>" + schoolName.substring(startIndex, endIndex) + "</font>" + schoolName.substring(endIndex, schoolName.length())));
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<SchoolSearchPYVO> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
