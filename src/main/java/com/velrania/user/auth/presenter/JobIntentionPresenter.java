/*
 * Feeds a three-list search screen from two lookup requests and can open the job intention search
 * screen. onRetry and onInput both call the child-category request, without and with a keyword,
 * and deliver to setData and setData2. onSearch calls the industry request and delivers to
 * setData3. Each callback passes a 200 response's data to the view and hands other codes to
 * ResponseErrorHandler. Network errors use HttpCallback's default onError.
 */
package com.velrania.user.auth.presenter;

import android.app.Activity;
import android.content.Intent;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.presenter.ActivityPresenter;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.auth.contract.InputListener;
import com.velrania.user.auth.contract.MultiListView;
import com.velrania.user.home.api.ChildCategoryListApi;
import com.velrania.user.home.api.IndustryListApi;
import com.velrania.user.module.home.ui.JobIntentionSearchActivity;

import java.util.List;

public class JobIntentionPresenter extends ActivityPresenter<MultiListView> implements InputListener {


    public JobIntentionPresenter(Activity activity, MultiListView baseView) {
        super(activity, baseView);

    }


    @Override
    public void onRetry() {

        // Passes a null keyword, unlike onInput, and its result goes to the first list through
        // setData.
        ChildCategoryListApi.loadChildCategories(activity, baseView, false, null, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {

                if (t.getCode() == 200) {

                    baseView.setData(t.getData());

                } else{
                    ResponseErrorHandler.handle(activity, t);
                }

            }
        });
    }

    @Override
    public void onInput(String keyword) {

        // Each call starts its own request and nothing cancels an earlier one, so setData2
        // receives results in the order responses arrive.
        ChildCategoryListApi.loadChildCategories(activity, baseView, false, keyword, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {

                if (t.getCode() == 200) {

                    baseView.setData2(t.getData());

                } else{
                    ResponseErrorHandler.handle(activity, t);
                }

            }
        });
    }

    @Override
    public void onSearch(String keyword) {

        IndustryListApi.loadIndustries(activity, baseView, false, keyword, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {

            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> t) {

                if (t.getCode() == 200) {

                    // The data is handed over even if it is null; no empty check is made here.
                    baseView.setData3(t.getData());

                } else{
                    ResponseErrorHandler.handle(activity, t);
                }

            }
        });
    }

    @Override
    public void onClear() {

        // Nothing is cleared in this presenter; it only starts JobIntentionSearchActivity with an
        // int TYPE extra of 2.
        Intent intent = new Intent(activity, JobIntentionSearchActivity.class);
        intent.putExtra("TYPE", 2);
        activity.startActivity(intent);

    }
}
