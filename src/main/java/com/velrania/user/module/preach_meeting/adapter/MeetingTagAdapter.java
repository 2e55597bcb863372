/*
 * Shows a list of plain strings as tags, putting each string into the tv_tag text of an
 * item_meeting_tags row through the BaseListAdapter base class.
 */
package com.velrania.user.module.preach_meeting.adapter;

import android.content.Context;

import com.dorvabex.weight.BaseListAdapter;
import com.dorvabex.weight.BaseListViewHolder;
import com.velrania.user.R;

import java.util.List;

public class MeetingTagAdapter extends BaseListAdapter<String> {

    public MeetingTagAdapter(Context context, List<String> data) {
        super(context, R.layout.item_meeting_tags, data);
    }

    @Override
    public void convert(BaseListViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_tag, item);
    }

}
