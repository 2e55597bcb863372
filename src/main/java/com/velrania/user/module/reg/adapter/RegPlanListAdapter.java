/*
 * Feeds a RecyclerView with RegPlanVO entries, each showing a name, a start-to-end date range, a
 * status line and a variable number of arrival rows, with an optional footer at the end. The
 * status line shows the join status when it is present, and otherwise the practice remarks, one
 * per line. On every bind the arrival rows are rebuilt inside the holder's join-data container
 * from the entry's JoinDataVO list. A tap reports the position and entry to the listener when one
 * is set. The footer rule is the same in getItemCount, getItemViewType and onBindViewHolder: the
 * footer shows only when it is on and the list is non-empty, and it is always last.
 */
package com.velrania.user.module.reg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.reg.entity.JoinDataVO;
import com.velrania.user.module.reg.entity.RegPlanVO;

import java.util.List;

/**
 * 报到模块--可报到实习列表适配器
 */

public class RegPlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**结点类型：列表项*/
    private static final int VIEW_TYPE_ITEM = 1;
    /**结点类型：尾布局*/
    private static final int VIEW_TYPE_FOOTER = 2;

    /** 数据源 */
    private List<RegPlanVO> data;
    /** 是否显示尾布局 */
    private boolean showFooter = false;
    /** 布局生成器 */
    private LayoutInflater inflater;
    /** 监听器 */
    private OnItemClickListener<RegPlanVO> listener;

    /**
     * The list is stored as given and read on every count and bind.
     */
    public RegPlanListAdapter(Context context, List<RegPlanVO> data) {

        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Example: with two plans and the footer on, getItemCount is 3, so position 2 is the footer.
     */
    @Override
    public int getItemViewType(int position) {

        // 如果最后一项
        if (showFooter && data.size() > 0  && getItemCount() -1 == position) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case VIEW_TYPE_FOOTER:
                holder = new RegPlanFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                // Inflated with a null parent, like the footer, so the row's root layout params
                // are not resolved against the list.
                holder = new RegPlanItemHolder(inflater.inflate(R.layout.item_reg_plan_list,null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Excludes the footer position, so data.get(position) stays within the list.
        if ((!showFooter || data.size() <= 0) || (position != getItemCount() - 1)) {
            if (holder instanceof RegPlanItemHolder) {
                RegPlanItemHolder itemHolder = (RegPlanItemHolder) holder;
                final RegPlanVO item = data.get(position);
                itemHolder.titleText.setText(item.getName());
                // String concatenation turns a null date into the text null rather than leaving
                // that side blank.
                itemHolder.timeText.setText(item.getStartDate() + " ~ " + item.getEndDate());
                // A non-empty join status takes the line; otherwise the same view is filled from
                // the remarks below.
                if (StringUtils.isEmpty((CharSequence) item.getJoinStatus())) {
                    List<String> practiceRemark = item.getPracticeRemark();

                    StringBuilder builder = new StringBuilder();

                    // A null or empty remark list leaves the builder empty, so the view is cleared
                    // instead of keeping a recycled row's text.
                    if (practiceRemark != null && practiceRemark.size() > 0) {
                        for (String text : practiceRemark) {
                            // Each remark is followed by a newline and trim() then drops the last
                            // one, so remarks a and b become two lines with no trailing break.
                            builder.append(text + "\n");
                        }
                    }
                    itemHolder.typeText.setText(builder.toString().trim());
                } else {
                    itemHolder.typeText.setText(item.getJoinStatus());
                }
                // 获取到岗数据
                List<JoinDataVO> joinDates = item.getJoinDates();
                if (joinDates != null && joinDates.size() > 0) {
                    // Clearing first is needed because holders are recycled; without it, a reused
                    // row would add these arrival rows after the previous entry's rows.
                    itemHolder.joinDataLayout.removeAllViews();
                    itemHolder.joinDataLayout.setVisibility(View.VISIBLE);
                    for (JoinDataVO joinData : joinDates) {
                        // Each arrival row is inflated fresh on every bind, so the work per bind
                        // grows with the number of JoinDataVO records.
                        View view = inflater.inflate(R.layout.item_reg_plan_list_join_data, null);
                        LinearLayout postNameLayout = (LinearLayout) view.findViewById(R.id.lly_post_name);
                        TextView postNameText = (TextView) view.findViewById(R.id.tv_post_name);
                        TextView postTimeText = (TextView) view.findViewById(R.id.tv_post_time);

                        // Since every arrival view is newly inflated, hiding the post-name row for
                        // an empty name never has to be undone by a matching show branch.
                        if (StringUtils.isEmpty((CharSequence) joinData.getPostName())) {
                            postNameLayout.setVisibility(View.GONE);
                        }
                        postNameText.setText(joinData.getPostName());
                        postTimeText.setText(joinData.getStartDate() + " ~ " + joinData.getEndDate());
                        itemHolder.joinDataLayout.addView(view);
                    }
                } else {
                    // The container is hidden but not emptied; its old children stay until a later
                    // bind with arrival data removes them.
                    itemHolder.joinDataLayout.setVisibility(View.GONE);
                }
                // 为Item设置点击事件
                itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (RegPlanListAdapter.this.listener != null) {
                            // Reports the position and entry captured at bind time; a tap with no
                            // listener does nothing.
                            RegPlanListAdapter.this.listener.onItemClick(position, item);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds the footer slot only when it is on and there is at least one plan.
        return (showFooter && data.size() > 0) ? data.size() + 1 : data.size();
    }

    /**
     * Looks up the root, the text views and the arrival-row container once per holder; binding
     * fills them each time.
     */
    class RegPlanItemHolder extends RecyclerView.ViewHolder{
        /** 背景 */
        LinearLayout rootLayout;
        /** 标题 */
        TextView titleText;
        /** 时间行 */
        LinearLayout timeLayout;
        /** 时间 */
        TextView timeText;
        /** 岗位到岗数据 */
        LinearLayout joinDataLayout;
        /** 类型说明 */
        TextView typeText;

        public RegPlanItemHolder(View view) {

            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

            rootLayout = (LinearLayout) view.findViewById(R.id.lly);
            titleText = (TextView) view.findViewById(R.id.tv_title);
            timeLayout = (LinearLayout) view.findViewById(R.id.lly_time);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            joinDataLayout = (LinearLayout) view.findViewById(R.id.lly_join_data);
            typeText = (TextView) view.findViewById(R.id.tv_type);
        }
    }

    /**
     * The footer holder holds no views and is never bound.
     */
    class RegPlanFooterHolder extends RecyclerView.ViewHolder{

        public RegPlanFooterHolder(View view) {

            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

        }
    }

    /**
     * 显示尾布局
     */
    public void showFooter() {

        this.showFooter = true;
        // A full redraw is needed because the count and the type of the last position change
        // together.
        notifyDataSetChanged();
    }

    /**
     * 隐藏尾布局
     */
    public void hideFooter() {

        this.showFooter = false;
        // A full redraw removes the extra slot and restores the last data row's type.
        notifyDataSetChanged();
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener<RegPlanVO> listener) {

        // Replaces any earlier listener; null turns tap reporting off.
        this.listener = listener;
    }
}
