/*
 * Subclass of CustomDialogNew with two nested builders, AlertDialogBuilder and Builder, that
 * differ only in name; each creates a CommonDialog, whose inherited setMessage can swap the text
 * after apply.
 */
package com.dorvabex.weight;

import android.content.Context;


/**
 * CustomDialogNew under the name some screens use; its message can be changed after it is built.
 */
public class CommonDialog extends CustomDialogNew {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder extends com.dorvabex.weight.dialog.AlertDialogBuilder<AlertDialogBuilder, CommonDialog> {

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected CommonDialog newDialog() {
            return new CommonDialog(context);
        }
    }

    /**
     * Same behaviour as AlertDialogBuilder above, under the Builder name.
     */
    public static class Builder extends com.dorvabex.weight.dialog.AlertDialogBuilder<Builder, CommonDialog> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CommonDialog newDialog() {
            return new CommonDialog(context);
        }
    }
}
