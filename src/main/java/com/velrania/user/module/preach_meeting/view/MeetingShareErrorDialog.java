/*
 * A single-action error dialog with a title, body text and one go button, each filled by the
 * caller through its setters. Tapping the go button dismisses the dialog and then calls the
 * ErrorActionListener if one is set. The close icon only dismisses.
 */
package com.velrania.user.module.preach_meeting.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velrania.user.R;

public class MeetingShareErrorDialog extends Dialog {

    private TextView goButton;
    private TextView title;
    private TextView content;
    private ErrorActionListener listener;

    public MeetingShareErrorDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_meeting_share_error, null);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        goButton = (TextView) view.findViewById(R.id.tv_go);
        // Dismissal comes first, so the listener runs after this dialog is already closing.
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onGoClick();
                }
            }
        });
    }

    public void setGoText(String text) {
        goButton.setText(text);
    }

    /**
     * With a String argument, this overload wins over Dialog's setTitle(CharSequence) and writes
     * into the layout's title view.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setListener(ErrorActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from the go button, after dismissal.
     */
    public interface ErrorActionListener {
        void onGoClick();
    }
}
