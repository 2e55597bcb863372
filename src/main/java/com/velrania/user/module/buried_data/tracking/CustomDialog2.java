/*
 * Dialog whose touches feed a ClickPathTracker rooted at its window's decor view, with
 * "CustomDialog2" appended to the page path. Builder collects a title, a message and up to two
 * buttons, given as strings or resource ids. create inflates the layout, hides the parts left
 * empty, connects the button listeners to the built dialog and sets the window width to three
 * quarters of the screen. setMessage depends on messageText, which create assigns.
 */
package com.velrania.user.module.buried_data.tracking;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.dorvabex.utils.ScreenUtils;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;

public class CustomDialog2 extends Dialog {
    /**
     * Assigned only in Builder.create, so it stays null for a dialog made directly through a
     * constructor.
     */
    private TextView messageText;


    /**
     * Theme 0 lets Dialog fall back to the context's default dialog theme.
     */
    public CustomDialog2(FragmentActivity context) {
        this(context, 0);
    }

    private ClickPathTracker tracker;

    /**
     * Each touch reaches the tracker before normal dispatch, and super's result is returned, so
     * dispatch itself is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        tracker.handleTouch(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The tracker tags the decor view as the root layout, so paths are recorded from the dialog
     * window down.
     */
    public CustomDialog2(FragmentActivity context, int theme) {
        super(context, theme);
        tracker = new ClickPathTracker(context, getWindow().getDecorView(), CustomDialog2.class.getSimpleName());
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    /**
     * Each setter overwrites the previous value and returns this for chaining; nothing is built
     * until create.
     */
    public static class Builder {
        private FragmentActivity activity;
        private String message;
        private String title;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(FragmentActivity context) {
            this.activity = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The String cast requires getText to return a String for this resource id, and the same
         * holds for the other resource-id setters.
         */
        public Builder setTitle(int tid) {
            this.title = (String) activity.getText(tid);
            return this;
        }

        public Builder setMessage(int mid) {
            this.message = (String) activity.getText(mid);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(int pid,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = (String) activity.getText(pid);
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(int pid,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = (String) activity.getText(pid);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String pid,
                                         DialogInterface.OnClickListener listener) {
            this.negativeText = pid;
            this.negativeListener = listener;

            return this;
        }

        public Builder setPositiveButton(String pid,
                                         DialogInterface.OnClickListener listener) {
            this.positiveText = pid;
            this.positiveListener = listener;

            return this;
        }

        /**
         * A title or message that is null or empty hides its view. A button whose text was never
         * set is hidden, and a button with text but no listener is shown without a click handler.
         */
        public CustomDialog2 create() {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog2 dialog = new CustomDialog2(activity, R.style.Dialog_Stytle);
            View layout = inflater.inflate(R.layout.view_custom_dialog_new, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            if (StringUtils.isNullOrEmpty(title)) {
                ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
            } else {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
            }

            // set the confirm button
            if (positiveText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveText);
                // The listener receives the built dialog and BUTTON_POSITIVE. The dialog is not
                // dismissed here, so closing it is up to the listener, and the negative button
                // works the same way.
                if (positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((Button) layout.findViewById(R.id.negativeButton))
                        .setText(negativeText);
                if (negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeButton).setVisibility(
                        View.GONE);
            }

            // The divider between the buttons shows only when both are visible. With only a
            // positive text set, the negative button is GONE, and so is the line.
            if (layout.findViewById(R.id.negativeButton).getVisibility() == View.GONE ||
                    layout.findViewById(R.id.positiveButton).getVisibility() == View.GONE) {
                layout.findViewById(R.id.tv_vertical_line).setVisibility(View.GONE);
            } else {
                layout.findViewById(R.id.tv_vertical_line).setVisibility(View.VISIBLE);
            }

            // set the content message
            dialog.messageText = (TextView) layout.findViewById(R.id.content);
            // When the message is empty, the content view is hidden but messageText still points
            // to it, so a later setMessage changes the text without showing the view.
            if (StringUtils.isNullOrEmpty(message)) {
                ((TextView) layout.findViewById(R.id.content))
                        .setVisibility(View.GONE);
            } else
                ((TextView) layout.findViewById(R.id.content)).setText(message);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            // Dividing before multiplying drops the remainder first. For a 1082 px width, 1082 / 4
            // = 270, and 270 * 3 = 810.
            p.width = ScreenUtils.getScreenSize(activity, true)[0] / 4 * 3;//设置dialog的宽度为屏幕宽度的3/4
            window.setAttributes(p);
            return dialog;
        }

    }
}
