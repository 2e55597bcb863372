/*
 * A single-action dialog with a logo, title, body text and one go button, each filled by the
 * caller through its setters. Tapping the go button dismisses the dialog and then calls the
 * ShareActionListener if one is set. The close icon only dismisses.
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

import com.bumptech.glide.Glide;
import com.velrania.user.R;

public class MeetingShareDialog extends Dialog {

    private ImageView logo;
    private TextView title;
    private TextView content;
    private TextView goButton;
    private ShareActionListener listener;

    public MeetingShareDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_meeting_share, null);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        logo = (ImageView) view.findViewById(R.id.iv_Logo);
        title = (TextView) view.findViewById(R.id.tv_title);
        content = (TextView) view.findViewById(R.id.tv_content);
        goButton = (TextView) view.findViewById(R.id.tv_go);
        // The dialog is dismissed before the listener runs, so the listener can open another
        // screen or dialog without this one still showing.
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
     * The URL is loaded asynchronously, and the company default image is used as the placeholder
     * and on error.
     */
    public void setLogoUrl(String url) {
        Glide.with(this.getContext()).load(url).placeholder(R.drawable.company_head_portrait_default).error(R.drawable.company_head_portrait_default).into(logo);
    }

    /**
     * A String argument resolves to this overload rather than Dialog's setTitle(CharSequence), so
     * the text goes to the layout's title view. A non-String CharSequence still reaches Dialog's
     * own method.
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    public interface ShareActionListener {
        void onGoClick();
    }
}
