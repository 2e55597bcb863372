/*
 * Only one method beyond BaseView: init, which takes no arguments.
 */
package com.velrania.user.module.reg.ui;

import com.velrania.user.base.BaseView;

/**
 * 公司地点: the map screen; its presenter sets it up (init) when it is made.
 */
public interface MapSearchView extends BaseView {

    void init();
}
