package com.github.barteksc.pdfviewer.listener;

/**
 * Stand-in for android-pdf-viewer's OnLoadCompleteListener: told the page count once a document
 * has opened.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
