package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/**
 * Stand-in for android-pdf-viewer's DefaultScrollHandle, the handle for dragging through the
 * pages. The stand-in PDFView scrolls by touch; the handle is only held.
 */
public class DefaultScrollHandle {

    /**
     * Does nothing with the context, unlike the library's DefaultScrollHandle, which is itself a
     * view drawn beside the pages.
     */
    public DefaultScrollHandle(Context context) {
    }
}
