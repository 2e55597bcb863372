/*
 * Binds BlogRetractSuccessActivity's title to its layout and routes clicks from the back area, the
 * my-blog button and the draft button to the one onViewClicked handler, which switches on the view
 * id. Each listener is debounced, so rapid repeat taps count once, and unbind clears the title
 * field and detaches all three listeners.
 */
package com.velrania.user.module.blog_write.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrania.user.R;

public class BlogRetractSuccessActivity_ViewBinding implements Unbinder {
	private BlogRetractSuccessActivity target;

	private View viewLlyBack;
	private View viewTvMyBlog;
	private View viewTvDraft;

	@UiThread
	public BlogRetractSuccessActivity_ViewBinding(BlogRetractSuccessActivity target) {
		// Searches the whole window's decor view, so the layout must be set before binding.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BlogRetractSuccessActivity_ViewBinding(final BlogRetractSuccessActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
		viewLlyBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_my_blog, "method 'onViewClicked'");
		viewTvMyBlog = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_draft, "method 'onViewClicked'");
		viewTvDraft = view;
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
		BlogRetractSuccessActivity target = this.target;
		// A second unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;

		// Detaching each listener drops its captured reference to the activity.
		viewLlyBack.setOnClickListener(null);
		viewLlyBack = null;
		viewTvMyBlog.setOnClickListener(null);
		viewTvMyBlog = null;
		viewTvDraft.setOnClickListener(null);
		viewTvDraft = null;
	}
}
