package com.pinyinsearch.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PinyinSearchLibrary's PinyinSearchUnit: a text to be searched, the pinyin of each
 * of its characters (filled by PinyinUtil.parse) and the part of the text the last match found.
 */
public class PinyinSearchUnit {

    private String baseData;
    private final List<String> pinyins = new ArrayList<>();
    private final StringBuffer matchKeyword = new StringBuffer();

    public PinyinSearchUnit() {
    }

    public PinyinSearchUnit(String baseData) {
        this.baseData = baseData;
    }

    public String getBaseData() {
        return baseData;
    }

    /** The pinyin of each character of the text, lower case; a non-Chinese character stands for itself. */
    public List<String> getPinyins() {
        return pinyins;
    }

    public StringBuffer getMatchKeyword() {
        return matchKeyword;
    }
}
