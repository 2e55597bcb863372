/*
 * Renders AuthInfoBean records as rows showing school, specialty and a selection marker. Tapping
 * the row opens AuthSuccessActivity with the record as the "DATA" extra. Tapping the choose area
 * reports only the row's position through ChooseListener. The adapter never changes isSelected
 * itself, so the owner must update the flags and refresh the list for the marker to move.
 */
package com.velrania.user.module.auth.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.auth.entity.AuthInfoBean;
import com.velrania.user.module.auth.ui.AuthSuccessActivity;

import java.util.List;

public class AuthListAdapter extends CommonAdapter<AuthInfoBean> {

    private ChooseListener chooseListener;

    public AuthListAdapter(Context context, List<AuthInfoBean> datas) {
        super(context, R.layout.item_auth_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final AuthInfoBean item, int position) {
        holder.setText(R.id.tv_uni, item.getSchool());
        // The major_ string resource is a format pattern, and the specialty is substituted into
        // it.
        holder.setText(R.id.tv_major, String.format(mContext.getString(R.string.major_), item.getSpecialty()));
        ImageView iv_choose = holder.getView(R.id.iv_choose);
        TextView tv_tip = holder.getView(R.id.tv_tip);
        // The selection is read from the bean on every bind, so a changed flag shows only after
        // the adapter is notified.
        if (item.isSelected()) {
            iv_choose.setImageResource(R.drawable.circle_choose_icon_selected);
            tv_tip.setTextColor(Color.parseColor("#F7AB09"));
        } else {
            iv_choose.setImageResource(R.drawable.circle_choose_icon_default);
            tv_tip.setTextColor(Color.parseColor("#999999"));
        }
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AuthSuccessActivity.class);
                // The bean is passed whole as an extra, so AuthInfoBean must match one of Intent's
                // putExtra overloads, such as Serializable or Parcelable.
                intent.putExtra("DATA", item);
                mContext.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.lly_choose, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!item.isSelected()) {//仅在未选中时回调
                    if (chooseListener != null) {
                        // position is the index captured when this row was bound, and it stays
                        // current only while the row is rebound after list changes.
                        chooseListener.onChoose(position);
                    }
                }
            }
        });
    }
    public void setChooseListener(ChooseListener chooseListener){
        this.chooseListener = chooseListener;
    }
    public interface ChooseListener{
        void onChoose(int position);
    }
}
