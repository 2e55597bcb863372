/*
 * Feedback screen view that also receives an unread count.
 */
package com.velrania.user.help.view;

import com.dorvabex.base.mvp.BaseView;

public interface FeedbackView extends BaseView {
    void setUnreadInfo(Integer info);
}
