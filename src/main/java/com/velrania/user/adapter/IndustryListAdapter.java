/*
 * Lists industries, each row showing a name above a grid of that industry's sub-items, with an
 * optional footer row after a non-empty list. Each IndustryViewHolder builds its own
 * IndustryItemAdapter and attaches it to its grid once. Binding only hands over the industry's
 * item list, so a recycled row keeps its grid adapter. The footer test (flag on, list non-empty,
 * last position) is repeated in getItemCount, getItemViewType and onBindViewHolder, and it must
 * stay identical in all three.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvabex.weight.GridViewInScroll;
import com.velrania.user.R;
import com.velrania.user.bean.IndystryInfo;

import java.util.ArrayList;

public class IndustryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    boolean showFooter = false;

    Activity activity;
    LayoutInflater inflater;
    ArrayList<IndystryInfo> industries;

    public IndustryListAdapter(Activity activity, ArrayList<IndystryInfo> industries){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.industries = industries;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 industries with the footer on give 6 items, so position 5 is the footer.
        return showFooter && industries.size() > 0 &&
                (getItemCount() - 1 == position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new com.velrania.user.adapter.IndustryListAdapter.FooterViewHolder(
                        inflater.inflate(R.layout.item_footer, null));
                break;

            default:
                holder = new com.velrania.user.adapter.IndustryListAdapter.IndustryViewHolder(
                        inflater.inflate(R.layout.item_industy, null), activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (showFooter && industries.size() > 0 && (position == getItemCount() - 1)) {
//            Type footer
        } else {
            // Every non-footer position was built as an IndustryViewHolder, so this cast holds.
            IndustryViewHolder itemHolder = (IndustryViewHolder) holder;
            IndystryInfo info = industries.get(position);
            itemHolder.nameText.setText(info.getName());
            // Hands this industry's item list to the grid adapter that the holder created in
            // bindViews.
            itemHolder.itemAdapter.setItems(info.getItem_list());
            itemHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (showFooter && industries.size() > 0) ? industries.size() + 1 : industries.size();
    }

    public void enableFooter() {
        showFooter = true;
        // A full refresh is needed because the count and the type of the last position both
        // change.
        this.notifyDataSetChanged();
    }

    public void disableFooter() {
        showFooter = false;
        this.notifyDataSetChanged();
    }

    class IndustryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        GridViewInScroll gridView;
        IndustryItemAdapter itemAdapter;
        Context context;

        public IndustryViewHolder(View itemView, Context context) {
            super(itemView);
            // Set before bindViews, which passes this context to the IndustryItemAdapter
            // constructor.
            this.context = context;
            bindViews(itemView);
        }

        private void bindViews(View view) {
            nameText = (TextView)view.findViewById(R.id.tv_name);
            gridView = (GridViewInScroll)view.findViewById(R.id.gvis);
            // Starts empty; onBindViewHolder supplies the real items.
            itemAdapter = new IndustryItemAdapter(context, gridView, new ArrayList<>());
            gridView.setAdapter(itemAdapter);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
        }
    }

}
