package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer.PDFView), whose
 * renderer (pdfium) is native: a plain stand-in that reads the document's pages from the file
 * itself (its page objects, in the order the file holds them) and shows one plain white page
 * each, in the page's proportions, one under the other with the configured spacing, holding the
 * page's text lines where its content is plain (unfiltered) text. The load listener gets the
 * page count, the page listener the page at the top of the view; a file that can't be read or
 * isn't a PDF loads nothing, as the library does without an error listener.
 */
public class PDFView extends ScrollView {

    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*]");
    private static final Pattern CONTENTS = Pattern.compile("/Contents\\s*(\\[[^\\]]*]|\\d+\\s+\\d+\\s+R)");
    private static final Pattern REFERENCE = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*?)endstream", Pattern.DOTALL);

    private final LinearLayout pages;
    private int currentPage = -1;
    private OnPageChangeListener pageChangeListener;
    private final PdfDocument.Meta meta = new PdfDocument.Meta();

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    public Configurator fromFile(final File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(() -> getContext().getAssets().open(assetName));
    }

    /**
     * Nothing fills the meta from the file, so it keeps whatever a new PdfDocument.Meta holds; the
     * library reads the document's title, author and the like into it.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return meta;
    }

    private interface Source {
        InputStream open() throws IOException;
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

        /** The plain pages show no annotations. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            // The handle is ignored and no scroll handle is shown, unlike the library, which
            // attaches it to the view.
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
        pages.removeAllViews();
        pageChangeListener = config.onPageChange;
        currentPage = -1;
        scrollTo(0, 0);
        String pdf;
        // The file is read and parsed right here on the caller's thread, and onLoad runs before
        // load returns; the library decodes in the background and calls onLoad later.
        try (InputStream in = config.source.open()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            pdf = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            Log.e("PDFView", "load pdf error", e);
            return;
        }
        if (!pdf.startsWith("%PDF-")) {
            Log.e("PDFView", "load pdf error: not a PDF");
            return;
        }
        Map<String, String> objects = new LinkedHashMap<>();
        Matcher object = OBJECT.matcher(pdf);
        // Only objects written out as "N G obj … endobj" are found; objects packed in compressed
        // object streams are not, so their pages never show, though the library displays them.
        while (object.find()) {
            objects.put(object.group(1), object.group(2));
        }
        int spacingPx = (int) (config.spacing * getResources().getDisplayMetrics().density);
        for (String body : objects.values()) {
            if (PAGE.matcher(body).find()) {
                addPage(body, objects, pages.getChildCount() > 0 ? spacingPx : 0);
            }
        }
        int count = pages.getChildCount();
        if (config.onLoad != null) {
            config.onLoad.loadComplete(count);
        }
        if (count > 0) {
            int page = Math.max(0, Math.min(config.defaultPage, count - 1));
            showPage(page);
            if (page > 0) {
                post(() -> scrollTo(0, pages.getChildAt(page).getTop()));
            }
        }
    }

    /** One page view: the page's proportions from its MediaBox (A4 where it has none), its text lines. */
    private void addPage(String page, Map<String, String> objects, int topMargin) {
        // A page that inherits its MediaBox from its page tree parent gets the A4 ratio here
        // (842/595, about 1.415), where the library uses the inherited box.
        float ratio = 842f / 595f;
        Matcher box = MEDIA_BOX.matcher(page);
        if (box.find()) {
            float width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            float height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
            if (width > 0 && height > 0) {
                // /Rotate is not read, so a page turned 90 degrees keeps its unturned proportions,
                // unlike the library's rendering.
                ratio = height / width;
            }
        }
        List<String> lines = new ArrayList<>();
        Matcher contents = CONTENTS.matcher(page);
        if (contents.find()) {
            Matcher reference = REFERENCE.matcher(contents.group(1));
            while (reference.find()) {
                String content = objects.get(reference.group(1));
                Matcher stream = content != null ? STREAM.matcher(content) : null;
                if (stream != null && stream.find() && !content.substring(0, stream.start()).contains("/Filter")) {
                    textLines(stream.group(1), lines);
                }
            }
        }
        PageView view = new PageView(getContext(), ratio);
        view.setText(String.join("\n", lines));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        pages.addView(view, params);
    }

    /**
     * The text lines of a plain content stream: the strings its text operators show (Tj, TJ, '
     * and "), a new line at each line move (T*, Td, TD, Tm, ' and ") and at each text object's end.
     */
    private static void textLines(String content, List<String> lines) {
        StringBuilder line = new StringBuilder();
        StringBuilder operands = new StringBuilder();
        int i = 0;
        while (i < content.length()) {
            char c = content.charAt(i);
            if (c == '(') {
                i = literal(content, i + 1, operands);
            } else if (c == '<' && i + 1 < content.length() && content.charAt(i + 1) != '<') {
                int end = content.indexOf('>', i);
                String hex = content.substring(i + 1, end < 0 ? content.length() : end).replaceAll("\\s", "");
                // Each pair of hex digits becomes one char with no font encoding applied, so
                // two-byte text shows as pairs of odd characters; the library draws the glyphs
                // through the font.
                for (int h = 0; h + 1 < hex.length(); h += 2) {
                    operands.append((char) Integer.parseInt(hex.substring(h, h + 2), 16));
                }
                i = end < 0 ? content.length() : end + 1;
            } else if (c == '%') {
                while (i < content.length() && content.charAt(i) != '\n' && content.charAt(i) != '\r') {
                    i++;
                }
            } else if (c == '/') {
                i++;
                while (i < content.length() && " \t\r\n/[]()<>".indexOf(content.charAt(i)) < 0) {
                    i++;
                }
            } else if (Character.isLetter(c) || c == '\'' || c == '"') {
                int start = i;
                while (i < content.length() && (Character.isLetter(content.charAt(i)) || "*'\"".indexOf(content.charAt(i)) >= 0)) {
                    i++;
                }
                String operator = content.substring(start, i);
                if (operator.matches("T\\*|Td|TD|Tm|'|\"|ET") && line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (operator.matches("Tj|TJ|'|\"")) {
                    line.append(operands);
                }
                operands.setLength(0);
            } else {
                i++;
            }
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
    }

    /** Reads a literal string from just after its opening parenthesis; returns the index after it. */
    private static int literal(String content, int i, StringBuilder out) {
        int depth = 1;
        for (; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '\\' && i + 1 < content.length()) {
                char escaped = content.charAt(++i);
                if (escaped >= '0' && escaped <= '7') {
                    int end = i;
                    while (end < content.length() && end < i + 3 && content.charAt(end) >= '0' && content.charAt(end) <= '7') {
                        end++;
                    }
                    out.append((char) Integer.parseInt(content.substring(i, end), 8));
                    i = end - 1;
                } else if (escaped != '\n' && escaped != '\r') {
                    int known = "nrtbf".indexOf(escaped);
                    out.append(known >= 0 ? "\n\r\t\b\f".charAt(known) : escaped);
                }
            } else if (c == '(') {
                depth++;
                out.append(c);
            } else if (c == ')' && --depth == 0) {
                return i + 1;
            } else {
                out.append(c);
            }
        }
        return i;
    }

    /** Tells the page listener of the page now at the top, when it changed. */
    private void showPage(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(page, pages.getChildCount());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getBottom() > t) {
                showPage(i);
                return;
            }
        }
    }

    /** A plain page: white, as high as its width gives in the page's proportions. */
    private static class PageView extends TextView {

        private final float ratio;

        PageView(Context context, float ratio) {
            super(context);
            this.ratio = ratio;
            setBackgroundColor(Color.WHITE);
            setTextColor(Color.BLACK);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
