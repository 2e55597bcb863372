/*
 * Asks the Android media scanner to index one file. The constructor stores the file and connects,
 * the connect callback requests a scan of its absolute path with no MIME type, and the completion
 * callback disconnects.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {

    private File file;

    /**
     * 扫描单个文件
     */
    private MediaScannerConnection scannerConnection;

    public MediaScanHelper(Context ctx, File file) {
        this.file = file;

        // 准备扫描单个文件
        scannerConnection = new MediaScannerConnection(ctx, this);

        //开始扫描
        scannerConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        scannerConnection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri u) {
        scannerConnection.disconnect();
    }


}
