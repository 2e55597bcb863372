/*
 * Holds the current filter for two message tabs and shows a filter popup for each. Each popup is
 * built on its first use and reused afterwards. Its listener stores the chosen filter, reports
 * both current filters to the view, and forwards the popup's open and close events as onFilterOpen
 * and onFilterDismiss. Both filters start with id 0 until the user picks another, and the getters
 * return whatever is stored at the time.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.msg.contract.MsgFilterView;
import com.velrania.user.msg.contract.MsgTabView;
import com.velrania.user.message.popup.BangdiMsgPopup;
import com.velrania.user.message.popup.TopicMsgPopup;

/**
 * 消息页面 - 多种筛选Popup
 */
public class MsgTabPresenterImpl extends ActivityPresenter<MsgFilterView> implements MsgTabView {

    private BangdiMsgPopup bangdiPopup;
    private TopicMsgPopup qaPopup;
    /**
     * These defaults are what the getters and the first popup show receive until a selection
     * replaces them.
     */
    private Id8NameVO bangdiFilter = new Id8NameVO("0", "邦地-收到");
    private Id8NameVO qaFilter = new Id8NameVO("0", "问答-收到");

    public MsgTabPresenterImpl(Activity activity, MsgFilterView view) {
        super(activity, view);
    }

    @Override
    public Id8NameVO getQaFilter() {
        return qaFilter;
    }

    @Override
    public Id8NameVO getBangdiFilter() {
        return bangdiFilter;
    }

    @Override
    public void showQaTabs(CommonTabLayout view) {
        // The popup is built with the tab layout from the first call. Later calls pass their
        // layout only to show.
        if (qaPopup == null) {
            qaPopup = new TopicMsgPopup(activity, view);
            qaPopup.setListener(new TopicMsgPopup.Listener() {
                @Override
                public void onSelected(Id8NameVO filter) {
                    qaFilter = filter;
                    // Both filters are sent together, so the view gets the unchanged Bangdi filter
                    // alongside the new QA one.
                    baseView.onFilterChanged(bangdiFilter, qaFilter);
                }

                @Override
                public void onDismiss() {
                    baseView.onFilterDismiss();
                }

                @Override
                public void onShown() {
                    baseView.onFilterOpen();
                }
            });
        }
        // The stored filter is passed on every show, so the popup receives the latest selection.
        qaPopup.show(view, 0, 0, qaFilter);
    }

    @Override
    public void showBangdiTabs(CommonTabLayout view) {
        if (bangdiPopup == null) {
            bangdiPopup = new BangdiMsgPopup(activity, view);
            bangdiPopup.setListener(new BangdiMsgPopup.Listener() {
                @Override
                public void onSelected(Id8NameVO filter) {
                    bangdiFilter = filter;
                    // Sends the new Bangdi filter together with the unchanged QA filter.
                    baseView.onFilterChanged(bangdiFilter, qaFilter);
                }

                @Override
                public void onDismiss() {
                    baseView.onFilterDismiss();
                }

                @Override
                public void onShown() {
                    baseView.onFilterOpen();
                }
            });
        }
        bangdiPopup.show(view, 0, 0, bangdiFilter);
    }

}
