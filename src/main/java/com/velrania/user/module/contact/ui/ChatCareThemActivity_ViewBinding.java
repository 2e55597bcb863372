/*
 * Looks up the title, empty-state, list and refresh views by id and writes them into the
 * activity's fields, then sends back-row clicks to onViewClicked. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. unbind() clears what
 * was bound and throws if it is called a second time.
 */
package com.velrania.user.module.contact.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

public class ChatCareThemActivity_ViewBinding implements Unbinder {
    private ChatCareThemActivity target;

    private View backView;

    @UiThread
    public ChatCareThemActivity_ViewBinding(ChatCareThemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatCareThemActivity_ViewBinding(final ChatCareThemActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llyEmpty = Utils.findRequiredViewAsType(source, R.id.lly_empty, "field 'llyEmpty'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back view is kept so that unbind can detach its listener.
        backView = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatCareThemActivity target = this.target;
        // The check works because target is set to null right after it, before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.llyEmpty = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Detaching the listener releases the activity that the listener captured in the
        // constructor.
        backView.setOnClickListener(null);
        backView = null;
    }
}
