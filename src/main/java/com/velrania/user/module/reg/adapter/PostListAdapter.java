/*
 * Feeds a RecyclerView with PostVO job posts, optionally followed by a footer row, and tracks a
 * single selected row. choiceMode is fixed at construction and decides whether rows show a
 * location line (1) or a check icon (2). Tapping a row reports its position and post to the
 * listener given to setOnItemClickListener. The tap then records that position as selected and
 * rebinds every row, so only the tapped row shows the selected icon. The footer rule shared by
 * getItemCount, getItemViewType and onBindViewHolder is that the footer exists only while
 * showFooter is true and the list has records, and it is always last.
 */
package com.velrania.user.module.reg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.common.interfaces.OnItemClickListener;
import com.velrania.user.module.reg.entity.PostVO;

import java.util.List;

/**
 * 报到模块--岗位适配器
 */

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**结点类型：列表项*/
    private static final int VIEW_TYPE_ITEM = 1;
    /**结点类型：尾布局*/
    private static final int VIEW_TYPE_FOOTER = 2;

    /** 数据源 */
    private List<PostVO> data;
    /** 是否显示尾布局 */
    private boolean showFooter = false;
    /** 布局生成器 */
    private LayoutInflater inflater;
    /** 监听器 */
    private OnItemClickListener<PostVO> listener;
    /** 岗位选择模式 */
    private int choiceMode;
    /** 已选中项 */
    private int selectedPosition = -1;

    /**
     * choiceMode is stored unchanged; any value other than 1 or 2 leaves the check icon and the
     * location layout as the inflated layout sets them.
     */
    public PostListAdapter(Context context, List<PostVO> data, int choiceMode) {

        inflater = LayoutInflater.from(context);
        this.data = data;
        this.choiceMode = choiceMode;
    }

    /**
     * Example: with five posts and the footer on, getItemCount is 6, so position 5 is the footer
     * and positions 0 to 4 are posts.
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
                // The row type decides the layout: the shared footer layout, or the post row
                // layout for every other type.
                holder = new PostListAdapter.FooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new PostListAdapter.PostItemHolder(inflater.inflate(R.layout.item_post_list,null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips the footer position so that data.get(position) never reaches index data.size().
        if ((!showFooter || data.size() <= 0) || (position != getItemCount() - 1)) {
            if (holder instanceof PostItemHolder) {
                PostItemHolder itemHolder = (PostItemHolder) holder;
                final PostVO post = data.get(position);
                // Mode 1 hides the check icon and shows the location; mode 2 shows the check icon
                // and hides the location.
                switch (choiceMode) {
                    case 1:
                        itemHolder.checkIcon.setVisibility(View.GONE);
                        itemHolder.locationLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        itemHolder.checkIcon.setVisibility(View.VISIBLE);
                        itemHolder.locationLayout.setVisibility(View.GONE);
                        break;
                }
                itemHolder.nameText.setText(post.getPostName());
                itemHolder.companyText.setText(post.getEnterprise());
                itemHolder.locationText.setText(post.getLocation());
                // 设置选中状态
                if (selectedPosition == position) {
                    // Both branches set an image, so a recycled holder never keeps the selected
                    // icon from a row it showed earlier; while selectedPosition is still -1, no
                    // row shows as selected.
                    itemHolder.checkIcon.setImageResource(R.drawable.circle_choose_icon_selected);
                } else {
                    itemHolder.checkIcon.setImageResource(R.drawable.circle_choose_icon_default);
                }
                // 为Item设置点击事件
                itemHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position and post are the values captured when this row was bound; the
                        // listener is optional, and it is told about the tap before the selection
                        // moves.
                        if (PostListAdapter.this.listener != null) {
                            PostListAdapter.this.listener.onItemClick(position, post);
                        }
                        // Storing the tapped position and redrawing every row moves the icon; for
                        // example, tapping row 2 after row 0 rebinds both, so row 0 gets the
                        // default icon and row 2 the selected one.
                        selectedPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one slot only when it is on and the list is non-empty; an empty list
        // gives 0.
        return (showFooter && data.size() > 0) ? data.size() + 1 : data.size();
    }

    /**
     * Looks up the views once per holder; the check icon and the location layout are toggled on
     * each bind according to choiceMode.
     */
    class PostItemHolder extends RecyclerView.ViewHolder{
        /** 背景 */
        RelativeLayout rootLayout;
        /** 岗位名称 */
        TextView nameText;
        /** 公司名 */
        TextView companyText;
        /** 选中图标 */
        ImageView checkIcon;
        /** 地址附加布局 */
        LinearLayout locationLayout;
        /** 地址 */
        TextView locationText;

        public PostItemHolder(View view) {

            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

            rootLayout = (RelativeLayout) view.findViewById(R.id.rly);
            nameText = (TextView) view.findViewById(R.id.tv_post_name);
            companyText = (TextView) view.findViewById(R.id.tv_company_name);
            checkIcon = (ImageView) view.findViewById(R.id.iv_choose);
            locationLayout = (LinearLayout) view.findViewById(R.id.lly_locatin);
            locationText = (TextView) view.findViewById(R.id.tv_location);
        }
    }

    /**
     * The footer holder holds no views and is never bound.
     */
    class FooterHolder extends RecyclerView.ViewHolder{

        public FooterHolder(View view) {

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
        // The whole list is redrawn because the count and the type of the last position both
        // change.
        notifyDataSetChanged();
    }

    /**
     * 隐藏尾布局
     */
    public void hideFooter() {

        this.showFooter = false;
        notifyDataSetChanged();
    }

    /**
     * 设置监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener<PostVO> listener) {

        // Replaces any earlier listener; with null, taps still move the selection but are not
        // reported.
        this.listener = listener;
    }
}
