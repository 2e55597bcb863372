package com.velrania.user.module.auth.entity;

import b.c.a.b_2;

import com.velrania.user.module.common.entity.SchoolInfoVO;

/**
 * Adds startIndex, endIndex and a b_2 value to SchoolInfoVO. Both indexes read as 0 until set, and
 * nothing checks that start does not exceed end.
 */
public class SchoolSearchPYBean extends SchoolInfoVO {
    private int endIndex;
    private b_2 pinyinSearchUnit;
    private int startIndex;

    public int getEndIndex() {
        return endIndex;
    }

    public b_2 getPinyinSearchUnit() {
        return pinyinSearchUnit;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setPinyinSearchUnit(b_2 pinyinSearchUnit) {
        this.pinyinSearchUnit = pinyinSearchUnit;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
