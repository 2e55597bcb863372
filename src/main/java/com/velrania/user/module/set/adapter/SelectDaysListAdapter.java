/*
 * Shows a list of named options, each with a check icon that reflects its selected flag, and
 * reports row taps to an optional listener. The adapter never changes selection itself. A caller
 * would update the items' flags in the shared list and notify the adapter. The divider is hidden
 * only under the last row.
 */
package com.velrania.user.module.set.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.R;

import java.util.List;

/**
 * @desc <pre>
 *     desc   :  选择周期的列表适配器
 * </pre>
 */
public class SelectDaysListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; null is allowed and counts as zero items.
     */
    private List<Id8NameVO> items;
    private OnItemClickListener<Id8NameVO> itemClickListener;

    public SelectDaysListAdapter(Context context, List<Id8NameVO> list) {
        this.inflater = LayoutInflater.from(context);
        this.items = list;
    }

    @Override
    public int getItemCount() {
        List<Id8NameVO> list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Only this adapter's own holder type is bound; any other holder is left as it is.
        if (viewHolder instanceof SelectDaysListAdapter.SelectDaysViewHolder) {
            SelectDaysListAdapter.SelectDaysViewHolder
                    holder = (SelectDaysListAdapter.SelectDaysViewHolder) viewHolder;
            final Id8NameVO vo = items.get(position);
            holder.nameText.setText(vo.getName());
            // Both branches set the icon because holders are recycled and would otherwise keep the
            // previous item's state.
            if (vo.isSelected()) {
                holder.checkIcon.setImageResource(R.drawable.circle_choose_icon_selected);
            } else {
                holder.checkIcon.setImageResource(R.drawable.circle_choose_icon_default);
            }
            //最后一个元素隐藏分割线
            if (position == getItemCount() - 1) {
                holder.dividerLine.setVisibility(View.INVISIBLE);
            }else{
                // With 5 items, only position 4 hides its divider; every other row must set it
                // visible again, since a recycled last row arrives with it hidden.
                holder.dividerLine.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind, so the position and item it reports are the ones
            // captured in this bind.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, vo);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Because the parent passed here is null, the inflated row's root layout parameters are
        // not resolved against the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_choose_list, null);
        return new SelectDaysListAdapter.SelectDaysViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener<Id8NameVO> listener) {
        this.itemClickListener = listener;
    }

    /**
     * The holder is created once per row view and caches its four child views, so binding needs no
     * lookups.
     */
    class SelectDaysViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        LinearLayout layout;
        TextView nameText;
        View dividerLine;

        public SelectDaysViewHolder(View itemView) {
            super(itemView);
            this.initView(itemView);
        }

        private void initView(View view) {
            this.layout = view.findViewById(R.id.lly);
            this.checkIcon = view.findViewById(R.id.iv_choose);
            this.nameText = view.findViewById(R.id.tv_name);
            this.dividerLine = view.findViewById(R.id.v_line);
        }
    }
}
