/*
 * Callbacks for a four-level area picker. Province, city, district and street each have a list
 * setter that takes a LinkageListener.DataCallback of Id8NameVO and a setter for a single value.
 * Beside these sit progress, enable, reset and refresh hooks. Unlike most contracts here, it does
 * not extend BaseView.
 */
package com.velrania.user.auth.contract;

import android.view.View;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.linkage_data_selecte.LinkageListener;

public interface AreaSelectView {
    void showProgress();

    void hideProgress();

    void clearAddress();

    void setProvinceList(LinkageListener.DataCallback<Id8NameVO> dataCallback);

    void setProvince(Id8NameVO id8NameVO);

    void setCityList(LinkageListener.DataCallback<Id8NameVO> dataCallback);

    void setCity(Id8NameVO id8NameVO);

    void setDistrictList(LinkageListener.DataCallback<Id8NameVO> dataCallback);

    void setDistrict(Id8NameVO id8NameVO);

    void setStreetList(LinkageListener.DataCallback<Id8NameVO> dataCallback);

    void setStreet(Id8NameVO id8NameVO);

    void onClickView(View view);

    void dismiss();

    void setSelected(Id8NameVO id8NameVO);

    void setEnabled(boolean enable);

    void reset();

    void refresh();
}
