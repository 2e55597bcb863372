/*
 * Popup whose touches go to a ClickPathTracker rooted at the content view, with extraPath appended
 * to the page path. The interceptor returns false, so tracking never consumes an event and the
 * popup handles each touch as usual.
 */
package com.velrania.user.module.buried_data.tracking;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dorvabex.utils.PopupHelper;

public class TouchTrackingPopup extends PopupHelper {
    private ClickPathTracker tracker;

    public TouchTrackingPopup(FragmentActivity fragmentActivity, String extraPath, View anchor, View content, int windowWidth,
                              int windowHeight) {

        super(anchor, content, windowWidth, windowHeight);
        tracker = new ClickPathTracker(fragmentActivity, content, extraPath);

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                tracker.handleTouch(ev);
                return false;
            }
        });
    }

}
