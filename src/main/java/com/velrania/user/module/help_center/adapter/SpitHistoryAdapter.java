/*
 * Shows the user's feedback history, one row per SpitHistoryVO. Each row has an author header,
 * creation time, content text, an optional grid of problem images, an optional nested list of
 * replies and a pair of resolved / not-solved buttons. Images use a new BangdiImageAdapter on
 * every bind and open PhotoViewActivity through an Intent carrying a PhotoList. Replies are handed
 * to ProblemReplyAdapter inside a ListInScrollForLinear. The buttons follow the entry's
 * three-state isUseful value: null keeps both active and routes taps to the SpitFeedbackListener,
 * while true or false greys out the chosen button and removes both click handlers.
 */
package com.velrania.user.module.help_center.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.select_img.entity.PhotoList;
import com.dorvabex.select_img.ui.PhotoViewActivity;
import com.dorvabex.weight.GridViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.module.help_center.entity.ProblemReplyVO;
import com.velrania.user.module.help_center.entity.SpitHistoryVO;
import com.velrania.user.module.home.adapter.BangdiImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class SpitHistoryAdapter extends CommonAdapter<SpitHistoryVO> {
    private SpitFeedbackListener feedbackListener;

    public SpitHistoryAdapter(Context context, List<SpitHistoryVO> dataList) {
        super(context, R.layout.item_spit_history, dataList);
    }

    @Override
    protected void convert(ViewHolder holder, final SpitHistoryVO vo, int position) {
        HeaderLayout headerLayout = (HeaderLayout) holder.getView(R.id.hl);
        headerLayout.setName(vo.getPersonName());//name
        headerLayout.setHeaderUrl(vo.getHeadUrl());//头像
        //time
        holder.setText(R.id.tv_create_time, vo.getCreateTime());
        holder.setText(R.id.tv_content, vo.getContent());

        final List<String> images = vo.getProblemImages();//问题描述图片
        GridViewInScroll gvisProImg = (GridViewInScroll) holder.getView(R.id.gvis_problem_img);
        // A null or empty image list hides the grid. Otherwise a new adapter is filled with this
        // row's images on each bind.
        if (images != null && images.size() > 0) {
            gvisProImg.setVisibility(View.VISIBLE);
            BangdiImageAdapter adapter = new BangdiImageAdapter(context, gvisProImg, new ArrayList<>());
            gvisProImg.setAdapter(adapter);
            adapter.updateImages(images);
            gvisProImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The viewer intent is built here by hand. Each URL becomes a PhotoInfo with
                    // only its url set, the list goes under "IMG_DATA" and the tapped cell index
                    // under "IMG_POS". For 3 images, tapping the third sends three PhotoInfo
                    // objects and IMG_POS 2.
                    Intent intent = new Intent(context, PhotoViewActivity.class);
                    PhotoList photoList = new PhotoList();
                    ArrayList<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
                    for (String img: images) {
                        PhotoInfo info = new PhotoInfo();
                        info.setUrl(img);
                        photoInfos.add(info);
                    }
                    photoList.setPhotoInfos(photoInfos);
                    intent.putExtra("IMG_DATA", photoList);
                    intent.putExtra("IMG_POS", position);
                    context.startActivity(intent);
                }
            });
        } else {
            gvisProImg.setVisibility(View.GONE);
        }

        List<ProblemReplyVO> replys = vo.getReplys();
        ListInScrollForLinear lisflReply = (ListInScrollForLinear) holder.getView(R.id.lisfl_reply);
        // A new ProblemReplyAdapter is set on every bind. With no replies, the nested list is
        // hidden rather than left with an old adapter showing.
        if (replys != null && replys.size() > 0) {
            lisflReply.setAdapter(new ProblemReplyAdapter(context, replys));
            lisflReply.setVisibility(View.VISIBLE);
        } else {
            lisflReply.setVisibility(View.GONE);
        }

        // isUseful is a boxed Boolean with three states: null means the user has given no verdict
        // yet, true means resolved and false means not solved.
        Boolean isUseful = vo.isUseful();
        TextView tvResolved = (TextView) holder.getView(R.id.tv_resolved);
        TextView tvNotSolved = (TextView) holder.getView(R.id.tv_not_solved);
        // Before a verdict, both buttons share the neutral outline style and each one reports taps
        // with this row's entry.
        if (isUseful == null) {
            tvResolved.setBackgroundResource(R.drawable.shape_bg_white_line_999999);
            tvResolved.setTextColor(Color.parseColor("#666666"));
            tvNotSolved.setBackgroundResource(R.drawable.shape_bg_white_line_999999);
            tvNotSolved.setTextColor(Color.parseColor("#666666"));
            tvResolved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (feedbackListener != null) {
                        feedbackListener.onResolvedClick(vo);
                    }
                }
            });
            tvNotSolved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (feedbackListener != null) {
                        feedbackListener.onNotSolvedClick(vo);
                    }
                }
            });
        } else {
            // true greys out the resolved button and false greys out the not-solved button; the
            // other button keeps the neutral style.
            if (isUseful) {
                tvResolved.setBackgroundResource(R.drawable.shape_bg_f5f5f5_line_cccccc_180);
                tvResolved.setTextColor(Color.parseColor("#B8B8B8"));
                tvNotSolved.setBackgroundResource(R.drawable.shape_bg_white_line_999999);
                tvNotSolved.setTextColor(Color.parseColor("#666666"));
            } else {
                tvResolved.setBackgroundResource(R.drawable.shape_bg_white_line_999999);
                tvResolved.setTextColor(Color.parseColor("#666666"));
                tvNotSolved.setBackgroundResource(R.drawable.shape_bg_f5f5f5_line_cccccc_180);
                tvNotSolved.setTextColor(Color.parseColor("#B8B8B8"));
            }

            // Once a verdict is recorded, both handlers are removed. A view reused from an
            // unanswered row would otherwise still report taps for this entry.
            tvResolved.setOnClickListener(null);
            tvNotSolved.setOnClickListener(null);
        }
    }

    /**
     * Both methods receive the whole entry and are only called for rows whose isUseful is null.
     * The row changes only after its entry is updated and rebound.
     */
    public interface SpitFeedbackListener {
        void onResolvedClick(SpitHistoryVO vo);
        void onNotSolvedClick(SpitHistoryVO vo);
    }

    /**
     * With no listener set, taps on unanswered rows do nothing.
     */
    public void setFeedbackListener(SpitFeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }
}
