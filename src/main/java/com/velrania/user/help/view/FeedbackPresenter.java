/*
 * Actions a feedback screen asks its presenter to perform.
 */
package com.velrania.user.help.view;

public interface FeedbackPresenter {
    void openHistory();

    void submitFeedback(String type, String content, String contactPerson, String phone);

    void loadUnreadInfo();
}
