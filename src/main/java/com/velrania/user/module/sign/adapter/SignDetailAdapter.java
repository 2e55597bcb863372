/*
 * Shows today's sign-in records, one item_sign_detail row per SignDetailAdapterVO, and reuses rows
 * through a holder stored in each view's tag. For each row getView sets the tag, time, status,
 * reason and address. When the adapter was built with showRefresh, the row tagged "下" also shows
 * either a refresh button or a no-refresh button. setRefreshVisible switches which of the two
 * appears and redraws the list. Clicks go to the RefreshListener set through setListener, and are
 * ignored while none is set.
 */
package com.velrania.user.module.sign.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.SignDetailAdapterVO;

import java.util.ArrayList;

/**
 * 今日签到详情adapter
 */
public class SignDetailAdapter extends BaseAdapter {

    /**
     * Set once in the constructor. It decides whether the "下" row gets any button at all.
     */
    private boolean showRefresh = false;

    private ArrayList<SignDetailAdapterVO> items;
    private LayoutInflater inflater;
    private RefreshListener listener;
    /**
     * Starts true, so the refresh button is shown rather than the no-refresh one until
     * setRefreshVisible(false) is called.
     */
    private boolean refreshVisible = true;

    public SignDetailAdapter(Context context, ArrayList<SignDetailAdapterVO> items, boolean showRefresh) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.showRefresh = showRefresh;
    }

    @Override
    public int getCount() {
        // items is not null-checked; a null list passed to the constructor makes this throw.
        return items.size();
    }

    @Override
    public SignDetailAdapterVO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder = null;
        if (convertView == null) {
            holder = new DetailViewHolder();
            // Inflating without a parent means the layout_ attributes on the XML root are not
            // applied to the row.
            convertView = inflater.inflate(R.layout.item_sign_detail, null);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_sign_tag);
            holder.time = (TextView) convertView.findViewById(R.id.tv_sign_time);
            holder.statue = (TextView) convertView.findViewById(R.id.tv_sign_statue);
            holder.address = (TextView) convertView.findViewById(R.id.tv_sign_address);
            holder.reason = (TextView) convertView.findViewById(R.id.tv_sign_reason);
            holder.refresh = (TextView) convertView.findViewById(R.id.tv_refresh);
            holder.noRefresh = (TextView) convertView.findViewById(R.id.tv_no_refresh);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        SignDetailAdapterVO data = items.get(position);
        holder.tag.setText(data.getTag());
        // Putting the literal first avoids a NullPointerException when a record has no tag.
        if ("下".equals(data.getTag())&&showRefresh) {
            if (refreshVisible) {
                holder.refresh.setVisibility(View.VISIBLE);
                holder.noRefresh.setVisibility(View.GONE);
                holder.refresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRefreshClick();
                        }
                    }
                });
                // Rows are recycled, so each branch sets the visibility and listener of both
                // buttons. This way a row reused from another position keeps no stale button or
                // handler.
                holder.noRefresh.setOnClickListener(null);
            } else {
                holder.refresh.setVisibility(View.GONE);
                holder.noRefresh.setVisibility(View.VISIBLE);
                holder.refresh.setOnClickListener(null);
                holder.noRefresh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onNoRefreshClick();
                        }
                    }
                });
            }
        } else {
            // Every row other than "下", and every row when showRefresh is false, hides both
            // buttons.
            holder.noRefresh.setVisibility(View.GONE);
            holder.refresh.setVisibility(View.GONE);
            holder.noRefresh.setOnClickListener(null);
            holder.refresh.setOnClickListener(null);
        }

        // Only the part from the first space onward is shown. For "day 08:30", indexOf gives 3 and
        // the text becomes " 08:30", with its leading space. A time with no space gives indexOf
        // -1, substring throws, and the catch shows the whole string.
        if (StringUtils.isNullOrEmpty(data.getTime())) {
            holder.time.setText("");
        } else {
            try {
                holder.time.setText("签到时间："+data.getTime().substring(data.getTime().indexOf(" ")));
            } catch (Exception e) {
                holder.time.setText(data.getTime());
            }
        }
        // Only statuses 0, 1 and 9 are handled. Any other value leaves the status text and reason
        // visibility as the recycled row last had them.
        switch (data.getStatue()) {
            case 0:
                holder.statue.setText("正常");
                holder.reason.setVisibility(View.GONE);
                break;
            case 1:
                holder.statue.setText("外勤");
                // Only status 1 can show a reason, and only when one is present.
                if (StringUtils.isNullOrEmpty(data.getReason())) {
                    holder.reason.setVisibility(View.GONE);
                } else {
                    holder.reason.setVisibility(View.VISIBLE);
                    holder.reason.setText("报告原因：" + data.getReason());
                }
                break;
            case 9:
                holder.statue.setText("缺卡");
                holder.reason.setVisibility(View.GONE);
                break;
        }
        holder.address.setText(data.getAddress());
        return convertView;
    }

    static class DetailViewHolder {
        TextView tag;
        TextView time;
        TextView statue;
        TextView address;
        TextView reason;
        TextView refresh;
        TextView noRefresh;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged makes the list call getView again for visible rows, so the new button
     * choice appears right away.
     */
    public void setRefreshVisible(boolean refreshVisible) {
        this.refreshVisible = refreshVisible;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host screen to handle whichever of the two buttons the "下" row shows.
     */
    public interface RefreshListener {
        void onRefreshClick();

        void onNoRefreshClick();
    }
}
