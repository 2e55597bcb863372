/*
 * Fills recruitment rows from RecruitVO items through CommonAdapter's convert hook. Each row shows
 * the time, title, post name, a salary text and the company name. It also shows one line joining
 * location, industry and scale with separators. Taps on the post area and on the reply view go to
 * the two methods of RecruitItemListener, which is optional and read at tap time.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.RecruitVO;

import java.util.List;

/**
 * 类说明：招聘列表适配器
 */
public class RecruitList2Adapter extends CommonAdapter<RecruitVO> {

    private RecruitItemListener listener;

    public RecruitList2Adapter(Context context, List<RecruitVO> datas) {
        super(context, R.layout.item_recruit_list_2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final RecruitVO item, int position) {
        holder.setText(R.id.timestamp, item.getCreateTime());
        holder.setText(R.id.tv_state_des, item.getTitle());
        holder.setText(R.id.tv_post_name, item.getName());
        TextView salary = (TextView) holder.getView(R.id.tv_salary);
        // Salary type 1 formats the day salary through the salary_day string. Any other type uses
        // either a monthly range or the negotiable text.
        if (item.getSalaryType() == 1) { // 按天计算
            salary.setText(String.format(mContext.getString(R.string.salary_day), item.getDaySalary()));
        } else {
            // Both bounds must have text to fill the two placeholders of salary_month, so floor
            // 5000 and upper 8000 give that range. If isNullOrEmpty holds for either bound, the
            // negotiable string shows instead.
            if (StringUtils.isNullOrEmpty(item.getFloorSalary()) || StringUtils.isNullOrEmpty(item.getUpperSalary())) {
                salary.setText(R.string.negotiable);
            } else {
                salary.setText(String.format(mContext.getString(R.string.salary_month), item.getFloorSalary(), item.getUpperSalary()));
            }
        }
        holder.setText(R.id.tv_ent_name, item.getEnterpriseName());
        TextView tvOther = (TextView) holder.getView(R.id.tv_other);
        String location = item.getLocation();
        String industry = item.getIndustry();
        String scale = item.getScale();
        // Parts without text are skipped, and a separator goes only between parts that are
        // present. For example, location "A", no industry and scale "B" give "A  |  B". If no part
        // is present, the view is set to empty text.
        StringBuilder sb = new StringBuilder();
        if (StringUtils.hasText(location)) {
            sb.append(location);
        }
        if (StringUtils.hasText(industry)) {
            if (sb.length() > 0) {
                sb.append("  |  " + industry);
            } else {
                sb.append(industry);
            }
        }
        if (StringUtils.hasText(scale)) {
            if (sb.length() > 0) {
                sb.append("  |  " + scale);
            } else {
                sb.append(scale);
            }
        }
        tvOther.setText(sb);
        // The post area and the reply view get separate handlers, so a tap on either one calls
        // only its own listener method.
        holder.setOnClickListener(R.id.lly_post, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_replay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReplyClick(item);
                }
            }
        });
    }

    public void setListener(RecruitItemListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks get the tapped RecruitVO only, without its position in the list.
     */
    public interface RecruitItemListener {
        void onItemClick(RecruitVO vo);
        void onReplyClick(RecruitVO vo);
    }
}
