/*
 * Lists report reasons as rows with a label and a radio icon, with at most one reason chosen at a
 * time. selectedPosition starts at the constructor's value. Tapping an unselected row selects it,
 * tapping the selected row clears the choice to -1, and each tap rebinds every row so the icons
 * match. Callers read the result through getSelectedPosition, where -1 means nothing is chosen.
 */
package com.velrania.user.module.report.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.report.entity.ReportOptions;

import java.util.ArrayList;

public class UserReportReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    // 数据
    private ArrayList<ReportOptions> reasons;
    /**
     * Index into reasons, or -1 after the user deselects.
     */
    private int selectedPosition = 0;

    public UserReportReasonAdapter (Context context, ArrayList<ReportOptions> reasons, int selectedPosition) {
        this.reasons = reasons;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        holder = new ReasonViewHolder(View.inflate(context, R.layout.item_user_reprot_reason, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReasonViewHolder) {
            ReasonViewHolder reasonHolder = (ReasonViewHolder) holder;
            // Each row shows only the name of its ReportOptions entry.
            reasonHolder.labelText.setText(this.reasons.get(position).getName());
            if (selectedPosition == position) {
                reasonHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
            } else {
                reasonHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
            }
            reasonHolder.radioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: with row 2 selected, tapping row 2 sets -1 and tapping row 4 sets
                    // 4. position is the index captured when this row was bound.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return reasons == null ? 0 : reasons.size();
    }



    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout radioLayout;
        TextView labelText;
        ImageView radioIcon;
        public ReasonViewHolder(View itemView) {
            super(itemView);
            this.bindViews(itemView);
        }

        private void bindViews(View itemView) {
            radioLayout = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
            labelText = (TextView) itemView.findViewById(R.id.tv_key);
            radioIcon = (ImageView) itemView.findViewById(R.id.iv_radio);
        }
    }
}
