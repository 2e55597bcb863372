/*
 * Adds Serializable to the library's PinyinSearchUnit; both constructors only pass through to the
 * parent.
 */
package com.velrania.user.module.home.utils;

import java.io.Serializable;

public class PinyinSearchUnitUtil extends com.pinyinsearch.model.PinyinSearchUnit implements Serializable {
    public PinyinSearchUnitUtil() {
    }

    public PinyinSearchUnitUtil(String s) {
        super(s);
    }
}
