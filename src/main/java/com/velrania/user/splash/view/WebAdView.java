/*
 * View contract for BangdiAdBean ads: its presenter calls it to show or open an ad or its
 * WebBdAdDetail, close an ad and display a message.
 */
package com.velrania.user.splash.view;

import com.dorvabex.base.mvp.BaseDataView;
import com.velrania.user.module.web.entity.BangdiAdBean;
import com.velrania.user.module.web.entity.WebBdAdDetail;

public interface WebAdView extends BaseDataView<BangdiAdBean> {
    void showAd(BangdiAdBean ad);

    void showAdDetail(WebBdAdDetail detail);

    void openAd(BangdiAdBean ad);

    void openAdDetail(WebBdAdDetail detail);

    void closeAd(BangdiAdBean ad);

    void showMessage(String message);
}
