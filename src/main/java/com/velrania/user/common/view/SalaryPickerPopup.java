/*
 * Shows a bottom sheet where the user picks a salary unit, monthly or daily, or cancels. The
 * constructor inflates the layout, wraps it in a PopupHelper and routes the three text views to
 * onClick. show() opens the sheet at the bottom and dims the activity window to 0.3 alpha, and
 * onDismiss() sets the alpha back to 1.0. A pick closes the sheet and then reports to the listener
 * given to setOnSalaryPickListener.
 */
package com.velrania.user.common.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;

public class SalaryPickerPopup implements View.OnClickListener, PopupWindow.OnDismissListener{
    private Activity activity;
    private PopupHelper popup;
    private OnSalaryPickListener salaryListener;
    /**
     * Callback for the two picks; neither method carries a value, so the caller decides what each
     * unit means.
     */
    public interface OnSalaryPickListener {
        void onMonthSelected();
        void onDaySelected();
    }
    public SalaryPickerPopup(Activity activity, View parentView){
        this.activity = activity;
        View view = View.inflate(activity, R.layout.view_pop_salary, null);
        popup = new PopupHelper(parentView, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setAnimationStyle(R.style.anim_popup_from_bottom);
        // With this registered as the dismiss listener, the window is undimmed whichever path
        // closes the PopupWindow, not only the cancel button.
        popup.getPopupWindow().setOnDismissListener(this);

        TextView tvMonth = view.findViewById(R.id.tv_salary_month);
        TextView tvDay = view.findViewById(R.id.tv_salary_day);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        tvMonth.setOnClickListener(this);
        tvDay.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        
    }
    public void dismiss() {
        popup.dismissPopup();
    }
    public void show() {
    	// The sheet is shown first and the window dimmed after it; onDismiss undoes only the
    	// dimming.
    	popup.showAtLocation(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.3f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_salary_month:
                onMonthSelected();
                break;
            case R.id.tv_salary_day:
                onDaySelected();
                break;
        }
    }
    
    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
    
    /**
     * The sheet is closed before the listener runs; with no listener set, a pick only closes the
     * sheet.
     */
    private void onMonthSelected() {
        dismiss();
        if (salaryListener != null) {
            salaryListener.onMonthSelected();
        }
    }
    private void onDaySelected() {
        dismiss();
        if (salaryListener != null) {
            salaryListener.onDaySelected();
        }
    }
    public void setOnSalaryPickListener(OnSalaryPickListener listener) {
        this.salaryListener = listener;
    }
}
