/*
 * Replaces emoticon codes in a text with image spans from the default emoticon data. getSmiledText
 * copies the text into a SpannableStringBuilder and hands it to addSmiles. addSmiles scans the
 * whole text once for each emoticon and sets an ImageSpan over every match.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

/**
 * Shows the emoticon codes of a text (such as "[smile]") as their icons, sized to the text.
 */
public class EaseSmileUtils {

    /**
     * The text with each known emoticon code covered by its icon; a null text gives an empty one.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    /**
     * Covers each emoticon code in spannable with its icon. Returns whether any was found.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean found = false;
        // Searched as a plain string; the spans are set on spannable itself, whose indices are the
        // same.
        String text = spannable.toString();
        // Icons are 18 scaled pixels square, so they follow the font scale; at a scaledDensity of
        // 2.0 they are 36 px.
        int size = (int) (context.getResources().getDisplayMetrics().scaledDensity * 18);
        for (EaseEmojicon emojicon : EaseDefaultEmojiconDatas.getData()) {
            String code = emojicon.getEmojiText();
            int start = text.indexOf(code);
            while (start >= 0) {
                int end = start + code.length();
                // A range that already overlaps an ImageSpan is left alone, so running this twice
                // adds no second icon, and where two codes overlap the one earlier in the data
                // wins.
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    Drawable drawable = context.getResources().getDrawable(emojicon.getIcon());
                    drawable.setBounds(0, 0, size, size);
                    spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    found = true;
                }
                // The search resumes after the match, so matches never overlap; for example, "[s]"
                // in "[s][s]" is found at 0 and 3.
                start = text.indexOf(code, end);
            }
        }
        return found;
    }
}
