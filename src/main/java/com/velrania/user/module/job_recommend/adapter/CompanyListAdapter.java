/*
 * Lists companies as compact item_company_list rows showing logo, name, industry, review count and
 * a score with a "分" suffix. It appends an optional footer slot the same way CompanyJobsAdapter
 * does. footerVisible, set through showFooter and hideFooter, makes getItemCount add one position
 * after a non-empty list. getItemViewType and onBindViewHolder test that same last position, so it
 * gets item_footer and is not bound. Row taps report the bound position and company to the
 * listener set by setOnItemClickListener.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.home.entity.GoodCompanyVO;

import java.util.List;

public class CompanyListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private Activity activity;
    private LayoutInflater inflater;
    private OnItemClickListener<GoodCompanyVO> listener;
    /**
     * Kept by reference, so after the caller changes it the adapter must be refreshed, for example
     * through showFooter, hideFooter or notifyDataSetChanged.
     */
    private List<GoodCompanyVO> companies;
    private boolean footerVisible = false;

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount: with 10 companies and the footer on, positions 0–9
        // are companies and position 10 is the footer.
        return footerVisible && companies.size() > 0 && getItemCount() - 1 == position ? TYPE_FOOTER : TYPE_ITEM;
    }

    public CompanyListAdapter(Activity activity, List<GoodCompanyVO> companies) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.companies = companies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        switch (type) {
            case TYPE_FOOTER:
                viewHolder = new FooterViewHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                viewHolder = new CompanyViewHolder(inflater.inflate(R.layout.item_company_list, null));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Checked by position rather than holder type, so the footer index never reaches
        // companies.get.
        if (footerVisible && companies.size() > 0 && position == getItemCount() - 1) {
            // 底部加载项，do nothing

        }else if (viewHolder instanceof CompanyViewHolder) {
            final GoodCompanyVO company = companies.get(position);
            CompanyViewHolder companyHolder = (CompanyViewHolder) viewHolder;
            companyHolder.nameText.setText(company.getName());
            // Glide is tied to the Activity passed in, and the default portrait shows while
            // loading or on failure.
            Glide.with(activity).load(company.getLogoUrl())
                    .placeholder(R.drawable.company_head_portrait_default)
                    .error(R.drawable.company_head_portrait_default)
                    .into(companyHolder.logoImage);
            // The text is cleared when empty so a reused row does not keep another company's
            // industry.
            if (StringUtils.isEmpty((CharSequence) company.getIndustry())) {
                companyHolder.natureText.setText("");
            }  else {
                companyHolder.natureText.setText(company.getIndustry() + " | ");
            }
            companyHolder.scaleText.setText("共" + company.getEvaluateCount() + "人贡献了评价");
            // The score is followed by "分"; for example, a score of 4 shows as "4分".
            companyHolder.scoreText.setText(company.getScore() + "分");
            companyHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, company);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0 even with the footer on, so a lone footer never appears.
        return footerVisible && companies.size() > 0 ? companies.size() + 1 : companies.size();
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * No footer views are looked up, because binding skips the footer.
         */
        private void bindViews(View itemView) {
        }
    }

    class CompanyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView logoImage;
        TextView nameText;
        TextView natureText;
        TextView scaleText;
        TextView scoreText;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameText = (TextView) itemView.findViewById(R.id.tv_ent_name_des);
            natureText = (TextView) itemView.findViewById(R.id.tv_nature_name);
            scaleText = (TextView) itemView.findViewById(R.id.tv_scale_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_total_score);
        }
    }

    /**
     * A full refresh is needed because the count grows by one at the end.
     */
    public void showFooter() {
        footerVisible = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerVisible = false;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<GoodCompanyVO> listener) {
        this.listener = listener;
    }
}
