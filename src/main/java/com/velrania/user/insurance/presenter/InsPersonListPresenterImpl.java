/*
 * Drives the insured-person list: pages are fetched by InsPersonListRequest and passed through a
 * NewListHelper, which manages refresh, load-more and the empty view, before reaching the view.
 * updatePerson reports a selection by posting RxIns code 3 on "INS_EVENT" and closing the screen,
 * while savePerson opens InsPersonAEActivity with TYPE 3 and the person. firstCheck and loaded
 * control the blocking "complete your information" dialog that openBirthPicker shows after a
 * failed load: the first call never shows it, and once any data has arrived, loaded suppresses it
 * for good.
 */
package com.velrania.user.insurance.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.CustomDialogNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.NewListHelper;
import com.velrania.user.base.rx.RxIns;
import com.velrania.user.insurance.api.InsPersonListRequest;
import com.velrania.user.insurance.contract.InsPersonListView;
import com.velrania.user.insurance.contract.InsPersonPresenter;
import com.velrania.user.module.insurance.entity.InsPersonVO;
import com.velrania.user.module.insurance.ui.InsPersonAEActivity;

import java.util.List;

import okhttp3.Call;

public class InsPersonListPresenterImpl implements InsPersonPresenter {
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_SELECT = 2;

    private Activity activity;
    private InsPersonListView view;
    private NewListHelper<InsPersonVO> listHelper;
    /**
     * True until the first openBirthPicker call, which always clears it without showing anything.
     */
    private boolean firstCheck = true;
    /**
     * Set only by openSexPicker, which runs after a page of data reaches the view.
     */
    private boolean loaded = false;

    public InsPersonListPresenterImpl(Activity activity, InsPersonListView view, View nodataView, SmartRefreshLayout refreshLayout) {
        this.activity = activity;
        this.view = view;
        listHelper = new NewListHelper<InsPersonVO>(activity, nodataView, refreshLayout);
    }

    @Override
    public void checkCert() {
        Intent intent = new Intent(activity, InsPersonAEActivity.class);
        // No TYPE or DATA extra is attached here, unlike savePerson and the dialog button.
        activity.startActivity(intent);
    }

    @Override
    public void openBirthPicker() {
        // Trace: the first load fails, so firstCheck becomes false and no dialog shows. A second
        // load also fails, and the dialog appears. If any load had succeeded in between, loaded
        // would be true and no dialog would show.
        if(!loaded) {
            if(!firstCheck) {
                Dialog builder = new CustomDialogNew.Builder(activity)
                        .setMessage("您的个人信息还未完善，请完善个人信息")
                        .setPositiveButton("去完善", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(activity, InsPersonAEActivity.class);
                                intent.putExtra("TYPE", TYPE_CREATE);
                                activity.startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                activity.finish();
                            }
                        }).create();
                // The dialog cannot be dismissed by back or an outside touch; "cancel" closes the
                // list screen itself.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.show();
            }
        }
        firstCheck = false;
    }

    @Override
    public void openSexPicker() {
        loaded = true;
    }

    @Override
    public void savePerson(InsPersonVO person) {
        Intent intent = new Intent(activity, InsPersonAEActivity.class);
        intent.putExtra("TYPE", 3);
        intent.putExtra("DATA", person);
        activity.startActivity(intent);
    }

    @Override
    public void updatePerson(InsPersonVO person) {
        // A null person keeps the screen open and shows a toast.
        if(person != null) {
            // 通知选中的人员
            RxIns rxIns = new RxIns(3, person);
            RxBus.getInstance().post("INS_EVENT", rxIns);
            activity.finish();
        } else {
            view.toast("请选择");
        }
    }

    @Override
    public void loadList(boolean isClear) {
        InsPersonListRequest.getInsPersonList(activity, view, isClear, new HttpCallback<XybJavaResponseBean<List<InsPersonVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<InsPersonVO>> responseBean) {
                // listHelper decides from the response whether onData runs; only then is the list
                // shown and loaded set.
                listHelper.onListResponse(responseBean, new NewListHelper.ListCallback<InsPersonVO>() {
                    @Override
                    public void onData(List<InsPersonVO> list) {
                        view.updataList(list);
                        openSexPicker();
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // The load-more indicator is stopped first, and then the incomplete-info dialog
                // logic runs.
                listHelper.finishLoadMore();
                openBirthPicker();
            }

            @Override
            public void onStart() {
                super.onStart();
                // The refresh indicator is closed as soon as the request starts, not when it
                // completes.
                listHelper.finishRefresh();
            }
        });
    }

    @Override
    public void refreshList(boolean isClear) {
        // The view is cleared and the helper's paging reset before the first page is requested
        // again.
        view.clearList();
        listHelper.reset();
        loadList(isClear);
    }

    @Override
    public void loadNextPage() {
        // The next page reuses loadList with false; isClear is passed straight through as the
        // request's third argument.
        loadList(false);
    }
}
