package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;

/**
 * Bottom picker of 男 / 女; the chosen text goes to the listener.
 */
public class SexPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popup;
    private SexSelectListener listener;

    public SexPopupWindow(Activity activity, View anchorView) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_sex, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        contentView.findViewById(R.id.tv_man).setOnClickListener(this);
        contentView.findViewById(R.id.tv_woman).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show() {
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.tv_man) {
            listener.onSelect(activity.getString(R.string.sex_man));
        } else if (v.getId() == R.id.tv_woman) {
            listener.onSelect(activity.getString(R.string.sex_woman));
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void setOnSexSelectListener(SexSelectListener listener) {
        this.listener = listener;
    }

    public interface SexSelectListener {
        void onSelect(String sex);
    }
}
