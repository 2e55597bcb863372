/*
 * Picker view: shows the picker and receives the chosen group and item as Id8NameVO pairs.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseView;
import com.dorvabex.bean.Id8NameVO;

public interface IdNamePickerView extends BaseView {

    void showPicker();

    void onPick(Id8NameVO group, Id8NameVO item);

}
