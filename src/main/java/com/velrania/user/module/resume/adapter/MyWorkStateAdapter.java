/*
 * Draws the progress of an application's work states, one row per state, styling the last row by
 * its state name. Each bind first resets the step text and name color, then every row but the last
 * gets the passed-step style with its line visible, while the last row picks a style by comparing
 * its name. The list is kept by reference and may be null.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.resume.entity.WorkStateVO;

import java.util.List;

/**
 * 工作状态进度
 */
public class MyWorkStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    private LayoutInflater inflater;
    private List<WorkStateVO> workStates;

    // ==============================函数==============================
    public MyWorkStateAdapter(Context context, List<WorkStateVO> works) {
        inflater = LayoutInflater.from(context);
        this.workStates = works;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkStateViewHolder(inflater.inflate(R.layout.item_work_state, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WorkStateViewHolder) {
            WorkStateViewHolder h = (WorkStateViewHolder) holder;
            WorkStateVO w = workStates.get(position);
            // Resetting is needed because rows are recycled: a holder last bound to the "待查看"
            // style would otherwise keep its "2" text and accent color.
            h.tvPart.setText("");
            h.tvStateName.setTextColor(Color.parseColor("#111111"));
            // Only the final state picks a special style; with three states, positions 0 and 1
            // take the else branch and only position 2 is checked by name.
            if (position == getItemCount() - 1) {
                // For "不合适" the stop drawable is shown and the line is hidden.
                if ("不合适".equals(w.getName())) {
                    h.tvPart.setBackgroundResource(R.drawable.appraise_step_stop);
                    h.vLine.setVisibility(View.INVISIBLE);
                    h.tvStateName.setText(w.getName());
                    h.tvTime.setText(w.getEditTime());
                } else if ("待查看".equals(w.getName())) {
                    h.tvPart.setText("2");
                    h.tvPart.setBackgroundResource(R.drawable.appraise_step_next);
                    h.vLine.setVisibility(View.INVISIBLE);
                    h.tvStateName.setText(w.getName());
                    h.tvStateName.setTextColor(Color.parseColor("#5DC0BD"));
                    h.tvTime.setText(w.getEditTime());
                } else {
                    h.tvPart.setBackgroundResource(R.drawable.appraise_step_pass_ok);
                    h.vLine.setVisibility(View.VISIBLE);
                    h.tvStateName.setText(w.getName());
                    h.tvTime.setText(w.getEditTime());
                }
            } else {
                h.tvPart.setBackgroundResource(R.drawable.appraise_step_pass_ok);
                h.vLine.setVisibility(View.VISIBLE);
                h.tvStateName.setText(w.getName());
                h.tvTime.setText(w.getEditTime());
            }
        }

    }

    @Override
    public int getItemCount() {
        return workStates != null ? workStates.size() : 0;
    }


    class WorkStateViewHolder extends RecyclerView.ViewHolder {

        TextView tvPart;
        TextView tvStateName;
        TextView tvTime;
        /**
         * Set INVISIBLE rather than GONE, so it keeps its layout space when hidden.
         */
        View vLine;

        public WorkStateViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            tvPart = (TextView) itemView.findViewById(R.id.tv_part);
            tvStateName = (TextView) itemView.findViewById(R.id.tv_state_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }
}
