/*
 * Shows locally saved drafts as rows with a title, plan, date or date range, and a publish status
 * label. It reports two actions per row, opening a draft and deleting it, through one
 * OnDraftActionListener. The adapter only reports these actions, and any change to the list or the
 * stored drafts is left to the listener.
 */
package com.velrania.user.module.blog_write.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.entity.DbBlogDraftInfoV2VO;

import java.util.List;

public class DraftListAdapter extends CommonAdapter<DbBlogDraftInfoV2VO> {
    private OnDraftActionListener listener;
    public DraftListAdapter(Activity context, List<DbBlogDraftInfoV2VO> list) {
        super(context, R.layout.item_draft_info, list);
    }
    @Override
    protected void convert(ViewHolder holder, final DbBlogDraftInfoV2VO draft, int position) {
        holder.setText(R.id.tv_title, draft.getBlogTitle());
        holder.setText(R.id.tv_plan, draft.getPlan());
        String startDate = draft.getStartDate();
        String endDate = draft.getEndDate();
        // With an end date the row shows start~end; with an empty or missing end date only the
        // start date is shown.
        holder.setText(R.id.tv_date, StringUtils.hasText(endDate)?startDate+"~"+endDate:startDate);
        TextView tvState = holder.getView(R.id.tv_state);
        String publishStatus = draft.getPublishStatus();
        tvState.setText(publishStatus);
        // The label is hidden when the status equals 草稿 and shown for any other value, including
        // null; the text is set first, so a visible label always carries the current status.
        if("草稿".equals(publishStatus)){
            tvState.setVisibility(View.GONE);
        }else{
            tvState.setVisibility(View.VISIBLE);
        }
        // Tapping the info area reports an open and tapping the delete area reports a delete; both
        // do nothing while no listener is set.
        holder.setOnClickListener(R.id.lly_draft_info, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null)listener.onDraftClick(draft);
            }
        });
        holder.setOnClickListener(R.id.rly_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null)listener.onDraftDelete(draft);
            }
        });
    }
    public void setListener(DraftListAdapter.OnDraftActionListener listener) {
        this.listener = listener;
    }
    /**
     * Both callbacks receive the draft object this row was bound with.
     */
    public interface OnDraftActionListener {
        void onDraftDelete(DbBlogDraftInfoV2VO draft);
        void onDraftClick(DbBlogDraftInfoV2VO draft);
    }
}
