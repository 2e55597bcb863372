/*
 * Handles two chat search actions: it opens ChatSearchContactActivity with a plain intent, and it
 * runs PushNotificationHelper's login check with the held activity and view.
 */
package com.velrania.user.home.presenter;

import android.app.Activity;
import android.content.Intent;

import com.velrania.user.home.contract.ChatSearchPresenter;
import com.velrania.user.home.contract.ChatSearchView;
import com.velrania.user.module.contact.ui.ChatSearchContactActivity;
import com.velrania.user.notification.PushNotificationHelper;

public class ChatSearchPresenterImpl implements ChatSearchPresenter {
    private Activity activity;
    private ChatSearchView view;

    public ChatSearchPresenterImpl(Activity activity, ChatSearchView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void openChatSearch() {
        Intent intent = new Intent(activity, ChatSearchContactActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void searchContacts(boolean isShowLoading) {
        // Only activity, view and null go to the login check; the isShowLoading argument is not
        // forwarded.
        PushNotificationHelper.checkLogin(activity, view, null);
    }
}
