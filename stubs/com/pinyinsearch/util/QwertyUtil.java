package com.pinyinsearch.util;

import com.pinyinsearch.model.PinyinSearchUnit;

import java.util.List;
import java.util.Locale;

/**
 * Stand-in for PinyinSearchLibrary's QwertyUtil: whether a typed keyword matches a parsed unit,
 * as part of its text, or as the pinyin of consecutive characters, each spelled out in full or
 * by its first letters (so "bj", "beij" and "beijing" all match 北京). On a match the unit's
 * match keyword holds the matched characters of the text.
 */
public class QwertyUtil {

    public static boolean match(PinyinSearchUnit unit, String keyword) {
        if (unit == null || keyword == null || unit.getBaseData() == null) {
            return false;
        }
        unit.getMatchKeyword().setLength(0);
        String text = unit.getBaseData();
        String key = keyword.toLowerCase(Locale.ROOT);
        if (key.isEmpty()) {
            return false;
        }
        int at = text.toLowerCase(Locale.ROOT).indexOf(key);
        if (at >= 0) {
            unit.getMatchKeyword().append(text, at, at + key.length());
            return true;
        }
        List<String> pinyins = unit.getPinyins();
        for (int start = 0; start < pinyins.size(); start++) {
            int end = matchFrom(pinyins, start, key);
            if (end > start) {
                unit.getMatchKeyword().append(text, start, end);
                return true;
            }
        }
        return false;
    }

    /** The index after the last character used to match all of the key from start, or -1. */
    private static int matchFrom(List<String> pinyins, int index, String key) {
        if (key.isEmpty()) {
            return index;
        }
        if (index >= pinyins.size()) {
            return -1;
        }
        String pinyin = pinyins.get(index);
        if (pinyin.isEmpty() || pinyin.charAt(0) != key.charAt(0)) {
            return -1;
        }
        if (pinyin.startsWith(key)) {
            return index + 1;
        }
        for (int used = Math.min(pinyin.length(), key.length()); used >= 1; used--) {
            if (pinyin.startsWith(key.substring(0, used))) {
                int end = matchFrom(pinyins, index + 1, key.substring(used));
                if (end > 0) {
                    return end;
                }
            }
        }
        return -1;
    }
}
