/*
 * Shows one system message: a title, a time, and HTML content rendered in a web view from a local
 * page. startActivity passes the message id under ID; onCreate reads it, builds the presenter,
 * prepares the web view, then asks the presenter for the message, which comes back through
 * setDetail. setDetail stores the content on the JavaScript bridge and loads info.html from
 * assets; when that page finishes loading, show() is run in it if the bridge holds text. Links
 * tapped inside the page open in AdDetailActivity rather than in the web view.
 */
package com.velrania.user.module.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.msg.contract.MsgSearchPresenter;
import com.velrania.user.msg.contract.SystemMsgDetailView;
import com.velrania.user.msg.presenter.SystemMsgDetailPresenter;
import com.velrania.user.module.common.ui.AdDetailActivity;
import com.velrania.user.module.home.entity.BannerInfoVO;
import com.velrania.user.module.msg.entity.SystemMsgDetailVO;

/**
 * 系统消息详情
 */
public class SystemMsgDetailActivity extends XybActivity implements SystemMsgDetailView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.v_line_shadow)
    View vLineShadow;
    /**
     * Read from the ID extra; it is null if the starting intent lacked that extra.
     */
    private String msgId;
    private MsgSearchPresenter presenter;
    private WebJsBridge webInterface;

    /**
     * Sets up the web view and its bridge before presenter.onKeywordChanged, so setDetail always finds
     * webInterface set.
     */
    private void initView() {
        vLineShadow.setVisibility(View.GONE);
        WebViewConfigurer.configureWebView(activity, webview, false);
        webInterface = new WebJsBridge(activity);
        // Exposes the bridge to page script under the name android; it is the only carrier of the
        // message content, since setDetail loads a fixed asset URL.
        webview.addJavascriptInterface(webInterface, "android");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Calls the page's show function only when the bridge's stored content passes
                // StringUtils.hasText; otherwise the page stays as loaded.
                if (StringUtils.hasText(webInterface.getWebInfo())) {
                    view.loadUrl("javascript:show()");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts any load that hits a certificate error.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                BannerInfoVO vo = new BannerInfoVO();
                // Each link becomes a BannerInfoVO with type 1 and the link as its URL, sent to
                // AdDetailActivity under the DATA key; returning true stops the web view from
                // following the link itself.
                vo.setBannerType(1);
                vo.setBannerLink(url);
                Intent intent = new Intent(context, AdDetailActivity.class);
                intent.putExtra("DATA", vo);
                context.startActivity(intent);
                return true;
            }
        });
    }

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, SystemMsgDetailActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detail);
        ButterKnife.bind(this);
        msgId = getIntent().getStringExtra("ID");
        presenter = new SystemMsgDetailPresenter(this, this);
        initView();
        presenter.onKeywordChanged(msgId);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
        }
    }

    @Override
    public void setDetail(SystemMsgDetailVO msg) {
        // msg is dereferenced at once, so the presenter must pass a non-null detail.
        tvContentTitle.setText(msg.getTitle());
        tvTime.setText(msg.getTime());
        webInterface.setWebInfo(msg.getContent());
        // Every call reloads the page, so onPageFinished runs again and show is invoked for the
        // new content.
        webview.loadUrl("file:///android_asset/" + "info.html");
    }
}
