/*
 * City screen actions: location start and release, list loads, index letters, and opening search.
 */
package com.velrania.user.home.contract;

import com.velrania.user.module.home.entity.CityVO;

import java.util.List;

public interface CityPresenter {

    void onDestroy();

    void startLocation();

    List<CityVO> getIndexList();

    void loadCityList();

    void loadHotCity();

    void openCitySearch(int entranceType);
}
