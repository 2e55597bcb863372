/*
 * Marker view for the address picker; adds nothing to BaseView.
 */
package com.velrania.user.view.contract;

import com.dorvabex.base.view.BaseView;

public interface AddressSelectView extends BaseView {

}
