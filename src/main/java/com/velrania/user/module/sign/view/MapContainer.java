/*
 * setScrollView must be called first. After that, each touch turns the ScrollView's interception
 * off at the start of the gesture and back on at its end.
 */
package com.velrania.user.module.sign.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 地图容器: holds the map inside a ScrollView. While a finger is on the map the ScrollView is told
 * not to take the gesture, so dragging moves the map instead of the page.
 */
public class MapContainer extends RelativeLayout {

    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This is repeated on every DOWN and MOVE, because the ScrollView clears the disallow flag
        // as each new gesture starts. UP or CANCEL hands scrolling back to the page.
        if (scrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes any event that no child took, so the gesture stays in this container instead of
        // reaching the ScrollView.
        return true;
    }
}
