/*
 * Connects AnnouncementDetailActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view under the given root, which by default is the activity's
 * decor view, and stores it in the matching field. It also attaches debouncing listeners to tv_ok
 * and lly_back, and both listeners call onViewClicked. unbind undoes this in reverse: it clears
 * the fields, removes the two listeners and drops the target, so a second unbind throws.
 */
package com.velrania.user.module.msg.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class AnnouncementDetailActivity_ViewBinding implements Unbinder {
    private AnnouncementDetailActivity target;

    /**
     * These keep the two clickable views so unbind can detach their listeners after the activity's
     * fields have been cleared.
     */
    private View view2131296890;
    private View view2131297751;

    @UiThread
    public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
        // Using the decor view as the root means the ids are searched across the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnnouncementDetailActivity_ViewBinding(final AnnouncementDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is absent or the view has the
        // wrong type. The quoted text names the field in that exception's message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.lvDocs = Utils.findRequiredViewAsType(source, R.id.lv_docs, "field 'lvDocs'", ListInScrollForLinear.class);
        target.llyOk = Utils.findRequiredViewAsType(source, R.id.lly_ok, "field 'llyOk'", LinearLayout.class);
        target.vLineShadow = Utils.findRequiredView(source, R.id.v_line_shadow, "field 'vLineShadow'");
        // tv_ok is looked up once and serves both as the tvOk field and as a click source, which
        // is why the description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view2131297751 = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap on confirm does
        // not send markRead twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        view2131296890 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementDetailActivity target = this.target;
        // A null target means unbind already ran, so calling it twice is rejected instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContentTitle = null;
        target.tvTime = null;
        target.tvAuthor = null;
        target.tvContent = null;
        target.lvDocs = null;
        target.llyOk = null;
        target.vLineShadow = null;
        target.tvOk = null;

        // The anonymous listeners capture the activity, so they are detached to stop the views
        // from holding it after unbind.
        view2131297751.setOnClickListener(null);
        view2131297751 = null;
        view2131296890.setOnClickListener(null);
        view2131296890 = null;
    }
}
