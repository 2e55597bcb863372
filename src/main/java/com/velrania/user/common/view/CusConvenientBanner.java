/*
 * Once given a parent ViewGroup, the banner asks that parent not to intercept on every touch event
 * except ACTION_UP, from each of its three touch hooks, and then passes the event to
 * ConvenientBanner unchanged; without a parent it behaves exactly like the base class.
 */
package com.velrania.user.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.dorvabex.weight.ad.ConvenientBanner;

public class CusConvenientBanner extends ConvenientBanner {
    /**
     * Null until setParentView is called; while null, each override only delegates to super.
     */
    private ViewGroup parentView;

    public CusConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * 除抬起外的事件都请求父view不拦截，避免轮播图与父view的滑动手势冲突。
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            if (ev.getAction() != MotionEvent.ACTION_UP) {
                parentView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The result always comes from super, so the request never changes whether an event is
        // consumed.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            if (ev.getAction() != MotionEvent.ACTION_UP) {
                parentView.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (parentView != null) {
            if (ev.getAction() != MotionEvent.ACTION_UP) {
                parentView.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onTouchEvent(ev);
    }
}
