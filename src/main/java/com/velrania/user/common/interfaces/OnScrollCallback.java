/*
 * What a list calls to ask for its next page.
 */
package com.velrania.user.common.interfaces;

/**
 * What a scrolled list asks for once its end is reached.
 */
public interface OnScrollCallback {

    void onLoadMore();
}
