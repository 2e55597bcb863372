/*
 * Shows a drop-down popup anchored to locationView that holds a share entry, and dims the host
 * activity's window while the popup is open. show lowers the window alpha to 0.3, and onDismiss,
 * registered on the popup window, sets it back to 1.0. A tap on the share entry closes the popup
 * before the listener is called.
 */
package com.velrania.user.module.web.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;

public class SharePopupMenu implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupHelper popup;
    private SharePopupMenu.OnShareClickListener listener;

    public SharePopupMenu(Activity activity, View locationView) {
        this.activity = activity;
        View conetntView = View.inflate(activity, R.layout.view_pop_ad_more, null);
        popup = new PopupHelper(locationView, conetntView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.getPopupWindow().setOnDismissListener(this);
        TextView tvShare = conetntView.findViewById(R.id.tv_share);
        tvShare.setOnClickListener(this);
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    public void show() {
        popup.showAsDropDownAt(-380, 20);
        // A new alpha takes effect only once the attributes are written back with setAttributes.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // The popup closes for any clicked view before the id is checked, so the listener runs
        // after dismissal.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_share:
                if (listener != null) {
                    listener.onShareClick();
                }
                break;
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        activity.getWindow().setAttributes(params);
    }

    public void setListener(SharePopupMenu.OnShareClickListener listener) {
        this.listener = listener;
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
