/*
 * Loads the current user's sign plan list with SignPlanListRequest and shows it in a
 * SignPlanListView through one NewListHelper. The helper is built around the given empty-text view
 * and refresh layout. setToggleA fetches, setToggleB clears the view and resets the helper before
 * fetching again, and showToggleReset opens the help page. Each response passes through the
 * helper, which hands the entity list to the view through onData.
 */
package com.velrania.user.sign.presenter;

import android.app.Activity;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.entity.SignPlanListVO;
import com.velrania.user.module.web.ui.WebActivity;
import com.velrania.user.sign.contract.SignPlanListView;
import com.velrania.user.sign.contract.SignToggleView;
import com.velrania.user.sign.request.SignPlanListRequest;

import java.util.List;

import okhttp3.Call;

/**
 * 签到计划列表
 *
 */
public class SignPlanListPresenter extends ActivityPresenter<SignPlanListView> implements SignToggleView {
    /**
     * Created once in the constructor and reused by every fetch, so a reset in setToggleB affects
     * all later responses.
     */
    private NewListHelper<SignPlanListVO> listHelper;

    public SignPlanListPresenter(Activity activity, SignPlanListView baseView, View emptyTextView, SmartRefreshLayout refreshLayout) {
        super(activity, baseView);
        listHelper = new NewListHelper<SignPlanListVO>(activity, emptyTextView, refreshLayout);
    }

    @Override
    public void showToggleReset() {
        WebActivity.startActivity(activity, "帮助说明", ServerUrls.punchInHelpUrl, true);
    }

    @Override
    public void setToggleA(boolean showDialog) {
        // The request is keyed by the uid from UserSession, and showDialog is passed straight
        // through to it.
        SignPlanListRequest.fetchSignPlanList(activity, baseView, showDialog, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<List<SignPlanListVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<SignPlanListVO>> bean) {
                // The helper receives the whole response bean and calls onData with the entities,
                // which the view then gets through updataList.
                listHelper.onListResponse(bean, new NewListHelper.ListCallback<SignPlanListVO>() {
                    @Override
                    public void onData(List<SignPlanListVO> entities) {
                        baseView.updataList(entities);
                    }
                });
            }

            @Override
            public void onStart() {
                super.onStart();
                // When the request starts, the helper is told to finish refreshing; on error it is
                // told to finish loading more.
                listHelper.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                listHelper.finishLoadMore();
            }
        });
    }

    @Override
    public void setToggleB(boolean showDialog) {
        // Clearing the view and resetting the helper before the fetch means the next response
        // starts from an empty list and fresh helper state.
        baseView.clearList();
        listHelper.reset();
        setToggleA(showDialog);
    }
}
