/*
 * Shows each GradeInfo as one row with its grade name and hands the tapped grade to an optional
 * OnGradeClickListener. The list is kept by reference, so the caller notifies the adapter after
 * changing it. Each bind sets a new click handler that captures that row's grade. The listener is
 * read at tap time, so it can be set before or after binding.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.GradeInfo;

import java.util.ArrayList;

public class GradeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<GradeInfo> grades;
    Context context;

    public GradeListAdapter(Context context, ArrayList<GradeInfo> grades){
        this.grades = grades;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the area list row layout, in which the holder looks up lly_area and tv_area.
        return new GradeViewHolder(View.inflate(context, R.layout.item_area_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click handler can capture this row's grade.
        final GradeInfo grade = grades.get(position);
        if (holder instanceof GradeViewHolder) {
            GradeViewHolder gradeViewHolder = (GradeViewHolder) holder;
            gradeViewHolder.nameText.setText(grade.getGrade_name());
            gradeViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null until setListener is called, so earlier taps are ignored.
                    if (listener != null) {
                        listener.onGradeSelected(grade);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return grades == null ? 0 : grades.size();
    }

    class GradeViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView nameText;

        public GradeViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (LinearLayout) view.findViewById(R.id.lly_area);
            nameText = (TextView) view.findViewById(R.id.tv_area);
        }
    }

    OnGradeClickListener listener;

    public interface OnGradeClickListener {
        void onGradeSelected(GradeInfo item);
    }

    public void setListener(OnGradeClickListener listener) {
        this.listener = listener;
    }

}
