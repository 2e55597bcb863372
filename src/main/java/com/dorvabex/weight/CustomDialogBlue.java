/*
 * Reuses CustomDialogNew's apply with a different layout, so the blue variant only swaps
 * getLayoutId; its Builder creates this class.
 */
package com.dorvabex.weight;

import android.content.Context;

import com.dorvabex.R;
import com.dorvabex.weight.dialog.AlertDialogBuilder;

/**
 * CustomDialogNew with a blue title bar, for downloads and updates; a caller's view (a progress
 * bar) goes under the title.
 */
public class CustomDialogBlue extends CustomDialogNew {

    public CustomDialogBlue(Context context) {
        super(context);
    }

    /**
     * apply inflates whatever this returns, so the layout needs the same view ids CustomDialogNew
     * looks up, with fl_content holding a caller's view.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.lib_dialog_blue;
    }

    public static class Builder extends AlertDialogBuilder<Builder, CustomDialogBlue> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomDialogBlue newDialog() {
            return new CustomDialogBlue(context);
        }
    }
}
