/*
 * Shows an error message in a dialog built from a custom layout, with a title, a body text, one
 * action button and a close icon. The constructor inflates the layout and wires both buttons, so
 * the text setters and the listener can be set in any order before or after show(). Pressing the
 * action button dismisses the dialog and then notifies the optional OnGoClickListener. The close
 * icon only dismisses.
 */
package com.velrania.user.module.auth.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrania.user.R;

public class AuthErrorDialog extends Dialog {
    private TextView                 titleView;
    private TextView                 contentView;
    private TextView                 goView;
    private OnGoClickListener        listener;


    public AuthErrorDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent, so its root layout params are dropped; the
        // WRAP_CONTENT params passed to addContentView set its size instead.
        View textEntryView      = inflater.inflate(R.layout.view_dialog_auth_error, null);
        addContentView(textEntryView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv_close = (ImageView) textEntryView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleView = (TextView) textEntryView.findViewById(R.id.tv_title);
        contentView = (TextView) textEntryView.findViewById(R.id.tv_content);
        goView = (TextView) textEntryView.findViewById(R.id.tv_go);

        goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onGoClick();
                }
            }
        });
    }

    public void setGoText(String goText) {
        goView.setText(goText);

    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it: only a call with a
     * String argument reaches the layout's own title view.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setOnGoClickListener(OnGoClickListener listener) {
        this.listener = listener;
    }


    public interface OnGoClickListener {
        void onGoClick();
    }
}
