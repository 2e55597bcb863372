/*
 * Lists plans by name, and gives each plan a nested SignPlanAdapter that lists its dated projects.
 * When a nested project is tapped, the plan's id and name are combined with that project's fields
 * into a new PlanDefaultVO. That object is then passed to itemListener together with the tapped
 * position.
 */
package com.velrania.user.module.sign.adapter;

import android.content.Context;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanListVO;
import com.velrania.user.module.sign.entity.SignPlanVO;

import java.util.List;

public class SignPlanListAdapter extends CommonAdapter<SignPlanListVO> {

    private OnItemClickListener<PlanDefaultVO> itemListener;

    public SignPlanListAdapter(Context context, List<SignPlanListVO> list) {
        super(context, R.layout.item_sign_plan_list, list);
    }

    @Override
    protected void convert(ViewHolder holder, final SignPlanListVO dataVO, final int position) {
        holder.setText(R.id.tv_plan_name, dataVO.getPlanName());
        ListInScrollForLinear rlvDatas = holder.getView(R.id.lisfl_projects);
        // A new inner adapter is created on every bind, so the nested rows are rebuilt from
        // dataVO.getDateList() each time this row is rebound.
        SignPlanAdapter adapter = new SignPlanAdapter(mContext, dataVO.getDateList());
        rlvDatas.setAdapter(adapter);
        adapter.setItemListener(new OnItemClickListener<SignPlanVO>() {
            @Override
            public void onItemClick(int position, SignPlanVO signPlanVO) {
                if (itemListener != null) {
                    // A fresh object is built for each click. Only the fields set below are filled
                    // in; any other field of PlanDefaultVO keeps its default value.
                    PlanDefaultVO planDefaultVO = new PlanDefaultVO();
                    planDefaultVO.setPlanId(dataVO.getPlanId());
                    planDefaultVO.setPlanName(dataVO.getPlanName());
                    planDefaultVO.setTraineeId(signPlanVO.getTraineeId());
                    planDefaultVO.setProjectName(signPlanVO.getProjectName());
                    planDefaultVO.setModuleName(signPlanVO.getModuleName());
                    planDefaultVO.setStartDate(signPlanVO.getStartDate());
                    planDefaultVO.setEndDate(signPlanVO.getEndDate());
                    planDefaultVO.setDateName(signPlanVO.getDateName());
                    itemListener.onItemClick(position, planDefaultVO);
                }
            }
        });
    }

    public void setItemListener(OnItemClickListener<PlanDefaultVO> itemListener) {
        this.itemListener = itemListener;
    }
}
