/*
 * Supplies the placeholder row for a SignHistoryVO that has no history entry on clockDate, and
 * binds only the item's month and total counts.
 */
package com.velrania.user.module.sign.adapter;

import com.dorvabex.adapter.recycleview.ItemViewDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.SignHistoryDetailVO;
import com.velrania.user.module.sign.entity.SignHistoryVO;

import java.util.List;

public class EmptySignDetailAdapter implements ItemViewDelegate<SignHistoryVO> {

    /**
     * Compared with equals in matchDetail, so it must be non-null; setClockDate changes it for
     * later matches.
     */
    private String clockDate;

    public EmptySignDetailAdapter(String clockDate) {
        this.clockDate = clockDate;
    }

    @Override
    public boolean matchDetail(SignHistoryVO historyVO, int position) {
        List<SignHistoryDetailVO> list = historyVO.getClockHistoryList();
        if (list != null && list.size() > 0) {
            for (SignHistoryDetailVO vo : list) {
                if (clockDate.equals(vo.getClockDate())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sign_statistical_detail_empty;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, SignHistoryVO historyVO, int pos) {
        holder.setText(R.id.tv_month_day, String.valueOf(historyVO.getClockMonthCount()));
        holder.setText(R.id.tv_sign_day, String.valueOf(historyVO.getClockTotalCount()));
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }
}
