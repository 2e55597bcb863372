/*
 * EditText for use inside a scrolling parent: the text scrolls itself until it reaches its top or
 * bottom, and then the gesture is handed back. onTouchEvent keeps the parent from intercepting
 * while the text is not at an edge. onScrollChanged detects an edge, releases the parent and sets
 * scrollAtEdge. dispatchTouchEvent then turns the rest of that gesture into ACTION_CANCEL, and the
 * next ACTION_DOWN clears the flag.
 */
package com.velrania.user.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class EditTextInScroll extends EditText {

    private boolean scrollAtEdge = false;
    /**
     * Text layout height plus top and bottom padding minus view height; for example 500 + 20 + 20
     * - 300 = 240, so vert equals 240 at the bottom.
     */
    private int scrollRange;

    public EditTextInScroll(Context context) {
        super(context);
    }

    public EditTextInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextInScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollAtEdge = false;
        }
        if (scrollAtEdge) {
            // The event is changed in place, so the base class sees a cancel.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        scrollRange = getLayout().getHeight() + getTotalPaddingTop()
                + getTotalPaddingBottom() - getHeight();
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        scrollRange = getLayout().getHeight() + getTotalPaddingTop()
                + getTotalPaddingBottom() - getHeight();
        if (vert == scrollRange || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            scrollAtEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if ( ! scrollAtEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }
}
