/*
 * Callbacks that CityPresenterImpl drives: full and hot city lists, plus integer location states
 * with an AMapLocation only on success.
 */
package com.velrania.user.home.contract;

import com.amap.api.location.AMapLocation;
import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.home.entity.CityVO;

import java.util.List;

public interface CityView extends BaseView {

    void setCityListData(List<CityVO> data);

    void locationState(int state, AMapLocation aMapLocation);

    void setHotCity(List<CityVO> data);
}
