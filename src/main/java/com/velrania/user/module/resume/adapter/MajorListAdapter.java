/*
 * Shows majors as a tappable list and reports the tapped MajorInfoVO through the adapter's own
 * MajorSelectListener. Rows reuse the area list layout; the holder finds its container and text
 * once, and each bind sets the specialty name and a click handler on the container.
 */
package com.velrania.user.module.resume.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.common.entity.MajorInfoVO;

import java.util.ArrayList;

public class MajorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // ==============================变量==============================
    Context context;
    ArrayList<MajorInfoVO> majors;//专业列表
    /**
     * Null until setOnMajorSelectListener is called; taps before then do nothing.
     */
    MajorSelectListener listener;
    // ==============================函数==============================
    public MajorListAdapter(Context context, ArrayList<MajorInfoVO> majors) {
        this.majors = majors;
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MajorViewHolder(View.inflate(context, R.layout.item_area_list,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates MajorViewHolder, so the type check below passes for each
        // row this adapter binds.
        final MajorInfoVO major = majors.get(position);
        if(holder instanceof MajorViewHolder){
            MajorViewHolder t = (MajorViewHolder)holder;
            t.tvArea.setText(major.getSpecialtyName());
            // The handler goes on the LinearLayout container rather than the text view, and is
            // replaced on each bind so a recycled row reports the major it now shows.
            t.llyArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null)
                        listener.onMajorSelected(major);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return majors == null ? 0 : majors.size();
    }

    public void setOnMajorSelectListener(MajorSelectListener listener) {
        this.listener = listener;
    }

    //=======================================内部类==================================================
    public interface MajorSelectListener{
        void onMajorSelected(MajorInfoVO major);
    }
    class MajorViewHolder extends RecyclerView.ViewHolder{

        LinearLayout llyArea;
        TextView tvArea;
        public MajorViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            llyArea = (LinearLayout) itemView.findViewById(R.id.lly_area);
            tvArea = (TextView) itemView.findViewById(R.id.tv_area);
        }
    }
}
