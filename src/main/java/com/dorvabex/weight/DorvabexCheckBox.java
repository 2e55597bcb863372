/*
 * Adapts the framework CheckBox to the app's Checkable interface so that callers typed against
 * that interface can read the checked state. isCheckedValue reports the widget's own isChecked().
 */
package com.dorvabex.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

@SuppressLint("AppCompatCustomView")
public class DorvabexCheckBox extends CheckBox implements com.dorvabex.base.interfaces.Checkable {
    public DorvabexCheckBox(Context context) {
        super(context);
    }

    public DorvabexCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DorvabexCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isCheckedValue() {
        return isChecked();
    }
}
