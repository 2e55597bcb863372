/*
 * Forwards each call unchanged to StringUtils or FormatUtils, giving text screens one entry point
 * for length, word count, email and mobile checks, and picture-tag parsing.
 */
package com.dorvabex.utils;

import com.dorvabex.bean.StringImgTag;

import java.util.List;

/**
 * Length, validity and picture tags of text the user writes.
 */
public class ContentUtils {

    public static int getLength(String text) {
        return StringUtils.getCharLength(text);
    }

    /**
     * Characters of the text without its html.
     */
    public static int getWordCount(String text) {
        return StringUtils.wordCount(text);
    }

    public static boolean isEmail(String email) {
        return FormatUtils.isEmail(email);
    }

    public static boolean isMobile(String mobile) {
        return FormatUtils.isMobile(mobile);
    }

    /**
     * Returns whatever list FormatUtils.getImgTags builds from content.
     */
    public static List<StringImgTag> parseImgTags(String content) {
        return FormatUtils.getImgTags(content);
    }
}
