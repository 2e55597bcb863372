/*
 * Shows report reasons as radio rows where one reason can be chosen or the choice cleared, and
 * exposes the choice through getSelectedPosition. Each tap updates selectedPosition and redraws
 * all rows so the radio images follow it.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.ReportOptions;

import java.util.ArrayList;

public class UserReportReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index of the chosen option, or -1 when none is chosen; starts from the constructor value.
     */
    private int selectedPosition = 0;

    private Context context;

    private ArrayList<ReportOptions.Option> options;

    public UserReportReasonAdapter(Context context, ArrayList<ReportOptions.Option> options, int selectedPosition) {
        this.options = options;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated without a parent, from the context given at construction.
        return new ReasonHolder(View.inflate(context, R.layout.item_user_reprot_reason, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ReasonHolder) {
            ReasonHolder viewHolder = (ReasonHolder) holder;

            viewHolder.nameText.setText(options.get(position).getName());

            // Both images are set on every bind because holders are reused.
            if (selectedPosition == position) {
                viewHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_selected);
            } else {
                viewHolder.radioIcon.setImageResource(R.drawable.blog_write_splan_select_normal);
            }

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the chosen row clears the choice to -1, and tapping another row
                    // moves the choice there. Example: with row 2 chosen, tapping 2 gives -1 and
                    // tapping 4 gives 4.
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
        // A null options list is treated as empty.
        return options == null ? 0 : options.size();
    }

    /**
     * Callers must handle -1, which means no reason is chosen.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ReasonHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView nameText;
        ImageView radioIcon;

        public ReasonHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_radio);
            nameText = (TextView) itemView.findViewById(R.id.tv_key);
            radioIcon = (ImageView) itemView.findViewById(R.id.iv_radio);
        }
    }
}
