package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for okhttputils' FileCallBack: saves the response body to destFileDir/destFileName,
 * reporting progress as it goes, and answers with the file.
 */
public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, ProgressPoster poster) throws Exception {
        if (!response.isSuccessful()) {
            throw new IOException("request failed, response's code is : " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty response body");
        }
        File dir = new File(destFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = body.contentLength();
        long sum = 0;
        byte[] buffer = new byte[2048];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                // Progress is posted only when the body's length is known and above zero, so a
                // body of unknown length (-1) gets no inProgress calls in this stub; okhttputils'
                // FileCallBack reports on every read whatever the length.
                if (total > 0) {
                    poster.post(sum * 1.0f / total, total);
                }
            }
            out.flush();
        }
        return file;
    }
}
