/*
 * A loading dialog with a fixed style and layout. The Back key cancels it, but touches outside it
 * do not.
 */
package com.dorvabex.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorvabex.R;

/**
 * 通用加载弹框，可取消，点击外部不取消
 */
public class LoadingDialog extends Dialog {

  public LoadingDialog(Context context) {
    super(context, R.style.Dialog_Loading_Stytle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.view_dialog_loading);
    setCancelable(true);
    setCanceledOnTouchOutside(false);
  }
}
