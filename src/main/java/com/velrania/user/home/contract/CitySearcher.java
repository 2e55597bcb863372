/*
 * One method: returns the CityVO entries that match a keyword string.
 */
package com.velrania.user.home.contract;

import com.velrania.user.module.home.entity.CityVO;

import java.util.List;

public interface CitySearcher {

    List<CityVO> searchCity(String keyword);
}
