/*
 * View contract that receives a PdfVO from its presenter through init.
 */
package com.velrania.user.view.contract;

import com.dorvabex.base.view.BaseView;
import com.velrania.user.module.insurance.entity.PdfVO;

public interface PdfView extends BaseView {

    void init(PdfVO pdf);
}
