/*
 * Reads the PdfVO stored under "DATA" in the launching intent and passes it to the view's init
 * before the constructor returns.
 */
package com.velrania.user.view.impl;

import android.app.Activity;

import com.velrania.user.view.contract.PdfPresenter;
import com.velrania.user.view.contract.PdfView;
import com.velrania.user.module.insurance.entity.PdfVO;

public class PdfPresenterImpl implements PdfPresenter {
    private Activity activity;
    private PdfView view;

    private PdfVO pdf;

    public PdfPresenterImpl(Activity activity, PdfView view) {
        this.activity = activity;
        this.view = view;

        pdf = (PdfVO) this.activity.getIntent().getSerializableExtra("DATA");
        this.view.init(pdf);
    }
}
