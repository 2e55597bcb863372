/*
 * A download callback that, on OkHttp's thread, streams the response body into
 * destFileDir/destFileName and returns the File as the request's result. Progress is posted to the
 * main thread while the file is written. Each BaseCallback event it overrides forwards to another
 * name, forming chains such as onSuccess → onResponse(File) → onDownloadSuccess and onFinish →
 * onAfter → onStart. A subclass may override any link in a chain, but overriding one without
 * calling super cuts off the links after it.
 */
package com.dorvabex.http.callback;

import com.dorvabex.net.callback.BaseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves the response body as destFileName in destFileDir and hands the file on.
 * Callers know each event under more than one name: before the request onResponse(Request) /
 * onBefore; progress inProgress / onProgress; success onSuccess(File) / onResponse(File) /
 * onDownloadSuccess; failure onError / onFailure / onDownloadFailure; end onFinish / onAfter / onStart.
 */
public abstract class FileCallback extends BaseCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File onResponse(Response response) throws Exception {
        return saveFile(response);
    }

    /**
     * Writes the body to the file, posting progress; an existing file of that name is replaced.
     */
    public File saveFile(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty body");
        }
        // Missing directories are created here; if that fails, the FileOutputStream below throws
        // and the request ends in onError.
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream is = null;
        FileOutputStream fos = null;
        byte[] buf = new byte[2048];
        try {
            is = body.byteStream();
            // contentLength is -1 when the server sends no length, and then no progress is posted
            // at all.
            final long total = body.contentLength();
            long sum = 0;
            int len;
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                // For example, 1024 of 4096 bytes read gives progress 0.25; when the length is
                // exact, the last read posts 1.0.
                if (total > 0) {
                    postProgress(sum * 1.0f / total, total);
                }
            }
            fos.flush();
            return file;
        } finally {
            // Exceptions while closing are ignored, so they cannot replace the result or the
            // exception from the try block.
            try {
                body.close();
                if (is != null) is.close();
            } catch (IOException e) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Posted through the same main-thread handler that sendSuccess uses, so all progress updates
     * arrive before onSuccess.
     */
    private void postProgress(final float progress, final long total) {
        com.dorvabex.http.HttpClient.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total);
            }
        });
    }

    /**
     * Runs on the thread that called enqueue, before the request is sent.
     */
    @Override
    public void onResponse(Request request) {
        onBefore(request);
    }

    public void onBefore(Request request) {
    }

    @Override
    public void inProgress(float progress, long total) {
        onProgress(progress, total);
    }

    public void onProgress(float progress, long total) {
    }

    @Override
    public void onSuccess(File file) {
        onResponse(file);
    }

    public void onResponse(File file) {
        onDownloadSuccess(file);
    }

    public void onDownloadSuccess(File file) {
    }

    @Override
    public void onError(Call call, Exception e) {
        onFailure(call, e);
    }

    public void onFailure(Call call, Exception e) {
        onDownloadFailure(call, e);
    }

    public void onDownloadFailure(Call call, Exception e) {
    }

    @Override
    public void onFinish() {
        onAfter();
    }

    public void onAfter() {
        onStart();
    }

    public void onStart() {
    }
}
