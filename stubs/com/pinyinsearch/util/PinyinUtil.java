package com.pinyinsearch.util;

import android.icu.text.Transliterator;

import com.pinyinsearch.model.PinyinSearchUnit;

import java.util.Locale;

/**
 * Stand-in for PinyinSearchLibrary's PinyinUtil: gives each character of a unit's text its
 * pinyin (toneless, lower case), with ICU's Han-to-Latin transliteration.
 */
public class PinyinUtil {

    private static Transliterator transliterator;

    private static synchronized Transliterator transliterator() {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator;
    }

    public static void parse(PinyinSearchUnit unit) {
        if (unit == null) {
            return;
        }
        unit.getPinyins().clear();
        String text = unit.getBaseData();
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            String ch = String.valueOf(text.charAt(i));
            // Each Han character gets one ICU reading here, unlike the library's PinyinUtil, which
            // keeps every reading of a polyphonic character.
            String pinyin = Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN
                    ? transliterator().transliterate(ch).trim() : ch;
            unit.getPinyins().add(pinyin.toLowerCase(Locale.ROOT));
        }
    }
}
