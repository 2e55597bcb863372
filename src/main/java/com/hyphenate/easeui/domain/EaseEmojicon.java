/*
 * Holds one emoticon: the drawable shown in the panel, the text code a message carries in its
 * place, and whether the emoticon is put into text or sent as a big picture.
 */
package com.hyphenate.easeui.domain;

/**
 * One emoticon of the emoji panel: the icon shown in the panel and in the text, and the text
 * code that stands for it in a message (for example "[smile]").
 */
public class EaseEmojicon {

    public enum Type {
        /** An emoticon that is put into the text. */
        NORMAL,
        /** A big picture sent on its own; the comment inputs ignore it. */
        BIG_EXPRESSION
    }

    private int icon;
    private String emojiText;
    private Type type;

    /**
     * The two-argument form makes a NORMAL emoticon, which is what the default set uses.
     */
    public EaseEmojicon(int icon, String emojiText) {
        this(icon, emojiText, Type.NORMAL);
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }
}
