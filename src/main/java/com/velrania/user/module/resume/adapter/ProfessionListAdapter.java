/*
 * Lists profession groups and reports a tapped group's position and object through an
 * OnItemClickListener. It reuses the area list row layout; the holder finds the container and text
 * once, and each bind sets the group name and a click handler on the container. The list is kept
 * by reference and may be null.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.resume.entity.SystemProfessionListVO;

import java.util.ArrayList;

public class ProfessionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    private Context context;
    /**
     * Null gives zero rows through getItemCount.
     */
    private ArrayList<SystemProfessionListVO.SystemProfessionInfo> professions;//专业分组列表
    /**
     * Null until setOnItemSelectListener is called; taps before then are ignored.
     */
    private OnItemClickListener<SystemProfessionListVO.SystemProfessionInfo> listener;
    // ==============================函数==============================
    public ProfessionListAdapter(Context context, ArrayList<SystemProfessionListVO.SystemProfessionInfo> professions) {
        this.professions = professions;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProfessionViewHolder(View.inflate(context, R.layout.item_area_list,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the handler below can capture the item.
        final SystemProfessionListVO.SystemProfessionInfo profession = professions.get(position);
        if(holder instanceof ProfessionViewHolder){
            ProfessionViewHolder t = (ProfessionViewHolder)holder;
            t.tvArea.setText(profession.getName());
            // The handler is replaced on every bind and reports the position captured at this bind
            // together with the item.
            t.llyArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onItemClick(position,profession);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return professions == null ? 0 : professions.size();
    }

    public void setOnItemSelectListener(OnItemClickListener<SystemProfessionListVO.SystemProfessionInfo> listener) {
        this.listener = listener;
    }

    class ProfessionViewHolder extends RecyclerView.ViewHolder{

        LinearLayout llyArea;
        TextView tvArea;
        public ProfessionViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            llyArea = (LinearLayout) itemView.findViewById(R.id.lly_area);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }
}
