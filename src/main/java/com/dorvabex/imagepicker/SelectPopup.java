/*
 * Bottom popup offering album, camera or cancel for adding images. show records the max and
 * current counts and dims the Activity window; every button dismisses the popup, the album and
 * camera buttons first handing the stored counts to ImagePicker.openMultiAlbum or openCamera, and
 * the dismiss listener restores full window opacity.
 */
package com.dorvabex.imagepicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.utils.PopupHelper;

/**
 * 多图选择功能，弹出相册/拍照选择界面
 */
public class SelectPopup implements View.OnClickListener, PopupWindow.OnDismissListener {

    private Activity activity;
    private PopupHelper popup;
    /**
     * Only set by show; if a button were clicked before show, both would be 0, so 0 < 0 fails and
     * ImagePicker shows the limit toast instead of opening anything.
     */
    private int maxCount, currentCount;


    @SuppressLint("InflateParams")
    public SelectPopup(Activity activity, View root) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_multi_8_camera, null);
        popup = new PopupHelper(root, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        // Registering this as the dismiss listener is what undoes the dimming from show, whichever
        // way the window closes.
        popup.getPopupWindow().setOnDismissListener(this);
        TextView tvAlbum = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tvCamera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        tvAlbum.setOnClickListener(this);
        tvCamera.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void onAlbumClick() {
        // The request is launched first and the popup dismissed afterwards, so the counts read
        // here are the ones stored by the last show.
        ImagePicker.openMultiAlbum(activity, maxCount, currentCount);
        dismiss();
    }

    private void onCameraClick() {
        ImagePicker.openCamera(activity, maxCount, currentCount);
        dismiss();
    }

    public void show(int maxCount, int currentCount) {
        this.maxCount = maxCount;
        this.currentCount = currentCount;
        popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.3 dims the Activity behind the popup; onDismiss resets it to 1.
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_album) {
            onAlbumClick();
        } else if (id == R.id.tv_camera) {
            onCameraClick();
        }
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popup.dismissPopup();
    }
}
