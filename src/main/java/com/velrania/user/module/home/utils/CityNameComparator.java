/*
 * Orders cities by the upper-cased first character of their name code, so "beijing" sorts after
 * "Anhui" ("B" vs "A"). A null city compares equal to anything, and the name code must be
 * non-empty.
 */
package com.velrania.user.module.home.utils;

import com.velrania.user.module.home.entity.CityVO;

import java.util.Comparator;

public class CityNameComparator implements Comparator<CityVO> {

    @Override
    public int compare(CityVO city0, CityVO city1) {

        if (city0 != null && city1 != null) {
            String value0 = city0.getNameCode().substring(0, 1).toUpperCase();
            String value1 = city1.getNameCode().substring(0, 1).toUpperCase();
            if (value0 != null && value1 != null) {
                return value0.compareTo(value1);
            } else {
                return 0;
            }
        }
        return 0;
    }
}
