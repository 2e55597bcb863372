/*
 * Binds attachment rows as underlined file names. A tap on a row reports the position and the item
 * through OnAttClickListener, and nothing happens while no listener is set.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.weight.CommonAdapter;
import com.dorvabex.select_img.adapter.CommonViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.FileAttVO;

import java.util.List;

public class PracticeFileAttAdapter extends CommonAdapter<FileAttVO> {
    private OnAttClickListener listener;

    public PracticeFileAttAdapter(Context context, List<FileAttVO> heartTagList) {
        super(context, R.layout.item_msg_pracitice_gg_att, heartTagList);
    }

    @Override
    public void convert(CommonViewHolder holder, final FileAttVO item, final int position) {
        final TextView tvName = holder.getView(R.id.tv_name);
        // Paint.setFlags replaces every paint flag with the underline alone, which clears
        // anti-aliasing. The next line turns anti-aliasing back on.
        tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvName.getPaint().setAntiAlias(true);
        tvName.setText(item.getName());
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was last bound.
                if (listener != null) listener.onAttClick(position, item);
            }
        });
    }

    public void setListener(OnAttClickListener listener) {
        this.listener = listener;
    }

    public interface OnAttClickListener {
        void onAttClick(int position, FileAttVO item);
    }
}
