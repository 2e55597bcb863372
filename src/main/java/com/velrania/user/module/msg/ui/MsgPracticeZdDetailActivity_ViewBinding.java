/*
 * Attaches MsgPracticeZdDetailActivity's seven views to its fields, routes clicks on the back area
 * to onViewClicked, and undoes both in unbind. The one-argument constructor uses the window's
 * decor view as the search root, so the content view must already be set, while the two-argument
 * form searches any given root. unbind nulls the target first, which makes a repeat call throw,
 * then clears the fields and removes the click listener.
 */
package com.velrania.user.module.msg.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;

public class MsgPracticeZdDetailActivity_ViewBinding implements Unbinder {
    private MsgPracticeZdDetailActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed on the back area.
     */
    private View backView;

    @UiThread
    public MsgPracticeZdDetailActivity_ViewBinding(MsgPracticeZdDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgPracticeZdDetailActivity_ViewBinding(final MsgPracticeZdDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvDocNum = Utils.findRequiredViewAsType(source, R.id.tv_doc_num, "field 'tvDocNum'", TextView.class);
        target.lvDocs = Utils.findRequiredViewAsType(source, R.id.lv_docs, "field 'lvDocs'", ListInScrollForLinear.class);
        target.llyDoc = Utils.findRequiredViewAsType(source, R.id.lly_doc, "field 'llyDoc'", LinearLayout.class);
        // Looked up without a type cast because only its click listener is needed; the text names
        // the method in any missing-view error.
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a repeat click that comes before the previous one has
        // been processed, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgPracticeZdDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvFrom = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvDocNum = null;
        target.lvDocs = null;
        target.llyDoc = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
