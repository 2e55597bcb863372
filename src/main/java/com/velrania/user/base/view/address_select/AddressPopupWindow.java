/*
 * Hosts an AddressPicker in a popup at the bottom of the screen with cancel and confirm buttons,
 * and dims the activity window while it is open. show places the popup and sets the window alpha
 * to 0.3, and onDismiss sets it back to 1 however the popup closes. Confirm reads the picker's
 * three current selections, hands them to PickListener, then dismisses. Callers fill the picker
 * through getPicker().setData before calling show.
 */
package com.velrania.user.base.view.address_select;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;

public class AddressPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popupHelper;
    private AddressPicker picker;
    private PickListener listener;

    /**
     * parent serves only as the anchor view given to PopupHelper; the popup layout is inflated
     * without a parent.
     */
    public AddressPopupWindow(Activity activity, View parent) {
        this.activity = activity;
        init(activity, parent);
    }

    private void init(Activity activity, View parent) {
        View viewPopup = View.inflate(activity, R.layout.view_pop_address_picker, null);
        popupHelper = new PopupHelper(parent, viewPopup, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupHelper.setAnimationStyle(R.style.anim_popup_from_bottom);
        // Registered on the PopupWindow itself so the dimming is undone on any dismissal, not only
        // through the two buttons.
        popupHelper.getPopupWindow().setOnDismissListener(this);
        picker = (AddressPicker) viewPopup.findViewById(R.id.address_picker);
        TextView tvCancel = (TextView) viewPopup.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        TextView tvOk = (TextView) viewPopup.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
    }

    public AddressPicker getPicker() {
        return picker;
    }

    /**
     * 底部弹出
     */
    public void show() {
        popupHelper.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // city and district may be null when the chosen province or city has no children, and
            // they are passed on as they are.
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onAddressPicked(picker.getSelectSheng(), picker.getSelectShi(), picker.getSelectQu());
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popupHelper.dismissPopup();
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    public interface PickListener {
        void onAddressPicked(Id8NameVO province, Id8NameVO city, Id8NameVO district);
    }
}
