/*
 * Binds a list of cases to RecyclerView rows and shows each case's name. A row tap is reported to
 * an optional OnItemClickListener along with the position and the case. The list is held by
 * reference, so the caller changes it and then notifies the adapter.
 */
package com.velrania.user.module.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.velrania.user.R;
import com.velrania.user.module.insurance.entity.InsCaseVO;

import java.util.List;

/**
 * Description: 典型案例列表
 */
public class InsCaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /** 数据 */
    private List<InsCaseVO> items;
    private OnItemClickListener<InsCaseVO> listener;

    public InsCaseAdapter(Context context, List<InsCaseVO> items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CaseViewHolder) {
            CaseViewHolder vh = (CaseViewHolder) holder;
            final InsCaseVO item = items.get(position);
            vh.nameView.setText(item.getName());
            // The position captured at bind time is the one the listener receives.
            vh.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout_ attributes are not applied.
        return new CaseViewHolder(inflater.inflate(R.layout.item_ins_case, null));
    }

    class CaseViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView nameView;

        public CaseViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            container = (RelativeLayout) view.findViewById(R.id.rly);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Can be set at any time. Rows bound earlier read the field when tapped, so they use the
     * newest listener.
     */
    public void setOnItemClickListener(OnItemClickListener<InsCaseVO> listener) {
        this.listener = listener;
    }
}
