/*
 * Base activity that wraps every subclass layout in a frame holding a status-bar placeholder above
 * a content FrameLayout. onCreate installs that frame, sizes the placeholder to the status bar
 * height, registers the activity with ActivityStackManager and applies the default status-bar
 * style. The overridden setContentView then inflates subclass layouts into the content frame, so
 * it only works after onCreate. It also owns a loading dialog and toast helpers; onStop dismisses
 * the dialog, and onDestroy unregisters the activity and cancels HTTP requests tied to its
 * context.
 */
package com.dorvabex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.dorvabex.R;
import com.dorvabex.autolayout.AutoLayoutActivity;
import com.dorvabex.executor.ActivityStackManager;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StatusBarUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.LoadingDialog;

/**
 *
 * Activity基类
 *
 */
public class DorvabexActivity extends AutoLayoutActivity {

    /**
     * Set to this in onCreate, so isAlive reports false before then.
     */
    protected Activity activity;    // 当前上下文

    protected Context context;
    protected LoadingDialog loadingDialog;
    private FrameLayout contentLayout;
    protected InputMethodManager inputMethodManager;
    private View statusBarView;
    /**
     * The subclass's simple class name, set in onCreate and exposed through getHttpTag.
     */
    protected String httpTag;

    public String getHttpTag() {
        return httpTag;
    }

    public void dissLoading() {
        // Dismisses only while the activity is still alive.
        if (loadingDialog != null && loadingDialog.isShowing() && isAlive()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isAlive() {
        if (activity == null) {
            return false;
        }else {
            // isDestroyed exists only from API 17, so older devices fall back to isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return !(activity.isDestroyed() || activity.isFinishing());
            }else {
                return !activity.isFinishing();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version on purpose: the override below would instead add into
        // contentLayout, which is still null here.
        super.setContentView(R.layout.activity_compat_status_bar);
        if (null != savedInstanceState) {
            // Exit the process when recreated from saved state
            System.exit(0);
        }
        // Nothing from here on runs on a restore, because the exit above comes first.
        activity = this;
        context = this;
        httpTag = getClass().getSimpleName();
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
        }
        // Keeps the soft keyboard hidden when the window first shows, even if a field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        // Paired with removeActivity in onDestroy.
        ActivityStackManager.getInstance().addActivity(this);

        statusBarView = findViewById(R.id.view_status_bar_place);
        contentLayout = findViewById(R.id.frame_layout_content_place);
        // The placeholder's height is replaced with the real status bar height in pixels before
        // any style is applied.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(context);
        statusBarView.setLayoutParams(layoutParams);
        // 默认使用沉浸式方案
        setImmersiveStatusBar(true, true, Color.WHITE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStackManager.getInstance().removeActivity(this);
        // Cancels by context, whereas httpTag is only exposed through getHttpTag.
        HttpClient.getInstance().cancelByContext(context);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed whether or not the activity is alive, so a dialog never outlives a stopped
        // screen.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // A null root drops the inflated root's own layout_* attributes; addView then gives it the
        // content FrameLayout's default params.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        contentLayout.addView(view);
    }

    /**
     * 设置状态栏
     * @param useDarkText   状态栏文字模式
     * @param showLayout 上方占位是否显示
     * @param showColor 上方占位亦是显示颜色
     */
    public void setImmersiveStatusBar(boolean useDarkText, boolean showLayout, int showColor) {
        // Needs statusBarView, so it is only valid after onCreate. Below API 21 and on devices
        // where isDarkModeSupported is true, the placeholder is simply hidden. Otherwise the bar
        // is made transparent, the text mode is set, and the placeholder is shown in showColor or
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 使用自己的隐藏方式
            if (StatusBarUtil.isDarkModeSupported()) {
                statusBarView.setVisibility(View.GONE);
            }else {
                StatusBarUtil.setTransparent(activity);
                StatusBarUtil.setDarkStatusBar(useDarkText, activity);
                if (showLayout) {
                    statusBarView.setVisibility(View.VISIBLE);
                    statusBarView.setBackgroundColor(showColor);
                }else {
                    statusBarView.setVisibility(View.GONE);
                }
            }
        }else {
            statusBarView.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void toast(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            ToastUtils2.show(context, msg);
        }
    }

    public void toastNew(String title, String msg, int mode) {
        if (StringUtils.isNotEmpty(title) && StringUtils.isNotEmpty(msg)) {
            ToastUtils.show(context, title, msg, mode);
        }
    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        // Skips only when the mode is exactly SOFT_INPUT_STATE_HIDDEN, and needs a focused view to
        // supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager
                        .hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Toast
     * @param strRes ID
     */
    public void toast(int strRes) {
        // Routed through toast(String), so a resource resolving to an empty string shows nothing.
        toast(getString(strRes));
    }

    /**
     * 根据类型显示
     * @param title ID
     * @param msg
     * @param mode  模式
     */
    public void toastNew(int title, int msg, int mode) {
        // Both strings must be non-empty after lookup or no toast appears.
        toastNew(getString(title), getString(msg), mode);
    }

}
