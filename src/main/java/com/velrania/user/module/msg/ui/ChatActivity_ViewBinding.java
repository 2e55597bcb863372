/*
 * Looks up the chat screen's views in a root view, stores them in the activity's fields and
 * attaches debounced click listeners; unbind() reverses each step. The one-argument constructor
 * uses the window's decor view as that root, so it must run after the layout is set. Each lookup
 * throws IllegalStateException naming the field or method if its id is not found.
 */
package com.velrania.user.module.msg.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

/**
 * Binds the chat screen's title and right icon, and the back and right-icon clicks to
 * onViewClicked. All lookups are required.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    /**
     * The clicked views are kept so that unbind() can remove their listeners. lly_back has no
     * field on the activity, so this is the only reference to it.
     */
    private View viewLlyBack;

    private View viewIvRight;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the
        // main thread, has run. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both listeners call the same onViewClicked with the clicked view, so that method must
        // tell the back and right-icon clicks apart by id.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        viewLlyBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;

        // The listeners are removed so these views no longer reach the activity through them.
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
        viewLlyBack.setOnClickListener(null);
        viewLlyBack = null;
    }
}
