/*
 * Shows a web page inside a fragment and connects it to native code through a JS bridge.
 * newInstance packs a WebInfo and flags into the arguments, onCreateView unpacks them, and
 * initView builds and wires the BridgeWebView, then loads the URL or inline HTML, either at once
 * or on the first show. Each finished load, and each later show allowed by shouldRefresh, asks the
 * page for its header (applied by applyHeader), sends the login state and signals that the page is
 * visible. Page requests arrive through JsBridgeHandler's BridgeCallback, login events come from
 * RxBus and a broadcast, and picker results return through onActivityResult. Back presses go
 * through handleKeyEvent and handleBackPressed, or through the toolbar button.
 */
package com.velrania.user.module.web.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvabex.app.ActivityStack;
import com.dorvabex.app.BackgroundExecutor;
import com.dorvabex.base.XybFragment;
import com.dorvabex.jsbridge.BridgeWebView;
import com.dorvabex.jsbridge.BridgeWebViewClient;
import com.dorvabex.jsbridge.JsCallback;
import com.dorvabex.imagepicker.ImagePicker;
import com.dorvabex.select_img.entity.PhotoInfo;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.CallUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils2;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DensityUtils;
import com.dorvabex.utils.Logger;
import com.dorvabex.weight.CompatToolbar;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.player.server.VideoDataMgr;
import com.tencent.liteav.demo.player.superplayer.VideoModel;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.enums.JsBridgeJsEnum;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.home.api.UserFollowApi;
import com.velrania.user.config.JsBridgeHandler;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.common.view.FastEntryPopup;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.entity.UserCenterMainVO;
import com.velrania.user.module.web.entity.H5ShareBean;
import com.velrania.user.module.web.entity.H5VideoPlaceBean;
import com.velrania.user.module.web.entity.SetBarTitleBean;
import com.velrania.user.module.web.entity.ShowHeaderVO;
import com.velrania.user.module.web.entity.WebInfo;
import com.yalantis.ucrop.util.FileProvider7;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * Inherits the context field and toast helper used throughout from its base class.
 */
public class WebFragment extends XybFragment {
    /**
     * Log tag for the page address being loaded; ERROR_TAG below tags load failures reported by
     * onReceivedError.
     */
    public static final String TAG = "H5";
    public static final String ERROR_TAG = "H5_ERROR";
    Unbinder unbinder;
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_right2)
    TextView tvRight2;
    @BindView(R.id.rtv_msg_tip)
    MsgView rtvMsgTip;
    @BindView(R.id.include_toolbar)
    View includeToolbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.fly_content)
    FrameLayout flyContent;
    @BindView(R.id.v_line_shadow)
    View vLineShadow;
    BridgeWebView webView;
    private View rootView;
    /**
     * Read from the "DATA" argument and holds a URL, or inline HTML used when the URL is empty,
     * plus the backToRoot and backToPages settings that back navigation reads. When it is null,
     * initView adds a bare web view with no clients, bridge or content.
     */
    private WebInfo webInfo;
    private SharePopup shareDialog;
    /**
     * Type of the last header the page reported; applyHeader writes it before choosing the
     * right-button mode.
     */
    private String shareType;
    private Gson gson;
    /**
     * Created in initView; the broadcast receiver, share listener, picker results and page
     * callbacks all call into it, so they depend on initView having run with a non-null webInfo.
     */
    private JsBridgeHandler jsBridgeHelper;

    @BindView(R.id.empty)
    DorvabexEmptyView empty;        // 网络异常等遮罩层

    @BindView(R.id.toolbar)
    CompatToolbar toolbar;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * From SHOW_TITLE; only decides whether includeToolbar starts visible, while applyHeader later
     * controls the separate toolbar view.
     */
    private boolean showTitle;
    /**
     * Set while the error overlay from showNetError is up, cleared again by its retry button.
     */
    private boolean netError;     // 网络错误标志

    /**
     * When true, initView skips the load and the first onHiddenChanged(false) performs it and
     * clears the flag, so a fragment added hidden fetches nothing until first shown.
     */
    private boolean delayLoadUrl;

    /**
     * From UM_PUSH_OPEN; when set, backing out of the first page opens a new web page at
     * UrlConfig.studentUrl + "Home" instead of closing.
     */
    private boolean umPushOpen;             // 是否由推送打开标志
    private Observable<RxUser> userEventObservable;

    /**
     * Pending file-chooser callbacks: uploadMessage for the older openFileChooser overloads (one
     * Uri), uploadMessageAboveL for onShowFileChooser (a Uri array). Each is answered at most once
     * from onActivityResult and then cleared.
     */
    private ValueCallback uploadMessage;
    private ValueCallback uploadMessageAboveL;

    private int homeTab;    // 首页的tab序号。-1表示不是首页

    /**
     * Handles the app broadcast registered in registerUserEvents. The "message" extra is parsed as
     * JSON on BackgroundExecutor, off the main thread, and only type "get-history" is forwarded,
     * as the unchanged raw string, to the page via postConversationResult. A missing extra or
     * malformed JSON throws inside the try and is only logged.
     */
    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String message = intent.getStringExtra("message");
                        JSONObject jsonObject = new JSONObject(message);
                        String type = jsonObject.optString("type");
                        if ("get-history".equals(type)) {
                            jsBridgeHelper.postConversationResult(message);
                        }
                    } catch (Exception exception) {
                        Logger.logErrorIfEnabled("xyb_im", exception.toString());
                    }
                }
            });
        }
    };

    /**
     * Reports the outcome of a share started from SharePopup back to the page. Success calls the
     * page's "shareCount" handler, shows a toast and sends 1 through sendShareResult; error and
     * cancel show a toast and send 0. onStart is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            webView.callHandler("shareCount", "", new JsCallback() {
                @Override
                public void onResult(String data) {
                }
            });
            ToastUtils2.show(context, R.string.share_success);
            jsBridgeHelper.sendShareResult(1);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showError(context, R.string.privilege_grant_failed);
            jsBridgeHelper.sendShareResult(0);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.show(context, R.string.share_cancellation);
            jsBridgeHelper.sendShareResult(0);
        }
    };
    /**
     * Publish popup for showPublish, built on the first request and reused afterwards.
     */
    private FastEntryPopup addressDialog;
    /**
     * Set once onPageFinished runs; onStart and onHiddenChanged re-query the header only after
     * this, since before it no page is there to answer.
     */
    private boolean pageFinished;
    /**
     * Time of the last header refresh, written by onPageFinished and by shouldRefresh, which uses
     * it as the throttle base.
     */
    private long lastRefreshTime;
    /**
     * Video overlay built lazily by placeVideo; the lifecycle methods pause, resume and release it
     * only when it exists.
     */
    private SuperPlayerView superPlayerView;

    /**
     * Builds the web view in code and adds it to flyContent before the null check, so the view
     * exists even without webInfo. Must run after ButterKnife binding because it uses flyContent
     * and tvTitle.
     */
    private void initView() {
        webView = new BridgeWebView(getContext());
        flyContent.addView(webView);
        if (webView != null && webInfo != null) {
            WebViewConfigurer.configureWebView(getActivity(), webView, true);
            webView.setWebViewClient(new BridgeWebViewClient(webView) {

                // After each load, asks the page for its header and applies it, sends ON_SHOW,
                // marks the page finished and stamps lastRefreshTime. The stamp means an onStart
                // right after the load fails shouldRefresh and does not query twice. It ends by
                // pushing the current login state, 1 or 0.
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    WebFragment.this.webView.callHandler(JsBridgeJsEnum.SHOW_HEADER.getKey(), "", new JsCallback() {
                        @Override
                        public void onResult(String data) {
                            applyHeader(data);
                        }
                    });
                    WebFragment.this.webView.callHandler(JsBridgeJsEnum.ON_SHOW.getKey(), "", new JsCallback() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                    pageFinished = true;
                    lastRefreshTime = DateUtils.currentTimeMillis();
                    notifyLoginState(UserSession.isLoggedIn(context) ? 1 : 0);
                }

                @Override
                public void onReceivedError(WebView w, WebResourceRequest webResourceRequest, WebResourceError error) {
                    super.onReceivedError(w, webResourceRequest, error);
                    // Logging is wrapped in its own try so that a failure while building the
                    // message only logs a fallback text and the error handling below still runs.
                    try {
                        Logger.logErrorIfEnabled(ERROR_TAG, "报错：url=" + webResourceRequest.getUrl() + "，error=" + error.getDescription().toString());
                    } catch (Exception e) {
                        Logger.logErrorIfEnabled(ERROR_TAG, "打印报错信息异常");
                    }
                    // Only main-frame failures switch to the error overlay, so a failed image or
                    // script leaves the loaded page visible.
                    if (webResourceRequest.isForMainFrame()) {
                        showNetError();
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                    Logger.logDebugIfEnabled("page_load", url);
                    return super.shouldInterceptRequest(webView, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    Logger.logDebugIfEnabled("page_load", url);
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            getActivity().finish();
                        } catch (ActivityNotFoundException e) {
                            WebFragment.this.toast("请安装微信最新版！");
                        }
                    } else if (url.startsWith("tel://")) {
                        int index = url.lastIndexOf("/");
                        final String phone = url.substring(index + 1);
                        new CustomDialogNew.Builder(getContext())
                                .setTitle(phone)
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        CallUtils.call(getContext(), phone);
                                    }
                                })
                                .create().show();
                    } else {
                        return super.shouldOverrideUrlLoading(webView, url);
                    }
                    return true;
                }
            });
            // File inputs on the page: each openFileChooser overload (older web views) and
            // onShowFileChooser (newer ones) stores its callback and opens the ImagePicker album.
            // The picked file returns through onActivityResult. Returning true from
            // onShowFileChooser tells the web view the callback will be answered.
            webView.setWebChromeClient(new WebChromeClient() {
                public void openFileChooser(ValueCallback<Uri> uploadFile) {
                    uploadMessage = uploadFile;
                    ImagePicker.openSingleAlbum(getActivity());
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String param2) {
                    uploadMessage = uploadFile;
                    ImagePicker.openSingleAlbum(getActivity());
                }

                public void openFileChooser(ValueCallback uploadFile, String acceptType) {
                    uploadMessage = uploadFile;
                    ImagePicker.openSingleAlbum(getActivity());
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    uploadMessageAboveL = filePathCallback;
                    ImagePicker.openAlbumPicker(getActivity());
                    return true;
                }

                // Progress and custom-view events have empty bodies, so the page's own fullscreen
                // requests do nothing and progressBar is not driven from here.
                @Override
                public void onProgressChanged(WebView webView, int i) {

                }

                @Override
                public void onHideCustomView() {

                }

                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {

                }
            });
            // A title in WebInfo wins; otherwise the web view's title is read, which happens
            // before any load has started.
            if (StringUtils.isNullOrEmpty(webInfo.getTitle())) {
                tvTitle.setText(webView.getTitle());
            } else {
                tvTitle.setText(webInfo.getTitle());
            }
            // applyHeader parses with this same Gson instance, and the bridge helper receives it
            // too, so it must exist before either runs.
            gson = new Gson();
            jsBridgeHelper = JsBridgeHandler.create(getActivity(), WebFragment.this, webView, umPushOpen, gson);
            jsBridgeHelper.setCallback(new JsBridgeHandler.BridgeCallback() {
                @Override
                public void share(JsCallback shareCallback, H5ShareBean bean) {
                    if (shareDialog == null) {
                        shareDialog = new SharePopup(getActivity(), WebFragment.this, webView, shareListener);
                    }
                    shareDialog.shareH5(bean, jsBridgeHelper);
                }

                @Override
                public void onBack() {
                    if (!handleBackPressed()) {
                        getActivity().finish();
                    }
                }

                @Override
                public void showPublish(JsCallback cb) {
                    if (addressDialog == null) {
                        addressDialog = new FastEntryPopup(getActivity(), webView, WebFragment.this);
                    }
                    addressDialog.show();
                    cb.onResult("");
                }

                @Override
                public void setBarTitle(SetBarTitleBean setBarTitleBean) {
                    if (setBarTitleBean != null) {
                        tvTitle.setText(setBarTitleBean.getTitle());
                    }
                }

                @Override
                public void placeVideo(H5VideoPlaceBean bean) {
                    if (bean != null) {
                        if (superPlayerView == null) {
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            superPlayerView = new SuperPlayerView(getContext());
                            superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
                                @Override
                                public void onStartFullScreenPlay() {
                                    ((XybActivity) getActivity()).setImmersiveStatusBar(true, false, 0);
                                    View decorView = getActivity().getWindow().getDecorView();
                                    if (decorView == null) {
                                        return;
                                    }
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                        decorView.setSystemUiVisibility(View.GONE);
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                                    }
                                }

                                @Override
                                public void onStopFullScreenPlay() {
                                    ((XybActivity) getActivity()).setImmersiveStatusBar(true, false, 0);
                                }

                                // The remaining player callbacks are not used.
                                @Override
                                public void onClickSmallReturnBtn() {

                                }

                                @Override
                                public void onStartFloatWindowPlay() {

                                }

                                @Override
                                public void onClickFloatCloseBtn() {

                                }

                                @Override
                                public void onBack() {

                                }

                                @Override
                                public void onPlayDate(long currentSecond, int secondDuration) {

                                }
                            });
                            webView.addView(superPlayerView);
                        }
                        superPlayerView.setVisibility(View.VISIBLE);
                        superPlayerView.updatePlayState(3);
                        VideoModel model = new VideoModel();
                        model.appid = 0; // Tencent Cloud app id
                        model.title = "";
                        model.videoURL = bean.getUrl();
                        TXLiveBase.setAppID(model.appid + "");
                        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                        superPlayerModel.appId = model.appid;
                        // Title, URL and quality name go into the player model only when the page
                        // sent a non-empty URL; otherwise playWithModel gets a model without a
                        // URL.
                        if (!TextUtils.isEmpty(model.videoURL)) {
                            superPlayerModel.title = model.title;
                            superPlayerModel.url = model.videoURL;
                            superPlayerModel.qualityName = "原画";
                        }
                        // Size and position are converted from dp to pixels and applied as
                        // AbsoluteLayout params, with x from left and y from top relative to the
                        // web view.
                        int height = DensityUtils.dp2px(getContext(), bean.getHeight());
                        int width = DensityUtils.dp2px(getContext(), bean.getWidth());
                        int y = DensityUtils.dp2px(getContext(), bean.getTop());
                        int x = DensityUtils.dp2px(getContext(), bean.getLeft());
                        AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(width, height, x, y);
                        superPlayerView.setLayoutParams(layoutParams);
                        superPlayerView.playWithModel(superPlayerModel);
                    }
                }

                @Override
                public void hideVideo() {
                    // Only hides the player view; nothing here pauses or releases it, and the next
                    // placeVideo shows it again.
                    if (superPlayerView != null) {
                        superPlayerView.setVisibility(View.GONE);
                    }
                }
            });

            // Under delayLoadUrl the load waits for onHiddenChanged. Otherwise a non-empty URL is
            // loaded; with no URL, the WebInfo content is rendered as UTF-8 HTML with a null base
            // URL, so relative links inside it have no base to resolve against.
            if (!delayLoadUrl) {
                if (StringUtils.hasText(webInfo.getUrl())) {
                    Logger.logWarning(TAG, "网页地址：" + webInfo.getUrl());
                    webView.loadUrl(webInfo.getUrl());
                } else {
                    webView.loadDataWithBaseURL(null, webInfo.getContent(), "text/html", "utf-8", null);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the share SDK for its share flows, then to ImagePicker, which
        // reports what was picked through the callbacks below.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        ImagePicker.onActivityResult(getActivity(), requestCode, resultCode, data, new ImagePicker.ErrorCallback() {

            @Override
            public void onMultipleImagesSelected(List<PhotoInfo> photoInfoList) {
                jsBridgeHelper.uploadSelectedImages(getActivity(), WebFragment.this, photoInfoList);
            }

            @Override
            public void onCameraCaptured(String filePath) {
                jsBridgeHelper.uploadSelectedImage(getActivity(), WebFragment.this, filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        Uri uri = FileProvider7.getUriForFile(getContext(), file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (uploadMessageAboveL != null && uri != null) {
                                uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                                uploadMessageAboveL = null;
                            }
                        } else {
                            if (uploadMessage != null && uri != null) {
                                uploadMessage.onReceiveValue(uri);
                                uploadMessage = null;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError() {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }

            @Override
            public void onSingleImageSelected(String filePath) {
                jsBridgeHelper.sendImageResult(filePath, WebFragment.this);
                jsBridgeHelper.uploadSelectedImage(getActivity(), WebFragment.this, filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        Uri uri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (uploadMessageAboveL != null && uri != null) {
                                uploadMessageAboveL.onReceiveValue(new Uri[]{uri});
                                uploadMessageAboveL = null;
                            }
                        } else {
                            if (uploadMessage != null && uri != null) {
                                uploadMessage.onReceiveValue(uri);
                                uploadMessage = null;
                            }
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, then binds the annotated views that initView needs. Without
        // arguments nothing else happens: no web view is built and no listeners are registered.
        rootView = inflater.inflate(R.layout.fragment_web, null);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to -1 when absent; newInstance stores it with putSerializable as a boxed
            // int, which getInt still reads back.
            homeTab = bundle.getInt("HOME_TAB", -1);
            webInfo = (WebInfo) bundle.getSerializable("DATA");
            umPushOpen = bundle.getBoolean("UM_PUSH_OPEN", false);
            delayLoadUrl = bundle.getBoolean("DELAYED_LOAD_URL", false);
            showTitle = bundle.getBoolean("SHOW_TITLE", false);

            if (this.showTitle) {
                includeToolbar.setVisibility(View.VISIBLE);
            } else {
                includeToolbar.setVisibility(View.GONE);
            }

            // initView comes first so that jsBridgeHelper exists before the broadcast receiver
            // registered next can call it.
            initView();
            registerUserEvents();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes registerUserEvents by unregistering the RxBus subscription and the broadcast
        // receiver. Any video player is released and the VideoDataMgr listener cleared.
        super.onDestroyView();
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
        context.unregisterReceiver(messageReceiver);
        if (superPlayerView != null) {
            superPlayerView.release();
            VideoDataMgr.getInstance().setGetVideoInfoListListener(null);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (delayLoadUrl) {
                delayLoadUrl = false;
                if (StringUtils.hasText(webInfo.getUrl())) {
                    Logger.logWarning(TAG, "网页地址：" + webInfo.getUrl());
                    webView.loadUrl(webInfo.getUrl());
                } else {
                    webView.loadDataWithBaseURL(null, webInfo.getContent(), "text/html", "utf-8", null);
                }
            } else {
                if (pageFinished && shouldRefresh()) {
                    webView.callHandler(JsBridgeJsEnum.SHOW_HEADER.getKey(), "", new JsCallback() {
                        @Override
                        public void onResult(String data) {
                            applyHeader(data);
                        }
                    });
                    webView.callHandler(JsBridgeJsEnum.ON_SHOW.getKey(), "", new JsCallback() {
                        @Override
                        public void onResult(String data) {
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (superPlayerView != null) {
            if (superPlayerView.getPlayMode() != 3) {
                superPlayerView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (superPlayerView != null) {
            if (superPlayerView.getPlayState() == 1) {
                superPlayerView.onResume();
            }
            if (superPlayerView.getPlayMode() == 2) {
                View decorView = getActivity().getWindow().getDecorView();
                if (decorView == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.GONE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same refresh as onHiddenChanged, for a visible fragment coming back to the foreground; a
        // hidden one waits for onHiddenChanged. Both paths pass through shouldRefresh, so two
        // callbacks close together send one refresh.
        if (!isHidden()) {
            if (pageFinished && shouldRefresh()) {
                webView.callHandler(JsBridgeJsEnum.SHOW_HEADER.getKey(), "", new JsCallback() {
                    @Override
                    public void onResult(String data) {
                        applyHeader(data);
                    }
                });
                webView.callHandler(JsBridgeJsEnum.ON_SHOW.getKey(), "", new JsCallback() {
                    @Override
                    public void onResult(String data) {
                    }
                });
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.lly_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (umPushOpen || "1".equals(webInfo.getBackToRoot())) {
                        WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                    } else {
                        if (StringUtils.hasText(webInfo.getBackToPages())) {
                            try {
                                // backToPages counts activities to finish from the top of
                                // ActivityStack, e.g. "2" with 5 activities finishes those at
                                // indexes 4 and 3. With fewer activities than asked, or a count of
                                // zero or less, none finish; a non-numeric value makes parseInt
                                // throw, and only this activity finishes.
                                int finishNum = Integer.parseInt(webInfo.getBackToPages());
                                ArrayList<Activity> list = ActivityStack.getInstance().getActivities();
                                int count = list.size();
                                if (count >= finishNum) {
                                    ArrayList<Activity> finishList = new ArrayList<>();
                                    for (int i = 1; i <= finishNum; i++) {
                                        finishList.add(list.get(count - i));
                                    }
                                    for (Activity activity : finishList) {
                                        activity.finish();
                                    }
                                }
                            } catch (Exception ex) {
                                getActivity().finish();
                            }
                        } else {
                            getActivity().finish();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 页面加载异常处理办法
     */
    @Override
    public void showNetError() {
        // Hides the web view while keeping its layout space, and shows the empty view's
        // network-error state. Its retry button reloads the page, hides the overlay and shows the
        // web view again.
        netError = true;
        webView.setVisibility(View.INVISIBLE);
        empty.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                WebFragment.this.empty.hide();
                webView.setVisibility(View.VISIBLE);
                netError = false;
            }
        });
    }

    /**
     * 通过返回webView的数据来设置Header的样式
     */
    private void applyHeader(String data) {
        // Parses the page's header reply into ShowHeaderVO and applies it field by field. Any
        // exception ends the method silently and leaves later fields in their earlier state.
        // Causes include malformed JSON, an empty reply that parses to null, or a color
        // Color.parseColor rejects.
        try {
            Type type = new TypeToken<ShowHeaderVO>() {
            }.getType();
            final ShowHeaderVO header = gson.fromJson(data, type);
            // hideHeader 1 hides the whole toolbar and skips every other field.
            if (header.getHideHeader() == 1) {
                toolbar.setVisibility(View.GONE);
            } else {
                toolbar.setVisibility(View.VISIBLE);
                if (header.getHideen() == 1) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }

                // A positive hasShowHeight shows the title only after scrolling past it; e.g. with
                // 200, a vertical offset of 250 shows it and 150 hides it. This listener replaces
                // any earlier one and stays set even when a later header sends 0.
                if (header.getHasShowHeight() > 0) {
                    webView.setOnScrollChangeListener(new BridgeWebView.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            if (t > header.getHasShowHeight()) {
                                tvTitle.setVisibility(View.VISIBLE);
                            } else {
                                tvTitle.setVisibility(View.GONE);
                            }
                        }
                    });
                }


                // Title and colors change only when present; colors must be strings
                // Color.parseColor accepts, such as "#RRGGBB".
                if (StringUtils.hasText(header.getTitle())) {
                    tvTitle.setText(header.getTitle());
                }
                if (StringUtils.hasText(header.getTitleColor())) {
                    tvTitle.setTextColor(Color.parseColor(header.getTitleColor()));
                }
                if (StringUtils.hasText(header.getBgColor())) {
                    toolbar.setBackgroundColor(Color.parseColor(header.getBgColor()));
                }
                // statueBarColor "white" calls setImmersiveStatusBar with false first, and any
                // other non-empty value with true. Nothing happens when the host is not an
                // XybActivity.
                if (StringUtils.hasText(header.getStatueBarColor())) {
                    if ("white".equals(header.getStatueBarColor())) {
                        if (getActivity() instanceof XybActivity) {
                            ((XybActivity) getActivity()).setImmersiveStatusBar(false, false, -1);
                        }
                    } else {
                        if (getActivity() instanceof XybActivity) {
                            ((XybActivity) getActivity()).setImmersiveStatusBar(true, false, -1);
                        }
                    }
                }
                // The back icon shows only when hasBack is 1. backType "white" swaps in the white
                // drawable; other values keep whatever drawable the view already holds.
                if (header.getHasBack() == 1) {
                    ivBack.setVisibility(View.VISIBLE);
                    if ("white".equals(header.getBackType())) {
                        ivBack.setImageResource(R.drawable.icon_back_white);
                    }
                } else {
                    ivBack.setVisibility(View.GONE);
                }
                shareType = header.getType();
                // Type "share" turns tvRight into a share icon. A click opens the SharePopup with
                // this header; a popup first built here is anchored on the clicked view and later
                // reused for page share requests.
                if ("share".equals(header.getType())) {
                    tvRight.setText("");
                    tvRight.setBackgroundResource(R.drawable.share_icon);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shareDialog == null) {
                                shareDialog = new SharePopup(getActivity(), WebFragment.this, v, shareListener);
                            }
                            shareDialog.shareHeader(header);
                        }
                    });
                } else if ("address".equals(header.getType())) {
                    tvRight.setText(R.string.ok);
                    tvRight.setTextColor(Color.RED);
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            webView.callHandler("selectNear", "", new JsCallback() {
                                @Override
                                public void onResult(String data) {
                                    try {
                                        final String address = data;
                                        new CustomDialogNew.Builder(getActivity())
                                                .setTitle(R.string.ok_address)
                                                .setMessage(R.string.ok_address_des)
                                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        SharedPrefsUtil.putString2(getContext(), Constants.APP_CONFIG_FILE, "fromMap",
                                                                address == null ? "" : address);
                                                        dialog.dismiss();
                                                        getActivity().finish();
                                                    }
                                                })
                                                .setNegativeButton(R.string.modify_the_place, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create().show();
                                    } catch (Exception e) {
                                        WebFragment.this.toast("请退出重试");
                                    }
                                }
                            });
                        }
                    });
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 处理手机物理返回键及H5的返回逻辑
     */
    private boolean handleBackPressed() {
        /*
         * 处理webView的逻辑。如果webView能返回，则交给webView返回上一界面；否则交给activity处理
         */
        if (webView != null) {
            // With history, the last path segment is matched by StringUtils.containsIn against the
            // root pages; e.g. a URL ending in "/app/Home" gives "/Home". A root page opens a quit
            // dialog whose confirm calls ResponseErrorHandler.exitApp; any other page goes back.
            // Either way the press is consumed.
            if (webView.canGoBack()) {      // 如果webView能返回上一个界面，交给webView返回
                String url = webView.getUrl();
                int index = url.lastIndexOf("/");
                String path = url.substring(index);
                if (StringUtils.containsIn(path, new CharSequence[]{"/Home", "/Mine", "/growUp", "/jobChanceIndex", "/message"})) {
                    new CustomDialogNew.Builder(getContext())
                            .setTitle(R.string.do_you_decide_to_quit)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    com.velrania.user.base.utils.ResponseErrorHandler.exitApp();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create().show();
                } else {
                    webView.goBack();
                }
                return true;
            } else {        // webView到最外层，需要结束整个页面
                // At the first page, a URL that is empty or has no slash returns false so the
                // caller decides. Root pages get the quit dialog and return true. A push-opened
                // page or backToRoot "1" opens the Home page and consumes the press.
                String url = webView.getUrl();
                if (StringUtils.hasText(url)) {
                    int index = url.lastIndexOf("/");
                    if (index != -1) {
                        String subUrl = url.substring(index);
                        if (StringUtils.hasText(subUrl)) {
                            if (StringUtils.containsIn(subUrl, new CharSequence[]{"/Home", "/Mine", "/growUp", "jobChanceIndex", "message"})) {
                                new CustomDialogNew.Builder(getContext())
                                        .setTitle(R.string.do_you_decide_to_quit)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                com.velrania.user.base.utils.ResponseErrorHandler.exitApp();
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create().show();
                                return true;
                            } else {
                                if (umPushOpen || "1".equals(webInfo.getBackToRoot())) {
                                    WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
                                    return true;
                                } else {
                                    // backToPages finishes that many activities from the top, as
                                    // in onViewClicked, but parse errors are ignored here. False
                                    // is still returned, so the caller may finish this activity as
                                    // well.
                                    if (StringUtils.hasText(webInfo.getBackToPages())) {
                                        try {
                                            int finishNum = Integer.parseInt(webInfo.getBackToPages());
                                            ArrayList<Activity> list = ActivityStack.getInstance().getActivities();
                                            int count = list.size();
                                            if (count >= finishNum) {
                                                ArrayList<Activity> finishList = new ArrayList<>();
                                                for (int i = 1; i <= finishNum; i++) {
                                                    finishList.add(list.get(count - i));
                                                }
                                                for (Activity activity : finishList) {
                                                    activity.finish();
                                                }
                                            }
                                        } catch (Exception ex) {
                                        }
                                    }
                                    return false;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean shouldRefresh() {
        // Throttle shared by onStart and onHiddenChanged: true, with the time recorded, only when
        // more than 600 has passed since lastRefreshTime in DateUtils.currentTimeMillis units.
        // E.g. last 1000 and now 1500 gives 500, so false and unchanged; now 1700 gives 700, so
        // true and last becomes 1700.
        long currentTime = DateUtils.currentTimeMillis();
        if (currentTime - lastRefreshTime > 600) {
            lastRefreshTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    private void registerUserEvents() {
        // Subscribes to RxBus "USER_EVENT"; onDestroyView unregisters it. Event 6 sends login
        // state 1, reloads the page, refreshes stored user info and switches WsChatManager to the
        // current uid. Event 7 sends state 0 and switches the chat user. Event 10 reloads, and
        // event 11 calls the page's UPDATE_MESSAGE handler. Other types are ignored.
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        userEventObservable.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser re) {
                switch (re.getEventType()) {
                    case 6:
                        notifyLoginState(1);
                        webView.reload();
                        loadUserCenter();
                        com.hyphenate.easeui.WsChatManager.getInstance().changeUser(UserSession.getUid(context));
                        break;
                    case 7:
                        notifyLoginState(0);
                        com.hyphenate.easeui.WsChatManager.getInstance().changeUser(UserSession.getUid(context));
                        break;
                    case 10:
                        reloadPage();
                        break;
                    case 11:
                        if (webView != null) {
                            webView.callHandler(JsBridgeJsEnum.UPDATE_MESSAGE.getKey(), "", new JsCallback() {
                                @Override
                                public void onResult(String data) {

                                }
                            });
                        }
                        break;
                }
            }
        });
        // The receiver only gets this action; from Android O on, it is registered as not exported,
        // so broadcasts from other apps are not delivered.
        IntentFilter filter = new IntentFilter("com.xch.servicecallback.content");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(messageReceiver, filter);
        }
    }

    private void loadUserCenter() {
        // Fetches the current user's data and saves it through UserSession only when the response
        // code is 200; other codes are dropped.
        UserFollowApi.followUser(context, this, false, UserSession.getUid(context), "0", new HttpCallback<XybJavaResponseBean<UserCenterMainVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<UserCenterMainVO> bean) {
                if (bean.getCode() == 200) {
                    UserSession.savePersonInfo(context, bean.getData());
                }
            }
        });
    }

    /**
     * Public so the host can force a reload; does nothing before initView has built the web view.
     */
    public void reloadPage() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Sends 1 or 0, as a string, to the page's LOGIN_STATE_CHANGE handler; the reply is ignored.
     */
    private void notifyLoginState(int state) {
        webView.callHandler(JsBridgeJsEnum.LOGIN_STATE_CHANGE.getKey(), String.valueOf(state), new JsCallback() {
            @Override
            public void onResult(String data) {

            }
        });
    }

    /**
     * Every overload ends in the last one, with defaults of homeTab -1, no deferred loading and no
     * title unless given. URL-only overloads wrap the URL in a new WebInfo with only its URL set.
     */
    public static WebFragment newInstance(WebInfo webInfo, boolean umPushOpen) {
        return WebFragment.newInstance(webInfo, -1, umPushOpen, false, false);
    }

    public static WebFragment newInstance(String url, boolean umPushOpen) {
        return WebFragment.newInstance(url, -1, umPushOpen, false);
    }

    public static WebFragment newInstance(String url, boolean umPushOpen, boolean delayedLoadUrl) {
        return WebFragment.newInstance(url, -1, umPushOpen, delayedLoadUrl);
    }

    public static WebFragment newInstance(String url, int homeTab, boolean umPushOpen, boolean delayedLoadUrl) {
        WebInfo webInfo = new WebInfo();
        webInfo.setUrl(url);
        return WebFragment.newInstance(webInfo, homeTab, umPushOpen, delayedLoadUrl, false);
    }

    public static WebFragment newInstance(String url, int homeTab, boolean umPushOpen, boolean delayedLoadUrl, boolean showTitle) {
        WebInfo webInfo = new WebInfo();
        webInfo.setUrl(url);
        return WebFragment.newInstance(webInfo, homeTab, umPushOpen, delayedLoadUrl, showTitle);
    }

    /**
     * Packs everything into the arguments that onCreateView reads back; these keys must match the
     * keys read there.
     */
    public static WebFragment newInstance(WebInfo webInfo, int homeTab, boolean umPushOpen, boolean delayedLoadUrl, boolean showTitle) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("HOME_TAB", homeTab);
        bundle.putSerializable("DATA", webInfo);
        bundle.putBoolean("UM_PUSH_OPEN", umPushOpen);
        bundle.putBoolean("DELAYED_LOAD_URL", delayedLoadUrl);
        bundle.putBoolean("SHOW_TITLE", showTitle);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Entry point for the host's key handling: only the back key is handled. True means
     * handleBackPressed consumed it, and false lets the host continue with its default.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPressed();
        }
        return false;
    }
}
