package com.velrania.user.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.BannerDetail;
import com.velrania.user.bean.BannerList;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BannerApi;
import com.velrania.user.rxbus.WebViewHelper;

// 广告详情界面
public class AdDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        initToolbar();
        initWebView();
        // 广告数据信息
        BannerList.BannerInfo bannerInfo = (BannerList.BannerInfo) getIntent().getSerializableExtra("DATA");
        if(bannerInfo != null) {
            int bannerType = bannerInfo.getBanner_type();
            switch (bannerType) {
                case 1:
                    String bannerUrl = bannerInfo.getBanner_link();
                    webView.loadUrl(bannerUrl);
                    break;
                case 2:
                    BannerApi.getBannerDetail(context, bannerInfo.getBanner_id(), new ResponseCallback<BaseResponse<BannerDetail>>(context, true) {
                        @Override
                        public void onResponse(BaseResponse<BannerDetail>r) {
                            super.onResponse(r);
                            switch (r.getStates()) {
                                case 0:
                                    BannerDetail bannerDetail = r.getData();
                                    AdDetailActivity.this.webView.loadDataWithBaseURL(null, bannerDetail.getBanner_detail(), "text/html", "utf-8", null);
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
        WebViewHelper.init(context, webView);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("");
        LinearLayout llyBack = (LinearLayout) findViewById(R.id.lly_back);
        llyBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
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
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
