/*
 * Binds a list of GoodCompanyVO entries into RecyclerView rows built from item_company. Each row
 * shows a logo, name, industry, review count, total score, five labelled sub-scores and an
 * optional comment block. onCreateViewHolder inflates the row, and CompanyViewHolder looks up its
 * child views once. onBindViewHolder then fills those views for a position and attaches the click
 * handlers. Taps on the row and on the more button go to the single CompanyActionListener stored
 * by setOnItemClickListener, which is read when each click fires, so it can be set at any time.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.GoodCompanyVO;
import com.velrania.user.module.job_recommend.entity.JsvVO;
import com.velrania.user.module.job_recommend.view.JobTotalScoreView;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getItemCount follows whatever the caller does to this
     * list; the caller must notify the adapter after changing it.
     */
    private List<GoodCompanyVO> companies;
    /**
     * Null until setOnItemClickListener is called; every click handler checks for null before
     * calling it.
     */
    private CompanyActionListener listener;

    public CompanyAdapter(Context context, List<GoodCompanyVO> companies) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.companies = companies;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Only one view type exists, so the type argument is ignored and every row uses
        // item_company.
        return new CompanyViewHolder(inflater.inflate(R.layout.item_company, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CompanyViewHolder) {
            // Declared final so the click listeners created below capture this company object for
            // the row being bound.
            final GoodCompanyVO company = companies.get(position);
            CompanyViewHolder companyHolder = (CompanyViewHolder) viewHolder;
            companyHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(company);
                    }
                }
            });
            companyHolder.nameText.setText(company.getName());
            // The default portrait covers both loading time and a failed or missing logo URL.
            Glide.with(context).load(company.getLogoUrl())
                    .placeholder(R.drawable.company_head_portrait_default)
                    .error(R.drawable.company_head_portrait_default)
                    .into(companyHolder.logoImage);
            // A non-empty industry gets a " | " separator appended, so "IT" becomes "IT | ". An
            // empty one clears the text so a recycled row does not keep the previous company's
            // industry.
            if (StringUtils.isEmpty((CharSequence) company.getIndustry())) {
                companyHolder.natureText.setText("");
            }  else {
                companyHolder.natureText.setText(company.getIndustry() + " | ");
            }
            // Builds "共N人贡献了评价"; for example, an evaluate count of 12 gives "共12人贡献了评价".
            companyHolder.scaleText.setText("共" + company.getEvaluateCount() + "人贡献了评价");
            companyHolder.scoreText.setText(String.valueOf(company.getScore()));

            // Each of the five sub-score rows gets a JsvVO made of a fixed label and the company's
            // value for it; the third argument is always null here.
            companyHolder.scoreView.setJsvJszdData(new JsvVO("晋升制度", company.getPromotionSystem(), null));
            companyHolder.scoreView.setJsvFlxcData(new JsvVO("福利薪酬", company.getWelfareSalary(), null));
            companyHolder.scoreView.setJsvShgzphData(new JsvVO("生活工作平衡", company.getWorkLifeBalance(), null));
            companyHolder.scoreView.setJsvGgpjData(new JsvVO("高管评价", company.getExecutiveEvaluation(), null));
            companyHolder.scoreView.setJsvQywhfwData(new JsvVO("企业文化氛围", company.getEnterpriseCulture(), null));

            // Without an introduction, the whole comment block is hidden. Its texts and the
            // more-button listener are also reset, so a reused holder carries nothing over from
            // its previous company.
            if (StringUtils.isEmpty((CharSequence) company.getIntroduction())) {
                companyHolder.commentLayout.setVisibility(View.GONE);
                companyHolder.commentTitle.setText("");
                companyHolder.commentScore.setText("");
                companyHolder.commentContent.setText("");
                companyHolder.moreButton.setOnClickListener(null);
            }else {
                // Visibility is set in both branches because holders are reused across companies.
                companyHolder.commentLayout.setVisibility(View.VISIBLE);
                companyHolder.commentTitle.setText(company.getIntroduction());
                companyHolder.commentScore.setText(company.getHotScore());
                companyHolder.commentContent.setText(company.getAdvantage());
                companyHolder.moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMoreClick(company);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    /**
     * Caches the row's child views so that binding does not search the view tree each time.
     */
    class CompanyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout itemLayout;
        ImageView logoImage;
        TextView nameText;
        TextView natureText;
        TextView scaleText;
        TextView scoreText;
        JobTotalScoreView scoreView;
        LinearLayout commentLayout;
        TextView commentTitle;
        TextView commentScore;
        TextView commentContent;
        TextView moreButton;

        public CompanyViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.rly_item);
            nameText = (TextView) itemView.findViewById(R.id.tv_ent_name_des);
            natureText = (TextView) itemView.findViewById(R.id.tv_nature_name);
            scaleText = (TextView) itemView.findViewById(R.id.tv_scale_name);
            scoreText = (TextView) itemView.findViewById(R.id.tv_total_score);
            logoImage = (ImageView) itemView.findViewById(R.id.iv_logo);
            scoreView = (JobTotalScoreView) itemView.findViewById(R.id.jtsv);
            commentLayout = (LinearLayout) itemView.findViewById(R.id.lly_comment);
            commentTitle = (TextView) itemView.findViewById(R.id.tv_title);
            commentScore = (TextView) itemView.findViewById(R.id.tv_score);
            commentContent = (TextView) itemView.findViewById(R.id.tv_content);
            moreButton = (TextView) itemView.findViewById(R.id.tv_more);
        }
    }

    /**
     * onItemClick fires for a tap anywhere on the row. onMoreClick fires only from the more
     * button, which is wired only when the company has an introduction.
     */
    public interface CompanyActionListener {
        void onItemClick(GoodCompanyVO company);
        void onMoreClick(GoodCompanyVO company);
    }

    /**
     * Replaces any earlier listener; passing null silences both callbacks.
     */
    public void setOnItemClickListener(CompanyActionListener listener) {
        this.listener = listener;
    }
}
