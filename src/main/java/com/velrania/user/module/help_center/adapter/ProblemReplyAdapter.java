/*
 * Shows the replies to one feedback entry in a scroll-hosted list. Each row has a label, the reply
 * text, an optional image grid, the reply time and a dashed separator. The first reply gets the
 * reply_content label and later replies the reply_content_add label, and the separator is hidden
 * below the last reply. Images go into a GridViewInScroll backed by a new BangdiImageAdapter, and
 * tapping one opens PhotoViewActivity with the whole list and the tapped index. SpitHistoryAdapter
 * creates one of these adapters for each history row that has replies.
 */
package com.velrania.user.module.help_center.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.ListInScrollAdapter;
import com.dorvabex.weight.ListInScrollViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.help_center.entity.ProblemReplyVO;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProblemReplyAdapter extends ListInScrollAdapter<ProblemReplyVO> {

    public ProblemReplyAdapter(Context context, List<ProblemReplyVO> dataList) {
        super(context, R.layout.item_spit_history_reply, dataList);
    }

    @Override
    public void convert(ListInScrollViewHolder holder, ProblemReplyVO replyVO, int position) {
        TextView tvReplyLab = (TextView) holder.getView(R.id.tv_reply_lab);
        TextView tvReplyContent = (TextView) holder.getView(R.id.tv_reply_content);
        tvReplyContent.setText(replyVO.getContent());
        // Only the reply at index 0 gets the plain label. With three replies, indexes 1 and 2 both
        // show reply_content_add.
        if (position == 0) {
            tvReplyLab.setText(context.getString(R.string.reply_content));
        } else {
            tvReplyLab.setText(context.getString(R.string.reply_content_add));
        }
        final List<String> images = replyVO.getImages();
        GridViewInScroll gvisReplyImg = (GridViewInScroll) holder.getView(R.id.gvis_reply_img);
        // A null or empty image list hides the grid. Otherwise a new adapter is created and filled
        // on every bind, so the grid only ever shows this reply's images.
        if (images != null && images.size() > 0) {
            gvisReplyImg.setVisibility(View.VISIBLE);
            BangdiImageAdapter adapter = new BangdiImageAdapter(context, gvisReplyImg, new ArrayList<>());
            gvisReplyImg.setAdapter(adapter);
            adapter.updateImages(images);
            gvisReplyImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // position here is the tapped grid cell, not the reply's row. With images [a,
                    // b, c], tapping the second cell opens the viewer at index 1.
                    PhotoViewActivity.startActivity(context, images, position);
                }
            });
        } else {
            gvisReplyImg.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_reply_time, replyVO.getReplyTime());

        final LinearLayout lly = (LinearLayout) holder.getView(R.id.dashLine);
        //虚线使用软件层绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            lly.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // For a list of 2 replies, row 0 keeps its separator and row 1 hides it.
        if (position == (getItemCount() - 1)) {
            lly.setVisibility(View.GONE);
        } else {
            lly.setVisibility(View.VISIBLE);
        }
    }
}
