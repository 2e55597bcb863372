/*
 * Immutable: the constructor sets all three fields and there are no setters. Since imgTag is the
 * tag as written and startIndex is where it starts, the tag spans from startIndex to startIndex +
 * imgTag.length() in the text.
 */
package com.dorvabex.bean;

/**
 * One picture tag found in a text: the tag as written, its src, and where it starts.
 */
public class StringImgTag {
    private String imgTag;
    private String imgSrc;
    private int startIndex;

    public StringImgTag(String imgTag, String imgSrc, int startIndex) {
        this.imgTag = imgTag;
        this.imgSrc = imgSrc;
        this.startIndex = startIndex;
    }

    public String getImgTag() {
        return imgTag;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public int getStartIndex() {
        return startIndex;
    }
}
