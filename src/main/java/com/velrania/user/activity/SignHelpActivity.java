/*
 * Shows the sign-in help text. After the toolbar and web view are set up, one request fetches the
 * help content, and on a success state the returned HTML string is rendered in the web view.
 */
package com.velrania.user.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.SignHelp;
import com.velrania.user.util.WebViewHelper;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.SignHelpRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 签到帮助说明
 */
public class SignHelpActivity extends BaseActivity implements View.OnClickListener {
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    WebView webView;
    LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_help);
        // initViews must run first because it assigns webView, which the response handler writes
        // to.
        initViews();
        loadHelpData();
    }

    private void loadHelpData() {
        // The callback is built with true in the position where the list screens pass their
        // showProgress flag.
        SignHelpRequest.request(context, new ResponseCallback<BaseResponse<SignHelp>>(context, true) {
            @Override
            public void onResponse(BaseResponse<SignHelp> response) {
                super.onResponse(response);
                switch (response.getStates()) {
                    case 0:
                        // Only state 0 renders anything. The list field is loaded as an HTML
                        // document with no base URL, so relative links or images in it have
                        // nothing to resolve against.
                        webView.loadDataWithBaseURL(null, response.getData().getList(), "text/html", "utf-8", null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText("帮助说明");
        ((LinearLayout)findViewById(R.id.lly_back)).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.webview);
        // The helper is applied before any content is loaded, so its settings are in place for the
        // HTML that arrives later.
        WebViewHelper.init(context,webView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
