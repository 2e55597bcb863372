package com.velrania.user.base.view.list_data_select;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;

import java.util.List;

/**
 * @describe 列表选择弹窗
 */
public class IdNamePopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupHelper popup;
    private Activity activity;
    private TextView titleView;
    private Id8NameListAdapter adapter;
    private List<Id8NameVO> items;
    private OnIdNameSelectListener selectListener;

    public IdNamePopup(Activity activity, List<Id8NameVO> items, View anchorView) {
        this.activity = activity;
        this.items = items;
        initView(activity, anchorView);
    }

    public void show() {
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            this.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 1f;
        activity.getWindow().setAttributes(layoutParams);
    }


    private void initView(Activity context, View anchorView) {
        View contentView = View.inflate(context, R.layout.view_pop_select_id_name, null);
        popup = new PopupHelper(anchorView, contentView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        LinearLayout llyPop = contentView.findViewById(R.id.lly);
        titleView = contentView.findViewById(R.id.tv_title);
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new Id8NameListAdapter(context, items);
        recyclerView.setAdapter(adapter);
        llyPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setClickListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO item) {
                dismiss();
                selectPosition(position);
                if (selectListener != null) {
                    selectListener.onSelected(item);
                }
            }
        });
    }

    /**
     * 根据位置选中
     *
     * @param position
     */
    public void selectPosition(int position) {
        if (adapter != null) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据id选中
     *
     * @param item
     */
    public void selectItem(Id8NameVO item) {
        if (adapter != null && item != null) {
            int size = items.size();
            int selectedPosition = 0;
            for (int i = 0; i < size; i++) {
                if (items.get(i).getId().equals(item.getId())) {
                    selectedPosition = i;
                    break;
                }
            }
            adapter.setSelectedPosition(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    public void dismiss() {
        this.popup.dismissPopup();
    }

    public void setSelectListener(OnIdNameSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public interface OnIdNameSelectListener {
        void onSelected(Id8NameVO bean);
    }
}
