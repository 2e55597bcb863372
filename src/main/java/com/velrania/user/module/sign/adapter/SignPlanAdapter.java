/*
 * Fills one item_sign_plan row per SignPlanVO for a CommonLinearAdapter. Each row shows the
 * project name with an optional date name in parentheses, the date range, the module, a selected
 * or unselected circle icon taken from isSelected, and a divider that is hidden on the last row.
 * Tapping a row reports its position and item to the listener; selection state is not changed
 * here.
 */
package com.velrania.user.module.sign.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CommonLinearAdapter;
import com.dorvabex.weight.LinearViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.SignPlanVO;

import java.util.List;

public class SignPlanAdapter extends CommonLinearAdapter<SignPlanVO> {

    private OnItemClickListener<SignPlanVO> listener;

    public SignPlanAdapter(Context context, List<SignPlanVO> list) {
        super(context, R.layout.item_sign_plan, list);
    }

    @Override
    public void convert(LinearViewHolder holder, final SignPlanVO item, final int position) {
        String project = item.getProjectName();
        String dateName = item.getDateName();
        // For example, project "A" with date name "B" shows "A(B)"; with no date name it shows
        // just "A".
        if (StringUtils.hasText(dateName)) {
            holder.setText(R.id.tv_project_name, project + "(" + dateName + ")");
        } else {
            holder.setText(R.id.tv_project_name, project);
        }
        holder.setText(R.id.tv_project_date, String.format(context.getString(R.string.schedule_time_), item.getStartDate(), item.getEndDate()));
        holder.setText(R.id.tv_project_module, String.format(context.getString(R.string.module_), item.getModuleName()));
        ImageView selectImageView = holder.getView(R.id.iv_select);
        if (item.isSelected()) {
            selectImageView.setImageResource(R.drawable.circle_choose_icon_selected);
        } else {
            selectImageView.setImageResource(R.drawable.circle_choose_icon_default);
        }
        View lineView = holder.getView(R.id.v_line);
        // getDataCount() - 1 is the last index, so the divider appears only between rows and never
        // below the final one.
        if (position == getDataCount() - 1) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }

        LinearLayout lly = holder.getView(R.id.lly);
        // The listener field is read when the click happens, so calling setItemListener after the
        // rows are built still takes effect.
        lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
    }

    public void setItemListener(OnItemClickListener<SignPlanVO> listener) {
        this.listener = listener;
    }
}
