/*
 * Loads the splash ad's jump URL into a com.tencent.smtt WebView under a blank toolbar. Both the
 * toolbar back area and the hardware back key step back through the page history first. Once no
 * history is left, they forward to the home screen chosen by the "TYPE" extra and finish.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.bean.StartAd;
import com.velrania.user.rxbus.WebViewHelper;

public class StartAdDetailActivity extends BaseActivity implements View.OnClickListener {

    private int type;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_ad_detail);

        // Both views are set up before the URL load below, because it dereferences webView.
        initToolbar();
        initWebView();

        StartAd.StartAdInfo adInfo = (StartAd.StartAdInfo) getIntent().getSerializableExtra("DATA");
        // Uses the same meaning as the splash screen: 1 selects MainActivity and 2 selects
        // Home2Activity, with 1 as the default.
        type = getIntent().getIntExtra("TYPE", 1);
        // Without ad data nothing is loaded, and the page stays empty until the user goes back.
        if (adInfo != null) {
            webView.loadUrl(adInfo.getAdvert_jump_url());
        }
    }

    private void jumpToMain() {
        // Other type values start nothing, but the activity still finishes.
        switch (type) {
            case 1:
                startActivity(new Intent(context, MainActivity.class));
                break;
            case 2:
                startActivity(new Intent(context, Home2Activity.class));
                break;

        }
        finish();
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        // The view is handed to WebViewHelper.init with the activity context before any URL is
        // loaded.
        WebViewHelper.init(context, webView);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("");

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                // Goes back inside the web page while history exists; otherwise leaves for the
                // home screen instead of returning to the splash screen.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    jumpToMain();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                jumpToMain();
            }
        } else {
            jumpToMain();
        }

        return true;
    }


}
