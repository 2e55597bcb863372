/*
 * Shows a PDF whose title and source come in a PdfVO passed to init. The source can be a content
 * uri, a file, an asset path or a remote url. A url is downloaded into the download directory
 * under a name derived from the url and is read from that file afterwards. The other sources load
 * directly. Every source goes through the same PDFView setup, with this activity as the
 * page-change and load-complete listener. loadComplete logs the document's metadata, and onCreate
 * creates the presenter after binding, with this activity as its view.
 */
package com.velrania.user.module.insurance.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.dorvabex.okhttp.OkHttpUtils;
import com.dorvabex.okhttp.callback.FileCallback;
import com.dorvabex.utils.EncryptUtils;
import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.LogUtils;
import com.dorvabex.utils.StringUtils;
import com.shockwave.pdfium.PdfDocument;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.view.contract.PdfPresenter;
import com.velrania.user.view.impl.PdfPresenterImpl;
import com.velrania.user.module.insurance.entity.PdfVO;

import java.io.File;

import okhttp3.Request;
import okhttp3.Call;

public class PdfActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, PdfView {

    private static final String TAG = "pdf";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    private PdfPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        // The presenter is created after ButterKnife.bind, so if it calls init, tvTitle and
        // pdfView are already set.
        presenter = new PdfPresenterImpl(this, this);
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void init(PdfVO param) {
        // A null param leaves the screen without a title or a document. A type outside 1 to 4 sets
        // the title but loads nothing.
        if (param != null) {
            tvTitle.setText(param.getTitle());
            switch (param.getType()) {
                case 1:
                    // All branches use the same options: open at page 0, render annotations, show
                    // a scroll handle and put a spacing of 10 between pages.
                    pdfView.fromUri(param.getUri())
                            .defaultPage(0)
                            .onPageChange((OnPageChangeListener) this)
                            .enableAnnotationRendering(true)
                            .onLoad((OnLoadCompleteListener) this)
                            .scrollHandle(new DefaultScrollHandle(this))
                            .spacing(10)
                            .load();
                    break;
                case 2:
                    pdfView.fromFile(param.getFile())
                            .defaultPage(0)
                            .onPageChange((OnPageChangeListener) this)
                            .enableAnnotationRendering(true)
                            .onLoad((OnLoadCompleteListener) this)
                            .scrollHandle(new DefaultScrollHandle(this))
                            .spacing(10)
                            .load();
                    break;
                case 3:
                    pdfView.fromAsset(param.getAsset_path())
                            .defaultPage(0)
                            .onPageChange((OnPageChangeListener) this)
                            .enableAnnotationRendering(true)
                            .onLoad((OnLoadCompleteListener) this)
                            .scrollHandle(new DefaultScrollHandle(this))
                            .spacing(10)
                            .load();
                    break;
                case 4:
                    String url = param.getUrl();
                    // A null or empty url loads nothing and shows no message.
                    if (StringUtils.isNotEmpty(url)) {
                        String fileDir = FileUtils.getDownloadDir(context).getAbsolutePath();
                        // The file name is the md5 of the whole url, so each url has a cached
                        // copy of its own.
                        String fileName = EncryptUtils.md5(url) + ".pdf";
                        File file = new File(fileDir, fileName);
                        // Reuse a previously downloaded copy if present
                        if (file.exists()) {
                            pdfView.fromFile(file)
                                    .defaultPage(0)
                                    .onPageChange((OnPageChangeListener) this)
                                    .enableAnnotationRendering(true)
                                    .onLoad((OnLoadCompleteListener) this)
                                    .scrollHandle(new DefaultScrollHandle(this))
                                    .spacing(10)
                                    .load();
                        } else {
                            // The download is saved under the same directory and name checked
                            // above, so the next init with the same url takes the file.exists
                            // branch and skips the network.
                            downloadPdf(param.getUrl(), fileDir, fileName);
                        }
                    }
                    break;
            }
        }
    }

    private void downloadPdf(String url, String fileDir, String fileName) {
        // onBefore and onAfter bracket the request with showLoading and dissLoading. onResponse
        // receives the saved file as an Object and casts it to File before display.
        OkHttpUtils.get().url(url).build().execute(new FileCallback(fileDir, fileName) {

            @Override
            public void onResponse(Object t) {
                showPdf((File) t);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                showLoading();
            }

            @Override
            public void inProgress(float progress, long total) {

            }

            @Override
            public void onError(Call call, Exception exception) {
                // A canceled call ends quietly. Any other failure shows a retry toast and leaves
                // the viewer empty.
                if (!call.isCanceled()) {
                    toast("加载失败，请重试");
                }
            }

            // PdfActivity.this is used because a bare this here is the FileCallback, which is
            // neither a listener nor a Context.
            public void showPdf(File file) {
                LogUtils.e("download", "onResponse :" + file.getAbsolutePath());
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .onPageChange((OnPageChangeListener) PdfActivity.this)
                        .enableAnnotationRendering(true)
                        .onLoad((OnLoadCompleteListener) PdfActivity.this)
                        .scrollHandle(new DefaultScrollHandle(PdfActivity.this))
                        .spacing(10)
                        .load();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Hides the loading view that onBefore showed.
                dissLoading();
            }
        });
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
        // Called once the document has opened, so its metadata can be read. Each field is only
        // written to the log.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();

        LogUtils.e(TAG, "title = " + meta.getTitle());
        LogUtils.e(TAG, "author = " + meta.getAuthor());
        LogUtils.e(TAG, "subject = " + meta.getSubject());
        LogUtils.e(TAG, "keywords = " + meta.getKeywords());
        LogUtils.e(TAG, "creator = " + meta.getCreator());
        LogUtils.e(TAG, "producer = " + meta.getProducer());
        LogUtils.e(TAG, "creationDate = " + meta.getCreationDate());
        LogUtils.e(TAG, "modDate = " + meta.getModDate());
    }

}
