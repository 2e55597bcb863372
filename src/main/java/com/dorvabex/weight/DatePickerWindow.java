package com.dorvabex.weight;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.utils.PopupHelper;

import java.util.Date;

/**
 * A DatePicker in a popup at the bottom of the screen, with a title, cancel and OK; OK hands the
 * picked date to the listener. The activity is dimmed while it shows.
 */
public class DatePickerWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private final Activity activity;
    private PopupHelper popupHelper;
    private DatePicker datePicker;
    private TextView titleView;
    private OnDateSelectedListener listener;

    public DatePickerWindow(Activity activity, View anchor) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.lib_pop_date_picker, null);
        popupHelper = new PopupHelper(anchor, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupHelper.setAnimationStyle(R.style.anim_popup_from_bottom);
        popupHelper.getPopupWindow().setOnDismissListener(this);
        datePicker = (DatePicker) contentView.findViewById(R.id.date_picker);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_ok).setOnClickListener(this);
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
        popupHelper.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        popupHelper.dismissPopup();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok && listener != null) {
            listener.onDateSelected(datePicker.getDate());
        }
        dismiss();
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }
}
