/*
 * Shows an app-update prompt built wholly by its Builder. The setters store the version name, the
 * change text and two listeners. create inflates the layout, fills it, wires the buttons and sets
 * the window to three quarters of element 0 of ScreenUtils.getScreenSize. The dialog class itself
 * only picks the style.
 */
package com.dorvabex.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.utils.ScreenUtils;

/**
 * The new-version dialog: version name, what changed, an update button and, unless the update
 * is forced, a cancel button.
 */
public class CustomUpdateDialog extends Dialog {

    public CustomUpdateDialog(Context context) {
        super(context, R.style.Dialog_Stytle);
    }

    public static class Builder {
        private final Context context;
        private String versionName;
        private String content;
        private DialogInterface.OnClickListener updateListener;
        private DialogInterface.OnClickListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUpdateListener(DialogInterface.OnClickListener updateListener) {
            this.updateListener = updateListener;
            return this;
        }

        /**
         * Without a cancel listener there is no cancel button.
         */
        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public CustomUpdateDialog create() {
            final CustomUpdateDialog dialog = new CustomUpdateDialog(context);
            // The version name gets a V prefix, so "2.1" shows as V2.1 and null shows nothing;
            // content is set as given.
            View layout = LayoutInflater.from(context).inflate(R.layout.lib_dialog_update, null);
            ((TextView) layout.findViewById(R.id.tv_version_name)).setText(versionName == null ? "" : "V" + versionName);
            ((TextView) layout.findViewById(R.id.tv_content)).setText(content);
            layout.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set on the builder
                    // after create still takes effect; the click itself does not dismiss the
                    // dialog.
                    if (updateListener != null) {
                        updateListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            View cancel = layout.findViewById(R.id.btn_cancel);
            // Whether to hide the button is decided once, in create: a null cancel listener at
            // that point leaves no cancel button, as for a forced update.
            if (cancelListener == null) {
                cancel.setVisibility(View.GONE);
            } else {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams p = window.getAttributes();
                // Same sizing as CustomDialogNew: a width of 1080 gives 270 * 3 = 810, applied
                // after setContentView.
                p.width = ScreenUtils.getScreenSize(context, true)[0] / 4 * 3;
                window.setAttributes(p);
            }
            return dialog;
        }
    }
}
