/*
 * Binds each date entry of one plan into a row of a list placed inside a scroll view. Each row
 * shows the project name with an optional date name, the start and end dates, the module, a
 * selection circle and a divider. Rows come straight from the plan's own date list. Row taps go to
 * a listener set through setListener, and nothing happens while that listener is unset.
 */
package com.velrania.user.module.blog_write.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ListInScrollAdapter;
import com.dorvabex.weight.ListInScrollViewHolder;
import com.velrania.user.R;
import com.velrania.user.module.blog_write.entity.BlogSplanDateV2VO;
import com.velrania.user.module.blog_write.entity.BlogSplanV2VO;

public class BlogSplanDateAdapter extends ListInScrollAdapter<BlogSplanDateV2VO> {
    /**
     * Receives row taps; while it is null, taps do nothing.
     */
    private OnItemClickListener<BlogSplanDateV2VO> listener;
    public BlogSplanDateAdapter(Context context, BlogSplanV2VO blogSplanVO) {
        // The rows are the list returned by the plan's getMyDateList, so the adapter reflects that
        // list as it is.
        super(context, R.layout.item_blog_write_splan_date, blogSplanVO.getMyDateList());
    }
    @Override
    public void convert(ListInScrollViewHolder holder, final BlogSplanDateV2VO dateVO, final int position) {
        String projectName = dateVO.getProjectName();
        String dateName = dateVO.getDateName();
        // With project A and date name week 1 the label becomes A(week 1); an empty or missing
        // date name leaves only the project name.
        holder.setText(R.id.tv_project_name, StringUtils.hasText(dateName)?projectName+"("+dateName+")":projectName);
        holder.setText(R.id.tv_project_date, String.format(mContext.getString(R.string.schedule_time_),
                dateVO.getProjectStartDate(), dateVO.getProjectEndDate()));
        holder.setText(R.id.tv_project_module, String.format(mContext.getString(R.string.module_), dateVO.getModuleName()));
        ImageView ivSelect = holder.getView(R.id.iv_select);
        // Both branches set an image, so the icon always matches the entry's current selected
        // flag.
        if(dateVO.isSelected()) {
            ivSelect.setImageResource(R.drawable.circle_choose_icon_selected);
        }else{
            ivSelect.setImageResource(R.drawable.circle_choose_icon_default);
        }
        View vLine = holder.getView(R.id.v_line);
        // Hides the divider under the last row only; with four rows, position 3 gets GONE and
        // positions 0 to 2 get VISIBLE.
        if(position == getItemCount()-1){// 最后一个要去掉分割线
            vLine.setVisibility(View.GONE);
        }else{
            vLine.setVisibility(View.VISIBLE);
        }
        LinearLayout lly = holder.getView(R.id.lly);
        lly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position and dateVO are final captures, so the tap reports the entry this row
                // was bound with.
                if(listener != null)listener.onItemClick(position, dateVO);
            }
        });
    }
    public void setListener(OnItemClickListener<BlogSplanDateV2VO> listener) {
        this.listener = listener;
    }
}
