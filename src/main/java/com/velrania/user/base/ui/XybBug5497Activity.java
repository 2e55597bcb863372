/*
 * Base activity that wraps each subclass layout in a shared frame made of a status-bar spacer, a
 * content holder and a screenshot preview strip. onCreate builds that frame, sets context,
 * activity and httpTag, registers the page in the activity stack and creates the screenshot
 * watcher. onResume starts screenshot watching and onStop stops it, so previews appear only while
 * the page is in front. The class also supplies loading, toast and keyboard helpers for BaseView,
 * cancels its tagged HTTP requests on destroy, and routes a career-talk detail bean to a dialog or
 * page by its type, flags and status.
 */
package com.velrania.user.base.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.manager.ActivityStack;
import com.dorvabex.http.HttpClient;
import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.ScreenShotWatcher;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StatusBarUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.home.api.DeleteByIdApi;
import com.velrania.user.module.auth.ui.AuthListActivity;
import com.velrania.user.module.buried_data.BuriedDataActivity;
import com.velrania.user.module.buried_data.tracking.EventReporter;
import com.velrania.user.module.common.ui.OneKeyShareActivity;
import com.velrania.user.module.help_center.ui.SpitActivity;
import com.velrania.user.module.login.ui.LoginActivity;
import com.velrania.user.module.preach_meeting.entity.DetailForCodeBean;
import com.velrania.user.module.preach_meeting.ui.PreachMeetingActivity;
import com.velrania.user.module.preach_meeting.view.MeetingExpShareDialog;
import com.velrania.user.module.preach_meeting.view.MeetingShareDialog;
import com.velrania.user.module.preach_meeting.view.MeetingShareErrorDialog;
import com.velrania.user.module.web.ui.WebActivity;

public class XybBug5497Activity extends BuriedDataActivity implements BaseView {
    /**
     * context and activity both point to this instance, but only from onCreate on; before that
     * they are null, and isAlive reports false.
     */
    public Context context;
    public Activity activity;
    protected LoadingDialog loadingDialog;
    protected InputMethodManager inputMethodManager;
    /**
     * The Handler is created with the no-argument constructor while the activity is being
     * constructed, so it binds to the main thread's looper and runs the hide task there.
     */
    protected Handler handler = new Handler();
    /**
     * Set in onCreate to the runtime class's simple name, for example a subclass named FooActivity
     * gets "FooActivity", and used in onDestroy to cancel that page's HTTP requests.
     */
    protected String httpTag;
    private FrameLayout contentPlaceLayout;
    private View statusBarPlace;
    private LinearLayout screenShotLayout;
    private ImageView screenShotImage;
    private TextView oneKeyShareText;
    private TextView feedbackText;
    private ScreenShotWatcher screenShotHelper;
    /**
     * Guards start and stop so the watcher is started or stopped only once per resume/stop cycle,
     * even if onResume or onStop is called again.
     */
    private boolean screenShotWatching;
    private String screenShotPath;
    /**
     * Hides the preview strip, but only if the page is still alive and its views exist, because it
     * runs 3 s after a screenshot and the page may have been closed in between.
     */
    private Runnable hideScreenShotTask = new Runnable() {
        @Override
        public void run() {
            if (isAlive() && screenShotLayout != null) {
                screenShotLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Watching starts only after onCreate has created screenShotHelper. A call made earlier does
     * nothing and leaves screenShotWatching false, so the next onResume can try again.
     */
    private void startScreenShotWatch() {
        if (!screenShotWatching && screenShotHelper != null) {
            screenShotHelper.setOnScreenShotListener(new ScreenShotWatcher.OnScreenShotListener() {
                @Override
                public void onScreenShot(String path) {
                    if (screenShotLayout != null && screenShotImage != null) {
                        // The path is stored so the strip's share and feedback clicks can pass the
                        // latest screenshot on.
                        screenShotPath = path;
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        screenShotImage.setImageBitmap(bitmap);
                        screenShotLayout.setVisibility(View.VISIBLE);
                        // Removing the pending hide task first restarts the 3 s countdown. For
                        // example, a shot at 0 s and another at 2 s leaves the strip visible until
                        // 5 s, not 3 s.
                        handler.removeCallbacks(hideScreenShotTask);
                        handler.postDelayed(hideScreenShotTask, 3 * 1000);
                    }
                }
            });
            screenShotHelper.start();
            screenShotWatching = true;
        }
    }

    private void stopScreenShotWatch() {
        if (screenShotWatching && screenShotHelper != null) {
            screenShotHelper.stop();
            screenShotWatching = false;
        }
    }

    /**
     * If the launching intent carries a non-empty REMINDER_NEWS_ID, this calls the delete API with
     * that id. Nothing is done with the response.
     */
    private void readReminderNews() {
        String reminderNewsId = getIntent().getStringExtra("REMINDER_NEWS_ID");
        if (StringUtils.hasText(reminderNewsId)) {
            DeleteByIdApi.deleteById(context, reminderNewsId, new HttpCallback<XybJavaResponseBean<Object>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<Object> objectXybJavaResponseBean) {
                }
            });
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so dragging or lifting a finger never
        // hides the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // isTouchOutsideEditText returns false when nothing has focus, so view is not null
            // when getWindowToken is called.
            if (isTouchOutsideEditText(view, ev)) {
                IBinder token = view.getWindowToken();
                hideKeyboard(token);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void dissLoading() {
        // Dismissing is skipped unless the dialog is showing and the page is alive, and any
        // exception from dismiss is swallowed, so calling this late or twice has no effect.
        if (loadingDialog != null && loadingDialog.isShowing() && isAlive()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public String getHttpTag() {
        return httpTag;
    }

    @Override
    public boolean isAlive() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1) on, so older versions can check
        // only isFinishing.
        if (activity == null)
            return false;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            return (!activity.isDestroyed() && !activity.isFinishing());
        else
            return (!activity.isFinishing());
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set through super.setContentView because this class overrides
        // setContentView to add views into contentPlaceLayout, which is still null at this point.
        super.setContentView(R.layout.activity_compat_status_bar);
        // A non-null bundle means the system is recreating the page. Setup below still runs for
        // this instance after the new task is started.
        if (null != savedInstanceState) {
            // 页面被系统回收后重建时，清空任务栈并重新打开 WebActivity
            Intent intentMain = new Intent(this, WebActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task before
            // WebActivity starts.
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentMain);
        }
        activity = this;
        context = this;
        httpTag = this.getClass().getSimpleName();
        // The loading dialog is created only once per instance, so showLoading and dissLoading
        // work on the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }

        // The keyboard stays hidden when the page opens, even if an EditText takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The page registers in the global activity stack here and is removed again in onDestroy.
        ActivityStack.getInstance().add(this);
        statusBarPlace = findViewById(R.id.view_status_bar_place);
        contentPlaceLayout = findViewById(R.id.frame_layout_content_place);
        ViewGroup.LayoutParams layoutParams = statusBarPlace.getLayoutParams();
        // The spacer is sized to the device's status-bar height, so content starts below the bar
        // when the bar is transparent.
        layoutParams.height = ScreenUtils.getStatusBarHeight(context);
        statusBarPlace.setLayoutParams(layoutParams);
        // Defaults are dark status-bar text, a visible spacer and white; subclasses can call
        // setImmersiveStatusBar again to change them.
        setImmersiveStatusBar(true, true, Color.WHITE);
        screenShotLayout = findViewById(R.id.lly_screen_shot);
        screenShotImage = findViewById(R.id.iv_screen_shot);
        oneKeyShareText = findViewById(R.id.tv_one_key);
        feedbackText = findViewById(R.id.tv_feel_back);
        // Clicking the strip shares the last screenshot; screenShotPath is null if no screenshot
        // was taken yet.
        screenShotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OneKeyShareActivity.startActivity(context, screenShotPath);
            }
        });
        feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SpitActivity.class);
                intent.putExtra("DATA", screenShotPath);
                startActivity(intent);
            }
        });

        PushAgent.getInstance(context).onAppStart();
        readReminderNews();
        // The watcher is only created here; it starts in onResume, which runs after onCreate.
        screenShotHelper = ScreenShotWatcher.newInstance(this);
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this page's class name are cancelled before the page leaves the
        // stack, so their callbacks do not run on a destroyed page.
        HttpClient.getInstance().cancelByTag(httpTag);
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Watching begins on each resume and is paired with stopScreenShotWatch in onStop.
        startScreenShotWatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed here without the isAlive and exception guards that dissLoading
        // uses.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        stopScreenShotWatch();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is inflated with no parent, so its root layout params are dropped, and it is
        // added inside the content holder rather than set as the whole window. This needs onCreate
        // to have run, or contentPlaceLayout is null.
        View contentView = LayoutInflater.from(this).inflate(layoutResID, null);
        contentPlaceLayout.addView(contentView);
    }

    /**
     * 设置沉浸式状态栏及状态栏占位视图
     */
    public void setImmersiveStatusBar(boolean darknessFont, boolean isFullScreen, int statusBarColor) {
        // Three cases: below Lollipop the spacer is hidden; on devices that report dark-mode
        // support the spacer is hidden, a fixed gray is used and the arguments are ignored;
        // otherwise the bar is made transparent, the font shade is set, and isFullScreen decides
        // whether the spacer shows in statusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(StatusBarUtil.isDarkModeSupported()) {
                statusBarPlace.setVisibility(View.GONE);
                activity.getWindow().setStatusBarColor(Color.parseColor("#757575"));
            }else{
                StatusBarUtil.setTransparent(activity);
                StatusBarUtil.setDarkStatusBar(darknessFont, activity);
                if (isFullScreen) {
                    statusBarPlace.setVisibility(View.VISIBLE);
                    statusBarPlace.setBackgroundColor(statusBarColor);
                } else {
                    statusBarPlace.setVisibility(View.GONE);
                }
            }
        } else {
            statusBarPlace.setVisibility(View.GONE);
        }
    }

    public void showIntentDataError() {
        // The dialog can be closed only with its button, because touching outside and pressing
        // back are both disabled below; the button then finishes the page.
        Dialog dialog = new CustomDialogNew.Builder(this)
                .setTitle(R.string.intent_data_error)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void showLoading() {
        // Shows the dialog only if it exists, is not already showing and the page is alive; an
        // exception from show is swallowed.
        if (loadingDialog != null && !loadingDialog.isShowing() && isAlive()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void toast(String message) {
        // Null or empty messages are dropped, so no blank toast is shown.
        if (StringUtils.hasText(message)) {
            ToastUtils2.showToast(context, message);
        }
    }

    protected void hideSoftInput() {
        // The whole soft-input mode value is compared with STATE_HIDDEN. Any other value,
        // including the ALWAYS_HIDDEN set in onCreate, lets the hide go ahead when a view has
        // focus.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the focused view is not attached to a window, so there is nothing to
        // hide from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void toast(int resid) {
        // The resource id is resolved to text and passed to toast(String), so an empty resource
        // string is dropped too.
        toast(getString(resid));
    }

    @Override
    public void toastNew(String msg, String msg1, int showViewId) {
        // Only the first message is checked for text; msg1 is passed on as it is, even if it is
        // empty.
        if (StringUtils.hasText(msg)) {
            ToastUtils.showToastShort(context, msg, msg1, showViewId);
        }
    }

    @Override
    public void toastNew(int resid, int resid1, int showViewId) {
        toastNew(getString(resid), getString(resid1), showViewId);
    }

    // 点击EditText之外的区域关闭键盘
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Only a focused EditText counts. For any other view, or none, this returns false and the
        // keyboard is left alone.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取当前正在使用的EditText的左上角的坐标
            view.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds use strict comparisons, so a touch exactly on an edge counts as outside.
            // For example, an EditText at (100, 200) sized 300×50 holds only touches where 100 < x
            // < 400 and 200 < y < 250, so a touch at (50, 220) hides the keyboard.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void showMeetingShareDialog(DetailForCodeBean detailForCodeBean) {
        // A null bean shows nothing; the same is true for a type other than 1 or 2.
        if (detailForCodeBean != null) {
            int type = detailForCodeBean.getType();
            Boolean noLogin = CommonUtils.unboxBoolean(detailForCodeBean.getNoLogin());
            Boolean noActive = CommonUtils.unboxBoolean(detailForCodeBean.getNoActive());
            Boolean schoolNotMatch = CommonUtils.unboxBoolean(detailForCodeBean.getSchoolNotMatch());
            Boolean streamEnd = CommonUtils.unboxBoolean(detailForCodeBean.getStreamEnd());
            if (type == 1) {
                Boolean copySelf = CommonUtils.unboxBoolean(detailForCodeBean.getCopySelf());
                Boolean overLimit = CommonUtils.unboxBoolean(detailForCodeBean.getOverLimit());
                Boolean complete = CommonUtils.unboxBoolean(detailForCodeBean.getComplete());
                // For type 1, any of noLogin, streamEnd, copySelf, complete or overLimit shows the
                // failure dialog. Otherwise noActive or schoolNotMatch shows the success dialog,
                // and if neither is set the meeting page opens with the bean.
                if (!(noLogin || streamEnd || copySelf || complete || overLimit)) {
                    if (noActive || schoolNotMatch) {
                        MeetingExpShareDialog dialog = new MeetingExpShareDialog(context);
                        dialog.showSuccess(detailForCodeBean);
                        dialog.show();
                    } else {
                        PreachMeetingActivity.startActivity(activity, detailForCodeBean.getCareerTalkId(), detailForCodeBean);
                    }
                } else {
                    MeetingExpShareDialog dialog = new MeetingExpShareDialog(context);
                    dialog.showFailure(detailForCodeBean);
                    dialog.show();
                }
                // The event is reported for every type-1 bean, whichever branch above ran.
                EventReporter.reportEnterpriseSpeech(context, 7, detailForCodeBean.getEnterpriseId(), detailForCodeBean.getCareerTalkId(), null, 0);
            } else if (type == 2) {
                //判断是否登录
                if (noLogin) {
                    // 未登录
                    final MeetingShareErrorDialog errorDialog = new MeetingShareErrorDialog(context);
                    errorDialog.setTitle("无法查看");
                    errorDialog.setContent("很抱歉，查看当前宣讲会需登录确认学籍信息，请点击下方“立即登录\"按钮进行登录操作");
                    errorDialog.setGoText("立即登录");
                    errorDialog.setListener(new MeetingShareErrorDialog.ErrorActionListener() {
                        @Override
                        public void onGoClick() {
                            LoginActivity.startActivity(context, 1);
                            errorDialog.dismiss();
                        }
                    });
                    errorDialog.show();
                } else if (noActive) {
                    //判断是否学籍认证
                    final MeetingShareErrorDialog errorDialog = new MeetingShareErrorDialog(context);
                    errorDialog.setTitle("条件不符");
                    errorDialog.setContent("很抱歉，查看该宣讲会需进行学籍认证，学籍认证符合条件才可查看，请先进行学籍认证");
                    errorDialog.setGoText("学籍认证");
                    errorDialog.setListener(new MeetingShareErrorDialog.ErrorActionListener() {
                        @Override
                        public void onGoClick() {
                            Intent intent = new Intent(activity, AuthListActivity.class);
                            activity.startActivity(intent);
                            errorDialog.dismiss();
                        }
                    });
                    errorDialog.show();
                } else if (schoolNotMatch) {
                    // 学校是否匹配
                    final MeetingShareErrorDialog errorDialog = new MeetingShareErrorDialog(context);
                    errorDialog.setTitle("无法查看");
                    errorDialog.setContent("很抱歉，您学籍认证的学校不符合该宣讲会的推广范围，宣讲会相关信息无法查看");
                    errorDialog.setGoText("查看其他宣讲会");
                    errorDialog.setListener(new MeetingShareErrorDialog.ErrorActionListener() {
                        @Override
                        public void onGoClick() {
                            WebActivity.startActivity(activity, UrlConfig.studentUrl + "xjhList", false);
                            errorDialog.dismiss();
                        }
                    });
                    errorDialog.show();
                } else if (streamEnd) {
                    final MeetingShareErrorDialog errorDialog = new MeetingShareErrorDialog(context);
                    errorDialog.setTitle("宣讲会已结束");
                    errorDialog.setContent("很抱歉，您查看的宣讲会已结束，宣讲会相关信息无法查看");
                    errorDialog.setGoText("查看其他宣讲会");
                    errorDialog.setListener(new MeetingShareErrorDialog.ErrorActionListener() {
                        @Override
                        public void onGoClick() {
                            WebActivity.startActivity(activity, UrlConfig.studentUrl + "xjhList", false);
                            errorDialog.dismiss();
                        }
                    });
                    errorDialog.show();
                } else {
                    // 按直播状态展示
                    int status = detailForCodeBean.getStatus();
                    // Status 0 and status 2 both open the meeting page and differ only in button
                    // text; status 1 signs the user up instead. Any other status shows nothing.
                    if (status == 0) {
                        MeetingShareDialog meetingShareDialog = new MeetingShareDialog(activity);
                        meetingShareDialog.setLogoUrl(detailForCodeBean.getPicUrl());
                        meetingShareDialog.setTitle(detailForCodeBean.getName());
                        meetingShareDialog.setContent("开播时间：" + detailForCodeBean.getStartTime());
                        meetingShareDialog.setGoText("观看直播");
                        meetingShareDialog.setListener(new MeetingShareDialog.ShareActionListener() {
                            @Override
                            public void onGoClick() {
                                PreachMeetingActivity.startActivity(activity, detailForCodeBean.getCareerTalkId());
                                meetingShareDialog.dismiss();
                            }
                        });
                        meetingShareDialog.show();

                    } else if (status == 1) {
                        final MeetingShareDialog meetingShareDialog = new MeetingShareDialog(activity);
                        meetingShareDialog.setLogoUrl(detailForCodeBean.getPicUrl());
                        meetingShareDialog.setTitle(detailForCodeBean.getName());
                        meetingShareDialog.setContent("开播时间：" + detailForCodeBean.getStartTime());
                        meetingShareDialog.setGoText("一键报名");
                        // Passes this activity as the owner, so the sign-up result and the toast
                        // are handled through this page.
                        meetingShareDialog.setListener(new SignUpClickListener(this, meetingShareDialog, detailForCodeBean));
                        meetingShareDialog.show();

                    } else if (status == 2) {
                        MeetingShareDialog meetingShareDialog = new MeetingShareDialog(activity);
                        meetingShareDialog.setLogoUrl(detailForCodeBean.getPicUrl());
                        meetingShareDialog.setTitle(detailForCodeBean.getName());
                        meetingShareDialog.setContent("开播时间：" + detailForCodeBean.getStartTime());
                        meetingShareDialog.setGoText("回看直播");
                        meetingShareDialog.setListener(new MeetingShareDialog.ShareActionListener() {
                            @Override
                            public void onGoClick() {
                                PreachMeetingActivity.startActivity(activity, detailForCodeBean.getCareerTalkId());
                                meetingShareDialog.dismiss();
                            }
                        });
                        meetingShareDialog.show();

                    }
                }
            }
        }
    }

}
