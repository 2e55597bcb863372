/*
 * Lists saved drafts, each showing a title, filtered body, creation time and a check icon, and can
 * append one footer row after them. getItemCount, getItemViewType and onBindViewHolder share one
 * test to make the last position the footer: the footer is enabled and at least one draft is
 * present. Because of that shared test, the three methods must change together. enableFooter and
 * disableFooter refresh the whole list, while setSelectable only stores its flag and leaves the
 * refresh to the caller. A tap on a draft row passes its position and draft to the
 * OnItemClickListener.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.bean.DbDraftInfo;

import java.util.ArrayList;

public class DraftListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; onCreateViewHolder builds a footer only for TYPE_FOOTER and a draft row for
     * any other value.
     */
    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    // 显示Footer
    boolean showFooter = false;
    // 进入可编辑模块
    boolean selectable = false;

    Activity activity;
    LayoutInflater inflater;
    ArrayList<DbDraftInfo> drafts;

    public DraftListAdapter(Activity activity, ArrayList<DbDraftInfo> drafts){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.drafts = drafts;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 drafts with the footer on give a count of 4, so position 3 is the footer;
        // with no drafts there is no footer even when it is enabled.
        return showFooter && drafts.size() > 0 &&
                (getItemCount() - 1 == position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new com.velrania.user.adapter.DraftListAdapter.FooterViewHolder(
                        inflater.inflate(R.layout.item_footer, null));
                break;

            default:
                holder = new com.velrania.user.adapter.DraftListAdapter.DraftViewHolder(
                        inflater.inflate(R.layout.item_draft_info, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (showFooter && drafts.size() > 0 && (position == getItemCount() - 1)) {
//            Type footer
        } else {
            // The cast holds because every non-footer position got a DraftViewHolder in
            // onCreateViewHolder.
            DraftViewHolder draftViewHolder = (DraftViewHolder) holder;
            final DbDraftInfo draft = drafts.get(position);
            // Both branches set visibility because a recycled holder keeps whatever the previous
            // row left on it.
            if (selectable) {
                draftViewHolder.checkBox.setVisibility(View.VISIBLE);
            } else {
                draftViewHolder.checkBox.setVisibility(View.GONE);
            }
            // The icon follows the draft's own selected flag even while hidden, so it is already
            // correct when selection mode is shown.
            if (draft.isSelected()) {
                draftViewHolder.checkBox.setImageResource(R.drawable.info_edit_icon_select_on);
            } else {
                draftViewHolder.checkBox.setImageResource(R.drawable.info_edit_icon_select_off);
            }
            draftViewHolder.titleText.setText(draft.getBlog_title());
            draftViewHolder.contentText.setText(draft.getFiliter_body());
            draftViewHolder.timeText.setText(draft.getCreate_time());
            draftViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, draft);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot exists only when the footer is on and the list is non-empty.
        return (showFooter && drafts.size() > 0) ? drafts.size() + 1 : drafts.size();
    }

    public void enableFooter() {
        showFooter = true;
        // A full refresh is needed because both the count and the type of the last position
        // change.
        this.notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        this.notifyDataSetChanged();
    }

    class DraftViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        ImageView checkBox;
        TextView titleText;
        TextView contentText;
        TextView timeText;

        public DraftViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (LinearLayout)view.findViewById(R.id.lly_draft_info);
            checkBox = (ImageView)view.findViewById(R.id.iv_cb);
            titleText = (TextView)view.findViewById(R.id.tv_title);
            contentText = (TextView)view.findViewById(R.id.tv_content);
            timeText = (TextView)view.findViewById(R.id.tv_time);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }

    OnItemClickListener<DbDraftInfo> listener;

    public void setListener(OnItemClickListener<DbDraftInfo> listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean value) {
        // Call notifyDataSetChanged after this so bound rows show or hide their check icons.
        this.selectable = value;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

}
