/*
 * Stores the constructor's activity and view in protected fields for subclasses to use; it
 * implements AnnouncementMarker but adds no methods of its own.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.velrania.user.msg.contract.AnnouncementBaseView;
import com.velrania.user.msg.contract.AnnouncementMarker;

public class BasePresenter implements AnnouncementMarker {

    protected Activity activity;
    protected AnnouncementBaseView view;

    public BasePresenter(Activity activity, AnnouncementBaseView view) {
        this.activity = activity;
        this.view = view;
    }

}
