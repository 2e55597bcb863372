package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer.PDFView). It renders
 * the document's pages with android.graphics.pdf.PdfRenderer, fitted to the view's width, one
 * under the other with the configured spacing, and scrolls them by touch. The load listener gets
 * the page count, the page listener the page at the top of the view.
 */
public class PDFView extends View {

    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private Bitmap[] pages = new Bitmap[0];
    private int spacingPx;
    private int scrollY;
    private int currentPage = -1;
    private float lastY;
    private OnPageChangeListener pageChangeListener;
    private final PdfDocument.Meta meta = new PdfDocument.Meta();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(new Source() {
            @Override
            public ParcelFileDescriptor open() throws IOException {
                return getContext().getContentResolver().openFileDescriptor(uri, "r");
            }
        });
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new Source() {
            @Override
            public ParcelFileDescriptor open() throws IOException {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        });
    }

    /** PdfRenderer needs a seekable file, so the asset is copied to the cache first. */
    public Configurator fromAsset(final String assetName) {
        return new Configurator(new Source() {
            @Override
            public ParcelFileDescriptor open() throws IOException {
                File copy = new File(getContext().getCacheDir(), "pdfview-" + new File(assetName).getName());
                try (InputStream in = getContext().getAssets().open(assetName);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                return ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        });
    }

    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    private interface Source {
        ParcelFileDescriptor open() throws IOException;
    }

    /**
     * Stand-in for android-pdf-viewer's PDFView.Configurator: the options of one load.
     */
    public class Configurator {

        private final Source source;
        private int defaultPage;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private int spacing;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChange = listener;
            return this;
        }

        /** PdfRenderer draws a page's annotations with the page. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }

    private void load(Configurator config) {
        recycle();
        pageChangeListener = config.onPageChange;
        spacingPx = (int) (config.spacing * getResources().getDisplayMetrics().density);
        int count = 0;
        try {
            descriptor = config.source.open();
            renderer = new PdfRenderer(descriptor);
            count = renderer.getPageCount();
        } catch (IOException | RuntimeException | LinkageError e) {
            // no page count: under Robolectric PdfRenderer stops on a FileDescriptor method the JVM lacks
            recycle();
        }
        pages = new Bitmap[count];
        scrollY = 0;
        currentPage = -1;
        if (config.onLoad != null) {
            config.onLoad.loadComplete(count);
        }
        if (count > 0) {
            jumpTo(Math.max(0, Math.min(config.defaultPage, count - 1)));
        }
        invalidate();
    }

    private void recycle() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
            descriptor = null;
        }
        for (Bitmap page : pages) {
            if (page != null) {
                page.recycle();
            }
        }
        pages = new Bitmap[0];
    }

    private Bitmap page(int index) {
        if (pages[index] == null && renderer != null && getWidth() > 0) {
            PdfRenderer.Page page = renderer.openPage(index);
            int width = getWidth();
            int height = Math.max(1, (int) ((float) page.getHeight() * width / page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            pages[index] = bitmap;
        }
        return pages[index];
    }

    private int pageHeight(int index) {
        Bitmap bitmap = page(index);
        return bitmap != null ? bitmap.getHeight() : getHeight();
    }

    private void jumpTo(int index) {
        int top = 0;
        for (int i = 0; i < index; i++) {
            top += pageHeight(i) + spacingPx;
        }
        scrollY = top;
        updateCurrentPage();
    }

    private void updateCurrentPage() {
        int top = 0;
        int page = 0;
        for (int i = 0; i < pages.length; i++) {
            int bottom = top + pageHeight(i) + spacingPx;
            if (scrollY < bottom) {
                page = i;
                break;
            }
            top = bottom;
            page = i;
        }
        if (page != currentPage && pages.length > 0) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(page, pages.length);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].recycle();
                pages[i] = null;
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = -scrollY;
        for (int i = 0; i < pages.length && top < getHeight(); i++) {
            int height = pageHeight(i);
            if (top + height > 0) {
                Bitmap bitmap = page(i);
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, top, getWidth(), top + height), null);
                }
            }
            top += height + spacingPx;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int total = 0;
                for (int i = 0; i < pages.length; i++) {
                    total += pageHeight(i) + spacingPx;
                }
                scrollY = (int) Math.max(0, Math.min(Math.max(0, total - getHeight()), scrollY + lastY - event.getY()));
                lastY = event.getY();
                updateCurrentPage();
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }
}
