/*
 * A lazily built singleton holds one OSS client and one bucket name, both fixed from
 * assets/config.properties when getInstance first runs. Uploads and URL lookups share that client.
 * Both derive the object key through objectKey, so a URL asked for with the same four names points
 * at what was uploaded. Only getInstance must run first; the upload is asynchronous, while the URL
 * is built on the calling thread.
 */
package com.dorvabex.oss;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dorvabex.utils.ConfigUtils;
import com.velrania.user.api.ServerUrls;

import java.io.File;
import java.util.Properties;

/**
 * Uploads pictures to the OSS bucket and gives their public addresses. The endpoint, bucket and
 * access key come from the assets' config.properties (OSS_ENDPOINT, OSS_BUCKET,
 * OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET); the endpoint follows the backend's setting
 * (ServerUrls.onServer), so that a run against a stand-in stores there. A picture's key is
 * ownerType/ownerId/dirName/fileName.
 */
public class OssManager {
    private static OssManager instance;
    private final OSS oss;
    /**
     * Read once, and empty when OSS_BUCKET is absent; the endpoint and both key parts fall back to
     * empty strings in the same way.
     */
    private final String bucket;

    private OssManager(Context context) {
        Properties properties = ConfigUtils.loadProperties(context, "config");
        String endpoint = ServerUrls.onServer(properties.getProperty("OSS_ENDPOINT", ""));
        bucket = properties.getProperty("OSS_BUCKET", "");
        ClientConfiguration conf = new ClientConfiguration();
        // An endpoint given by address (a local stand-in) has no bucket sub-domains.
        String host = Uri.parse(endpoint).getHost();
        conf.setPathStyleAccessEnable(host != null && host.matches("[0-9.]+|localhost"));
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider(properties.getProperty("OSS_ACCESS_KEY_ID", ""),
                        properties.getProperty("OSS_ACCESS_KEY_SECRET", "")), conf);
    }

    /**
     * Synchronized so two first calls can't build two clients; only the first call's context
     * counts, and the client keeps its application context.
     */
    public static synchronized OssManager getInstance(Context context) {
        if (instance == null) {
            instance = new OssManager(context);
        }
        return instance;
    }

    private static String objectKey(String ownerType, String ownerId, String dirName, String fileName) {
        // For example ("user", "42", "avatar", "a.jpg") gives "user/42/avatar/a.jpg"; no part is
        // escaped, so a slash inside a name adds a folder level.
        return ownerType + "/" + ownerId + "/" + dirName + "/" + fileName;
    }

    /**
     * Uploads file under its key; the callback is told on OSS's thread.
     */
    public void uploadPersonPicture(String ownerType, String ownerId, String dirName, String fileName, File file,
                                    OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey(ownerType, ownerId, dirName, fileName), file.getAbsolutePath());
        oss.asyncPutObject(request, callback);
    }

    /**
     * The public address of the picture uploaded under these names.
     */
    public String getPersonPictureUrl(String ownerType, String ownerId, String dirName, String fileName) {
        return oss.presignPublicObjectURL(bucket, objectKey(ownerType, ownerId, dirName, fileName));
    }
}
