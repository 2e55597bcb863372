/*
 * The callbacks network code makes on a screen: isAlive before touching it, getHttpTag to mark
 * requests, showLoading and dissLoading around the work, and the toasts or showNetError for
 * results.
 */
package com.dorvabex.base.view;

/**
 * A screen that requests run for: its http tag, whether it is still alive, loading and toasts.
 */
public interface BaseView {

    /**
     * 获取数据后，显示界面前要先判断是否还是存活状态。
     */
    boolean isAlive();

    String getHttpTag();

    void showLoading();

    void dissLoading();

    void toast(String msg);

    void toast(int strRes);

    void toastNew(int title, int msg, int mode);

    void toastNew(String title, String msg, int mode);

    void showNetError();
}
