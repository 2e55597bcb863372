/*
 * Extends DatePickerWindow with alternative method names that forward to the inherited ones, plus
 * a listener type callers can pass wherever an OnDateSelectedListener is expected.
 */
package com.dorvabex.weight;

import android.app.Activity;
import android.view.View;

/**
 * DatePickerWindow under the names some screens use.
 */
public class DatePickerHelper extends DatePickerWindow {

    public DatePickerHelper(Activity activity, View anchor) {
        super(activity, anchor);
    }

    public DatePicker getPicker() {
        return getDatePicker();
    }

    public void setDateSelectListener(DateSelectListener listener) {
        setOnDateSelectedListener(listener);
    }

    public interface DateSelectListener extends OnDateSelectedListener {
    }

    /**
     * Same as setDateSelectListener; both replace the one stored listener.
     */
    public void setOnDateSelectListener(DateSelectListener listener) {
        setOnDateSelectedListener(listener);
    }
}
