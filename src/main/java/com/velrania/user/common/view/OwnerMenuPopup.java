/*
 * Delete menu for the user's own dynamic. show stores the id and opens the popup. A tap on delete
 * calls DynamicApi.delete with the view for its toast, and on success notifies the lists through
 * RxBus and finishes the activity that hosts the menu.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.View;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.BottomMenuPopup;
import com.velrania.user.R;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.module.dynamic.api.DynamicApi;

/**
 * Menu on the user's own dynamic: deleting it takes it off the lists ("DYNAMIC_EVENT" 4 with its id) and closes its detail screen.
 */
public class OwnerMenuPopup extends BottomMenuPopup {

    private BaseView view;
    /**
     * Null until show is called, and the tap sends whatever value show was last given.
     */
    private String movementId;

    public OwnerMenuPopup(Activity activity, View anchorView, BaseView view) {
        super(activity, anchorView, R.layout.view_pop_delete, R.id.tv_delete, R.id.tv_cancel);
        this.view = view;
    }

    public void show(String movementId) {
        this.movementId = movementId;
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        if (viewId == R.id.tv_delete) {
            DynamicApi.delete(activity, movementId, view, true,
                    new HttpCallback<JavaBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<Object> response) {
                            // The code is read without a null check on the response. Any code
                            // other than 200 goes to handleError, and the screen stays open.
                            if (response.getCode() == 200) {
                                view.toast("删除成功");
                                // The event is posted before finish, so listeners hear about the
                                // deletion while this activity is still finishing.
                                RxBus.getInstance().post("DYNAMIC_EVENT", new RxDynamic(4, movementId));
                                activity.finish();
                            } else {
                                ResponseErrorHandler.handleError(activity, response);
                            }
                        }
                    });
        }
    }
}
