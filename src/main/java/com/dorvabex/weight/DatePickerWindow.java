/*
 * Puts a DatePicker in a BottomMenuPopup whose cancel and OK views close the popup. onItemClick
 * then reads the picker only for OK and passes the date on, while cancel just closes.
 */
package com.dorvabex.weight;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.R;

import java.util.Date;

/**
 * A DatePicker in a popup at the bottom of the screen, with a title, cancel and OK; OK hands the
 * picked date to the listener. The activity is dimmed while it shows.
 */
public class DatePickerWindow extends BottomMenuPopup {
    private DatePicker datePicker;
    private TextView titleView;
    private OnDateSelectedListener listener;

    public DatePickerWindow(Activity activity, View anchor) {
        // These two ids are the ones BottomMenuPopup wires, so both close the popup before
        // onItemClick runs.
        super(activity, anchor, R.layout.lib_pop_date_picker, R.id.tv_cancel, R.id.tv_ok);
        datePicker = (DatePicker) contentView.findViewById(R.id.date_picker);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
    }

    /**
     * The picker, for its bounds and first date; set them before show().
     */
    public DatePicker getDatePicker() {
        return datePicker;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Uses the default dim of 0.3.
        showPopup();
    }

    @Override
    protected void onItemClick(int viewId) {
        // The date is read after the popup has closed, from the picker's state at that time; with
        // no listener, OK only closes.
        if (viewId == R.id.tv_ok && listener != null) {
            listener.onDateSelected(datePicker.getDate());
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
