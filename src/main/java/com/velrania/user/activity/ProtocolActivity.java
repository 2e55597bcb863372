/*
 * Shows the user agreement as HTML fetched from the server in an SDK WebView, finding its views
 * with findViewById. onCreate prepares the toolbar and the WebView before making the request, so
 * webView is set when the response arrives. A response state of 0 loads the returned HTML; any
 * other state leaves the page blank. The activity is its own click listener, and the only click it
 * handles is the back area, which finishes it.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.Protocol;
import com.velrania.user.utils.WebViewHelper;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.ApiClient;

/**
 * description:用户协议
 */

public class ProtocolActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        initToolbar();
        initWebView();
        // The callback runs super.onResponse first, so the base handling happens before the state
        // is checked.
        ApiClient.getProtocol(this, new ResponseCallback<BaseResponse<Protocol>>(context, true) {
            @Override public void onResponse(BaseResponse<Protocol> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // A null base URL gives relative links in the HTML no base to resolve
                        // against; the content is read as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, response.getData().getProtocol(), "text/html", "utf-8", null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        WebViewHelper.setup(context, webView);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("用户协议");
        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        // The activity itself receives the click and routes it by view id in onClick.
        lly_back.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Only lly_back is registered, so the default branch covers any other id without doing
        // anything.
        switch (v.getId()) {
            case R.id.lly_back:
                finish();
                break;
            default:
                break;
        }
    }
}
