package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header or footer moves while the
 * content is pulled. Translate moves it with the content; Scale keeps its place and shows as
 * the gap opens.
 */
public enum SpinnerStyle {
    Translate, Scale
}
