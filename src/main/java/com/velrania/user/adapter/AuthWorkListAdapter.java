/*
 * Shows a user's work records as rows with a circular company logo, company name, job title, a
 * start to end period and an authentication state, with an optional footer row at the end.
 * showFooter and hideFooter toggle a flag, and the footer takes one extra last position only while
 * the list is non-empty. Tapping a record row passes its bind-time position and VocationInfo to
 * the listener set through setOnWorkClickListener.
 */
package com.velrania.user.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.bean.VocationInfo;
import com.dorvabex.base.listener.OnItemClickListener;

import java.util.ArrayList;

/**
 * 认证列表适配器
 */
public class AuthWorkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    LayoutInflater inflater;
    ArrayList<VocationInfo> workList;
    OnItemClickListener<VocationInfo> listener;
    /**
     * Read by both getItemCount and getItemViewType, which must agree so that the footer is the
     * last position.
     */
    boolean footerShown = false;

    static final int TYPE_ITEM = 1;
    static final int TYPE_FOOTER = 2;

    public AuthWorkListAdapter(Activity activity, ArrayList<VocationInfo> workList) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.workList = workList;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_ITEM;
        // Example: 2 records with the footer shown give a count of 3, so position 2 is the footer
        // and positions 0 and 1 are records.
        if (footerShown && workList.size() > 0 && getItemCount() - 1 == position) {
            viewType = TYPE_FOOTER;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                // Record rows reuse the item_auth_list layout and its ids, so the company name
                // goes into tv_uni and the job title into tv_major.
                viewHolder = new WorkViewHolder(inflater.inflate(R.layout.item_auth_list, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ITEM:
                WorkViewHolder workViewHolder = (WorkViewHolder) holder;
                final VocationInfo vocationInfo = workList.get(position);
                ((WorkViewHolder) holder).authLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position, vocationInfo);
                        }
                    }
                });
                // 加载企业logo，默认图为company_logo_default
                com.bumptech.glide.Glide.with(activity).
                        load(vocationInfo.getEnterprise_img_url()).
                        placeholder(R.drawable.company_logo_default).
                        error(R.drawable.company_logo_default).
                        bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(activity)}).
                        into(workViewHolder.logoView);
                workViewHolder.companyNameView.setText(vocationInfo.getEnterprise_name());
                workViewHolder.vocationView.setText(vocationInfo.getVocation());
                String startTime = vocationInfo.getStart_time();
                // The string "1970-01" at either end is displayed as "至今" (present), and other
                // values appear unchanged; for example, an end time of "1970-01" makes the label
                // read "<start> - 至今".
                if ("1970-01".equals(startTime)) {
                    startTime = "至今";
                }
                String endTime = vocationInfo.getEnd_time();
                if ("1970-01".equals(endTime)) {
                    endTime = "至今";
                }
                workViewHolder.timeView.setText(startTime + " - " + endTime);
                // This mapping differs from the education adapter's: here 1 means in progress and
                // 3 means failed. Codes outside 0 to 3 keep the view's previous text.
                switch (vocationInfo.getAuth()) {
                    case 0:
                        workViewHolder.stateView.setText("去认证");
                        break;
                    case 1:
                        workViewHolder.stateView.setText("认证中");
                        break;
                    case 2:
                        workViewHolder.stateView.setText("通过认证");
                        break;
                    case 3:
                        workViewHolder.stateView.setText("认证失败");
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_FOOTER:
                // Footer rows have nothing to bind.
                break;
        }
    }

    @Override
    public int getItemCount() {
        int count = workList.size();
        // The count is the list size plus one only while the flag is set and the list is
        // non-empty.
        if (footerShown && workList.size() > 0) {
            count = workList.size() + 1;
        }
        return count;
    }

    /**
     * Both toggles refresh the whole list, so the added or removed footer position appears
     * immediately.
     */
    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void setOnWorkClickListener(OnItemClickListener<VocationInfo> listener) {
        this.listener = listener;
    }

    class WorkViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView companyNameView, vocationView, timeView, stateView;
        RelativeLayout authLayout;

        public WorkViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            authLayout = (RelativeLayout) itemView.findViewById(R.id.rly_auth);
            logoView = (ImageView) itemView.findViewById(R.id.iv_pic);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_uni);
            vocationView = (TextView) itemView.findViewById(R.id.tv_major);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
        }
    }

}
