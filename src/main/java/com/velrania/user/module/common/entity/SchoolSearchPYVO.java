/*
 * Extends the school info with a pinyin search unit and the start and end offsets of the match in
 * the school name. SchoolSearchListAdapter uses these offsets to grey out the matched part.
 */
package com.velrania.user.module.common.entity;

import com.pinyinsearch.model.PinyinSearchUnit;

/**
 * 学校搜索拼音包装类
 */
public class SchoolSearchPYVO extends SchoolInfoVO{

    private int startIndex; //拼音搜索字段在学校名称中的启始坐标
    /**
     * An exclusive end offset: the adapter passes it as the end of substring, so it must lie
     * between startIndex and the name length.
     */
    private int endIndex;
    private PinyinSearchUnit pinyinSearchUnit;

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
