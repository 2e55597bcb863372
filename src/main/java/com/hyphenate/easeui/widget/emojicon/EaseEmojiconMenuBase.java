/*
 * Base panel that holds the listener and declares the two events a subclass reports: a tapped
 * emoticon, or the delete key.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * An emoji panel: tells its listener which emoticon was tapped, or that delete was tapped.
 */
public abstract class EaseEmojiconMenuBase extends LinearLayout {

    /**
     * Null until setEmojiconMenuListener is called; EaseEmojiconMenu checks for null before
     * reporting a tap.
     */
    protected EaseEmojiconMenuListener listener;

    public EaseEmojiconMenuBase(Context context) {
        super(context);
    }

    public EaseEmojiconMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconMenuListener(EaseEmojiconMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseEmojiconMenuListener {
        /** An emoticon was tapped. */
        void onExpressionClicked(EaseEmojicon emojicon);

        /** The delete key of the panel was tapped. */
        void onDeleteImageClicked();
    }
}
