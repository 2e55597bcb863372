/*
 * Fetches the current user's sign plan records with SignPlanListV2Request and passes them to a
 * SignPlanListView through a NewListHelper built from the given empty-text view and refresh
 * layout. setToggleA runs the fetch, setToggleB empties the view and the helper and then fetches
 * again, and showToggleReset opens the punch-in help page. The view only ever receives entity
 * lists that the helper forwards through onData.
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
import com.velrania.user.sign.request.SignPlanListV2Request;

import java.util.List;

import okhttp3.Call;

public class SignPlanRecordPresenter extends ActivityPresenter<SignPlanListView> implements SignToggleView {
    /**
     * One helper per presenter, shared by every fetch, so its state carries from one response to
     * the next until setToggleB resets it.
     */
    private NewListHelper<SignPlanListVO> listHelper;

    public SignPlanRecordPresenter(Activity activity, SignPlanListView baseView, View emptyTextView, SmartRefreshLayout refreshLayout) {
        super(activity, baseView);
        listHelper = new NewListHelper<SignPlanListVO>(activity, emptyTextView, refreshLayout);
    }

    @Override
    public void showToggleReset() {
        WebActivity.startActivity(activity, "帮助说明", ServerUrls.punchInHelpUrl, true);
    }

    @Override
    public void setToggleA(boolean showDialog) {
        // Uses the V2 list request keyed by the UserSession uid; showDialog is handed on
        // unchanged.
        SignPlanListV2Request.fetchSignPlanListV2(activity, baseView, showDialog, UserSession.getUid(activity), new HttpCallback<XybJavaResponseBean<List<SignPlanListVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<SignPlanListVO>> bean) {
                // The full response bean goes to the helper, which calls onData with the entity
                // list for updataList.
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
                // At request start the helper finishes its refresh; on a failed request it
                // finishes load-more instead.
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
        // The view rows and the helper are both cleared before reloading, so the reload fills an
        // emptied list.
        baseView.clearList();
        listHelper.reset();
        setToggleA(showDialog);
    }
}
