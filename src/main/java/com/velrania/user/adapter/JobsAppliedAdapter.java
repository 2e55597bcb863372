/*
 * Lists industries as RecyclerView rows, each with a title and an embedded expandable list backed
 * by its own IndustryExpandableAdapter. Every nested adapter is built with the same
 * itemsByIndustry map and checkedItems list given to this adapter, so all rows share that state.
 * On bind, the industry's item list is handed to the row's nested adapter, or the nested list is
 * hidden when there are no items. Selections from any nested adapter are forwarded to the one
 * listener set through setItemClickListener, with -1 as the position.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvabex.weight.ExpandableListViewInScroll;
import com.velrania.user.R;
import com.velrania.user.listener.OnItemClickListener;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.bean.JobsIndustryList;

import java.util.ArrayList;
import java.util.Map;

public class JobsAppliedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<JobsIndustryList.JobsIndustry> industries;
    /**
     * Both the map and the checked list are passed by reference into every nested adapter created
     * in bindViews.
     */
    private Map<String, ArrayList<Id8Name>> itemsByIndustry;
    private ArrayList<Id8Name> checkedItems;
    private OnItemClickListener<Id8Name> itemClickListener;

    public JobsAppliedAdapter(Activity activity, ArrayList<JobsIndustryList.JobsIndustry> industries,
                              Map<String, ArrayList<Id8Name>> itemsByIndustry, ArrayList<Id8Name> checkedItems) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.industries = industries;
        this.itemsByIndustry = itemsByIndustry;
        this.checkedItems = checkedItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // There is a single view type, so every row is an IndustryViewHolder.
        return new IndustryViewHolder(inflater.inflate(R.layout.item_jobs_applied, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final IndustryViewHolder holder = (IndustryViewHolder) vh;
        JobsIndustryList.JobsIndustry industry = industries.get(position);
        holder.titleText.setText(industry.getName());
        // A null or empty item list hides the nested list but keeps the title.
        if (industry.getItem_list() != null && industry.getItem_list().size() > 0) {
            holder.adapter.setItems(industry.getItem_list());
            // Makes the embedded list rebuild its child views for the new items, since a recycled
            // holder may still show an earlier industry's entries.
            holder.listView.invalidateViews();
            holder.listView.setVisibility(View.VISIBLE);
        } else {
            holder.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null industries list yields zero rows instead of failing.
        return industries == null ? 0 : industries.size();
    }

    public void setItemClickListener(OnItemClickListener<Id8Name> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class IndustryViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        ExpandableListViewInScroll listView;
        IndustryExpandableAdapter adapter;

        public IndustryViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            titleText = (TextView) view.findViewById(R.id.tv_title);
            listView = (ExpandableListViewInScroll) view.findViewById(R.id.elvis);
            // The nested adapter is created once per holder, not once per bind, and is reused when
            // the holder is recycled for another industry.
            adapter = new IndustryExpandableAdapter(activity, itemsByIndustry, checkedItems);
            listView.setAdapter(adapter);
            listView.setGroupIndicator(null);
            adapter.setOnIdSelectedListener(new IndustryExpandableAdapter.OnIdSelectedListener() {
                @Override
                public void onIdSelected(Id8Name associate) {
                    // The listener is read at selection time, so one set after the holders exist
                    // is still used.
                    if (itemClickListener != null) {
                        // The position is -1 because a nested selection has no outer row position,
                        // so receivers must go by the Id8Name value.
                        itemClickListener.onItemClick(-1, associate);
                    }
                }
            });
        }
    }

}
