package com.velrania.user.module.auth.entity;

import com.pinyinsearch.model.PinyinSearchUnit;

import com.velrania.user.module.common.entity.SchoolInfoVO;

/**
 * Adds startIndex, endIndex and a PinyinSearchUnit value to SchoolInfoVO. Both indexes read as 0 until set, and
 * nothing checks that start does not exceed end.
 */
public class SchoolSearchPYBean extends SchoolInfoVO {
    private int endIndex;
    private PinyinSearchUnit pinyinSearchUnit;
    private int startIndex;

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
