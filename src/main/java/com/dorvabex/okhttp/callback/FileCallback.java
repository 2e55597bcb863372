/*
 * A download callback that gets the saved file in onResponse(Object). Because the File overload
 * here does not call super, the file never reaches onDownloadSuccess.
 */
package com.dorvabex.okhttp.callback;

import java.io.File;

/**
 * com.dorvabex.http.callback.FileCallback for callers that take the saved file as onResponse(Object).
 */
public abstract class FileCallback extends com.dorvabex.http.callback.FileCallback {

    public FileCallback(String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
    }

    @Override
    public void onResponse(File file) {
        // The (Object) cast selects the Object overload; without it, the call would run this same
        // method again.
        onResponse((Object) file);
    }

    public void onResponse(Object file) {
    }
}
