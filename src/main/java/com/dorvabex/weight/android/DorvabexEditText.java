/*
 * Adds only the Checkable hasInput test to the AppCompat edit text. Any non-empty text counts,
 * spaces included.
 */
package com.dorvabex.weight.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.dorvabex.base.check.Checkable;

/**
 * The plain text field of the library's input widgets (EditTextPwd, EditTextWithDel, ImageCode)
 * and of the evaluation forms; it counts as filled in (for a ButtonForEdit) once it holds text.
 */
public class DorvabexEditText extends AppCompatEditText implements Checkable {

    public DorvabexEditText(Context context) {
        super(context);
    }

    public DorvabexEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DorvabexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean hasInput() {
        // getText is checked for null first, so a field without a text buffer reports no input
        // instead of throwing.
        return getText() != null && getText().length() > 0;
    }
}
