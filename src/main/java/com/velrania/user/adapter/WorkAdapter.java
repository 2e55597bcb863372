/*
 * Shows a grid of feature entries, each with an icon and a name. Tapping one opens the entry's
 * activity, or the login screen when the user is not logged in. When the number of entries leaves
 * a remainder of 1 after dividing by three, getItemCount adds two filler cells. onBindViewHolder
 * draws those positions as hidden copies of the first entry.
 */
package com.velrania.user.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.activity.LoginActivity;
import com.velrania.user.bean.WorkBean;
import com.velrania.user.db.accessor.UserSession;

import java.util.ArrayList;

public class WorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    LayoutInflater inflater;

    ArrayList<WorkBean> works;

    public WorkAdapter(Context context, ArrayList<WorkBean> works) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.works = works;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkHolder(inflater.inflate(R.layout.item_work, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkHolder viewHolder = (WorkHolder) holder;

        // Filler positions are those past the last real entry, and they exist only when the size
        // leaves remainder 1. Example: 4 entries give 6 positions, and positions 4 and 5 become
        // fillers.
        if (works.size() % 3 == 1 && position > works.size() - 1) {
            // The filler is given the first entry's icon and name, INVISIBLE hides it while
            // keeping its space, and the null click listener makes it inert.
            final WorkBean work = works.get(0);

            viewHolder.iconImage.setVisibility(View.INVISIBLE);
            viewHolder.nameText.setVisibility(View.INVISIBLE);
            viewHolder.iconImage.setImageResource(work.getImgRes());
            viewHolder.nameText.setText(work.getName());
            viewHolder.itemLayout.setOnClickListener(null);
        } else {
            final WorkBean work = works.get(position);

            // Visibility is restored because a reused holder may have been a filler.
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.iconImage.setImageResource(work.getImgRes());
            viewHolder.nameText.setText(work.getName());

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When not logged in, the tap opens the login screen with TYPE 2 instead of
                    // the entry's own activity class.
                    if (UserSession.isLoggedIn(context)) {
                        Intent intent = new Intent(context, work.getClazz());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("TYPE", 2);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adding 2 to a size with remainder 1 makes the count a multiple of three, e.g. 7 becomes
        // 9; empty lists and other remainders are not padded.
        if (works.size() % 3 == 1) {
            return works.size() + 2;
        }

        return works.size();
    }

    class WorkHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;

        ImageView iconImage;
        TextView nameText;

        public WorkHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View itemView) {
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lly_work);

            iconImage = (ImageView) itemView.findViewById(R.id.iv_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
