/*
 * Wires TakePictureActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and attaches a listener to each of the five buttons
 * that forwards clicks to onViewClicked. unbind undoes all of this. The one-argument constructor
 * searches from the window's decor view, so it only finds views once setContentView has run, which
 * onCreate does before ButterKnife.bind.
 */
package com.velrania.user.module.sign.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;

public class TakePictureActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null here to mean the bindings are
     * already cleared.
     */
    private TakePictureActivity target;

    /**
     * The five clickable views are kept only so unbind can remove their listeners; the activity
     * itself holds no fields for them.
     */
    private View viewCameraChange;
    private View viewCancel;
    private View viewPictureFinish;
    private View viewPictureReTake;
    private View viewTakePicture;

    @UiThread
    public TakePictureActivity_ViewBinding(TakePictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakePictureActivity_ViewBinding(final TakePictureActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has a different type; the quoted
        // string names the field in that error message.
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
        target.mdcCurrentTime = Utils.findRequiredViewAsType(source, R.id.mdc_current_time, "field 'mdcCurrentTime'", MyDigitalClock.class);
        target.tvCurrentDate = Utils.findRequiredViewAsType(source, R.id.tv_current_date, "field 'tvCurrentDate'", TextView.class);
        target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
        target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        target.rlyPictureContent = Utils.findRequiredViewAsType(source, R.id.rly_picture_content, "field 'rlyPictureContent'", RelativeLayout.class);
        target.rlyTake = Utils.findRequiredViewAsType(source, R.id.rly_take, "field 'rlyTake'", RelativeLayout.class);
        target.rlyTakeFinish = Utils.findRequiredViewAsType(source, R.id.rly_take_finish, "field 'rlyTakeFinish'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        viewCancel = view;
        // DebouncingOnClickListener drops a click that comes right after another. A quick double tap
        // on take or finish therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_take_picture, "method 'onViewClicked'");
        viewTakePicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera_change, "method 'onViewClicked'");
        viewCameraChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture_re_take, "method 'onViewClicked'");
        viewPictureReTake = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_picture_finish, "method 'onViewClicked'");
        viewPictureFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before anything else, so a second call hits the null check and
        // throws instead of running the cleanup twice.
        TakePictureActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point, any activity code that still runs sees these view fields as null.
        target.camera = null;
        target.mdcCurrentTime = null;
        target.tvCurrentDate = null;
        target.tvCurrentLocation = null;
        target.tvUserInfo = null;
        target.ivPicture = null;
        target.rlyPictureContent = null;
        target.rlyTake = null;
        target.rlyTakeFinish = null;

        // Removing each listener drops the anonymous listener, and with it that view's reference
        // back to the activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewTakePicture.setOnClickListener(null);
        viewTakePicture = null;
        viewCameraChange.setOnClickListener(null);
        viewCameraChange = null;
        viewPictureReTake.setOnClickListener(null);
        viewPictureReTake = null;
        viewPictureFinish.setOnClickListener(null);
        viewPictureFinish = null;
    }
}
