/*
 * Shows sign-in history records, each with time and weekday, a state label, the address and an
 * optional reason row. A footer row can be added at the end. The showFooter flag, set by
 * enableFooter and disableFooter, adds the footer only when history is non-empty. getItemCount,
 * getItemViewType and onBindViewHolder all test that same condition, so the footer is always the
 * last position. The history list is read by reference and must be non-null, because its size is
 * read directly.
 */
package com.velrania.user.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.bean.SignHistoryInfo;

import java.util.ArrayList;

/**
 * Description:签到历史列表
 * <p>
 */

public class SignHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;
    Context context;
    LayoutInflater inflater;
    ArrayList<SignHistoryInfo> history;
    /**
     * Starts false, so no footer is shown until enableFooter is called.
     */
    boolean showFooter = false;

    public SignHistoryListAdapter(Context context, ArrayList<SignHistoryInfo> history) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.history = history;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 records and the footer on, the count is 6 and only position 5 is TYPE_FOOTER.
        // With 0 records the footer is suppressed, so an empty list shows nothing.
        return showFooter && history.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_FOOTER:
                holder = new SignHistoryFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            case TYPE_ITEM:
            default:
                holder = new SignHistoryHolder(inflater.inflate(R.layout.item_history_sign, null));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer row carries no data, so binding it does nothing; only record rows read from
        // the list.
        if (showFooter && history.size() > 0 && position == getItemCount() - 1) {

        } else {
            final SignHistoryInfo info = history.get(position);
            SignHistoryHolder itemHolder = (SignHistoryHolder) holder;
            itemHolder.timeView.setText(info.getPunch_in_time() + " " + info.getPunch_in_week());

            // State 0 and any unrecognised value keep the first label; only state 1 switches to
            // the second label.
            String state = "正常";
            switch (info.getPunch_in_state()) {
                case 0:
                    state = "正常";
                    break;
                case 1:
                    state = "异常";
                    break;
            }
            itemHolder.stateView.setText(state);
            itemHolder.addressView.setText(info.getPunch_in_address());

            itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });

            // 考勤异常原因
            if (StringUtils.isEmpty((CharSequence) info.getPunch_in_reason())) {
                itemHolder.reasonLayout.setVisibility(View.GONE);
            } else {
                itemHolder.reasonLayout.setVisibility(View.VISIBLE);
                itemHolder.reasonView.setText(info.getPunch_in_reason());
            }

        }
    }

    @Override
    public int getItemCount() {
        return (showFooter && history.size() > 0) ? history.size() + 1 : history.size();
    }

    /**
     * Both footer toggles refresh the whole list, because the row count and the type of the last
     * position change.
     */
    public void enableFooter() {
        this.showFooter = true;
        notifyDataSetChanged();
    }

    public void disableFooter() {
        this.showFooter = false;
        notifyDataSetChanged();
    }

    class SignHistoryHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        TextView timeView;
        TextView stateView;
        TextView addressView;
        LinearLayout reasonLayout;
        TextView reasonView;



        public SignHistoryHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {

            itemLayout = (LinearLayout) itemView.findViewById(R.id.lly_sign);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
            addressView = (TextView) itemView.findViewById(R.id.tv_addr);
            reasonLayout = (LinearLayout) itemView.findViewById(R.id.lly_reasion);
            reasonView = (TextView) itemView.findViewById(R.id.tv_reasion);
        }
    }


    /**
     * Holds the footer view, which has no child views to bind.
     */
    class SignHistoryFooterHolder extends RecyclerView.ViewHolder {


        public SignHistoryFooterHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }
}
