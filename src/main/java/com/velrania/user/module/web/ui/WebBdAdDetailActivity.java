/*
 * Shows an ad detail page in an X5 WebView and fills the page with data passed in from the
 * presenter. onCreate inflates the layout, binds the views and starts the presenter. updataWeb
 * stores the received detail and loads the fixed page URL. The client installed in initView then
 * pushes that stored detail into the page as JSON once loading finishes, so the detail field is
 * the state shared between these two steps.
 */
package com.velrania.user.module.web.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.config.ApiUrls;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.web.presenter.WebBdAdDetailPresenter;
import com.velrania.user.module.web.presenter.WebPresenter;
import com.velrania.user.module.web.entity.WebBdAdDetail;

public class WebBdAdDetailActivity extends BaseActivity implements WebBdAdDetailView {

    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview)
    WebView webview;
    private WebPresenter presenter;
    private WebBdAdDetail detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_bd_ad_detail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        presenter = new WebBdAdDetailPresenter(this, this);
        presenter.start();
    }


    @OnClick({
                     R.id.lly_back
             })
    public void onViewClicked() {
        back();
    }

    @Override
    public void initView() {
        WebViewConfigurer.configureWebView(activity, webview, true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // hand the detail data to the page's render function as JSON
                Gson gsonGlobal = new Gson();
                // Gson writes a null detail as the literal null, so the script receives null if
                // the page finishes before any data has arrived.
                String gsonStr = gsonGlobal.toJson(detail);
                // The JSON is spliced in unquoted, so the script's argument is evaluated as an
                // object literal rather than a string.
                webview.loadUrl("javascript:renderingHtml( " + gsonStr + ")");
            }
        });
    }

    @Override
    public void updataWeb(WebBdAdDetail data) {
        // Stored before loading so that the finish callback, which reads this field, serializes
        // the new data.
        detail = data;
        webview.loadUrl(ApiUrls.BD_AD_DETAIL_URL);
    }
}
