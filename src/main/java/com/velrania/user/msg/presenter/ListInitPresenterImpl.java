/*
 * Initializes a list view as soon as it is built: the constructor stores the activity and view,
 * then calls view.init() once.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.velrania.user.msg.contract.Initializable;
import com.velrania.user.msg.contract.ListInitView;

/**
 * 列表 - 初始化class
 */
public class ListInitPresenterImpl implements Initializable {
    private Activity activity;
    private ListInitView view;

    public ListInitPresenterImpl(Activity activity, ListInitView view) {
        this.activity = activity;
        this.view = view;
        this.view.init();
    }
}
