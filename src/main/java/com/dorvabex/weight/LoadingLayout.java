/*
 * A ViewSwitcher whose first child is a container holding a loading view and a failure view, and
 * whose second child is whatever the caller adds. showLoading and showError make one of the two
 * state views visible by tag and switch to the container. showOtherChild switches to the second
 * child. The constructor ends in the loading state.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import com.dorvabex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载布局
 * 可选 1. showLoading 2. showError 3. showOtherChild
 */
public class LoadingLayout extends ViewSwitcher {

  private final String contentTag = "LOADING_CONTENT";
  private final String failureTag = "OTHER_EXCEPTION";

  private RelativeLayout container;
  private List<View> views;

  public LoadingLayout(Context context) {
    this(context, null);
  }

  public LoadingLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    container = new RelativeLayout(context);
    views = new ArrayList<>();
    View contentView = createStateView(context, R.layout.view_loading_content, contentTag);
    View failureView = createStateView(context, R.layout.view_loading_failure, failureTag);
    views.add(0, contentView);
    views.add(1, failureView);
    // 都设为 gone
    contentView.setVisibility(GONE);
    failureView.setVisibility(GONE);
    // 加入容器
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    container.setLayoutParams(params);
    container.addView(contentView);
    container.addView(failureView);
    // 加入自身
    addView(container, 0);
    showLoading();
  }

  private View createStateView(Context context, int layoutId, String tag) {
    View view = View.inflate(context, layoutId, null);
    view.setTag(tag);
    view.setVisibility(GONE);
    return view;
  }

  private void showState(String tag) {
    // Shows the view whose tag equals the given one and hides the other, so one state view is
    // visible at a time.
    for (View view : new ArrayList<>(views)) {
      if (view.getTag() != null && view.getTag().toString().equals(tag)) {
        view.setVisibility(VISIBLE);
      } else {
        view.setVisibility(GONE);
      }
    }
    // Switching back to child 0 is needed for the state view to appear when the other child was
    // being displayed.
    if (getDisplayedChild() != 0) {
      setDisplayedChild(0);
    }
  }

  public void showLoading() {
    showState(contentTag);
  }

  public void showError() {
    showState(failureTag);
  }

  public void showOtherChild() {
    if (getDisplayedChild() != 1) {
      setDisplayedChild(1);
    }
  }
}
