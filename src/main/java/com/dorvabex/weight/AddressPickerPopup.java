/*
 * Puts an AddressPicker in BottomMenuPopup's bottom layout. The constructor inflates the picker
 * layout with cancel and OK ids, and the caller fills the regions through getAddressPicker before
 * calling show. onItemClick forwards the picked province, city and district to the listener when
 * OK is tapped.
 */
package com.dorvabex.weight;

import android.app.Activity;
import android.view.View;

import com.dorvabex.R;
import com.dorvabex.bean.SystemAddressList;

/**
 * An AddressPicker in a popup at the bottom of the screen with cancel and OK; OK hands the
 * picked province, city and district (null when not picked) to the listener.
 */
public class AddressPickerPopup extends BottomMenuPopup {
    private AddressPicker addressPicker;
    private OnAddressSelectedListener listener;

    public AddressPickerPopup(Activity activity, View anchor) {
        super(activity, anchor, R.layout.lib_pop_address_picker, R.id.tv_cancel, R.id.tv_ok);
        // contentView is filled by the BottomMenuPopup constructor, so the picker can only be
        // looked up after super returns.
        addressPicker = (AddressPicker) contentView.findViewById(R.id.address_picker);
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
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        // Only the OK id reaches the listener; any other id, such as cancel, does nothing here,
        // and without a listener a tap on OK is ignored.
        if (viewId == R.id.tv_ok && listener != null) {
            listener.onAddressSelected(addressPicker.getSelectSheng(), addressPicker.getSelectShi(), addressPicker.getSelectQu());
        }
    }

    public interface OnAddressSelectedListener {
        void onAddressSelected(SystemAddressList.SystemAddressInfo province, SystemAddressList.SystemAddressInfo city, SystemAddressList.SystemAddressInfo region);
    }
}
