/*
 * Announcement view type that adds no methods to BaseView.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;

public interface AnnouncementBaseView extends BaseView {
}
