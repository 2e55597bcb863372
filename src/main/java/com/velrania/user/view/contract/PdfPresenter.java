/*
 * Empty presenter type for the PDF screen; declares no methods.
 */
package com.velrania.user.view.contract;

public interface PdfPresenter {

}
