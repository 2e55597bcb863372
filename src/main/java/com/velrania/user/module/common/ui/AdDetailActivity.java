/*
 * Shows an advert in a web view, chosen by the BannerInfoVO passed under the "DATA" extra. Type 1
 * loads the banner's link; type 2 fetches the detail HTML from the server and renders it. Both the
 * toolbar back row and the hardware back key step back through web history first, and leave the
 * screen only when there is none.
 */
package com.velrania.user.module.common.ui;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.home.api.BannerApi;
import com.velrania.user.module.home.entity.BannerDetailVO;
import com.velrania.user.module.home.entity.BannerInfoVO;

// 广告详情界面
public class AdDetailActivity extends XybActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        initToolbar();
        // Must run before the extra is read, because the switch below loads into webView.
        initWebView();
        // 广告数据信息
        BannerInfoVO bannerInfo = (BannerInfoVO) getIntent().getSerializableExtra("DATA");
        // A missing extra or an unmatched banner type leaves the page blank.
        if(bannerInfo != null) {
            int bannerType = bannerInfo.getBannerType();
            switch (bannerType) {
                case 1:
                    String bannerUrl = bannerInfo.getBannerLink();
                    webView.loadUrl(bannerUrl);
                    break;
                case 2:
                    BannerApi.getBannerDetail(context, this, true, bannerInfo.getBannerId(), new HttpCallback<XybJavaResponseBean<BannerDetailVO>>() {
                        @Override
                        public void onSuccess(XybJavaResponseBean<BannerDetailVO> r) {
                            // Only code 200 renders anything; other codes are ignored here.
                            switch (r.getCode()) {
                                case 200:
                                    BannerDetailVO bannerDetail = r.getData();
                                    // Renders the HTML string as UTF-8 text/html with no base URL
                                    // and no history URL.
                                    AdDetailActivity.this.webView.loadDataWithBaseURL(null, bannerDetail.getBannerDetail(), "text/html", "utf-8", null);
                                    break;
                            }
                        }
                    });
                    break;
            }
        }

    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebViewConfigurer.configureWebView(activity, webView, false);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title stays empty on this screen.
        tvTitle.setText("");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                // The toolbar back row follows the same rule as the hardware back key: web history
                // first, then finish.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    // Android返回键时返回html上一页
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key so the activity stays open; with no history, the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
