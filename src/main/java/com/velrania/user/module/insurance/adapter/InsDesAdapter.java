/*
 * Binds each InsDesVO in the list to one row of the detail-description layout. It writes the name
 * and amount into two text views and shades the rows in alternating colours.
 */
package com.velrania.user.module.insurance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.dorvabex.weight.CommonAdapter;
import com.dorvabex.select_img.adapter.CommonViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.insurance.entity.InsDesVO;

import java.util.List;

public class InsDesAdapter extends CommonAdapter<InsDesVO> {
    public InsDesAdapter(Context context, List<InsDesVO> list) {
        super(context, R.layout.item_ins_detail_des, list);
    }

    @Override
    public void convert(CommonViewHolder helper, InsDesVO item, int position) {
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rly);
        // Even positions (0, 2, 4) get the tinted background and odd positions get white, so row 0
        // is tinted and row 1 is white. The else branch is needed because a recycled row view
        // keeps whatever colour it was last given.
        if(position%2==0){
            relativeLayout.setBackgroundColor(Color.parseColor("#FDFEF3"));
        }else{
            relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_amount,item.getAmount());
    }
}
