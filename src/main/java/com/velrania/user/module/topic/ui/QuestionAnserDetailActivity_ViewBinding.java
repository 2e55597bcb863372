/*
 * Binds QuestionAnserDetailActivity's views by id into its fields and routes clicks on lly_back to
 * onViewClicked through a debouncing listener; unbind reverses both.
 */
package com.velrania.user.module.topic.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velrania.user.R;

/**
 * QuestionAnserDetailActivity的视图绑定类
 */
public class QuestionAnserDetailActivity_ViewBinding implements Unbinder {
    private QuestionAnserDetailActivity target;
    private View backView;

    @UiThread
    public QuestionAnserDetailActivity_ViewBinding(QuestionAnserDetailActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionAnserDetailActivity_ViewBinding(final QuestionAnserDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception when the id is absent or the view has
        // another type, so the layout must contain each of these ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
        target.flyCommentInput = Utils.findRequiredViewAsType(source, R.id.fly_comment_input, "field 'flyCommentInput'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
        // The back view is kept so that unbind can detach its click listener.
        this.backView = view;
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
        QuestionAnserDetailActivity target = this.target;
        // Clearing `target` first makes a second unbind call throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.inputMenu = null;
        target.flyCommentInput = null;

        this.backView.setOnClickListener(null);
        this.backView = null;
    }


}
