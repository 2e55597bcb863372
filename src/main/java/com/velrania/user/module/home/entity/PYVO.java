/*
 * Extends Id8NameVO with a PinyinSearchUnit and a start and end index, each stored and returned
 * through plain accessors.
 */
package com.velrania.user.module.home.entity;

import com.pinyinsearch.model.PinyinSearchUnit;

import com.dorvabex.bean.Id8NameVO;

public class PYVO extends Id8NameVO {
    private PinyinSearchUnit pinyinSearchUnit; //拼音
    /**
     * The two indexes are not checked against each other or against any string length, and both
     * are 0 until set.
     */
    private int startIndex;
    private int endIndex;

    public int getEndIndex() {
        return endIndex;
    }

    public PinyinSearchUnit getPinyinSearchUnit() {
        return pinyinSearchUnit;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setPinyinSearchUnit(PinyinSearchUnit pinyinSearchUnit) {
        this.pinyinSearchUnit = pinyinSearchUnit;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
