/*
 * Renders selectable labels and caps how many can be selected at once. Selection lives on each
 * Id8NameVO's own flag rather than in the adapter, so countSelected and getSelectedLabs rescan the
 * whole list on every call. markSelected preloads flags by id, and convert styles each label from
 * its flag. A tap toggles the flag within the cap, redraws, and reports the new count to the
 * LabSelectNumListener.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.ui.LabSelectNumListener;
import com.dorvabex.bean.Id8NameVO;

import java.util.ArrayList;
import java.util.List;

public class LabsAdapter extends CommonAdapter<Id8NameVO> {

    private int maxSelectCount;
    /**
     * Called after every tap with no null check, so the constructor needs a non-null listener.
     */
    private LabSelectNumListener selectNumListener;

    public LabsAdapter(Context context, List<Id8NameVO> mData, int maxSum, LabSelectNumListener selectNumListener) {
        super(context, R.layout.item_lab, mData);
        maxSelectCount = maxSum;
        this.selectNumListener = selectNumListener;
    }

    private int countSelected() {//返回标签中被选中的数量
        int selectedSum = 0;
        if (mDatas != null) {
            for (Id8NameVO label : mDatas) {
                if (label.isSelected()) {

                    selectedSum++;
                }
            }
        }
        return selectedSum;
    }

    public List<Id8NameVO> getSelectedLabs() {
        List<Id8NameVO> selectedLabs = new ArrayList<>();
        if (mDatas != null) {
            for (Id8NameVO label : mDatas) {
                if (label.isSelected()) {
                    selectedLabs.add(label);
                }
            }
        }
        return selectedLabs;
    }

    /**
     * For each given label, sets the flag on the first list item with an equal id. It never clears
     * flags and does not check the cap. It also does not redraw, so callers refresh the view
     * afterwards. Null or empty input changes nothing.
     */
    public void markSelected(List<Id8NameVO> selectedLabs) {
        if (selectedLabs != null && selectedLabs.size() > 0) {
            if (mDatas != null) {
                for (Id8NameVO labSelectedVO : selectedLabs) {
                    for (Id8NameVO labPlatformVO : mDatas) {
                        if (labSelectedVO.getId().equals(labPlatformVO.getId())) {
                            labPlatformVO.setSelected(true);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void convert(ViewHolder viewHolder, final Id8NameVO item, int position) {
        final TextView tv_label = (TextView) viewHolder.getView(R.id.tv_name);
        tv_label.setText(item.getName());
        if (item.isSelected()) {
            tv_label.setBackgroundResource(R.drawable.shape_bg_white_line_red);
            tv_label.setTextColor(Color.parseColor("#ce3d3a"));
        } else {
            tv_label.setBackgroundResource(R.drawable.shape_bg_gray);
            tv_label.setTextColor(Color.parseColor("#333333"));
        }
        tv_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases by current count. Below the cap, any tap toggles. At the cap, only
                // deselecting is allowed: with a cap of 3 and 3 selected, tapping a selected label
                // leaves 2, while tapping an unselected one only shows the limit toast. Above the
                // cap, which markSelected can cause, no tap changes anything.
                int selectedSum = countSelected();
                if (selectedSum < maxSelectCount) {
                    item.setSelected(item.isSelected() ? false : true);
                } else if (selectedSum == maxSelectCount) {
                    if (item.isSelected()) {
                        item.setSelected(item.isSelected() ? false : true);
                    } else {
                        ToastUtils.show(mContext, "最多选择" + maxSelectCount + "个标签");
                    }
                } else {
                    ToastUtils.show(mContext, "最多选择" + maxSelectCount + "个标签");
                }
                notifyDataSetChanged();
                selectNumListener.setSelectNum(countSelected());
            }
        });
    }
}
