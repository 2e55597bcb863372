/*
 * Lazily created singleton whose methods forward on each call to OssManager.getInstance for the
 * application context. One method uploads a file, and the other builds a picture's URL from the
 * same four names; getObjectUrl returns the same value as getUrl.
 */
package com.velrania.user.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.base.DorvabexApplication;
import com.dorvabex.oss.OssManager;

import java.io.File;

/**
 * The app's picture upload, under the name its screens call: hands on to the library's OssManager
 * for the application. A picture's key is ownerType/ownerId/dirName/fileName.
 */
public class OssUploader {
    private static OssUploader instance;

    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * still get a single instance.
     */
    public static synchronized OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader();
        }
        return instance;
    }

    /**
     * Uploads file under its key; the callback is told on OSS's thread.
     */
    public void upload(String ownerType, String ownerId, String dirName, String fileName, File file,
                       OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // OssManager is looked up on every call and never cached in this object; the callback is
        // passed through unchanged.
        OssManager.getInstance(DorvabexApplication.applicationContext)
                .uploadPersonPicture(ownerType, ownerId, dirName, fileName, file, callback);
    }

    /**
     * The public address of the picture uploaded under these names.
     */
    public String getUrl(String ownerType, String ownerId, String dirName, String fileName) {
        return OssManager.getInstance(DorvabexApplication.applicationContext)
                .getPersonPictureUrl(ownerType, ownerId, dirName, fileName);
    }

    /**
     * Returns exactly what getUrl returns for the same four names.
     */
    public String getObjectUrl(String ownerType, String ownerId, String dirName, String fileName) {
        return getUrl(ownerType, ownerId, dirName, fileName);
    }
}
