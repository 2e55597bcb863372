/*
 * Each flag is the previous one shifted left, giving distinct single bits, so any set combines
 * with | and is tested with &.
 */
package com.dorvabex.autolayout.attr;

/**
 * Flags of the attributes an AutoLayoutInfo can scale (AutoLayoutUtils' dimenType).
 */
public interface Attrs {
    int WIDTH = 1;
    int HEIGHT = WIDTH << 1;
    int TEXTSIZE = HEIGHT << 1;
    int PADDING = TEXTSIZE << 1;
    int MARGIN = PADDING << 1;
    int MARGIN_LEFT = MARGIN << 1;
    int MARGIN_TOP = MARGIN_LEFT << 1;
    int MARGIN_RIGHT = MARGIN_TOP << 1;
    int MARGIN_BOTTOM = MARGIN_RIGHT << 1;
    int PADDING_LEFT = MARGIN_BOTTOM << 1;
    int PADDING_TOP = PADDING_LEFT << 1;
    int PADDING_RIGHT = PADDING_TOP << 1;
    int PADDING_BOTTOM = PADDING_RIGHT << 1;
    int MIN_WIDTH = PADDING_BOTTOM << 1;
    int MAX_WIDTH = MIN_WIDTH << 1;
    int MIN_HEIGHT = MAX_WIDTH << 1;
    /**
     * Example: WIDTH 1, HEIGHT 2, TEXTSIZE 4, PADDING 8, MARGIN 16, up to MAX_HEIGHT at 1 << 16 =
     * 65536.
     */
    int MAX_HEIGHT = MIN_HEIGHT << 1;
}
