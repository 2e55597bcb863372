/*
 * Builds the app's two-button message dialog in apply. apply inflates the layout from getLayoutId,
 * so subclasses change only the layout. It fills the title, the message or a caller's view and the
 * buttons, decides the divider from the buttons' final visibility, sets the content and sizes the
 * window. messageText stays set afterwards, so setMessage can change the text of a dialog already
 * built.
 */
package com.dorvabex.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorvabex.R;
import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.dialog.AlertDialogBuilder;

/**
 * The app's message dialog: title, message or a view, up to two buttons; 3/4 of the screen wide.
 */
public class CustomDialogNew extends Dialog {
    protected View layout;
    /**
     * Null until apply runs; setMessage relies on it to tell whether the dialog is built.
     */
    protected TextView messageText;

    public CustomDialogNew(Context context) {
        super(context, R.style.Dialog_Stytle);
    }

    /**
     * The layout of this kind of dialog: views title, content (a TextView), fl_content (optional,
     * for a caller's view), positiveButton, negativeButton and tv_vertical_line.
     */
    protected int getLayoutId() {
        return R.layout.lib_dialog_custom;
    }

    /**
     * Fills the dialog with what the builder was given. Empty title or message hides it; a button
     * without text is hidden, and the line between the buttons shows only with both.
     */
    public void apply(CharSequence title, CharSequence message, View contentView,
                      CharSequence positiveText, final DialogInterface.OnClickListener positiveListener,
                      CharSequence negativeText, final DialogInterface.OnClickListener negativeListener) {
        // Inflated anew on each call without a parent, and attached only through setContentView at
        // the end.
        layout = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        TextView titleView = (TextView) layout.findViewById(R.id.title);
        if (StringUtils.isNullOrEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageText = (TextView) layout.findViewById(R.id.content);
        FrameLayout contentFrame = (FrameLayout) layout.findViewById(R.id.fl_content);
        // A caller's view needs both a view and a fl_content frame in the layout; if the frame is
        // absent, the view is ignored and the message is shown instead.
        if (contentView != null && contentFrame != null) {
            contentFrame.addView(contentView);
            contentFrame.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.GONE);
        } else {
            if (contentFrame != null) {
                contentFrame.setVisibility(View.GONE);
            }
            setMessage(message);
        }
        setButton((Button) layout.findViewById(R.id.positiveButton), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
        setButton((Button) layout.findViewById(R.id.negativeButton), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
        View line = layout.findViewById(R.id.tv_vertical_line);
        // Read after setButton, so it reflects which texts were null; the divider appears only
        // when both buttons are shown, and tv_vertical_line must exist in the layout.
        boolean both = layout.findViewById(R.id.positiveButton).getVisibility() == View.VISIBLE
                && layout.findViewById(R.id.negativeButton).getVisibility() == View.VISIBLE;
        line.setVisibility(both ? View.VISIBLE : View.GONE);
        setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams p = window.getAttributes();
            // Divides before multiplying: element 0 of 1080 gives 1080 / 4 = 270, times 3 = 810;
            // 1082 also gives 810.
            p.width = ScreenUtils.getScreenSize(getContext(), true)[0] / 4 * 3;
            window.setAttributes(p);
        }
    }

    private void setButton(Button button, CharSequence text, final DialogInterface.OnClickListener listener, final int which) {
        // Only null text hides the button; an empty string still shows it. Without a listener the
        // button shows, but a click runs nothing here, not even dismiss.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        if (listener != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(CustomDialogNew.this, which);
                }
            });
        }
    }

    /**
     * Replaces the message of a built dialog; empty hides it.
     */
    public void setMessage(CharSequence message) {
        // Called before apply, this does nothing, since messageText has not yet been found.
        if (messageText == null) {
            return;
        }
        if (StringUtils.isNullOrEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }
    }

    public static class Builder extends AlertDialogBuilder<Builder, CustomDialogNew> {

        public Builder(Context context) {
            super(context);
        }
    }
}
