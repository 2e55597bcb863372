/*
 * Connects VideoShowActivity's ivClose and mSuperPlayerView fields to their views and sends
 * close-button taps to onViewClicked(); unbind() clears the fields and the listener and throws if
 * it runs a second time.
 */
package com.velrania.user.module.common.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.velrania.user.R;

public class VideoShowActivity_ViewBinding implements Unbinder {
    private VideoShowActivity target;

    private View viewClose;

    @UiThread
    public VideoShowActivity_ViewBinding(VideoShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoShowActivity_ViewBinding(final VideoShowActivity target, View source) {
        this.target = target;

        View view;
        // The iv_close view is looked up once and used both for the ivClose field and for the
        // click listener; the lookup fails, naming the field and method, if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so finish() is reached once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The activity's onCreate() reads mSuperPlayerView right after ButterKnife.bind() returns,
        // so this binding must succeed for the sensor and player setup to work.
        target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.mSuperPlayerView = null;

        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
