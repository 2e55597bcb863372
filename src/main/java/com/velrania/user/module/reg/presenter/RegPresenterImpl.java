/*
 * Keeps no state: its only work is to have the view set itself up once, at construction, and the
 * activity is not used.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;

import com.velrania.user.module.reg.ui.MapSearchView;

/**
 * GMapSearchAddrActivity makes it after reading its extras; the view then sets up the map, the
 * place list and the search field.
 */
public class RegPresenterImpl implements RegPresenter {

    public RegPresenterImpl(Activity activity, MapSearchView view) {
        view.init();
    }
}
