/*
 * Binds each RecruitVO row of a single-layout list. convert fills the time, remark, post name,
 * salary text, enterprise name, and a joined line of location, industry and scale. It then uses
 * type and applyed to choose whether the delivery actions, the delivery state or the look button
 * is visible. Clicks go to the RecruitActionListener set by setListener and are ignored while it
 * is null. The cancel and deliver callbacks also receive the adapter position captured when the
 * row was bound.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.RecruitVO;

import java.util.List;

public class RecruitListAdapter extends CommonAdapter<RecruitVO> {

    private RecruitActionListener listener;

    public RecruitListAdapter(Context context, List<RecruitVO> datas) {
        super(context, R.layout.item_recruit_list, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final RecruitVO vo, final int position) {
        viewHolder.setText(R.id.timestamp, vo.getCreateTime());
        viewHolder.setText(R.id.tv_state_des, vo.getRemark());
        viewHolder.setText(R.id.tv_post_name, vo.getName());
        TextView tv_salary = (TextView) viewHolder.getView(R.id.tv_salary);
        // A salary type of 1 formats daySalary with the salary_day string. Any other value uses
        // the monthly range, which needs both bounds. For example, a floor of "3000" with an empty
        // upper bound shows the negotiable text instead.
        if (vo.getSalaryType() == 1) {
            tv_salary.setText(String.format(mContext.getString(R.string.salary_day), vo.getDaySalary()));
        } else {
            if (StringUtils.isNullOrEmpty(vo.getFloorSalary()) || StringUtils.isNullOrEmpty(vo.getUpperSalary()))
                tv_salary.setText(R.string.negotiable);
            else
                tv_salary.setText(String.format(mContext.getString(R.string.salary_month), vo.getFloorSalary(), vo.getUpperSalary()));
        }
        viewHolder.setText(R.id.tv_ent_name, vo.getEnterpriseName());
        TextView tv_other = (TextView) viewHolder.getView(R.id.tv_other);
        String address = vo.getLocation();
        String ent_type = vo.getIndustry();
        String ent_scale = vo.getScale();
        // The separator goes only between parts that are present. For example, location "A", an
        // empty industry and scale "B" give "A  |  B". When all three are empty, the text is
        // empty.
        StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.hasText(address)) stringBuilder.append(address);
        if (StringUtils.hasText(ent_type))
            if (stringBuilder.length() > 0) stringBuilder.append("  |  " + ent_type);
            else stringBuilder.append(ent_type);
        if (StringUtils.hasText(ent_scale))
            if (stringBuilder.length() > 0) stringBuilder.append("  |  " + ent_scale);
            else stringBuilder.append(ent_scale);
        tv_other.setText(stringBuilder);
        LinearLayout lly_type_delivery = (LinearLayout) viewHolder.getView(R.id.lly_type_delivery);
        TextView tv_delivery_state = (TextView) viewHolder.getView(R.id.tv_delivery_state);
        TextView tv_look = (TextView) viewHolder.getView(R.id.tv_look);
        Integer type = vo.getType();
        // 类型 7 时按 applyed 显示投递操作或投递状态，其他类型显示查看
        if (type != null) {
            if (type == 7) {
                Integer applyeds = vo.getApplyed();
                if (applyeds != null) {
                    if (applyeds == 0) {
                        lly_type_delivery.setVisibility(View.VISIBLE);
                        tv_delivery_state.setVisibility(View.GONE);
                        tv_look.setVisibility(View.GONE);
                    } else {
                        lly_type_delivery.setVisibility(View.GONE);
                        tv_delivery_state.setVisibility(View.VISIBLE);
                        tv_look.setVisibility(View.GONE);
                    }
                } else {
                    lly_type_delivery.setVisibility(View.GONE);
                    tv_delivery_state.setVisibility(View.GONE);
                    tv_look.setVisibility(View.GONE);
                }
            } else {
                lly_type_delivery.setVisibility(View.GONE);
                tv_delivery_state.setVisibility(View.GONE);
                tv_look.setVisibility(View.VISIBLE);
            }
        } else {
            lly_type_delivery.setVisibility(View.GONE);
            tv_delivery_state.setVisibility(View.GONE);
            tv_look.setVisibility(View.GONE);
        }

        viewHolder.setOnClickListener(R.id.lly_post, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(vo);
                }
            }
        });
        // Handlers are attached whether or not their views are visible for this row. The position
        // passed is the one captured at bind time.
        viewHolder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel(position, vo);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.tv_delivery, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onDeliver(position, vo);
                }
            }
        });
        // Look only hands over the bean, without a position.
        viewHolder.setOnClickListener(R.id.tv_look, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLook(vo);
                }
            }
        });
    }

    public void setListener(RecruitActionListener listener) {
        this.listener = listener;
    }

    public interface RecruitActionListener {
        void onItemClick(RecruitVO vo);

        void onCancel(int position, RecruitVO vo);

        void onDeliver(int position, RecruitVO vo);

        void onLook(RecruitVO vo);
    }
}
