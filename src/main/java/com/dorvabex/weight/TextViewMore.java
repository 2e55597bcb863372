/*
 * Checks for truncation after every layout pass and reports the result each time, so the listener
 * may hear the same answer many times.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that tells its listener, once laid out, whether its text is cut off by its line
 * limit (so a "more" control can be shown).
 */
public class TextViewMore extends AppCompatTextView {
    private OnStateChangeListener listener;

    public TextViewMore(Context context) {
        super(context);
    }

    public TextViewMore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewMore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // getLayout is null before the text has been laid out, and nothing is reported then.
        if (listener != null && getLayout() != null) {
            int lines = getLayout().getLineCount();
            // Either test alone marks the text as hidden: more lines than allowed, or an ellipsis
            // on the last laid-out line.
            boolean hidden = lines > getMaxLines()
                    || (lines > 0 && getLayout().getEllipsisCount(lines - 1) > 0);
            listener.onStateChanged(hidden);
        }
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean hasHiddenText);
    }
}
