/*
 * Loads the advertisement's jump url in a WebView, under a toolbar with a back control and a share
 * button. Back, from the toolbar or the device key, first steps back through the web history. Only
 * when no history is left does it open the home page for TYPE_START or TYPE_G and finish. The
 * share button creates one SharePopup and reuses it, and shareListener reports the result with
 * toasts. onActivityResult forwards results to UMShareAPI so the share SDK receives results from
 * the screens it opened.
 */
package com.velrania.user.module.start.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.ToastUtils2;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.common.view.SharePopup;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.start.entity.StartAd;
import com.velrania.user.module.web.ui.WebActivity;

public class StartAdDetailActivity extends XybActivity implements BaseView{

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;


    /*数据*/
    private StartAd.StartAdInfo adInfo;
    /**
     * The popup is built on the first share tap and reused after that.
     */
    private SharePopup shareDialog;
    private int launchType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad_detail);
        ButterKnife.bind(this);
        adInfo = (StartAd.StartAdInfo) getIntent().getSerializableExtra("DATA");
        launchType = getIntent().getIntExtra("TYPE", GuideActivity.TYPE_START);
        if(adInfo != null) {
            initView();
            // Without DATA, nothing is configured or loaded.
            webview.loadUrl(adInfo.getAdvert_jump_url());
        }
    }


    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText("");
        tvRight.setBackgroundResource(R.drawable.share_icon);
        tvRight.setText("");
        tvRight.setVisibility(View.VISIBLE);

        // Looks up the same view id that ButterKnife already bound, then WebViewConfigurer applies
        // its settings to the WebView.
        webview = (WebView) findViewById(R.id.webview);
        WebViewConfigurer.configureWebView(activity, webview, true);
    }


    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.lly_back:
                if (webview != null && webview.canGoBack()) {
                    webview.goBack();
                } else {
                    openHomeAndFinish();
                }
                break;
            case R.id.tv_right:
                if (shareDialog == null) {
                    shareDialog = new SharePopup(activity, this, view, shareListener);
                }
                // adInfo and the WebView are handed to the popup on every tap, not only when it is
                // first created.
                shareDialog.shareStartAd(adInfo, webview);
                break;
        }
    }

    /* webView 返回上一页*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it either moves back in the web history or leaves
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview != null && webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                openHomeAndFinish();
                return true;
            }
        }
        // Every other key keeps its normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /*类型为1或2时打开首页，并关闭当前页*/
    private void openHomeAndFinish() {
        // Any other TYPE value just finishes, without opening the home page.
        if(launchType == GuideActivity.TYPE_START || launchType == GuideActivity.TYPE_G) {
            WebActivity.startActivity(context, UrlConfig.studentUrl + "Home", false);
        }
        finish();
    }

    /*分享监听*/
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.show(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.showError(context, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.show(context, "分享取消");
        }
    };
}
