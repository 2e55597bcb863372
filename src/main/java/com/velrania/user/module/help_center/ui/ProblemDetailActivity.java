/*
 * Problem detail screen: reads the problem id from the "ID" extra, asks the presenter for the
 * detail, then shows its name as the title and its body in a web view. setDetail hands the body to
 * a JavaScript bridge named android and loads a bundled page; when that page finishes, its show()
 * function is called if the bridge holds text. Links tapped in the page open in AdDetailActivity,
 * and the share button passes the loaded detail to the presenter.
 */
package com.velrania.user.module.help_center.ui;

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
import com.umeng.socialize.UMShareAPI;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.help.view.ProblemDetailPresenter;
import com.velrania.user.help.view.ProblemDetailView;
import com.velrania.user.help.presenter.ProblemDetailPresenterImpl;
import com.velrania.user.module.common.ui.AdDetailActivity;
import com.velrania.user.module.help_center.entity.ProblemDetailVO;
import com.velrania.user.module.home.entity.BannerInfoVO;

// 帮助中心->问题详情
public class ProblemDetailActivity extends XybActivity implements ProblemDetailView {

    private ProblemDetailPresenter presenter;
    /**
     * Null until setDetail runs, so a share tap before the detail arrives passes null to the
     * presenter.
     */
    private ProblemDetailVO problemDetail;
    private WebJsBridge webBridge;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_problem_title)
    TextView tvProblemTitle;
    @BindView(R.id.wv_problem_content)
    WebView wvProblemContent;

    private void initView() {
        tvTitle.setText(R.string.user_feedback);
        // The label is emptied so the share icon background is all that shows.
        tvRight.setText("");
        tvRight.setBackgroundResource(R.drawable.share_icon);
        tvRight.setVisibility(View.VISIBLE);
        WebViewConfigurer.configureWebView(activity, wvProblemContent, false);
        webBridge = new WebJsBridge(activity);
        wvProblemContent.addJavascriptInterface(webBridge, "android");
        wvProblemContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Skips the call when the bridge has no text, so show() runs only once content is
                // present.
                if (StringUtils.hasText(webBridge.getWebInfo())) {
                    view.loadUrl("javascript:show()");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so no page is shown over a bad certificate.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation from the page goes to AdDetailActivity as a banner of type 1
                // with the URL as its link; returning true keeps this web view on the current
                // page.
                BannerInfoVO bannerInfoVO = new BannerInfoVO();
                bannerInfoVO.setBannerType(1);
                bannerInfoVO.setBannerLink(url);
                Intent intent = new Intent(context, AdDetailActivity.class);
                intent.putExtra("DATA", bannerInfoVO);
                startActivity(intent);
                return true;
            }

        });
        wvProblemContent.setVerticalScrollBarEnabled(false);
        wvProblemContent.setScrollBarSize(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        ButterKnife.bind(this);
        // Null when the extra is missing; it is passed to loadDetail as is.
        String problemId = getIntent().getStringExtra("ID");
        presenter = new ProblemDetailPresenterImpl(this, this);
        // initView must come first, because setDetail uses the web bridge it creates.
        initView();
        presenter.loadDetail(problemId);
    }

    @OnClick({R.id.lly_back, R.id.tv_right, R.id.lly_online_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back://返回
                finish();
                break;
            case R.id.lly_online_customer://在线客服
                presenter.contactService();
                break;
            case R.id.tv_right://分享
                presenter.showSharePopup(view, problemDetail);
                break;
        }
    }

    @Override
    public void setDetail(ProblemDetailVO data) {
        problemDetail = data;
        tvProblemTitle.setText(data.getName());
        // The bridge gets the content before the page loads, so onPageFinished can see it.
        webBridge.setWebInfo(data.getObj());
        wvProblemContent.loadUrl("file:///android_asset/info.html");
    }
}
