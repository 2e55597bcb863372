/*
 * Hosts a single web page fragment in an activity. When launched with a serialized WebInfo under
 * the DATA extra, it loads that page at once. Otherwise it shows a splash image, hands start-up to
 * a presenter, and reacts through the preHomeInit, showGuide and showHome callbacks, which can
 * lead to a swipeable guide and then to the home page. Showing home first requires user consent,
 * which is stored as a preference. Consent then triggers home data loading and a background check
 * for an unsent blog draft. The static startActivity overloads build the launching intent.
 */
package com.velrania.user.module.web.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.executor.BackgroundExecutor;
import com.dorvabex.shortcutbadger.ShortcutBadger;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.splash.presenter.SplashPresenterImpl;
import com.velrania.user.splash.view.SplashPresenter;
import com.velrania.user.splash.view.SplashView;
import com.velrania.user.base.BaseApplication;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.common.view.CustomDialogWeb;
import com.velrania.user.h5hot.GuideHelper;
import com.velrania.user.module.set.ui.TestHelpActivity;
import com.velrania.user.module.start.adapter.DotIndicatorAdapter;
import com.velrania.user.module.start.adapter.GuidePagerAdapter;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.api.PrefKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WebActivity extends XybActivity implements SplashView {

    @BindView(R.id.fly_content)
    FrameLayout flyContent;
    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.lisfl_dot)
    ListInScrollForLinear lisflDot;
    @BindView(R.id.iv_btn)
    ImageView ivBtn;
    @BindView(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.rly_guide)
    RelativeLayout rlyGuide;
    @BindView(R.id.btn_test)
    Button btnTest;
    @BindView(R.id.btn_reload)
    Button btnReload;

    /**
     * Two image sets of equal length, four each. onCreate copies one of them into
     * selectedGuideImages according to screen shape. The guide pager and the dot indicator are
     * both sized from the chosen array.
     */
    Integer[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};
    Integer[] guideImagesAlt = {R.drawable.guide_11, R.drawable.guide_22, R.drawable.guide_33, R.drawable.guide_44};
    /**
     * Set only in the no-DATA branch of onCreate and read by showGuide. It is null when the
     * activity was opened with a page.
     */
    Integer[] selectedGuideImages;

    /**
     * Set by loadWebFragment. On the splash path it stays null until a page is loaded, so every
     * use checks it for null first.
     */
    private WebFragment webFragment;
    private SplashPresenter presenter;
    /**
     * Starts the activity without a DATA extra, so onCreate takes the splash path. umPushOpen is
     * only carried along as an extra.
     */
    public static void startActivity(Context context, boolean umPushOpen) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("UM_PUSH_OPEN", umPushOpen);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        setImmersiveStatusBar(true, false, Color.WHITE);
        // The DATA extra picks the mode. If present, a page was requested through the
        // startActivity overloads below. If absent, the splash and guide start-up runs.
        WebInfo webInfo = (WebInfo) getIntent().getSerializableExtra("DATA");
        boolean umPushOpen = getIntent().getBooleanExtra("UM_PUSH_OPEN", false);
        boolean showTitle = getIntent().getBooleanExtra("SHOW_TITLE", false);
        // Created on both paths, because onResume reads it unconditionally.
        presenter = new SplashPresenterImpl(this, this);
        if (webInfo != null) {
            loadWebFragment(webInfo, umPushOpen, showTitle);
        } else {
            // Guide artwork is chosen by width divided by height. A 1080x2340 screen gives about
            // 0.46, which is below 0.5, so the alternate set is used. A 1080x1920 screen gives
            // 0.5625 and keeps the default set.
            int[] sw = ScreenUtils.getScreenSize(activity, true);
            int screenWidth = sw[0];
            int screenHeight = sw[1];
            double radio = (double) screenWidth / (double) screenHeight;
            if (radio < 0.5) {
                ivStart.setImageResource(R.drawable.start_img1);
                selectedGuideImages = guideImagesAlt;
            } else {
                ivStart.setImageResource(R.drawable.start_img);
                selectedGuideImages = guideImages;
            }
            Logger.logDebugIfEnabled("h5", "sw=" + screenWidth + ",sh=" + screenHeight + ",raido=" + radio);
            // Moves the switcher to its next child for the splash. showHome later returns to the
            // previous child with showPrevious.
            viewSwitcher.showNext();
            presenter.initApp();
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets each key first. If it returns true the key is consumed; otherwise the
        // default handling runs.
        if (webFragment != null && webFragment.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by hand so the hosted fragment sees them. On the splash path,
        // before any fragment exists, they are dropped.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the presenter reports that an ad was showing, the flag is cleared before initApp
        // runs again. This keeps a later resume from repeating the restart.
        if (presenter.isAdShowing()) {
            presenter.setAdShowing(false);
            presenter.initApp();
        }
    }

    private void reloadWebFragment(){
        if (webFragment != null) {
            webFragment.reloadPage();
        }
    }

    private void openTestHelp() {
        TestHelpActivity.startActivity(context);
    }

    /**
     * One handler serves three views. ButterKnife wires it up through WebActivity_ViewBinding.
     */
    @OnClick({R.id.iv_btn, R.id.btn_test, R.id.btn_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn:
                // iv_btn is visible only on the last guide page. Clicks arrive on the UI thread,
                // so showHome's runOnUiThread block runs at once here. After that, the guide is
                // hidden and the start image is shown again.
                showHome();
                ivStart.setVisibility(View.VISIBLE);
                rlyGuide.setVisibility(View.GONE);
                break;
            case R.id.btn_test:
                openTestHelp();
                break;
            case R.id.btn_reload:
                reloadWebFragment();
                break;
        }
    }

    @Override
    public void preHomeInit() {
        WebInfo webinfo = new WebInfo();
        // Builds the home page address from the configured base URL with Home appended, and loads
        // it with the push and title flags both false.
        webinfo.setUrl(UrlConfig.studentUrl + "Home");
        loadWebFragment(webinfo, false, false);
    }

    @Override
    public void showGuide() {
        // Wrapped in runOnUiThread so callers on any thread can use it. Every view change happens
        // inside the posted block.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dot adapter gets one entry per guide image, so the dots and the pages stay
                // in step.
                List<Integer> listDots = Arrays.asList(selectedGuideImages);
                final DotIndicatorAdapter dotAdapter = new DotIndicatorAdapter(context, listDots);
                lisflDot.bindAdapter(dotAdapter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                List<View> guideImageViews = new ArrayList<>();
                int size = selectedGuideImages.length;
                for (int i = 0; i < size; i++) {
                    ImageView view = new ImageView(activity);
                    view.setImageResource(selectedGuideImages[i]);
                    view.setScaleType(ImageView.ScaleType.FIT_XY);
                    guideImageViews.add(view);
                }
                GuidePagerAdapter adapter = new GuidePagerAdapter(guideImageViews);
                guideViewPager.setAdapter(adapter);
                guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageSelected(int i) {
                        // With four images the last index is 3. Only on that page does the button
                        // that leaves the guide appear, and the selected dot follows the current
                        // page.
                        if (i == selectedGuideImages.length - 1) {
                            ivBtn.setVisibility(View.VISIBLE);
                        } else {
                            ivBtn.setVisibility(View.GONE);
                        }
                        dotAdapter.setSelectedPosition(i);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                ivStart.setVisibility(View.GONE);
                rlyGuide.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void showHome() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Consent is checked with true, so the delayed home loading runs once the user has
                // agreed.
                checkUserAgreement(true);
                // Returns the switcher to the child it showed before onCreate called showNext.
                viewSwitcher.showPrevious();
            }
        });
    }

    /**
     * Runs once consent exists, either directly from checkUserAgreement or from the agree button.
     * It resets the guide state, schedules home loading when asked to, and always starts the draft
     * check.
     */
    private void onUserAgreed(boolean showHomeOne) {
        GuideHelper.resetGuide(activity);
        if (showHomeOne)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadHomeData();
                    presenter.loadUserCenter();
                    presenter.autoSign(flyContent);
                    presenter.showStartAd();
                    presenter.checkGgDialog();
                }
            }, 2000);
        checkDraft();
    }

    private void checkUserAgreement(boolean showHomeOne) {
        // Consent is a boolean in the app config preferences that defaults to false, so the dialog
        // is shown while the key is absent.
        boolean isAllow = SharedPrefsUtil.getBoolean2(activity, Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, false);
        if (!isAllow) {
            // The dialog loads its text from a bundled asset page and cannot be cancelled by back
            // or by an outside touch, so the user must pick a button.
            Dialog dialog = new CustomDialogWeb.Builder(context)
                    .setTitle("用户服务概要")
                    .setUrl("file:///android_asset/allowAlert.html")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The consent flag is stored before onUserAgreed runs, so later starts
                            // skip the dialog.
                            SharedPrefsUtil.putBoolean2(activity, Constants.APP_CONFIG_FILE, PrefKeys.IS_ALLOW_XYB, true);
                            GuideHelper.resetGuide(activity);
                            onUserAgreed(showHomeOne);
                            // 申请必须权限
                            PermissionUtils.requestPermissions(activity, PermissionUtils.LOCATION_AND_STORAGE_PERMISSIONS, true, activity.getString(R.string.access_authorization), activity.getString(R.string.storage_need_access_prompt), new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissionsGranted) {
                                    BaseApplication.getInstance().initUm();
                                }
                                @Override
                                public void onPermissionResult(List<String> permissionsAllGranted, boolean isAllGranted) {
                                    super.onPermissionResult(permissionsAllGranted, isAllGranted);
                                    BaseApplication.getInstance().initUm();
                                }
                            });
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("暂不使用", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // This only shows a toast. The dialog is not dismissed and cannot be
                            // cancelled, so it stays until the user agrees.
                            ToastUtils2.show(activity, "需要获得您的同意后才可以继续使用示例平台提供的服务");
                        }
                    })
                    .create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Skips showing the dialog if the activity is no longer alive.
            if (isAlive()) {
                dialog.show();
            }
        } else {
            onUserAgreed(showHomeOne);
        }
        // 清角标
        SharedPrefsUtil.putInt2(context, Constants.APP_CONFIG_FILE, PrefKeys.BADGE_COUNT, 0);
        // Runs on both branches, right after the dialog is shown and before any answer, so the
        // stored count and the launcher badge are cleared whether or not the user consents.
        ShortcutBadger.removeCount(context);
    }

    private void checkDraft(){
        // A stored plan id triggers the draft check. If the id is missing or empty, nothing is
        // checked.
        String planId = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.WRITE_BLOG_BREAK_PLAN_ID, null);
        if (StringUtils.hasText(planId)) {
            // The database query runs on the background executor. DraftCheckTask posts any prompt
            // back to the UI thread.
            BackgroundExecutor.getInstance().execute(new DraftCheckTask(WebActivity.this, planId));
        }
    }

    /**
     * 显示找不到正式渠道提示
     */
    private void showOfficialChannelWarning() {
        toast("请到正规渠道下载官方app！");
        ResponseErrorHandler.exitApp();
    }

    /**
     * 显示root提示
     */
    private void showRootWarning() {
        toast("禁止app在root的系统上运行，抱歉！");
        ResponseErrorHandler.exitApp();
    }

    private void loadWebFragment(final WebInfo info, final boolean umPushOpen, final boolean showTitle) {
        // Posted to the UI thread so callers on any thread can use this method. The fragment
        // transaction and the view changes run there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fade animations are set on the switcher here, so the later showPrevious from
                // showHome fades between children.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
                Animation animation1 = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                viewSwitcher.setInAnimation(animation);
                viewSwitcher.setOutAnimation(animation1);
                webFragment = WebFragment.newInstance(info, -1, umPushOpen, false, showTitle);
                FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
                // replace removes any earlier fragment in fly_content. A second call, such as
                // preHomeInit after a page has loaded, therefore leaves only the new page under
                // the webFragment tag.
                fm.replace(R.id.fly_content, webFragment, "webFragment");
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // was saved. The cost is that the change is lost if that saved state is later
                // restored.
                fm.commitAllowingStateLoss();
            }
        });
    }


    /**
     * Convenience overload that fills the missing arguments with an empty title, null back targets
     * and a false push flag, then delegates to the full form.
     */
    public static void startActivity(Context context, String url, boolean showTitle) {
        startActivity(context, "", url, null, null, false, showTitle);
    }

    public static void startActivity(Context context, String url, boolean umPushOpen, boolean showTitle) {
        startActivity(context, "", url, null, null, umPushOpen, showTitle);
    }

    public static void startActivity(Context context, String title, String url, boolean showTitle) {
        startActivity(context, title, url, null, null, false, showTitle);
    }

    public static void startActivity(Context context, String url, String backToRoot, String backToPages, boolean showTitle) {
        startActivity(context, "", url, backToRoot, backToPages, false, showTitle);
    }

    /**
     * Only non-empty strings are copied into WebInfo, so empty or null arguments leave its
     * defaults in place. The object travels as the DATA extra, which sends onCreate straight to
     * the page.
     */
    public static void startActivity(Context context, String title, String url, String backToRoot, String backToPages, boolean umPushOpen, boolean showTitle) {
        Logger.logDebugIfEnabled("webactivity", "url=" + url);
        Intent intent = new Intent(context, WebActivity.class);
        WebInfo data = new WebInfo();
        if (StringUtils.hasText(title)) {
            data.setTitle(title);
        }
        if (StringUtils.hasText(url)) {
            data.setUrl(url);
        }
        if (StringUtils.hasText(backToRoot)) {
            data.setBackToRoot(backToRoot);
        }
        if (StringUtils.hasText(backToPages)) {
            data.setBackToPages(backToPages);
        }
        intent.putExtra("DATA", data);
        if (umPushOpen) {
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
            // activity. It is added only when umPushOpen is true.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("UM_PUSH_OPEN", umPushOpen);
        intent.putExtra("SHOW_TITLE", showTitle);
        context.startActivity(intent);
    }

}
