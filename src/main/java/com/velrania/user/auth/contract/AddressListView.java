/*
 * Screen contract that receives one SystemAddressListBean, the type that AddressVerifyRequest
 * decodes.
 */
package com.velrania.user.auth.contract;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.base.view.address_select.SystemAddressListBean;

public interface AddressListView extends BaseView {

    void setListData(SystemAddressListBean data);
}
