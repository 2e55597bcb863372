/*
 * Gives DorvabexEditHasCode three extra method names, each forwarding unchanged to an inherited
 * method, so callers using either naming reach the same code.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * DorvabexEditHasCode (a code field with a get-code button) under the name and calls some
 * screens use.
 */
public class CodeForNet extends DorvabexEditHasCode {

    public CodeForNet(Context context) {
        super(context);
    }

    public CodeForNet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeForNet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void moveCursorToEnd() {
        focusEditText();
    }

    public void resetInput() {
        reset();
    }

    /**
     * The arguments pass straight to startCountDown in the same order, time first, then interval.
     */
    public void startCountdown(long time, long interval) {
        startCountDown(time, interval);
    }
}
