/*
 * Adapts a list of sign plans into RecyclerView rows, with an optional footer row after them. Each
 * plan row shows the project name, a type line, a date range and a sign tag. A tap on the row's
 * sign area goes to the listener set through setOnSignClickListener. The footer row is counted
 * only while showFooter is set and the list is non-empty. getItemCount, getItemViewType and
 * onBindViewHolder all test that same condition, so they agree on which position is the footer.
 */
package com.velrania.user.module.sign.adapter;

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
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.sign.entity.SignPlanVO;

import java.util.ArrayList;

/**
 * 签到列表适配器
 */

public class SignList2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType; any value other than TYPE_FOOTER inflates a sign
     * row.
     */
    private static final int TYPE_SIGN = 1;
    private static final int TYPE_FOOTER = 2;

    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list is held by reference, so changes the caller makes show up on the next bind
     * or notify.
     */
    private ArrayList<SignPlanVO> planList;
    private boolean showFooter = false;

    /**
     * 1 makes the sign tag visible on every row, and any other value hides it.
     */
    private int signStatus = 1;

    private OnItemClickListener<SignPlanVO> listener;

    public void setOnSignClickListener(OnItemClickListener<SignPlanVO> listener) {
        this.listener = listener;
    }

    public SignList2Adapter(Context context, ArrayList<SignPlanVO> signList) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.planList = signList;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 plans and the footer on, getItemCount is 4 and only position 3 is
        // TYPE_FOOTER. With an empty list, no position is a footer.
        return showFooter && planList.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_SIGN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case TYPE_FOOTER:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;

            default:
                holder = new SignViewHolder(inflater.inflate(R.layout.item_sign, null));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int p) {

        // The footer row has nothing to bind. It is skipped here because planList.get would go
        // past the end of the list at that position.
        if (showFooter && planList.size() > 0 && p == getItemCount() - 1) {

        } else {

            final SignPlanVO plan = planList.get(p);
            final SignViewHolder sHolder = (SignViewHolder) holder;
            sHolder.titleView.setText(plan.getProjectName());

            if (StringUtils.isEmpty((CharSequence) plan.getProjectType())) {
                // INVISIBLE rather than GONE, so an empty project type still keeps the row's
                // height.
                sHolder.typeView.setVisibility(View.INVISIBLE);
            }
            else {
                sHolder.typeView.setVisibility(View.VISIBLE);
                String depict = plan.getTraineePracticeStatusDepict();
                String type = "类型：" + plan.getProjectType() + "   " + (depict == null ? "" : depict);
                SpannableStringBuilder style = new SpannableStringBuilder(type);
                if (depict != null)
                    style.setSpan(new ForegroundColorSpan(Color.RED), type.indexOf(depict), type.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sHolder.typeView.setText(style);
            }

            // signStatus is read at bind time. setSignStatus does not notify, so a new value only
            // shows on rows bound afterwards.
            if (signStatus == 1) sHolder.signTagView.setVisibility(View.VISIBLE);
            else sHolder.signTagView.setVisibility(View.INVISIBLE);

            // 设置时间
            sHolder.timeView.setText("时间：" + plan.getProjectStartDate() + " ~ " + plan.getProjectEndDate());

            // 设置签到点击
            sHolder.signLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the position and plan captured when this row was bound. No listener
                    // means taps are ignored.
                    if (listener != null)
                        listener.onItemClick(p, plan);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Adds one slot for the footer, under the same condition getItemViewType checks.
        return showFooter && planList.size() > 0 ? planList.size() + 1 : planList.size();
    }

    class SignViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout signLayout;

        TextView titleView;

        TextView typeView;

        TextView timeView;

        TextView signTagView;

        public SignViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        private void bindViews(View view) {

            signLayout = (RelativeLayout) view.findViewById(R.id.rly_sign);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            typeView = (TextView) view.findViewById(R.id.tv_type);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            signTagView = (TextView) view.findViewById(R.id.tv_sign_tag);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);

            bindViews(itemView);
        }

        /**
         * The footer layout has no views that need binding.
         */
        private void bindViews(View view) {
        }
    }

    public void enableFooter() {

        showFooter = true;

        notifyDataSetChanged();
    }

    public void disableFooter() {

        showFooter = false;

        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; call a notify method to apply it to rows already shown.
     */
    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }
}
