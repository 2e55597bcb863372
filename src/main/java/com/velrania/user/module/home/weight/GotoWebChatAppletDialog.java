/*
 * Offers two choices, opening an applet or sharing, and passes the choice to an optional Listener;
 * the close icon only dismisses.
 */
package com.velrania.user.module.home.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrania.user.R;

public class GotoWebChatAppletDialog extends Dialog {

    /**
     * Optional, and can be set at any time before a tap. When it is null, taps only dismiss.
     */
    private Listener listener;

    /**
     * Cancelable stays at its default, so Back dismisses the dialog without calling the listener.
     */
    public GotoWebChatAppletDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_dialog_wechat_applet,
                null);
        this.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View llyWeChatApplet = rootView.findViewById(R.id.tv_wechat_applet);
        llyWeChatApplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs with this dialog already closing.
                dismiss();
                if (listener != null) listener.onOpenApplet();
            }
        });

        View llyShare = rootView.findViewById(R.id.tv_share);
        llyShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) listener.onShare();
            }
        });

        View ivClose = rootView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the two choices; each runs once per tap, after dismiss.
     */
    public interface Listener {
        void onOpenApplet();

        void onShare();
    }
}
