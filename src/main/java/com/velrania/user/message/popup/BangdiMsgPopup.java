/*
 * Shows a two-option drop-down and reports which option the user picks. show highlights the option
 * that matches the current item's id and opens the window at an anchor. Tapping either option
 * builds a new Id8NameVO with id "0" or "1" and a fixed label, passes it to the listener, and
 * closes the popup. The listener, set through setListener, also hears when the popup is shown and
 * dismissed, and every callback is skipped while it is null.
 */
package com.velrania.user.message.popup;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.PopupHelper;
import com.velrania.user.R;

public class BangdiMsgPopup implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupHelper popup;
    private TextView allButton;
    private TextView mineButton;

    /**
     * Inflates the content layout and registers this object as the window's dismiss listener, so
     * onDismiss runs whenever the PopupWindow closes. v is handed to PopupHelper with a
     * full-width, wrap-content size.
     */
    public BangdiMsgPopup(Activity activity, View v) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_bangdi_msg, null);
        popup = new PopupHelper(v, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.getPopupWindow().setOnDismissListener(this);
        allButton = contentView.findViewById(R.id.tv_all);
        mineButton = contentView.findViewById(R.id.tv_mine);
        allButton.setOnClickListener(this);
        mineButton.setOnClickListener(this);
    }

    /**
     * item must be non-null, because its id is read straight away. The id "0" highlights the first
     * option; any other id, including null, highlights the second.
     */
    public void show (View anchor, int offsetX, int offsetY, Id8NameVO item) {
        // Highlight the currently selected option
        if ("0".equals(item.getId())) {
            allButton.setTextColor(Color.parseColor("#FF453A"));
            allButton.setBackgroundResource(R.drawable.shape_bg_ffffff_line_ff453a);
            mineButton.setTextColor(Color.parseColor("#333333"));
            mineButton.setBackgroundResource(R.drawable.shape_bg_f5f5f5);
        } else {
            mineButton.setTextColor(Color.parseColor("#FF453A"));
            mineButton.setBackgroundResource(R.drawable.shape_bg_ffffff_line_ff453a);
            allButton.setTextColor(Color.parseColor("#333333"));
            allButton.setBackgroundResource(R.drawable.shape_bg_f5f5f5);
        }
        // onShown fires only after the window has been asked to show, and only when a listener is
        // set.
        popup.showAsDropDownWithAnchor(anchor, offsetX, offsetY);
        if (listener != null) {
            listener.onShown();
        }
    }

    @Override
    public void onClick(View v) {
        Id8NameVO item;
        // Each tap creates a new item rather than reusing the one passed to show. onSelected runs
        // before dismiss, so the listener learns the choice before its onDismiss call.
        switch (v.getId()) {
            case R.id.tv_all:
                item = new Id8NameVO("0", "邦地-收到");
                if (listener != null) {
                    listener.onSelected(item);
                }
                dismiss();
                break;
            case R.id.tv_mine:
                item = new Id8NameVO("1", "邦地-发出");
                if (listener != null) {
                    listener.onSelected(item);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every close of the registered PopupWindow. That includes closes after an option
        // tap, so the listener's onDismiss follows onSelected.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    /**
     * This listener is read by show, onClick and onDismiss. If it is never set, the popup still
     * opens and closes but reports nothing.
     */
    private Listener listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }
    public interface Listener {
        void onShown();
        void onSelected(Id8NameVO item);
        void onDismiss();
    }

}
