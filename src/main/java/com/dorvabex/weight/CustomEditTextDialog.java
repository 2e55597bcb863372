/*
 * A CustomDialogNew whose layout puts an EditText where the message goes; getContentText reads the
 * typed text trimmed, and the Builder creates this class.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.widget.EditText;

import com.dorvabex.R;
import com.dorvabex.weight.dialog.AlertDialogBuilder;

/**
 * CustomDialogNew whose message is an editable text; getContentText reads what was typed.
 */
public class CustomEditTextDialog extends CustomDialogNew {

    public CustomEditTextDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lib_dialog_edit_text;
    }

    public String getContentText() {
        // Casts messageText, so the content view of lib_dialog_edit_text must be an EditText;
        // apply's setMessage hides it when the message is empty.
        return ((EditText) messageText).getText().toString().trim();
    }

    public static class Builder extends AlertDialogBuilder<Builder, CustomEditTextDialog> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomEditTextDialog newDialog() {
            return new CustomEditTextDialog(context);
        }
    }
}
