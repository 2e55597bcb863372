/*
 * Draws one indicator dot per list item, using the selected image at selectedPosition and the
 * normal image everywhere else; convert never reads the item object, so only the position decides
 * which image a dot gets.
 */
package com.velrania.user.module.start.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dorvabex.weight.CommonAdapter;
import com.dorvabex.weight.ViewHolder;
import com.velrania.user.R;

import java.util.List;

public class DotIndicatorAdapter extends CommonAdapter {
    /*选中的position*/
    private int selectedPosition = 0;

    public DotIndicatorAdapter(Context context, List datas) {
        super(context, R.layout.item_dot_start, datas);
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        ImageView iv = holder.getView(R.id.iv);
        if(selectedPosition == position) {
            iv.setImageResource(R.drawable.dot_orange_select);
        } else {
            iv.setImageResource(R.drawable.dot_orange_narmal);
        }
    }

    /**
     * The dot that was selected before must go back to the normal image, so the base adapter is
     * notified and the dots are drawn again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataChanged();
    }

}
