/*
 * Shows school records as rows that display the school name, and passes a tap on a row to an
 * optional SchoolSelectListener. The list given to the constructor is kept by reference and read
 * directly when binding and counting. Later changes to that list appear only after the adapter is
 * notified.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.SchoolInfo;

import java.util.ArrayList;

public class SchoolListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<SchoolInfo> schools;
    SchoolSelectListener schoolSelectListener;

    public SchoolListAdapter(Context context, ArrayList<SchoolInfo> schools) {
        this.schools = schools;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null parent means the row root's layout parameters from the XML are
        // not applied against the RecyclerView.
        return new SchoolAreaHolder(View.inflate(context, R.layout.item_area_list, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SchoolInfo school = schools.get(position);

        if (holder instanceof SchoolAreaHolder) {
            SchoolAreaHolder areaHolder = (SchoolAreaHolder) holder;
            areaHolder.areaName.setText(school.getSchool_name());

            // Each bind sets a new click listener, so a recycled row reports the school now at its
            // position, not the one it showed before.
            areaHolder.areaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read when the tap happens, so a listener set after
                    // binding still gets the click, and taps are ignored while it is null.
                    if (schoolSelectListener != null) {
                        schoolSelectListener.onSchoolClick(school);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of an exception.
        return schools == null ? 0 : schools.size();
    }

    class SchoolAreaHolder extends RecyclerView.ViewHolder {

        LinearLayout areaLayout;
        TextView areaName;

        public SchoolAreaHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            areaLayout = (LinearLayout) itemView.findViewById(R.id.lly_area);
            areaName = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }

    public void setSchoolSelectListener(SchoolSelectListener schoolSelectListener) {
        this.schoolSelectListener = schoolSelectListener;
    }

    public interface SchoolSelectListener {
        void onSchoolClick(SchoolInfo school);
    }
}
