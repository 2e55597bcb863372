/*
 * Sorts search history newest first: a larger searchTime returns -1, so a time of 200 comes before
 * 100. Null entries compare as equal. Explicit comparisons avoid the overflow that casting a
 * subtracted long difference to int could cause.
 */
package com.velrania.user.module.home.utils;

import com.velrania.user.module.home.entity.DbJobSearchHistory;

import java.util.Comparator;

public class SearchHistoryComparator implements Comparator<DbJobSearchHistory> {

    @Override
    public int compare(DbJobSearchHistory city0, DbJobSearchHistory city1) {

        if (city0 != null && city1 != null) {
            long searchTime1 = city0.getSearchTime();
            long searchTime2 = city1.getSearchTime();

            if (searchTime1 > searchTime2) {
                return -1;
            } else if (searchTime1 == searchTime2) {
                return 0;
            } else {
                return 1;
            }

        }
        return 0;
    }

}
