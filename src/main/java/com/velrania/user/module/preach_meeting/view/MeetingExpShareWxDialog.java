/*
 * Shows up to three helper slots, each with an avatar and a name, and reports taps to a
 * ShareWxListener. showInviters fills the slots from a list of InviterBean, sets the go-button
 * label and shows the dialog. A filled slot loses its click listener, so only empty slots still
 * start an invite. The list stored by showInviters is read again in onClick to decide whether the
 * go button invites or unlocks.
 */
package com.velrania.user.module.preach_meeting.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorvabex.utils.GlideCircleTransform;
import com.velrania.user.R;
import com.velrania.user.module.preach_meeting.entity.InviterBean;

import java.util.List;

public class MeetingExpShareWxDialog extends Dialog implements View.OnClickListener {

    private ImageView head1;
    private ImageView head2;
    private ImageView head3;
    private TextView name1;
    private TextView name2;
    private TextView name3;
    private TextView goButton;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private ShareWxListener listener;
    /**
     * Null until showInviters runs. onClick reads it to choose the go button's callback.
     */
    private List<InviterBean> inviters;

    public MeetingExpShareWxDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_dialog_meeting_exp_share_wx, null);
        this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ImageView) view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        head1 = (ImageView) view.findViewById(R.id.iv_head_1);
        name1 = (TextView) view.findViewById(R.id.tv_name_1);
        head2 = (ImageView) view.findViewById(R.id.iv_head_2);
        name2 = (TextView) view.findViewById(R.id.tv_name_2);
        head3 = (ImageView) view.findViewById(R.id.iv_head_3);
        name3 = (TextView) view.findViewById(R.id.tv_name_3);
        goButton = (TextView) view.findViewById(R.id.tv_go);
        layout1 = (LinearLayout) view.findViewById(R.id.lly_head_1);
        layout2 = (LinearLayout) view.findViewById(R.id.lly_head_2);
        layout3 = (LinearLayout) view.findViewById(R.id.lly_head_3);
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        goButton.setOnClickListener(this);
    }

    public void setListener(ShareWxListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // All three slot ids share one branch. The dialog is dismissed before the listener is
        // told.
        switch (v.getId()) {
            case R.id.lly_head_1:
            case R.id.lly_head_2:
            case R.id.lly_head_3:
                dismiss();
                if (listener != null) {
                    listener.onFriendClick();
                }
                break;
            case R.id.tv_go:
                dismiss();
                // Fewer than three inviters gives onFriendClick; three or more, or a null list,
                // gives onUnlock. For example, a list of 2 invites more friends and a list of 3
                // unlocks.
                if (inviters != null && inviters.size() < 3) {
                    if (listener != null) {
                        listener.onFriendClick();
                    }
                } else {
                    if (listener != null) {
                        listener.onUnlock();
                    }
                }
                break;
        }
    }

    public void showInviters(List<InviterBean> inviters) {
        this.inviters = inviters;
        // A null or empty list leaves the label and slots as they are in the layout, but the
        // dialog is still shown.
        if (inviters != null && inviters.size() > 0) {
            // The label matches the choice onClick will make: three or more inviters read as
            // unlocking, fewer as inviting friends on WeChat.
            if (inviters.size() >= 3) {
                goButton.setText("开启求职经验包");
            } else {
                goButton.setText("微信邀请好友");
            }
            InviterBean bean;
            int size = inviters.size();
            // The loop runs over the whole list, but only indexes 0 to 2 have slots, so inviters
            // after the third are not shown.
            for (int i = 0; i < size; i++) {
                bean = inviters.get(i);
                if (i == 0) {
                    name1.setText(bean.getName());
                    // getObj is loaded as the avatar through GlideCircleTransform. The default
                    // header image shows while loading and on failure.
                    Glide.with(this.getContext()).load(bean.getObj()).placeholder(R.drawable.ic_new_header).error(R.drawable.ic_new_header)
                            .bitmapTransform(new GlideCircleTransform(this.getContext(), 0, Color.WHITE)).into(head1);
                    // Only the first slot gets this extra background resource.
                    head1.setBackgroundResource(R.drawable.bg_dialog_share_wx_head_bg);
                    // Removing the listener makes a filled slot ignore taps.
                    layout1.setOnClickListener(null);
                } else if (i == 1) {
                    name2.setText(bean.getName());
                    Glide.with(this.getContext()).load(bean.getObj()).placeholder(R.drawable.ic_new_header).error(R.drawable.ic_new_header)
                            .bitmapTransform(new GlideCircleTransform(this.getContext(), 0, Color.WHITE)).into(head2);
                    layout2.setOnClickListener(null);
                } else if (i == 2) {
                    name3.setText(bean.getName());
                    Glide.with(this.getContext()).load(bean.getObj()).placeholder(R.drawable.ic_new_header).error(R.drawable.ic_new_header)
                            .bitmapTransform(new GlideCircleTransform(this.getContext(), 0, Color.WHITE)).into(head3);
                    layout3.setOnClickListener(null);
                }
            }
        }
        // show is called here on every path, so callers use showInviters rather than show.
        this.show();
    }
    /**
     * onFriendClick comes from empty-slot taps and from the go button below three inviters.
     * onUnlock comes only from the go button.
     */
    public interface ShareWxListener {
        void onFriendClick();
        void onUnlock();
    }
}
