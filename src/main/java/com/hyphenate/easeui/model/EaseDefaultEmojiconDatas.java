/*
 * Builds the default emoticon set once, when the class loads, by pairing each text code with the
 * drawable at the same index.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojicon;

/**
 * The default emoticon set of the emoji panel: each text code and the icon that shows it.
 * EaseSmileUtils turns these codes in a text into their icons.
 */
public class EaseDefaultEmojiconDatas {

    /**
     * Must stay index-aligned with ICONS and be at least as long, because createData walks ICONS'
     * length and reads this array at the same index.
     */
    private static final String[] EMOJI_TEXTS = new String[]{
            "[smile]", "[laugh]", "[wink]", "[blush]", "[cool]", "[surprise]",
            "[sad]", "[cry]", "[angry]", "[sleepy]", "[thumbsup]", "[heart]"
    };

    private static final int[] ICONS = new int[]{
            R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4,
            R.drawable.ee_5, R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8,
            R.drawable.ee_9, R.drawable.ee_10, R.drawable.ee_11, R.drawable.ee_12
    };

    private static final EaseEmojicon[] DATA = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] emojicons = new EaseEmojicon[ICONS.length];
        for (int i = 0; i < ICONS.length; i++) {
            emojicons[i] = new EaseEmojicon(ICONS[i], EMOJI_TEXTS[i]);
        }
        return emojicons;
    }

    /**
     * Returns the shared array itself, so every caller sees the same EaseEmojicon instances.
     */
    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
