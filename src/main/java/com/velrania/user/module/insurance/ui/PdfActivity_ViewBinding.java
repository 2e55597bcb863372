/*
 * Binds PdfActivity's title and PDFView fields and routes clicks on the back layout to
 * onViewClicked, which takes no argument. unbind clears the fields, detaches the click listener
 * and may run only once.
 */
package com.velrania.user.module.insurance.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.velrania.user.R;

public class PdfActivity_ViewBinding implements Unbinder {
  private PdfActivity target;

  private View backView;

  @UiThread
  public PdfActivity_ViewBinding(PdfActivity target) {
    // Uses the activity's window decor view as the lookup root, so this constructor only works
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfActivity_ViewBinding(final PdfActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lly_back, "method 'onViewClicked'");
    backView = view;
    // Quick repeated taps on back are merged into one call, so finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pdfView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
