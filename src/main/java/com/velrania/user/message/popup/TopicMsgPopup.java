/*
 * Presents a two-option drop-down for topic messages and reports the user's pick. show marks the
 * option whose id matches the current item and opens the window below an anchor. A tap on either
 * option creates a new Id8NameVO with id "0" or "1" and a fixed label, hands it to the listener,
 * then closes the popup. The optional listener, installed with setListener, is also told when the
 * popup is shown and dismissed; all calls are skipped while it is null.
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

public class TopicMsgPopup implements View.OnClickListener, PopupWindow.OnDismissListener {
    private Activity activity;
    private PopupHelper popup;
    private TextView allButton;
    private TextView mineButton;

    /**
     * Inflates the topic layout and makes this object the PopupWindow's dismiss listener, so any
     * close of the window reaches onDismiss. PopupHelper receives v with full-width, wrap-content
     * dimensions.
     */
    public TopicMsgPopup(Activity activity, View v) {
        this.activity = activity;
        View contentView = View.inflate(activity, R.layout.view_pop_bangdi_topic_msg, null);
        popup = new PopupHelper(v, contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.getPopupWindow().setOnDismissListener(this);
        allButton = contentView.findViewById(R.id.tv_all);
        mineButton = contentView.findViewById(R.id.tv_mine);
        allButton.setOnClickListener(this);
        mineButton.setOnClickListener(this);
    }

    /**
     * item must not be null. Only the id "0" marks the first option; every other id, null
     * included, marks the second.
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
        // The shown notification is sent after the show request, and only when a listener exists.
        popup.showAsDropDownWithAnchor(anchor, offsetX, offsetY);
        if (listener != null) {
            listener.onShown();
        }
    }

    @Override
    public void onClick(View v) {
        Id8NameVO item;
        // A fresh item is built for each tap. The listener receives onSelected before dismiss
        // closes the window, so the selection always arrives before onDismiss.
        switch (v.getId()) {
            case R.id.tv_all:
                item = new Id8NameVO("0", "问答-收到");
                if (listener != null) {
                    listener.onSelected(item);
                }
                dismiss();
                break;
            case R.id.tv_mine:
                item = new Id8NameVO("1", "问答-发出");
                if (listener != null) {
                    listener.onSelected(item);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        // Triggered whenever the registered PopupWindow closes, including closes that follow an
        // option tap.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public void dismiss() {
        popup.dismissPopup();
    }

    /**
     * This listener is shared by show, onClick and onDismiss. While it is null, the popup still
     * opens and closes but reports no events.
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
