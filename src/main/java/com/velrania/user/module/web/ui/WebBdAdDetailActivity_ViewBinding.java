/*
 * Binds the activity's back bar, title and web view to its fields and routes back-bar taps to
 * onViewClicked. The constructors resolve views from a root view, which defaults to the window's
 * decor view. unbind reverses this by nulling the fields and detaching the listener, and it may
 * succeed only once.
 */
package com.velrania.user.module.web.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;

public class WebBdAdDetailActivity_ViewBinding implements Unbinder {
	private WebBdAdDetailActivity target;

	/**
	 * Kept so that unbind can remove the click listener from the same view it was set on.
	 */
	private View llyBackView;

	@UiThread
	public WebBdAdDetailActivity_ViewBinding(WebBdAdDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WebBdAdDetailActivity_ViewBinding(final WebBdAdDetailActivity target,
	                                         View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.lly_back, "field 'llyBack' and method 'onViewClicked'");
		target.llyBack = Utils.castView(view, R.id.lly_back, "field 'llyBack'", LinearLayout.class);
		llyBackView = view;
		// The debouncing listener drops a tap that follows another too closely, so back is not
		// triggered twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WebBdAdDetailActivity target = this.target;
		// A second call finds target already null and throws.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llyBack = null;
		target.tvTitle = null;
		target.webview = null;

		llyBackView.setOnClickListener(null);
		llyBackView = null;
	}
}
