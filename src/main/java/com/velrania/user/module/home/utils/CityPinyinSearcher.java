/*
 * Filters a fixed city list by a typed keyword using the pinyinsearch library. The constructor
 * parses each name into a search unit once and stores it on the city, so search only has to match.
 * search also writes highlight bounds onto the shared CityVO objects, replacing those left by an
 * earlier search.
 */
package com.velrania.user.module.home.utils;

import com.velrania.user.module.home.entity.CityVO;

import java.util.ArrayList;
import java.util.List;

public class CityPinyinSearcher {
    private List<CityVO> cities;

    public CityPinyinSearcher(List<CityVO> cities) {
        this.cities = cities;
        for (CityVO city : this.cities) {
            PinyinSearchUnitUtil unit = new PinyinSearchUnitUtil(city.getName());
            com.pinyinsearch.util.PinyinUtil.parse(unit);
            city.setPinyinSearchUnit(unit);
        }
    }

    public List<CityVO> search(String keyword) {
        List<CityVO> matches = new ArrayList<>();
        for (CityVO city : this.cities) {

            com.pinyinsearch.model.PinyinSearchUnit unit = city.getPinyinSearchUnit();

            if (com.pinyinsearch.util.QwertyUtil.match(unit, keyword)) {
                // Remember where the matched text sits in the name
                String contentPinyinStr = unit.getMatchKeyword().toString();
                // indexOf gives -1 when the matched text is not literally in the name. For matched
                // text "ab" in the name "xaby", start is 1 and end is 3.
                int startIndex = city.getName().indexOf(contentPinyinStr);
                int endIndex = startIndex + contentPinyinStr.length();
                city.setStartIndex(startIndex);
                city.setEndIndex(endIndex);
                matches.add(city);
            }
        }

        return matches;
    }
}
