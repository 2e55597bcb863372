package com.dorvabex.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.R;
import com.dorvabex.bean.SystemAddressList;
import com.dorvabex.utils.PopupHelper;

/**
 * An AddressPicker in a popup at the bottom of the screen with cancel and OK; OK hands the
 * picked province, city and district (null when not picked) to the listener.
 */
public class AddressPickerPopup implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final Activity activity;
    private PopupHelper popupHelper;
    private AddressPicker addressPicker;
    private OnAddressSelectedListener listener;

    public AddressPickerPopup(Activity activity, View anchor) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.lib_pop_address_picker, null);
        popupHelper = new PopupHelper(anchor, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupHelper.setAnimationStyle(R.style.anim_popup_from_bottom);
        popupHelper.getPopupWindow().setOnDismissListener(this);
        addressPicker = (AddressPicker) contentView.findViewById(R.id.address_picker);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(this);
    }

    /**
     * The picker, to give it its regions (setAddressList) before show().
     */
    public AddressPicker getAddressPicker() {
        return addressPicker;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        popupHelper.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popupHelper.dismissPopup();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok && listener != null) {
            listener.onAddressSelected(addressPicker.getSelectSheng(), addressPicker.getSelectShi(), addressPicker.getSelectQu());
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(SystemAddressList.SystemAddressInfo province, SystemAddressList.SystemAddressInfo city, SystemAddressList.SystemAddressInfo region);
    }
}
