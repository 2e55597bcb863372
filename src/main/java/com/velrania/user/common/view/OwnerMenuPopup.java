package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.PopupHelper;
import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.module.dynamic.api.DynamicApi;

/**
 * Menu on the user's own dynamic: deleting it takes it off the lists ("DYNAMIC_EVENT" 4 with its id) and closes its detail screen.
 */
public class OwnerMenuPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private BaseView view;
    private PopupHelper popup;
    private String movementId;

    public OwnerMenuPopup(Activity activity, View anchorView, BaseView view) {
        this.activity = activity;
        this.view = view;
        View contentView = View.inflate(activity, R.layout.view_pop_delete, null);
        popup = new PopupHelper(anchorView, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        popup.getPopupWindow().setOnDismissListener(this);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public void show(String movementId) {
        this.movementId = movementId;
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        popup.dismissPopup();
        if (v.getId() == R.id.tv_delete) {
            DynamicApi.delete(activity, movementId, view, true,
                    new HttpCallback<JavaBaseResponse<Object>>() {
                        @Override
                        public void onSuccess(JavaBaseResponse<Object> response) {
                            if (response.getCode() == 200) {
                                view.toast("删除成功");
                                RxBus.getInstance().post("DYNAMIC_EVENT", new RxDynamic(4, movementId));
                                activity.finish();
                            } else {
                                ResponseErrorHandler.handleError(activity, response);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
