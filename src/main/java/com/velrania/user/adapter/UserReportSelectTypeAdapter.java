/*
 * Shows a list of named choices where each row's tap action comes from its own bean, so the
 * adapter keeps no selection or click logic of its own.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.UserReportSelectBean;

import java.util.ArrayList;

public class UserReportSelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private ArrayList<UserReportSelectBean> beans;

    private Context context;

    public UserReportSelectTypeAdapter(Context context, ArrayList<UserReportSelectBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row comes from a single layout, with no view types.
        return new TypeHolder(View.inflate(context, R.layout.item_user_report_select_type, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TypeHolder) {
            UserReportSelectBean bean = beans.get(position);

            TypeHolder viewHolder = (TypeHolder) holder;

            viewHolder.nameText.setText(bean.getName());
            // The bean's listener is set on every bind, replacing the one a reused holder had; a
            // null listener from the bean clears it.
            viewHolder.itemLayout.setOnClickListener(bean.getL());
        }
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class TypeHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView nameText;

        public TypeHolder(View itemView) {
            super(itemView);

            initViews(itemView);
        }

        private void initViews(View itemView) {
            // Both views are found once per inflated row and reused across binds.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.lly);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
