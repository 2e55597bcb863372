/*
 * Looks up a chat user by IM account in the app's user store and turns that user into an EaseUser
 * with a name and a picture URL. setUserNick uses this lookup to fill a TextView.
 */
package com.hyphenate.easeui.utils;

import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;

/**
 * Names and pictures of chat users, from the users the app keeps (found by their IM account).
 */
public class EaseUserUtils {

    /**
     * The user of this IM account, or null when the app keeps no such user.
     */
    public static EaseUser getUserInfo(String username) {
        // If there is no match, the result is null rather than an EaseUser holding only the
        // account.
        DbUser dbUser = UserSession.findUserByHxId(username);
        if (dbUser == null) {
            return null;
        }
        EaseUser user = new EaseUser(username);
        user.setNick(dbUser.getName());
        user.setAvatar(dbUser.getUser_img_url());
        return user;
    }

    /**
     * Shows the user's name, or the IM account when the user has none.
     */
    public static void setUserNick(String username, TextView textView) {
        if (textView == null) {
            return;
        }
        EaseUser user = getUserInfo(username);
        // A kept user with no name also falls back to the account.
        if (user != null && user.getNick() != null) {
            textView.setText(user.getNick());
        } else {
            textView.setText(username);
        }
    }
}
