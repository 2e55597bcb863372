/*
 * Shows a help page in a web view under a toolbar whose back control closes the screen. onCreate
 * builds the views, configures the web view and then loads a fixed address from ApiUrls.
 */
package com.velrania.user.module.sign.ui;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseView;

/**
 * <pre>
 *     title : 帮助说明界面
 * </pre>
 */
public class SignHelpActivity extends BaseActivity implements View.OnClickListener, BaseView {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadHelpPage, because webView is only assigned there; the
        // other order would dereference null.
        setContentView(R.layout.activity_sign_help);
        initViews();
        loadHelpPage();
    }

    private void loadHelpPage() {
        webView.loadUrl(ApiUrls.SIGN_HELP_URL);
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Clearing the toolbar title before setSupportActionBar leaves tv_title as the only
        // visible title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("帮助说明");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        WebViewConfigurer.configureWebView(activity, webView, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // lly_back is the only view registered with this listener, so no other id reaches this
            // switch.
            case R.id.lly_back:
                goBack();
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
