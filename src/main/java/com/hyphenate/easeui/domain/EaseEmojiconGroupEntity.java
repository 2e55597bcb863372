/*
 * Pairs a tab icon with the emoticons of that tab; the list is kept as given, with no copy.
 */
package com.hyphenate.easeui.domain;

import java.util.List;

/**
 * A group of emoticons: one page set of the emoji panel, with the icon of its tab.
 */
public class EaseEmojiconGroupEntity {

    private int icon;
    private List<EaseEmojicon> emojiconList;

    public EaseEmojiconGroupEntity(int icon, List<EaseEmojicon> emojiconList) {
        this.icon = icon;
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }
}
