/*
 * Lets screens go through the shared AlertDialogBuilder while getting an LDialog back, because the
 * builder's type parameters name this class.
 */
package com.dorvabex.weight;

import android.content.Context;

/**
 * CustomDialogNew under the name some screens use.
 */
public class LDialog extends CustomDialogNew {

    public LDialog(Context context) {
        super(context);
    }

    public static class AlertDialogBuilder extends com.dorvabex.weight.dialog.AlertDialogBuilder<AlertDialogBuilder, LDialog> {

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        /**
         * The builder calls this hook to get the instance it then configures.
         */
        @Override
        protected LDialog newDialog() {
            return new LDialog(context);
        }
    }
}
