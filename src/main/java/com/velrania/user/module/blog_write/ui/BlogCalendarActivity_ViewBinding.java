/*
 * Connects BlogCalendarActivity's title, right button and WebView to its layout by id, and routes
 * clicks on the right button and the back area to onViewClicked. Construction must happen after
 * the layout is set, and unbind reverses every assignment.
 */
package com.velrania.user.module.blog_write.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;

public class BlogCalendarActivity_ViewBinding implements Unbinder {
	private BlogCalendarActivity target;

	private View viewTvRight;
	private View viewLlyBack;

	@UiThread
	public BlogCalendarActivity_ViewBinding(BlogCalendarActivity target) {
		// Searches the whole window's decor view, so setContentView must already have run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BlogCalendarActivity_ViewBinding(final BlogCalendarActivity target, View source) {
		this.target = target;

		View view;
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// One lookup serves both the field and the click listener; the description names both so a
		// missing view reports either use.
		view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
		target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
		viewTvRight = view;
		// DebouncingOnClickListener drops clicks that come in quick succession, so a double tap asks
		// the page for its selection once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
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
		BlogCalendarActivity target = this.target;
		// A second unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.tvRight = null;
		target.webview = null;

		// Detaching the listeners drops their captured reference to the activity.
		viewTvRight.setOnClickListener(null);
		viewTvRight = null;
		viewLlyBack.setOnClickListener(null);
		viewLlyBack = null;
	}
}
