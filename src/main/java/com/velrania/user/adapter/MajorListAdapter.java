/*
 * Shows majors as RecyclerView rows, each displaying its specialty name and reporting a tap to the
 * MajorSelectListener, if one is set. Rows use the item_area_list layout through AreaViewHolder,
 * so the holder and view names refer to areas even though they show majors.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.MajorInfo;

import java.util.ArrayList;

/**
 * 专业
 */
public class MajorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference; a null list gives zero rows.
     */
    ArrayList<MajorInfo> majors;
    MajorSelectListener listener;

    public MajorListAdapter(Context context, ArrayList<MajorInfo> majors) {
        this.majors = majors;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return majors == null ? 0 : majors.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Final so the click listener can capture the major bound to this row.
        final MajorInfo major = majors.get(position);
        // onCreateViewHolder only creates AreaViewHolder, so this check always passes.
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder vh = (AreaViewHolder) holder;
            vh.areaText.setText(major.getSpecialty_name());
            // The listener is read at click time, so one set after binding still receives taps,
            // and taps are ignored while it is null.
            vh.areaLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMajorSelected(major);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated through View.inflate with no parent.
        RecyclerView.ViewHolder holder = new AreaViewHolder(View.inflate(context, R.layout.item_area_list, null));

        return holder;
    }

    public void setMajorSelectListener(MajorSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the MajorInfo of the row that was tapped.
     */
    public interface MajorSelectListener {

        void onMajorSelected(MajorInfo major);
    }

    class AreaViewHolder extends RecyclerView.ViewHolder {

        LinearLayout areaLayout;
        TextView areaText;

        public AreaViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View view) {

            // These ids must exist in item_area_list, because bind uses both views without null
            // checks.
            areaLayout = (LinearLayout) view.findViewById(R.id.lly_area);
            areaText = (TextView) view.findViewById(R.id.tv_area);
        }

    }


}
