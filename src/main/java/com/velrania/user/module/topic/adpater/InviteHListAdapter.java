/*
 * Binds a list of TopicInviterVO entries into one row type, each row a HeaderLayout that receives
 * the entry's uid, user name and avatar URL. There are no click handlers or other view types, so
 * getItemCount and onBindViewHolder are the whole data path.
 */
package com.velrania.user.module.topic.adpater;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.List;

public class InviteHListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TopicInviterVO> inviters;

    public InviteHListAdapter(Context context, List<TopicInviterVO> inviters) {
        this.inviters = inviters;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with a null root, so layout params from the root of
        // item_invite_hlist are not resolved against the RecyclerView parent; every position gets
        // this one holder type.
        return new HeaderViewHolder(View.inflate(context, R.layout.item_invite_hlist, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicInviterVO invite = inviters.get(position);
        // onCreateViewHolder only creates HeaderViewHolder, so this check always passes here; it
        // guards the cast if other holder types are added.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            viewHolder.headerLayout.setUid(invite.getUid());
            viewHolder.headerLayout.setName(invite.getUserName());
            viewHolder.headerLayout.setHeaderUrl(invite.getAvatar());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder and
        // inviters.get is not reached with a null list.
        return inviters == null ? 0 : inviters.size();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderLayout headerLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            headerLayout = (HeaderLayout) itemView.findViewById(R.id.hl);
        }
    }
}
