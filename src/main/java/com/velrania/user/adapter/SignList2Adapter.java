/*
 * Lists punch-in plans. Each row shows a title, an optional type line whose status part is red, a
 * time range and a sign tag. A footer row appears only when it is enabled and the list is
 * non-empty, and getItemCount, getItemViewType and onBindViewHolder apply that same test. Row taps
 * go to an optional OnItemClickListener with the position and the plan. setSignTag does not notify
 * the adapter, so the new value affects only rows bound after it is set.
 */
package com.velrania.user.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.callbacks.OnItemClickListener;

import java.util.ArrayList;

/**
 * Description:签到列表
 * <p>
 */

public class SignList2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PunchInPlan> plans;
    private boolean showFooter = false;
    /**
     * A value of 1, the default, shows the sign tag on every row; any other value hides it.
     */
    private int signTag = 1;
    private OnItemClickListener<PunchInPlan> itemListener;

    public SignList2Adapter(Context context, ArrayList<PunchInPlan> plans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.plans = plans;
    }

    public void setItemListener(OnItemClickListener<PunchInPlan> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the last position only when it is enabled and plans is non-empty. With 3
        // plans and the footer on, position 3 is TYPE_FOOTER.
        return showFooter && plans.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new SignFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                holder = new SignItemHolder(inflater.inflate(R.layout.item_sign, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer row has no data to show, so only plan rows are bound.
        if (showFooter && plans.size() > 0 && position == getItemCount() - 1) {

        } else {
            final PunchInPlan plan = plans.get(position);
            SignItemHolder itemHolder = (SignItemHolder) holder;
            itemHolder.titleView.setText(plan.getProject_name());

            // INVISIBLE rather than GONE keeps the type line's space, so rows with and without a
            // type keep the same layout.
            if (StringUtils.isEmpty((CharSequence) plan.getProject_type())) {
                itemHolder.typeView.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.typeView.setVisibility(View.VISIBLE);
                // The project type and status text are joined after a fixed prefix, with three
                // spaces between them.
                String string = "类型：" +  plan.getProject_type() + "   " + plan.getTrainee_practice_status_depict();
                SpannableStringBuilder style = new SpannableStringBuilder(string);
                // The red span starts at the first place the status text occurs in the joined
                // string and runs to its end. With status "B", everything from that "B" onward is
                // red.
                style.setSpan(new ForegroundColorSpan(Color.RED), string.indexOf(plan.getTrainee_practice_status_depict()),string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                itemHolder.typeView.setText(style);
            }

            if (signTag == 1) {
                itemHolder.signTagView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the tag's space, so titles line up whether or not the tag is
                // shown.
                itemHolder.signTagView.setVisibility(View.INVISIBLE);
            }

            itemHolder.timeView.setText("时间：" + plan.getProject_start_date() + " ~ " + plan.getProject_end_date());


            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemListener != null) {
                        // The position captured at this bind is passed along with the plan.
                        itemListener.onItemClick(position, plan);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return (showFooter && plans.size() > 0) ? plans.size() + 1 : plans.size();
    }

    /**
     * Both footer toggles refresh the whole list, because the row count changes.
     */
    public void enableFooter() {
        this.showFooter = true;
        notifyDataSetChanged();
    }

    public void disableFooter() {
        this.showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh rows already on screen; the caller must notify the adapter for them to
     * update.
     */
    public void setSignTag(int signTag) {
        this.signTag = signTag;
    }


    class SignItemHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        TextView titleView;
        TextView typeView;
        TextView timeView;
        TextView signTagView;


        public SignItemHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_sign);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            signTagView = (TextView) itemView.findViewById(R.id.tv_sign_tag);
        }
    }


    /**
     * Holds the footer view, which has no child views to bind.
     */
    class SignFooterHolder extends RecyclerView.ViewHolder {


        public SignFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }


}
