package com.dorvabex.weight.flycotablayout.listener;

/**
 * Told when a tab is picked, or picked again while it is already current.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
