/*
 * Gives the text shown for a conversation's last message. A message with no text gives an empty
 * string, never null.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

/**
 * Texts of messages for lists.
 */
public class EaseCommonUtils {

    /**
     * The line a conversation list shows for its last message: the message's text (its
     * emoticon codes are turned into icons where it is shown).
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        String text = message.getText();
        return text == null ? "" : text;
    }
}
