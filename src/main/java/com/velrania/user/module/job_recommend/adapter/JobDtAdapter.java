/*
 * Feeds a RecyclerView from a list of JobDynamicVO, using item_job_comment rows plus one
 * item_footer row after the last entry while the footer flag is on and the list is non-empty.
 * getItemCount, getItemViewType and onBindViewHolder each repeat the same footer test, which keeps
 * them in agreement about which position is the footer. showFooter and hideFooter flip that shared
 * flag and call notifyDataSetChanged so the count and view types are recomputed. The constructor
 * stores the caller's list as given, so later changes to that list show up after the next notify.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.job_recommend.entity.JobDynamicVO;

import java.util.List;

public class JobDtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; only the
     * fact that they differ matters.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Footer flag; it changes nothing while items is empty, because every footer test also
     * requires a non-empty list.
     */
    private boolean showFooter = false;
    private Activity context;
    private LayoutInflater inflater;
    private List<JobDynamicVO> items;

    public JobDtAdapter(Activity context, List<JobDynamicVO> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items and the flag on, getItemCount is 5, so position 4 is the footer
        // and positions 0 to 3 are items. With 0 items the size check means there is no footer and
        // no rows at all.
        if (showFooter && items.size() > 0 && (getItemCount() - 1) == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Unknown view types fall through to the item layout, so a footer holder is created only
        // for TYPE_FOOTER.
        switch (viewType) {
            case TYPE_FOOTER:
                View footerView = inflater.inflate(R.layout.item_footer, null);
                holder = new JobDtFooterHolder(footerView);
                break;
            case TYPE_ITEM:
            default:
                View itemView = inflater.inflate(R.layout.item_job_comment, null);
                holder = new JobCommentViewHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same test as getItemViewType; keeping them identical ensures items.get is never reached
        // with the footer position, which equals items.size().
        if (showFooter && items.size() > 0 && position == getItemCount() - 1) {
            // the footer row has nothing to bind
        } else {
            JobDynamicVO vo = items.get(position);
        }
    }

    @Override
    public int getItemCount() {
        // Exactly one extra slot is added, and only when the flag is on and the list has entries.
        if (showFooter && items.size() > 0) {
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    /**
     * notifyDataSetChanged rebinds every row instead of inserting one, which is what lets the last
     * position change type.
     */
    public void showFooter() {
        showFooter = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view of one item_job_comment row once, at construction, so later
     * binding can reuse the references without searching the view tree.
     */
    class JobCommentViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        RadioButton ceoZcRadio;
        RadioButton ceoZlRadio;
        RadioButton ceoBzcRadio;
        RadioButton pyZcRadio;
        RadioButton pyZlRadio;
        RadioButton pyBzcRadio;
        RadioButton companyZcRadio;
        RadioButton companyZlRadio;
        RadioButton companyBzcRadio;
        TextView ydLabel;
        TextView qdLabel;
        TextView dggjyLabel;
        LinearLayout moreLayout;
        TextView moreText;
        ImageView moreIcon;
        LinearLayout likeLayout;
        TextView likeCount;
        ImageView likeIcon;

        public JobCommentViewHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            date = (TextView) view.findViewById(R.id.tv_date);
            ceoZcRadio = (RadioButton) view.findViewById(R.id.rb_ceo_zc);
            ceoZlRadio = (RadioButton) view.findViewById(R.id.rb_ceo_zl);
            ceoBzcRadio = (RadioButton) view.findViewById(R.id.rb_ceo_bzc);
            pyZcRadio = (RadioButton) view.findViewById(R.id.rb_py_zc);
            pyZlRadio = (RadioButton) view.findViewById(R.id.rb_py_zl);
            pyBzcRadio = (RadioButton) view.findViewById(R.id.rb_py_bzc);
            companyZcRadio = (RadioButton) view.findViewById(R.id.rb_company_zc);
            companyZlRadio = (RadioButton) view.findViewById(R.id.rb_company_zl);
            companyBzcRadio = (RadioButton) view.findViewById(R.id.rb_company_bzc);
            ydLabel = (TextView) view.findViewById(R.id.tv_yd);
            qdLabel = (TextView) view.findViewById(R.id.tv_qd);
            dggjyLabel = (TextView) view.findViewById(R.id.tv_dggjy);
            moreLayout = (LinearLayout) view.findViewById(R.id.lly_more);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            moreIcon = (ImageView) view.findViewById(R.id.iv_more);
            likeLayout = (LinearLayout) view.findViewById(R.id.lly_dz);
            likeCount = (TextView) view.findViewById(R.id.tv_dz_num);
            likeIcon = (ImageView) view.findViewById(R.id.iv_dz);
        }
    }

    /**
     * The footer keeps no view references and is shown exactly as inflated.
     */
    class JobDtFooterHolder extends RecyclerView.ViewHolder {

        public JobDtFooterHolder(View view) {
            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {
        }
    }
}
