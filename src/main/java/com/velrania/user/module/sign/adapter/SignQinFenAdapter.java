/*
 * Fills ranking rows on the sign-in diligence board. Each row shows a rank badge, avatar, name, an
 * optional post with a separator dot, and an average count worded by type. Tapping either the
 * avatar or the user-info block reports the row's RankingInfo to the listener.
 */
package com.velrania.user.module.sign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.HeaderLayout;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.SignRankingDetailVO;

import java.util.List;

/**
 * 签到勤奋榜适配器
 */
public class SignQinFenAdapter extends CommonAdapter<SignRankingDetailVO.RankingInfo> {


    /**
     * Type 0 selects the per-day count wording and any other value selects per-hour. setType does
     * not redraw anything, so rows already on screen keep the old wording until they are rebound.
     */
    private int type;
    private RankingClickListener listener;

    public SignQinFenAdapter(Context context, List<SignRankingDetailVO.RankingInfo> infoList) {
        super(context, R.layout.item_sign_qinfen, infoList);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, final SignRankingDetailVO.RankingInfo info, int position) {
        TextView myNumTV = holder.getView(R.id.tv_my_num);
        // Ranks 1 to 3 show a medal background with empty text. Any other rank, such as 4, shows
        // the number and removes the background, which a recycled medal row would otherwise keep.
        switch (info.getRanking()) {
            case 1:
                myNumTV.setText("");
                myNumTV.setBackgroundResource(R.drawable.qiandao_num_list_first);
                break;
            case 2:
                myNumTV.setText("");
                myNumTV.setBackgroundResource(R.drawable.qiandao_num_list_second);
                break;
            case 3:
                myNumTV.setText("");
                myNumTV.setBackgroundResource(R.drawable.qiandao_num_list_third);
                break;
            default:
                myNumTV.setText(String.valueOf(info.getRanking()));
                myNumTV.setBackgroundDrawable(null);
        }

        HeaderLayout headerLayout = holder.getView(R.id.hl_my_num);
        headerLayout.setHeaderUrl(info.getUserImgUrl());
        TextView tvDot = holder.getView(R.id.tv_dot);
        TextView postNameTV = holder.getView(R.id.tv_my_name);
        TextView postTV = holder.getView(R.id.tv_my_post);
        String value = info.getUserName();
        String postName = info.getPostName();
        postNameTV.setText(value);
        // The dot separating name and post is hidden together with the post, so a row without a
        // post shows no stray separator.
        if (StringUtils.hasText(postName)) {
            postTV.setText(postName);
            tvDot.setVisibility(View.VISIBLE);
            postTV.setVisibility(View.VISIBLE);
        } else {
            // The text is still overwritten here so that a recycled row does not hold the previous
            // person's post while it is hidden.
            postTV.setText(postName);
            tvDot.setVisibility(View.GONE);
            postTV.setVisibility(View.GONE);
        }

        TextView countTV = holder.getView(R.id.tv_my_count);
        if (type == 0) {
            countTV.setText(String.format(mContext.getString(R.string.sign_qinfen_count_day), info.getAvgWorks()));
        } else {
            countTV.setText(String.format(mContext.getString(R.string.sign_qinfen_count_hour), info.getAvgWorks()));
        }
        // The avatar and the user-info block send the same info, so both act as one tap target for
        // the row.
        holder.setOnClickListener(R.id.hl_my_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRankingClick(info);
                }
            }
        });
        holder.setOnClickListener(R.id.lly_user_info, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRankingClick(info);
                }
            }
        });
    }

    public void setListener(RankingClickListener listener) {
        this.listener = listener;
    }

    public interface RankingClickListener {
        void onRankingClick(SignRankingDetailVO.RankingInfo info);
    }
}
