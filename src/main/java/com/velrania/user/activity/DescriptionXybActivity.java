/*
 * Shows a feature description as HTML. onCreate sets up the toolbar and web view, then requests
 * the description. When the response state is 0, the returned markup is loaded into the web view.
 * Views are found with findViewById rather than bound, and the activity itself is the back row's
 * click listener.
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
import com.velrania.user.bean.DescriptionXybInfo;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.XybDescriptionApi;
import com.velrania.user.utils.WebViewHelper;

public class DescriptionXybActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Set by initWebView and read later by the request callback.
   */
  WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_protocol);
    initToolbar();
    // Must run before the request so webView is already set when the callback uses it.
    initWebView();

    XybDescriptionApi.getDescription(context,
        new ResponseCallback<BaseResponse<DescriptionXybInfo>>(context, true) {
          @Override
          public void onResponse(BaseResponse<DescriptionXybInfo> descriptionXybInfoBaseResponse) {
            super.onResponse(descriptionXybInfoBaseResponse);
            switch (descriptionXybInfoBaseResponse.getStates()) {
              case 0:
                // No base URL or history URL is given, so the markup is shown as a standalone
                // page, read as UTF-8 HTML.
                webView.loadDataWithBaseURL(null,
                    descriptionXybInfoBaseResponse.getData().getDescription_xyb(), "text/html",
                    "utf-8", null);
                break;
            }
          }
        });
  }

  private void initWebView() {
    webView = (WebView) findViewById(R.id.webview);
    WebViewHelper.init(context, webView);
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    ((TextView) findViewById(R.id.tv_title)).setText("功能介绍");
    ((LinearLayout) findViewById(R.id.lly_back)).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.lly_back:
        finish();
        break;
    }
  }
}
