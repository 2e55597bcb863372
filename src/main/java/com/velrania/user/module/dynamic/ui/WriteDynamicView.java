/*
 * Adds only an init step to BaseView for the dynamic-writing screen.
 */
package com.velrania.user.module.dynamic.ui;

import com.velrania.user.base.BaseView;

/**
 * The screen where a dynamic is written.
 */
public interface WriteDynamicView extends BaseView {
    void init();
}
