/*
 * Displays a PDF in a PDFView from one of four sources, chosen by the type of the PdfVO passed to
 * init: a Uri, a File, an asset path or a remote URL. For a URL it looks for a cached copy named
 * after the md5 of the URL in the PDF cache folder and loads it; if there is none, it downloads
 * the file there first and then loads the saved copy. Every source uses the same settings: first
 * page, annotation rendering, a scroll handle, spacing 10, and this activity as page-change and
 * load listener. init is the PdfView callback, and the presenter is created with this activity as
 * its view.
 */
package com.velrania.user.module.common.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.dorvabex.http.HttpClient;
import com.dorvabex.http.callback.FileCallback;
import com.dorvabex.utils.EncryptUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.StringUtils;
import com.shockwave.pdfium.PdfDocument;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.view.contract.PdfPresenter;
import com.velrania.user.view.contract.PdfView;
import com.velrania.user.view.impl.PdfPresenterImpl;
import com.velrania.user.module.insurance.entity.PdfVO;

import java.io.File;

import okhttp3.Request;
import okhttp3.Call;

public class PdfActivity extends XybActivity implements PdfView , OnPageChangeListener, OnLoadCompleteListener {

    private static final String TAG = "pdf";
    private PdfPresenter presenter;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        presenter = new PdfPresenterImpl(this, this);
    }

    @Override
    public void init(PdfVO pdfVO) {
        // A null PdfVO leaves both the title and the viewer unchanged.
        if (pdfVO != null) {
            tvTitle.setText(pdfVO.getTitle());
            // The type picks the source: 1 is a Uri, 2 a File, 3 an asset path and 4 a remote URL.
            // Any other value shows nothing.
            switch (pdfVO.getType()) {
                case 1:
                    pdfView.fromUri(pdfVO.getUri()).defaultPage(0).onPageChange((OnPageChangeListener) this).enableAnnotationRendering(true).onLoad((OnLoadCompleteListener) this).scrollHandle(new DefaultScrollHandle(this)).spacing(10).load();
                    break;
                case 2:
                    pdfView.fromFile(pdfVO.getFile()).defaultPage(0).onPageChange((OnPageChangeListener) this).enableAnnotationRendering(true).onLoad((OnLoadCompleteListener) this).scrollHandle(new DefaultScrollHandle(this)).spacing(10).load();
                    break;
                case 3:
                    pdfView.fromAsset(pdfVO.getAsset_path()).defaultPage(0).onPageChange((OnPageChangeListener) this).enableAnnotationRendering(true).onLoad((OnLoadCompleteListener) this).scrollHandle(new DefaultScrollHandle(this)).spacing(10).load();
                    break;
                case 4:
                    String url = pdfVO.getUrl();
                    // An empty URL also shows nothing, and no message is given.
                    if (StringUtils.hasText(url)) {
                        String folder = FileUtils2.getPdfCacheDir(context).getAbsolutePath();
                        // The cache name is the md5 of the whole url, so each url has a cached
                        // file of its own.
                        String fileName = EncryptUtils.md5(url) + ".pdf";
                        File file = new File(folder, fileName);
                        // A cached file is reused, so a given URL is downloaded only while its
                        // file is absent from the cache folder.
                        if (file.exists()) {
                            pdfView.fromFile(file).defaultPage(0).onPageChange((OnPageChangeListener) this).enableAnnotationRendering(true).onLoad((OnLoadCompleteListener) this).scrollHandle(new DefaultScrollHandle(this)).spacing(10).load();
                        } else {
                            downloadPdf(pdfVO.getUrl(), folder, fileName);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The callback is built with the same folder and file name that init checks for the cache, so
     * the next open of this URL can find the file.
     */
    private void downloadPdf(String url, String folder, String fileName) {
        HttpClient.get().url(url).build().execute(new FileCallback(folder,fileName) {
            @Override
            public void onResponse(Request response) {
                super.onResponse(response);
                // Shows the loading indicator from this callback, and onFinish hides it again.
                PdfActivity.this.showLoading();
            }
            @Override
            public void onFailure(Call call, Exception e) {
                // A cancelled call shows no toast; any other failure shows a retry message.
                if (!call.isCanceled()) {
                    PdfActivity.this.toast("加载失败，请重试");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                PdfActivity.this.dissLoading();
            }
            @Override
            public void inProgress(float progress, long total) {
            }
            @Override
            public void onSuccess(File response) {
                Logger.logErrorIfEnabled("download", "onResponse :" + response.getAbsolutePath());
                pdfView.fromFile(response).defaultPage(0).onPageChange((OnPageChangeListener) PdfActivity.this).enableAnnotationRendering(true).onLoad((OnLoadCompleteListener) PdfActivity.this).scrollHandle(new DefaultScrollHandle(PdfActivity.this)).spacing(10).load();
            }
        });
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Logger.logErrorIfEnabled(TAG, "title = " + meta.getTitle());
        Logger.logErrorIfEnabled(TAG, "author = " + meta.getAuthor());
        Logger.logErrorIfEnabled(TAG, "subject = " + meta.getSubject());
        Logger.logErrorIfEnabled(TAG, "keywords = " + meta.getKeywords());
        Logger.logErrorIfEnabled(TAG, "creator = " + meta.getCreator());
        Logger.logErrorIfEnabled(TAG, "producer = " + meta.getProducer());
        Logger.logErrorIfEnabled(TAG, "creationDate = " + meta.getCreationDate());
        Logger.logErrorIfEnabled(TAG, "modDate = " + meta.getModDate());
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
