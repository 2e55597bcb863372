/*
 * Binds attachment rows, picking an icon from the extension of each file name and showing the
 * name. Row taps are forwarded with the position and the item to an OnItemClickListener set
 * through setListener. While no listener is set, taps do nothing.
 */
package com.velrania.user.module.msg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CommonAdapter;
import com.dorvabex.select_img.adapter.CommonViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.msg.entity.FileAttVO;

import java.util.List;

public class FileAttAdapter extends CommonAdapter<FileAttVO> {
    private OnItemClickListener<FileAttVO> listener;

    public FileAttAdapter(Context context, List<FileAttVO> heartTagList) {
        super(context, R.layout.item_file_att, heartTagList);
    }

    @Override
    public void convert(CommonViewHolder holder, final FileAttVO item, final int position) {
        final ImageView iv_logo = holder.getView(R.id.iv_logo);
        final TextView tvName = holder.getView(R.id.tv_name);
        String name = item.getName();
        String ext = StringUtils.getExtension(name);
        // The extension is compared with equals against lowercase literals. For example,
        // "plan.xlsx" gets the spreadsheet icon, while any extension not listed here, or no
        // extension at all, falls through to ic_jpg.
        if ("doc".equals(ext) || "docx".equals(ext)) {
            iv_logo.setImageResource(R.drawable.ic_word);
        } else if ("xls".equals(ext) || "xlsx".equals(ext)) {
            iv_logo.setImageResource(R.drawable.ic_xls_xlsx);
        } else if ("pdf".equals(ext)) {
            iv_logo.setImageResource(R.drawable.ic_pdf);
        } else {//图片
            iv_logo.setImageResource(R.drawable.ic_jpg);
        }
        tvName.setText(name);
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was last bound.
                if (listener != null) listener.onItemClick(position, item);
            }
        });
    }

    public void setListener(OnItemClickListener<FileAttVO> listener) {
        this.listener = listener;
    }
}
