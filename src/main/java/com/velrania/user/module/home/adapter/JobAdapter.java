/*
 * Binds job postings to list rows: name, an urgent tag, a job-nature tag, a dorm tag, salary text,
 * location, time, a rounded logo, company name and star score. Every optional tag is set to
 * visible or gone on each bind, so a recycled row never keeps the previous job's tags. A tap on
 * the row goes to an optional listener.
 */
package com.velrania.user.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.module.home.entity.JobVO;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class JobAdapter extends CommonAdapter<JobVO> {


  private OnItemClickListener<JobVO> listener;

  public JobAdapter(Context context, List<JobVO> datas) {
    super(context, R.layout.item_job, datas);
  }

  @Override
  protected void convert(ViewHolder holder, final JobVO job, final int position) {
    holder.setText(R.id.tv_name, job.getName());
    TextView tvHelpWanted = (TextView) holder.getView(R.id.tv_help_wanted);
    // Only degree 1 shows the urgent tag; any other value hides it.
    if (job.getEmergencyDegree() == 1) {
      tvHelpWanted.setVisibility(View.VISIBLE);
    } else {
      tvHelpWanted.setVisibility(View.GONE);
    }
    TextView tvObtainEmployment = (TextView) holder.getView(R.id.tv_obtain_employment);
    // The nature tag is shown with its text only when the text is present; otherwise it is hidden.
    if (StringUtils.hasText(job.getNature())){
      tvObtainEmployment.setText(job.getNature());
      tvObtainEmployment.setVisibility(View.VISIBLE);
    }else{
      tvObtainEmployment.setVisibility(View.GONE);
    }
    TextView tvStay = (TextView) holder.getView(R.id.tv_stay);
    // Only a value of 1 shows the dorm tag.
    if (job.getHasDorm() == 1) {
      tvStay.setVisibility(View.VISIBLE);
    } else {
      tvStay.setVisibility(View.GONE);
    }
    TextView tvSalary = (TextView) holder.getView(R.id.tv_salary);
    // Salary type 1 formats the daily rate. Any other type shows a monthly range, or the
    // negotiable text when either bound is null or empty. For example, a floor of 3000 with an
    // empty upper bound falls to negotiable.
    if (job.getSalaryType() == 1) {
      tvSalary.setText(String.format(mContext.getString(R.string.salary_day), job.getDaySalary()));
    } else {
      if (StringUtils.isNullOrEmpty((CharSequence) job.getFloorSalary()) || StringUtils.isNullOrEmpty((CharSequence) job.getUpperSalary())) {
        tvSalary.setText(R.string.negotiable);
      } else {
        tvSalary.setText(String.format(mContext.getString(R.string.salary_month), job.getFloorSalary(), job.getUpperSalary()));
      }
    }
    holder.setText(R.id.tv_location, job.getLocation());
    holder.setText(R.id.tv_time, job.getCreateTime());
    ImageView ivLogo = (ImageView) holder.getView(R.id.iv_logo);
    // The logo gets rounded corners with radius 4 and margin 1, and falls back to the stub and
    // error drawables.
    Glide.with(mContext)
        .load(job.getLogoUrl())
        .placeholder(R.drawable.img_stub)
        .error(R.drawable.img_error)
        .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(mContext, 4, 1)})
        .into(ivLogo);
    holder.setText(R.id.tv_company_name, job.getEnterpriseName());
    MyRatingBar mrb = (MyRatingBar) holder.getView(R.id.mrb);
    // The score is passed to the rating bar as is.
    mrb.setStar(job.getScore());
    holder.setOnClickListener(R.id.lly, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The position and job are captured when the row is bound.
        if (listener != null) listener.onItemClick(position, job);
      }
    });
  }

  public void setListener(OnItemClickListener<JobVO> listener) {
    this.listener = listener;
  }

}
