/*
 * Shows Id8Name items as rows of their names and reports a tapped row's position and item to an
 * optional OnItemClickListener. The list is kept by reference and must not be null, since
 * getItemCount calls size() on it directly. Each bind sets a new click handler that captures the
 * position and item at that moment. The listener is read when the tap happens.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.Id8Name;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

public class Id8NameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Id8Name> items;

    public Id8NameListAdapter(Activity activity, ArrayList<Id8Name> items){
        inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the post info row layout; the holder finds lly_info and tv_resume in it.
        return new Id8NameViewHolder(inflater.inflate(R.layout.item_post_info, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Id8Name item = items.get(position);
        // The cast holds because onCreateViewHolder only builds Id8NameViewHolder.
        Id8NameViewHolder id8NameViewHolder = (Id8NameViewHolder) holder;
        id8NameViewHolder.nameText.setText(item.getName());
        id8NameViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null until setListener is called, so earlier taps do nothing.
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class Id8NameViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView nameText;

        public Id8NameViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            layout = (LinearLayout) view.findViewById(R.id.lly_info);
            nameText = (TextView) view.findViewById(R.id.tv_resume);
        }
    }

    private OnItemClickListener<Id8Name> listener;

    public void setListener(OnItemClickListener<Id8Name> listener) {
        this.listener = listener;
    }

}
