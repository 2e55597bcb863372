/*
 * Binds the article item (type 1) at the top of an ad detail list. It shows the title, time,
 * author, type, view count and comment count, and fills a WebView from a local HTML template. The
 * ad content is passed through a JavaScript bridge, and links tapped inside the page open in
 * AdDetailActivity. Content is filled only on the delegate's first bind, and a listener can
 * receive that item's view.
 */
package com.velrania.user.module.web.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.ItemDelegate;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.api.WebViewConfigurer;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.common.ui.AdDetailActivity;
import com.velrania.user.module.home.entity.BannerInfoVO;
import com.velrania.user.module.web.entity.BangdiAdBean;
import com.velrania.user.module.web.entity.WebBdAdDetail;

/**
 * 广告详情 - 适配器.
 */
public class AdDetailItemDelegate implements ItemDelegate<BangdiAdBean> {

    /**
     * One flag per delegate instance, not per item. Once the first bind has run, every later bind
     * is a no-op, which keeps the WebView from reloading when the row is rebound.
     */
    private boolean                    firstBind = true;
    private Activity                   activity;
    private AdDetailItemDelegate.WebViewBoundListener listener;

    public interface WebViewBoundListener {
        void onItemViewBound(View itemView);
    }

    public AdDetailItemDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(BangdiAdBean item, int position) {
        // Type 1 items are handled here and type 2 by CommentItemDelegate.
        return item.getType() == 1;
    }

    @Override
    public void bind(final ViewHolder holder, BangdiAdBean item, int position) {
        final WebBdAdDetail adDetail = item.getDetail();
        // 只在首次绑定时初始化内容
        if (firstBind) {
            firstBind = false;
            // The listener gets the row view before any of its content is filled.
            if (listener != null) {
                listener.onItemViewBound(holder.getConvertView());
            }
            TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
            String title = adDetail.getTitle();
            if (StringUtils.hasText(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_time, adDetail.getCreateTime());

            TextView tvAuthor = (TextView) holder.getView(R.id.tv_author);
            String username = adDetail.getUsername();
            if (StringUtils.hasText(username)) {
                // The author line uses the author_ string resource as a format with the username.
                // The line is hidden when the username is blank.
                tvAuthor.setText(String.format(activity.getString(R.string.author_), username));
                tvAuthor.setVisibility(View.VISIBLE);
            } else {
                tvAuthor.setVisibility(View.GONE);
            }

            WebView wvContent = (WebView) holder.getView(R.id.webview);
            WebViewConfigurer.configureWebView(activity, wvContent, false);
            final WebJsBridge bridge = new WebJsBridge(activity);
            // The bridge is exposed to page script under the name "android".
            wvContent.addJavascriptInterface(bridge, "android");
            wvContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // show() is called in the page only when the bridge holds non-blank content.
                    if (StringUtils.hasText(bridge.getWebInfo())) {
                        webView.loadUrl("javascript:show()");
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    BannerInfoVO bannerInfoVO = new BannerInfoVO();
                    bannerInfoVO.setBannerType(1);
                    bannerInfoVO.setBannerLink(url);
                    Intent intentToAdDetail = new Intent(activity, AdDetailActivity.class);
                    intentToAdDetail.putExtra("DATA", bannerInfoVO);
                    activity.startActivity(intentToAdDetail);
                    return true;
                }
            });
            // Content is placed on the bridge before the template loads, so it is already there
            // when onPageFinished checks it.
            bridge.setWebInfo(adDetail.getContent());
            wvContent.loadUrl("file:///android_asset/info.html");

            holder.setText(R.id.tv_type, adDetail.getType());

            TextView tvBrowseNum = (TextView) holder.getView(R.id.tv_browse_num);
            tvBrowseNum.setText(String.format(activity.getString(R.string.browse_num_), adDetail.getBrowseCount()));
            TextView tvCommentNum = (TextView) holder.getView(R.id.tv_comment_num);
            TextView tvCommentEmpty = (TextView) holder.getView(R.id.tv_comment_empty);
            int commentCount = adDetail.getCommentCount();
            // Showing the count and the empty-comments view is left to
            // ResponseErrorHandler.showCommentCount.
            ResponseErrorHandler.showCommentCount(activity, commentCount, tvCommentNum, tvCommentEmpty);
        }
    }

    public void setListener(AdDetailItemDelegate.WebViewBoundListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bangdi_ad_detail;
    }
}
