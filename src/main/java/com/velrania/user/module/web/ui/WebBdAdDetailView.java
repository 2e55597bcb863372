/*
 * View side of the ad detail screen: WebBdAdDetailPresenter calls initView first, then updataWeb
 * with the data of a code-200 response.
 */
package com.velrania.user.module.web.ui;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.web.entity.WebBdAdDetail;

/**
 * The ad detail screen as its presenter sees it: set up the page, then show the loaded detail.
 */
public interface WebBdAdDetailView extends BaseView {

    void initView();

    void updataWeb(WebBdAdDetail data);
}
