/*
 * Builds a dialog that shows an optional title, a web page and up to two buttons. Builder setters
 * only store values; create() reads them all at once, inflates view_custom_dialog_web, hides the
 * title and any button without text, wires each button to its listener, loads the URL into the
 * embedded BridgeWebView and sets the window width to three quarters of the screen. The web view's
 * client intercepts links whose URL contains one of four markers and opens the matching agreement
 * or explanation page in WebActivity instead of loading it in the dialog.
 */
package com.velrania.user.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dorvabex.jsbridge.BridgeWebView;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.config.UrlConfig;
import com.velrania.user.module.web.ui.WebActivity;

public class CustomDialogWeb extends Dialog {

    public CustomDialogWeb(Context context) {
        super(context);
    }

    public CustomDialogWeb(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Assigned only by Builder.create; a dialog made through either constructor directly leaves it
     * null.
     */
    private BridgeWebView webView;

    public
    static class Builder {
        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private String url;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        public Builder(Context context) {
            this.context = context;
        }
        public Builder setTitle(int titleId) {
            // getText returns a CharSequence, so this cast, like those in the other resource-id
            // setters, holds only for plain unstyled string resources.
            this.title = (String) context.getText(titleId);
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(int positiveId, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeId, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeId);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }
        /**
         * Each call builds a new dialog from the builder's current values, so the builder can be
         * reused after changing its setters.
         */
        public CustomDialogWeb create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialogWeb dialog = new CustomDialogWeb(context, R.style.Dialog_Stytle);
            View layout = inflater.inflate(R.layout.view_custom_dialog_web, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // A null or empty title hides the title view rather than leaving blank space.
            if (StringUtils.isNullOrEmpty((CharSequence) title)) {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }

            // 添加按钮
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // With text but no listener the button still shows, yet does nothing when tapped.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener gets the dialog and BUTTON_POSITIVE; nothing
                                    // here dismisses the dialog, so the listener must do that if
                                    // needed.
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // Null text removes the button from the layout.
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // The divider between the buttons shows only when both are visible; for example, with
            // only setPositiveButton called, the negative button is GONE and the line is hidden
            // too.
            if (layout.findViewById(R.id.negativeButton).getVisibility() == View.GONE
                    ||layout.findViewById(R.id.positiveButton).getVisibility() == View.GONE) {
                layout.findViewById(R.id.tv_vertical_line).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.tv_vertical_line).setVisibility(View.VISIBLE);
            }


            // The cast needs the webview id in this layout to be a BridgeWebView.
            dialog.webView = (BridgeWebView) layout.findViewById(R.id.webview);
            dialog.webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Markers are matched by substring in this order and the first hit wins, so a
                    // URL containing both gotYs and gotSDK opens the privacy page; returning true
                    // keeps the dialog's web view from loading the link itself.
                    if (url.contains("gotAllowAlert")) {
                        WebActivity.startActivity(context, "星桥用户协议", ServerUrls.registerProtocolUrl, true);
                        return true;
                    } else if (url.contains("gotYs")) {
                        WebActivity.startActivity(context, "隐私条款", UrlConfig.studentUrl + "PrivacyPolicy", true);
                        return true;
                    } else if (url.contains("gotSDK")) {
                        WebActivity.startActivity(context, "第三方SDK目录", UrlConfig.studentUrl + "SDKExplain", true);
                        return true;
                    } else if (url.contains("gotQX")) {
                        WebActivity.startActivity(context, "应用权限说明", UrlConfig.studentUrl + "AuthorityExplain", true);
                        return true;
                    }
                    // Any other URL falls through to the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // Without a URL the web view is left unloaded.
            if (StringUtils.hasText(url)) {
                dialog.webView.loadUrl(url);
            }
            dialog.setContentView(layout);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Integer division runs first: a first size element of 1080 gives 1080 / 4 = 270,
            // times 3 = 810 pixels, and 1083 also gives 810. Only the width changes; the height
            // stays as the window had it.
            lp.width = ScreenUtils.getScreenSize(context,  true)[0] / 4 * 3;
            dialogWindow.setAttributes(lp);
            return dialog;
        }
    }
}
