/*
 * A CustomDialogNew subclass whose nested builder makes AlertDialog instances, so screens get the
 * shared dialog's layout and behaviour under this name.
 */
package com.dorvabex.weight;

import android.content.Context;

/**
 * CustomDialogNew under the name some screens use.
 */
public class AlertDialog extends CustomDialogNew {

    public AlertDialog(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder extends com.dorvabex.weight.dialog.AlertDialogBuilder<AlertDialogBuilder, AlertDialog> {

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        /**
         * Returns an AlertDialog, so this builder yields this subclass rather than a plain
         * CustomDialogNew.
         */
        @Override
        protected AlertDialog newDialog() {
            return new AlertDialog(context);
        }
    }
}
