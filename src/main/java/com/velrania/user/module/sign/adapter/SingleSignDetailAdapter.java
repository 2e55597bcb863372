/*
 * Binds a single clock-in record for one date into a row, as an ItemViewDelegate over
 * SignHistoryVO. matchDetail picks the first history entry on clockDate with rule type 0 and
 * stores it in clockDetail, and bindViewHolder reads it, so binding depends on a prior successful
 * match for the same item. Only clock-in data is shown, and taps on the image go to the optional
 * SingleImageClickListener.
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

public class SingleSignDetailAdapter implements ItemViewDelegate<SignHistoryVO> {

    private Context context;
    /**
     * Written only on a match and not reset on a false result. It must be non-null when
     * bindViewHolder runs, because it is dereferenced there directly.
     */
    private SignHistoryDetailVO clockDetail;
    private String clockDate;
    private SingleImageClickListener imageClickListener;

    public SingleSignDetailAdapter(Context context, String clockDate) {
        this.clockDate = clockDate;
        this.context = context;
    }

    @Override
    public boolean matchDetail(SignHistoryVO historyVO, int position) {
        List<SignHistoryDetailVO> list = historyVO.getClockHistoryList();
        if (list != null && list.size() > 0) {
            for (SignHistoryDetailVO vo : list) {
                if (clockDate.equals(vo.getClockDate()) && vo.getClockRuleType() == 0) {
                    clockDetail = vo;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sign_statistical_single_detail;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, SignHistoryVO historyVO, int pos) {
        holder.setText(R.id.tv_month_day, String.valueOf(historyVO.getClockMonthCount()));
        holder.setText(R.id.tv_sign_day, String.valueOf(historyVO.getClockTotalCount()));
        int state = clockDetail.getClockInStatus();
        TextView stateTV = holder.getView(R.id.tv_sign_state);
        TextView locationTV = holder.getView(R.id.tv_sign_location);
        TextView timeTV = holder.getView(R.id.tv_sign_time);
        LinearLayout markLly = holder.getView(R.id.lly_sign_mark);
        TextView markTV = holder.getView(R.id.tv_sign_mark);
        ImageView markImg = holder.getView(R.id.iv_sign_mark_img);
        timeTV.setText(String.format(context.getString(R.string.sign_time_), clockDetail.getClockInTime()));
        locationTV.setText(clockDetail.getClockInAddress());
        // Status 0 gives the blue outline and text colour; any other status gives the orange
        // style.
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
        // Both branches set visibility so a recycled view does not keep the mark text from an
        // earlier binding.
        if (StringUtils.hasText(mark)) {
            markTV.setText(String.format(context.getString(R.string.sign_mark_), mark));
            markTV.setVisibility(View.VISIBLE);
        } else {
            markTV.setVisibility(View.GONE);
        }
        // The URL is final so the listener can capture it. Glide uses img_error as both
        // placeholder and error image.
        final String clockInImgUrl = clockDetail.getClockInImgUrl();
        if (StringUtils.hasText(clockInImgUrl)) {
            Glide.with(context).load(clockInImgUrl).placeholder(R.drawable.img_error).error(R.drawable.img_error).into(markImg);
            markImg.setVisibility(View.VISIBLE);
            markImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (imageClickListener != null) {
                        imageClickListener.onImageClick(clockInImgUrl);
                    }
                }
            });
        } else {
            markImg.setVisibility(View.GONE);
            // Removes any listener left by a previous binding of the recycled view.
            markImg.setOnClickListener(null);
        }
        // The mark container is always made visible; only its text and image children are toggled.
        markLly.setVisibility(View.VISIBLE);
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

    public void setOnImageClickListener(SingleImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public interface SingleImageClickListener {

        void onImageClick(String imgUrl);
    }
}
