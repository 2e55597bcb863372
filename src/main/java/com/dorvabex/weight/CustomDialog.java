/*
 * A CustomDialogNew subclass whose nested Builder returns CustomDialog instances from newDialog;
 * layout and behaviour are all inherited.
 */
package com.dorvabex.weight;

import android.content.Context;

import com.dorvabex.weight.dialog.AlertDialogBuilder;

/**
 * CustomDialogNew under the name some screens use.
 */
public class CustomDialog extends CustomDialogNew {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder extends AlertDialogBuilder<Builder, CustomDialog> {

        public Builder(Context context) {
            super(context);
        }

        /**
         * The only difference from CustomDialogNew's own builder: the dialog made here is a
         * CustomDialog.
         */
        @Override
        protected CustomDialog newDialog() {
            return new CustomDialog(context);
        }
    }
}
