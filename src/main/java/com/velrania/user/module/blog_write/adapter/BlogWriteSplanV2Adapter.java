/*
 * Lists plans, and each row shows the plan name above a nested list of that plan's dates. Each
 * bind builds a BlogSplanDateAdapter for the row and wires its tap callback to one outer
 * OnDateClickListener. That callback reports both the plan and the tapped date, so a screen needs
 * only this single listener to learn which pair was picked.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.entity.BlogSplanDateV2VO;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;

import java.util.List;

public class BlogWriteSplanV2Adapter extends CommonAdapter<BlogSplanV2VO> {
    private OnDateClickListener dateClickListener;
    public BlogWriteSplanV2Adapter(Context context, List<BlogSplanV2VO> datas) {
        super(context, R.layout.item_blog_write_splan_v2, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final BlogSplanV2VO blogSplanVO, int position) {
        holder.setText(R.id.tv_plan_name, blogSplanVO.getPlanName());
        final ListInScrollForLinear lisfl = holder.getView(R.id.lisfl);
        // A new nested adapter is built on every bind, so the nested list always shows the dates
        // of the plan now bound to this row.
        BlogSplanDateAdapter splanDateAdapter = new BlogSplanDateAdapter(mContext, blogSplanVO);
        lisfl.setAdapter(splanDateAdapter);
        splanDateAdapter.setListener(new OnItemClickListener<BlogSplanDateV2VO>() {
            @Override
            public void onItemClick(int pos, BlogSplanDateV2VO blogSplanDateVO) {
                // The outer listener is read at tap time, so a listener set after binding still
                // receives taps, and none is called while it is null.
                if(dateClickListener!=null){
                    dateClickListener.onDateClick(blogSplanVO, blogSplanDateVO);
                }
            }
        });
    }

    public void setDateClickListener(OnDateClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * Delivers the parent plan together with the chosen date entry.
     */
    public interface OnDateClickListener{
        void onDateClick(BlogSplanV2VO splanVO, BlogSplanDateV2VO blogSplanDate);
    }
}
