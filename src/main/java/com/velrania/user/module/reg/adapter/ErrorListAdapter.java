/*
 * Feeds a RecyclerView with a list of ErrorVO records, each shown as a row with operation time,
 * operation type, operator and remark, plus an optional footer row at the end. getItemCount,
 * getItemViewType and onBindViewHolder all use the same test: the footer exists only while
 * showFooter is true and the list has at least one record, and it always takes the last position.
 * onCreateViewHolder picks the holder class from the view type, and only item holders are filled
 * with data. showFooter and hideFooter flip the flag and redraw the whole list.
 */
package com.velrania.user.module.reg.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.module.reg.entity.ErrorVO;

import java.util.List;

/**
 * 报到--报到失败列表适配器
 */

public class ErrorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**结点类型：列表项*/
    private static final int VIEW_TYPE_ITEM = 1;
    /**结点类型：尾布局*/
    private static final int VIEW_TYPE_FOOTER = 2;

    /** 数据源 */
    private List<ErrorVO> data;
    /** 是否显示尾布局 */
    private boolean showFooter = false;
    /** 布局生成器 */
    private LayoutInflater inflater;

    /**
     * The list is stored as given and read on every count and bind, so a null list would fail on
     * the first size() call.
     */
    public ErrorListAdapter(Context context, List<ErrorVO> data) {

        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Example: with three records and the footer on, getItemCount is 4, so position 3 is the
     * footer and positions 0 to 2 are items; with no records the footer type is never returned.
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
                // Inflating with a null parent means the root layout params of the row layout are
                // not resolved against the RecyclerView.
                holder = new ErrorFooterHolder(inflater.inflate(R.layout.item_footer, null));
                break;
            default:
                holder = new ErrorItemHolder(inflater.inflate(R.layout.item_error_list,null));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same footer test as getItemViewType, inverted, so data.get(position) is only reached for
        // positions below data.size().
        if ((!showFooter || data.size() <= 0) || (position != getItemCount() - 1)) {
            if (holder instanceof ErrorItemHolder) {
                ErrorItemHolder itemHolder = (ErrorItemHolder) holder;
                final ErrorVO vo = data.get(position);
                itemHolder.createTimeText.setText(vo.getCreateTime());
                itemHolder.stateText.setText(vo.getOperationType());
                itemHolder.operatorText.setText(vo.getOperator());
                itemHolder.remarkText.setText(vo.getRemark());
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer only when the flag is on and there are records;
        // for example, 0 records gives 0 even with the footer on.
        return (showFooter && data.size() > 0) ? data.size() + 1 : data.size();
    }




    /**
     * Looks up the root layout and the four text views once per holder, so binding only has to set
     * text.
     */
    class ErrorItemHolder extends RecyclerView.ViewHolder {

        /**背景*/
        RelativeLayout rootLayout;

        /** 操作时间 */
        TextView createTimeText;
        /** 状态 */
        TextView stateText;
        /** 操作人 */
        TextView operatorText;
        /** 备注 */
        TextView remarkText;


        public ErrorItemHolder(View view) {

            super(view);
            bindViews(view);
        }

        private void bindViews(View view) {

            rootLayout = (RelativeLayout) view.findViewById(R.id.rly);
            createTimeText = (TextView) view.findViewById(R.id.tv_time);
            stateText = (TextView) view.findViewById(R.id.tv_state);
            operatorText = (TextView) view.findViewById(R.id.tv_op_person);
            remarkText = (TextView) view.findViewById(R.id.tv_reason);
        }
    }


    /**
     * The footer holder keeps no view references; its layout is shown as inflated and is never
     * bound.
     */
    class ErrorFooterHolder extends RecyclerView.ViewHolder {

        public ErrorFooterHolder(View view) {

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
        // A full refresh is needed because changing the flag changes both the item count and the
        // type of the last position.
        notifyDataSetChanged();
    }

    /**
     * 隐藏尾布局
     */
    public void hideFooter() {

        this.showFooter = false;
        notifyDataSetChanged();
    }
}
