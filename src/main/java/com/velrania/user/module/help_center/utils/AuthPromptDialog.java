/*
 * Shows a two-action prompt. The auth action closes the dialog and starts authentication through
 * ResponseErrorHandler with the context and view given at construction. The cancel action only
 * closes the dialog.
 */
package com.velrania.user.module.help_center.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;

public class AuthPromptDialog extends Dialog {

  public AuthPromptDialog(@NonNull Context context, BaseView baseView) {
    super(context, R.style.Dialog_Stytle);
    LayoutInflater in = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = in.inflate(R.layout.view_dialog_auth_prompt, null);
    // Inflating with a null parent drops the layout root's own params, so full width and content
    // height are set here instead.
    this.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    view.findViewById(R.id.tv_auth).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
        // The dialog is dismissed before startAuth runs, so it is already closed whatever that
        // call does next.
        ResponseErrorHandler.startAuth(context, baseView, true);
      }
    });
    view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }
}
