/*
 * Binds management-team members to a list view. Each row loads the member's picture from its URL
 * with Glide and fills in the name and office text views.
 */
package com.velrania.user.module.job_recommend.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorvabex.listview.adapter.CommonListAdapter;
import com.dorvabex.listview.adapter.ListViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.job_recommend.entity.CompanyInfoVO;

import java.util.List;

/**
 * The company's management team, one row each (picture, name, office), laid out with
 * item_company_manager.
 */
public class CompanyManagerAdapter extends CommonListAdapter<CompanyInfoVO.Mananger> {

    public CompanyManagerAdapter(Context context, List<CompanyInfoVO.Mananger> managers) {
        super(context, R.layout.item_company_manager, managers);
    }

    @Override
    protected void convert(ListViewHolder holder, CompanyInfoVO.Mananger manager, int position) {
        ImageView pic = holder.getView(R.id.iv_pic);
        // icon_head_img shows while the picture loads and again if the load fails, so a member
        // whose picture is missing or fails to load still gets a head image.
        Glide.with(context).load(manager.getPicUrl())
                .placeholder(R.drawable.icon_head_img)
                .error(R.drawable.icon_head_img)
                .into(pic);
        // Name and office go in as the member holds them; no other member field is drawn.
        holder.setText(R.id.tv_team_name, manager.getTeamName());
        holder.setText(R.id.tv_team_office, manager.getTeamOffice());
    }
}
