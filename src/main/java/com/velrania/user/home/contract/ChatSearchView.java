/*
 * Adds nothing to BaseView; this is the view type ChatSearchPresenterImpl holds.
 */
package com.velrania.user.home.contract;

import com.dorvabex.base.mvp.BaseView;

public interface ChatSearchView extends BaseView {
}
