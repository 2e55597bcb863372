/*
 * Presents a bottom sheet for choosing how visible the user's resume is, from a fixed list of
 * three options. The constructor builds the options and marks the one whose id equals the style
 * argument. It also wires a RecyclerView adapter: an item click makes that option the only
 * selected one, reports it to the listener and closes the popup. show dims the activity window and
 * onDismiss restores it, so the dimming ends whenever the popup closes.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.velrania.user.R;
import com.velrania.user.module.auth.adpater.ResumeOpenStyleListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResumeOpenStylePopup implements View.OnClickListener, PopupWindow.OnDismissListener{
    private Activity activity;
    private PopupHelper popup;
    private List<Id8NameVO> styleList;
    /**
     * The listener is optional and set through setListener; when it is null, the callback is
     * skipped.
     */
    OnStyleSelectedListener listener;

    public interface OnStyleSelectedListener {
        void onSelected(Id8NameVO style);
    }

    public ResumeOpenStylePopup(Activity activity, View anchor, String style) {
        this.activity = activity;
        View view = View.inflate(activity, R.layout.view_pop_resume_open_style, null);
        popup = new PopupHelper(anchor, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        // Options are added in the order of ids "2", "1" and "0". A style that matches none of
        // them, including null, leaves every option unselected.
        styleList = new ArrayList<>();
        Id8NameVO id8NameVO = new Id8NameVO();
        id8NameVO.setId("2");
        id8NameVO.setName("公开完整简历");
        id8NameVO.setParentName("欢迎企业电话邀约，提升求职效率");
        if("2".equals(style)) {
            id8NameVO.setSelected(true);
        }
        styleList.add(id8NameVO);
        id8NameVO = new Id8NameVO();
        id8NameVO.setId("1");
        id8NameVO.setName("公开简历并隐藏联系方式");
        id8NameVO.setParentName("主动投递后，企业才能看到你的联系方式");
        if("1".equals(style)) {
            id8NameVO.setSelected(true);
        }
        styleList.add(id8NameVO);
        id8NameVO = new Id8NameVO();
        id8NameVO.setId("0");
        id8NameVO.setName("关闭简历");
        id8NameVO.setParentName("除非主动投递，企业将无法发现你的任何信息");
        if("0".equals(style)) {
            id8NameVO.setSelected(true);
        }
        styleList.add(id8NameVO);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(activity));
        ResumeOpenStyleListAdapter adapter = new ResumeOpenStyleListAdapter(activity,styleList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO value) {
                // Compares entries by id, so exactly one entry stays selected even if value is not
                // the same object as the list element. Every id here was set in the constructor,
                // so none is null.
                for(Id8NameVO id8NameVO : styleList) {
                    if(id8NameVO.getId().equals(value.getId())){
                        id8NameVO.setSelected(true);
                    } else {
                        id8NameVO.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                if(listener != null) {
                    listener.onSelected(value);
                }
                dismiss();
            }
        });

        ImageView ivPop = (ImageView) view.findViewById(R.id.iv_close);
        ivPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void show() {
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Sets the activity window's alpha to 0.3 after showing the popup. onDismiss sets it back
        // to 1, and it is the only place that does.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Handles tv_cancel only; the close icon and item clicks have their own listeners.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every dismissal of the PopupWindow, including after a selection or a tap on the
     * close icon. The window therefore returns to full opacity however the popup closes.
     */
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    public void setListener(OnStyleSelectedListener listener) {
        this.listener = listener;
    }
}
