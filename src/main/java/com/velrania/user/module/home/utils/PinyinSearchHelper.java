/*
 * Filters lists of places and schools by a typed keyword with the pinyinsearch library. Each of
 * the three methods runs the same steps on a different item type. It parses the item's name into a
 * fresh search unit, stores the unit on the item, tests the keyword, and on a match records where
 * the matched text lies in the name. Units are rebuilt on every call, and the items passed in are
 * changed in place.
 */
package com.velrania.user.module.home.utils;

import com.velrania.user.module.auth.entity.SchoolSearchPYBean;
import com.velrania.user.module.common.entity.SchoolSearchPYVO;
import com.velrania.user.module.home.entity.PYVO;

import java.util.ArrayList;
import java.util.List;

public class PinyinSearchHelper {
    /**
     * Returns a new list of the matching items in input order; a null or empty list gives an empty
     * list.
     */
    public List<PYVO> searchPYVOs(List<PYVO> list, String keyword) {
        List<PYVO> matchList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (PYVO pyVO : list) {
                com.pinyinsearch.model.PinyinSearchUnit unit = new PinyinSearchUnitUtil(pyVO.getName());
                com.pinyinsearch.util.PinyinUtil.parse(unit);
                pyVO.setPinyinSearchUnit(unit);
                if (com.pinyinsearch.util.QwertyUtil.match(unit, keyword)) {
                    String contentPinyinStr = unit.getMatchKeyword().toString();
                    // indexOf returns -1 if the matched text is not a literal substring of the
                    // name, which leaves start at -1 and end at length - 1. For matched text "ab"
                    // in "xaby" the bounds are 1 and 3.
                    int startIndex = pyVO.getName().indexOf(contentPinyinStr);
                    int endIndex = startIndex + contentPinyinStr.length();
                    pyVO.setStartIndex(startIndex);
                    pyVO.setEndIndex(endIndex);
                    matchList.add(pyVO);
                }
            }
        }
        return matchList;
    }

    /**
     * Same steps as searchPYVOs, matched on each bean's school name.
     */
    public List<SchoolSearchPYBean> searchSchoolBeans(List<SchoolSearchPYBean> list, String keyword) {
        List<SchoolSearchPYBean> matchList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SchoolSearchPYBean bean : list) {
                com.pinyinsearch.model.PinyinSearchUnit unit = new PinyinSearchUnitUtil(bean.getSchoolName());
                com.pinyinsearch.util.PinyinUtil.parse(unit);
                bean.setPinyinSearchUnit(unit);
                if (com.pinyinsearch.util.QwertyUtil.match(unit, keyword)) {
                    String contentPinyinStr = unit.getMatchKeyword().toString();
                    int startIndex = bean.getSchoolName().indexOf(contentPinyinStr);
                    int endIndex = startIndex + contentPinyinStr.length();
                    bean.setStartIndex(startIndex);
                    bean.setEndIndex(endIndex);
                    matchList.add(bean);
                }
            }
        }
        return matchList;
    }

    /**
     * Same steps for SchoolSearchPYVO items, matched on getSchoolName.
     */
    public List<SchoolSearchPYVO> searchSchoolVOs(List<SchoolSearchPYVO> list, String keyword) {
        List<SchoolSearchPYVO> matchList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SchoolSearchPYVO vo : list) {
                com.pinyinsearch.model.PinyinSearchUnit unit = new PinyinSearchUnitUtil(vo.getSchoolName());
                com.pinyinsearch.util.PinyinUtil.parse(unit);
                vo.setPinyinSearchUnit(unit);
                if (com.pinyinsearch.util.QwertyUtil.match(unit, keyword)) {
                    String contentPinyinStr = unit.getMatchKeyword().toString();
                    int startIndex = vo.getSchoolName().indexOf(contentPinyinStr);
                    int endIndex = startIndex + contentPinyinStr.length();
                    vo.setStartIndex(startIndex);
                    vo.setEndIndex(endIndex);
                    matchList.add(vo);
                }
            }
        }
        return matchList;
    }

}
