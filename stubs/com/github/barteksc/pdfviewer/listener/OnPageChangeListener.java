package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnPageChangeListener: told the page shown (from 0) and the
 * page count whenever it changes.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
