/*
 * Always scales by width, through AutoLayoutUtils.scaleWidth, whatever dimension the size
 * measures.
 */
package com.dorvabex.autolayout.utils;

import com.dorvabex.autolayout.helper.AutoLayoutUtils;

/**
 * Scales a px size of the design to the screen, by width.
 */
public class ScreenScaler {

    public static int scaleSize(int size) {
        return AutoLayoutUtils.scaleWidth(size);
    }
}
