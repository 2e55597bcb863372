/*
 * Binds a two-part clock record (clock-in and clock-out) for one date into a row, as an
 * ItemViewDelegate over SignHistoryVO. matchDetail scans the item's history list for an entry on
 * clockDate with rule type 1 and stores it in clockDetail. bindViewHolder then reads that stored
 * entry, so the two calls share state and a successful match for the same item must come before
 * binding. Taps on either image go through the optional ImageClickListener.
 */
package com.velrania.user.module.sign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.SignHistoryDetailVO;
import com.velrania.user.module.sign.entity.SignHistoryVO;

import java.util.List;

public class SignDetailAdapter2 implements ItemViewDelegate<SignHistoryVO> {

    private Context context;
    /**
     * Written only by matchDetail on a match and never cleared, so after a false result it still
     * holds the previous match. bindViewHolder skips the whole detail section while it is null.
     */
    private SignHistoryDetailVO clockDetail;
    /**
     * Compared with equals in matchDetail, so it must be non-null once items are matched;
     * setClockDate swaps it for later matches.
     */
    private String clockDate;
    private ImageClickListener imageClickListener;

    public SignDetailAdapter2(Context context, String clockDate) {
        this.context = context;
        this.clockDate = clockDate;
    }

    @Override
    public boolean matchDetail(SignHistoryVO historyVO, int position) {
        List<SignHistoryDetailVO> list = historyVO.getClockHistoryList();
        if (list != null && list.size() > 0) {
            for (SignHistoryDetailVO vo : list) {
                if (clockDate.equals(vo.getClockDate()) && vo.getClockRuleType() == 1) {
                    clockDetail = vo;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sign_statistical_detail;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, SignHistoryVO historyVO, int pos) {
        // The month and total counts come from the outer item, so they are set even when
        // clockDetail is null.
        holder.setText(R.id.tv_month_day, String.valueOf(historyVO.getClockMonthCount()));
        holder.setText(R.id.tv_sign_day, String.valueOf(historyVO.getClockTotalCount()));
        if (clockDetail != null) {
            int hours = clockDetail.getClockCostHours();
            int minutes = clockDetail.getClockCostMinutes();
            // Both values zero selects the dedicated zero string. Otherwise, for 2 hours 15
            // minutes, 2 and 15 are passed in that order as the format arguments.
            if (hours == 0 && minutes == 0) {
                holder.setText(R.id.tv_duration, context.getString(R.string.internship_duration_0));
            } else {
                holder.setText(R.id.tv_duration, String.format(context.getString(R.string.internship_duration_), hours, minutes));
            }
            holder.setText(R.id.tv_sign_up_time, String.format(context.getString(R.string.sign_time_), clockDetail.getClockInTime()));
            int state = clockDetail.getClockInStatus();
            TextView stateTV = holder.getView(R.id.tv_sign_up_state);
            TextView locationTV = holder.getView(R.id.tv_sign_up_location);
            LinearLayout markLly = holder.getView(R.id.lly_sign_up_mark);
            TextView markTV = holder.getView(R.id.tv_sign_up_mark);
            ImageView markIv = holder.getView(R.id.iv_sign_up_mark_img);
            // Status 0 gets the blue outline and matching opaque ARGB text colour; every other
            // value gets the orange style.
            if (state == 0) {
                stateTV.setText("正常");
                stateTV.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
                stateTV.setTextColor(0xff0589dd);
            } else {
                stateTV.setText("外勤");
                stateTV.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
                stateTV.setTextColor(0xffff8803);
            }
            String mark = clockDetail.getClockInStatusDesc();
            // Both branches set visibility so that a recycled row view does not keep a mark from
            // an earlier binding.
            if (StringUtils.hasText(mark)) {
                markTV.setText(String.format(context.getString(R.string.sign_mark_), mark));
                markTV.setVisibility(View.VISIBLE);
            } else {
                markTV.setVisibility(View.GONE);
            }
            // The URL is final so the anonymous click listener can capture it. Glide shows
            // img_error both while loading and on failure.
            final String clockInImgUrl = clockDetail.getClockInImgUrl();
            if (StringUtils.hasText(clockInImgUrl)) {
                Glide.with(context).load(clockInImgUrl).placeholder(R.drawable.img_error).error(R.drawable.img_error).into(markIv);
                markIv.setVisibility(View.VISIBLE);
                markIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(clockInImgUrl);
                        }
                    }
                });
            } else {
                markIv.setVisibility(View.GONE);
                // Clearing the listener removes one left on the recycled view by an earlier
                // binding.
                markIv.setOnClickListener(null);
            }
            markLly.setVisibility(View.VISIBLE);
            locationTV.setText(clockDetail.getClockInAddress());
            TextView signDownTimeTV = holder.getView(R.id.tv_sign_down_time);
            TextView signDownStateTV = holder.getView(R.id.tv_sign_down_state);
            LinearLayout signDownDetailLly = holder.getView(R.id.lly_sign_down_detail);
            // Clock status 2 shows the fixed "未签到" text and hides the clock-out state and detail
            // with INVISIBLE, which keeps their space in the layout, unlike GONE.
            if (clockDetail.getClockStatus() == 2) {
                signDownTimeTV.setText("未签到");
                signDownStateTV.setVisibility(View.INVISIBLE);
                signDownDetailLly.setVisibility(View.INVISIBLE);
            } else {
                // Otherwise the clock-out half mirrors the clock-in styling: status 0 is blue and
                // any other value orange, with an optional mark and an optional image.
                signDownTimeTV.setText(String.format(context.getString(R.string.sign_time_), clockDetail.getClockOutTime()));
                int downState = clockDetail.getClockOutStatus();
                TextView signDownLocationTV = holder.getView(R.id.tv_sign_down_location);
                LinearLayout signDownMrakLly = holder.getView(R.id.lly_sign_down_mark);
                TextView signDownMarkTV = holder.getView(R.id.tv_sign_down_mark);
                ImageView signDownMarkIcon = holder.getView(R.id.iv_sign_down_mark_img);
                if (downState == 0) {
                    signDownStateTV.setText("正常");
                    signDownStateTV.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
                    signDownStateTV.setTextColor(0xff0589dd);
                } else {
                    signDownStateTV.setText("外勤");
                    signDownStateTV.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
                    signDownStateTV.setTextColor(0xffff8803);
                }
                String downMark = clockDetail.getClockOutStatusDesc();
                if (StringUtils.hasText(downMark)) {
                    signDownMarkTV.setText(String.format(context.getString(R.string.sign_mark_), downMark));
                    signDownMarkTV.setVisibility(View.VISIBLE);
                } else {
                    signDownMarkTV.setVisibility(View.GONE);
                }
                final String clockOutImgUrl = clockDetail.getClockOutImgUrl();
                if (StringUtils.hasText(clockOutImgUrl)) {
                    Glide.with(context).load(clockOutImgUrl).placeholder(R.drawable.img_error).error(R.drawable.img_error).into(signDownMarkIcon);
                    signDownMarkIcon.setVisibility(View.VISIBLE);
                    signDownMarkIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (imageClickListener != null) {
                                imageClickListener.onImageClick(clockOutImgUrl);
                            }
                        }
                    });
                } else {
                    signDownMarkIcon.setVisibility(View.GONE);
                    signDownMarkIcon.setOnClickListener(null);
                }
                signDownMrakLly.setVisibility(View.VISIBLE);
                signDownLocationTV.setText(clockDetail.getClockOutAddress());
                // These views are restored here because a status-2 binding may have left them
                // invisible on this recycled holder.
                signDownStateTV.setVisibility(View.VISIBLE);
                signDownDetailLly.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    /**
     * The listener field is read at tap time, not at bind time, so setting it later still affects
     * rows that are already bound.
     */
    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Receives the tapped image URL. It is called only for URLs with text, since the click
     * listener is attached only in that case.
     */
    public interface ImageClickListener {

        void onImageClick(String imgUrl);
    }
}
