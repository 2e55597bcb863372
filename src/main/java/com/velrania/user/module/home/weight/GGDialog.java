/*
 * Shows an image dialog that neither Back nor an outside touch can close, and turns a tap on the
 * image into an opened link path.
 */
package com.velrania.user.module.home.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.buried_data.tracking.BuriedDataReporter;

public class GGDialog extends Dialog {
    public GGDialog(@NonNull final Context context) {
        super(context, R.style.Dialog_Stytle);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_dialog_gg,
                null);
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView.findViewById(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users get their uid appended as the appkey query value; everyone else
                // gets the bare path.
                String authorization = UserSession.isLoggedIn(context) ? "ninthBag/pages/followWx/followWx?appkey=" + UserSession.getUid(context) : "ninthBag/pages/followWx/followWx";
                // The click is reported before openLink runs, so it is recorded even if opening
                // the link fails.
                BuriedDataReporter.getInstance(context).reportPopupClick("点击跳转小程序弹窗");
                ResponseErrorHandler.openLink(context, authorization);
            }
        });
    }
}
