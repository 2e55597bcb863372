/*
 * Binds each saved job post to one row of the favourites list. A row shows the post name, the
 * urgency, work-type and dorm tags, the salary, location, time, company logo, name and rating, and
 * an apply button whose text and clickability follow the post's apply state. A lapsed post (state
 * 2) greys every text and tag. Row, delete and apply taps go out through one
 * JobPostItemActionListener, which the owning screen sets with setOnItemActionListener; until it
 * is set, taps do nothing.
 */
package com.velrania.user.module.job_post.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.module.job_post.entity.JobPostCollectVO;

import java.util.List;

/**
 * 职位收藏列表适配器
 */
public class JobPostCollectListAdapter extends CommonAdapter<JobPostCollectVO> {

    /**
     * Receives all three row actions. It is null until setOnItemActionListener is called, and each
     * click handler checks it, so early taps are ignored.
     */
    private JobPostItemActionListener listener;

    public JobPostCollectListAdapter(Activity context, List<JobPostCollectVO> items) {
        super(context, R.layout.item_job_post_collect, items);
    }

    /**
     * Each colour and tag background is set again at the start of its field, not only in the
     * lapsed branch. The RecyclerView reuses rows, so without this reset a row that once showed a
     * lapsed post would stay grey for an active one.
     */
    @Override
    protected void convert(ViewHolder holder, final JobPostCollectVO item, final int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setTextColor(Color.parseColor("#111111"));
        tvName.setText(item.getName());

        TextView tvHelpWanted = holder.getView(R.id.tv_help_wanted);
        tvHelpWanted.setTextColor(Color.parseColor("#FF0000"));
        tvHelpWanted.setBackgroundResource(R.drawable.shape_bg_white_line_red);
        // Only an emergency degree of exactly 1 shows the urgent tag; any other value hides it.
        if(item.getEmergencyDegree() == 1){
            tvHelpWanted.setVisibility(View.VISIBLE);
        }else {
            tvHelpWanted.setVisibility(View.GONE);
        }

        TextView tvObtain = holder.getView(R.id.tv_obtain_employment);
        tvObtain.setTextColor(Color.parseColor("#0589DD"));
        tvObtain.setBackgroundResource(R.drawable.shape_bg_white_line_blue_2);
        // The work-type tag shows the nature text and is hidden when that text is empty or
        // missing.
        if(StringUtils.hasText(item.getNature())){
            tvObtain.setText(item.getNature());
            tvObtain.setVisibility(View.VISIBLE);
        }else {
            tvObtain.setVisibility(View.GONE);
        }

        TextView tvStay = holder.getView(R.id.tv_stay);
        tvStay.setTextColor(Color.parseColor("#37AB29"));
        tvStay.setBackgroundResource(R.drawable.shape_bg_white_line_green);
        if(item.getHasDorm() == 1){
            tvStay.setVisibility(View.VISIBLE);
        }else {
            tvStay.setVisibility(View.GONE);
        }

        TextView tvSalary = holder.getView(R.id.tv_salary);
        tvSalary.setTextColor(Color.parseColor("#D52E24"));
        // Salary type 1 shows the day rate, and every other type is treated as monthly. Example:
        // floor "3000" and upper "5000" both fill the salary_month format. If either bound is
        // missing or empty, the negotiable text is shown instead.
        if(item.getSalaryType() == 1) {
            tvSalary.setText(String.format(context.getString(R.string.salary_day), item.getDaySalary()));
        } else {
            if (StringUtils.isNullOrEmpty(item.getFloorSalary()) || StringUtils.isNullOrEmpty(item.getUpperSalary())) {
                tvSalary.setText(R.string.negotiable);
            } else {
                tvSalary.setText(String.format(context.getString(R.string.salary_month), item.getFloorSalary(), item.getUpperSalary()));
            }
        }

        TextView tvLoc = holder.getView(R.id.tv_location);
        tvLoc.setTextColor(Color.parseColor("#666666"));
        tvLoc.setText(item.getLocation());

        TextView tvTime = holder.getView(R.id.tv_time);
        tvTime.setTextColor(Color.parseColor("#666666"));
        tvTime.setText(item.getCreateTime());

        ImageView ivLogo = holder.getView(R.id.iv_logo);
        Glide.with(context).load(item.getLogoUrl()).placeholder(R.drawable.img_stub).error(R.drawable.img_error).into(ivLogo);

        TextView tvCompany = holder.getView(R.id.tv_company_name);
        tvCompany.setTextColor(Color.parseColor("#111111"));
        tvCompany.setText(item.getEnterpriseName());

        MyRatingBar mrb = holder.getView(R.id.mrb);
        mrb.setStar(item.getScore());

        TextView tvDelivery = holder.getView(R.id.tv_delivery);
        // Apply state 0 allows applying: type 1 says send resume as an attachment, and any other
        // type says send resume online. States 1 and 2 clear the click listener, because a reused
        // view may still carry one from a state-0 row.
        switch (item.getApplypost()) {
            case 0:
                if(item.getApplyType() == 1){
                    tvDelivery.setText("投递简历(附件)");
                }else {
                    tvDelivery.setText("投递简历(在线)");
                }
                tvDelivery.setTextColor(Color.parseColor("#3894C6"));
                tvDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeliveryClick(item, position);
                        }
                    }
                });
                break;
            case 1:
                tvDelivery.setText("简历已投递");
                tvDelivery.setTextColor(Color.parseColor("#C0C0C0"));
                tvDelivery.setOnClickListener(null);
                break;
            // For a lapsed post the button says the post is no longer valid. Every other text and
            // tag turns grey, overriding the colours set above.
            case 2:
                tvDelivery.setText("该职位已失效");
                tvDelivery.setTextColor(Color.parseColor("#C0C0C0"));
                tvDelivery.setOnClickListener(null);

                tvName.setTextColor(Color.parseColor("#C0C0C0"));
                tvHelpWanted.setTextColor(Color.parseColor("#C0C0C0"));
                tvHelpWanted.setBackgroundResource(R.drawable.shape_bg_white_line_c0c0c0);
                tvObtain.setTextColor(Color.parseColor("#C0C0C0"));
                tvObtain.setBackgroundResource(R.drawable.shape_bg_white_line_c0c0c0);
                tvStay.setTextColor(Color.parseColor("#C0C0C0"));
                tvStay.setBackgroundResource(R.drawable.shape_bg_white_line_c0c0c0);
                tvSalary.setTextColor(Color.parseColor("#C0C0C0"));
                tvLoc.setTextColor(Color.parseColor("#C0C0C0"));
                tvTime.setTextColor(Color.parseColor("#C0C0C0"));
                tvCompany.setTextColor(Color.parseColor("#C0C0C0"));

                break;
            default:
                break;
        }

        // Tapping the row body or the delete area reports only the item, not its position.
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onItemClick(item);
                }
            }
        });

        holder.setOnClickListener(R.id.rly_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onDeleteClick(item);
                }
            }
        });

    }

    public void setOnItemActionListener(JobPostItemActionListener listener) {
        this.listener = listener;
    }

    public interface JobPostItemActionListener {
        void onItemClick(JobPostCollectVO vo);

        void onDeleteClick(JobPostCollectVO vo);

        void onDeliveryClick(JobPostCollectVO vo, int position);
    }
}
