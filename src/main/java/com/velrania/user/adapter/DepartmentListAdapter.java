/*
 * Shows each DepartmentInfo as one row with its faculty name and hands the tapped department to an
 * optional OnDepartmentClickListener. The list is kept by reference, not copied, so changes the
 * caller makes appear only after it notifies the adapter. Each bind installs a fresh click handler
 * that captures that row's department. The listener field is read at tap time, so setListener
 * works whether it is called before or after rows are bound.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.DepartmentInfo;

import java.util.ArrayList;

public class DepartmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<DepartmentInfo> departments;
    Context context;

    public DepartmentListAdapter(Context context, ArrayList<DepartmentInfo> departments){
        this.departments = departments;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout attributes on the row's root are not resolved
        // against the RecyclerView.
        return new DepartmentViewHolder(View.inflate(context, R.layout.item_area_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click handler below can capture this exact department.
        final DepartmentInfo department = departments.get(position);
        if (holder instanceof DepartmentViewHolder) {
            DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;
            departmentViewHolder.nameText.setText(department.getFaculty_name());
            departmentViewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays null until setListener is called, so taps before then do nothing.
                    if (listener != null) {
                        listener.onDepartmentSelected(department);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return departments == null ? 0 : departments.size();
    }

    class DepartmentViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView nameText;

        public DepartmentViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (LinearLayout) view.findViewById(R.id.lly_area);
            nameText = (TextView) view.findViewById(R.id.tv_area);
        }
    }

    OnDepartmentClickListener listener;

    public interface OnDepartmentClickListener {
        void onDepartmentSelected(DepartmentInfo department);
    }

    public void setListener(OnDepartmentClickListener listener) {
        this.listener = listener;
    }

}
