/*
 * Checks a server for a newer bundle of H5 pages, downloads and unzips it into the app's files
 * directory, and points UrlConfig.studentUrl at a local copy. checkUpdate starts the chain: server
 * check, then tryUpdate, downloadPatch and the nested DownloadCallback and UnzipResultCallback. On
 * success, that chain stores the new version, its file count and a backup of the previous version
 * in SharedPreferences, then deletes older version folders. Failures go through handleResult,
 * which may load the local pages, report the failure and raise a per-version failure counter that
 * tryUpdate compares with the server's limit. loadLocalPage validates a version folder by file
 * count, falls back once to the backup, and finishes by calling the UpdateListener.
 */
package com.velrania.user.h5hot;

import android.content.Context;

import com.dorvabex.http.HttpClient;
import com.dorvabex.http.callback.FileCallback;
import com.dorvabex.utils.AssetUnzipper;
import com.dorvabex.utils.ConfigUtils;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.Logger;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.velrania.user.api.h5.H5HotUpdateApi;
import com.velrania.user.api.h5.H5UpdateReportApi;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.common.bean.H5HotBean;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.config.UrlConfig;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import okhttp3.Call;

public class H5HotHelper {

    private static final String logTag = "H5HotHelper";

    /**
     * Created lazily in getInstance. The listener lives on this one object, so a listener set once
     * is used by every later check.
     */
    private static H5HotHelper instance;
    private UpdateListener listener;

    // 单例模式
    private H5HotHelper() {
    }

    public static H5HotHelper getInstance() {
        if (instance == null) {
            instance = new H5HotHelper();
        }
        return instance;
    }

    // 检测更新
    public void checkUpdate(Context context) {
        // Whatever the server replies, handleResult loads the currently stored pages first. A
        // newer bundle downloaded by this call therefore only takes effect on a later checkUpdate.
        Logger.logWarning(logTag, "调用接口");
        String localVersion = getLocalVersion(context);
        H5HotUpdateApi.checkHotUpdate(context, localVersion, new HttpCallback<XybJavaResponseBean<H5HotBean>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<H5HotBean> bean) {
                if (bean.getCode() == 200) {
                    H5HotBean data = bean.getData();
                    if (data != null && data.isUpdateFlag()) {
                        // The stored pages are loaded and the listener notified before the
                        // download starts. The download outcome never changes studentUrl during
                        // this run.
                        handleResult(context, true, "调用接口——成功——需要更新", false);
                        tryUpdate(context, data);
                    } else {
                        handleResult(context, true, "调用接口——成功——不需要更新", false);
                    }
                } else {
                    handleResult(context, true, "调用接口——返回码异常", false);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // A failed request also counts as an update failure. It is reported and raises the
                // counter for the current local version, which tryUpdate later compares with the
                // server limit.
                handleResult(context, true, "调用接口——失败", true);
            }
        });
    }

    private void tryUpdate(Context context, H5HotBean bean) {
        int localFailureTimes = getLocalUpdateTimes(context);
        // 如果热更新失败次数小于最大，则进行更新
        if (localFailureTimes < bean.getUpdateTimes()) {
            if (StringUtils.hasText(bean.getPath())) {
                downloadPatch(context, bean);
            } else {
                handleResult(context, false, "下载地址为空", true);
            }
        } else {
            handleResult(context, false, "更新错误次数大于最大值", true);
        }
    }

    /**
     * 下载补丁包
     */
    private void downloadPatch(Context context, H5HotBean bean) {
        String url = bean.getPath();
        String destPath = context.getFilesDir().getAbsolutePath();
        // The zip is saved in the files directory as the storage prefix plus the new version plus
        // .zip. The same name without .zip becomes the unzip folder that loadLocalPage looks for,
        // so version 5 gives <prefix>5.zip unzipped into <prefix>5.
        String fileName = ConfigUtils.getStoragePrefix(context) + bean.getH5Version();
        Logger.logWarning(logTag, "下载h5补丁包:" + url);
        HttpClient.get()
                .url(url)
                .build()
                .execute(new DownloadCallback(this, destPath, fileName + ".zip", context, fileName, bean));
    }

    // 处理热更新结果
    private void handleResult(Context context, boolean loadLocal, String loseMsg, boolean reportMsg) {
        // loadLocal is true only for the outcomes of the server check, so pages are loaded once
        // per checkUpdate. Update, download and unzip failures pass false because loading has
        // already happened.
        Logger.logWarning(logTag, loseMsg);
        if (loadLocal) {
            String localVersion = getLocalVersion(context);
            int localFileCount = getLocalFileCount(context);
            loadLocalPage(context, localVersion, localFileCount, true);
        }
        if (reportMsg) {
            // 上报更新失败
            String localVersion = getLocalVersion(context);
            int localFailureTimes = getLocalUpdateTimes(context);
            // The report carries the count from before this failure. The stored count is then
            // raised by one under the current version's key, right after sending and without
            // waiting for the response.
            H5UpdateReportApi.reportUpdate(context, false, localFailureTimes, loseMsg, localVersion, new HttpCallback<XybJavaResponseBean<Object>>() {
                @Override
                public void onSuccess(XybJavaResponseBean<Object> bean) {
                }
            });
            // 保存错误次数
            saveUpdateTimes(context, ++localFailureTimes);
        }
    }

    /**
     * 加载热更新完成的页面
     *
     * @param localVersion      本地版本号
     * @param localFileCount    资源文件数量
     * @param isCanRevert       校验失败时是否可回退到上个版本
     */
    private void loadLocalPage(Context context, String localVersion, int localFileCount, boolean isCanRevert) {
        // When a listener is set, every branch ends in exactly one onFinish call, either directly
        // or through the single recursive fallback. studentUrl is changed only when the file-count
        // check passes.
        if (StringUtils.hasText(localVersion)) {
            String dirName = ConfigUtils.getStoragePrefix(context) + localVersion;
            File destFile = new File(context.getFilesDir().getAbsolutePath(), dirName);
            // The folder checked is filesDir/<prefix><version>, the same name downloadPatch unzips
            // into.
            if (destFile.exists() && destFile.isDirectory()) {
                List<String> filepathList = FileUtils2.listFilePaths(destFile);
                if (filepathList != null && filepathList.size() > 0) {
                    // The stored count was taken right after unzipping, so it serves as a
                    // completeness check. If files were added or removed since, for example 120
                    // recorded but 119 present now, the version is rejected.
                    if (localFileCount == filepathList.size()) {
                        // This is the only place studentUrl is rewritten, pointing it at
                        // dist/student.html inside the version folder. H5WebViewPool reads this
                        // field when it creates views.
                        UrlConfig.studentUrl = "file:///" + destFile.getAbsolutePath() + "/dist/student.html#/";
                        Logger.logWarning(logTag, "h5地址指向修改成功：" + UrlConfig.studentUrl);
                        if (listener != null) {
                            listener.onFinish();
                        }
                    } else {
                        if (isCanRevert) {
                            // 回退上个版本
                            String revertH5Version = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.H5_VERSION_BACK, "");
                            int revertH5FileCount = SharedPrefsUtil.getInt2(context, Constants.APP_CONFIG_FILE, PrefKeys.H5_VERSION_FILE_COUNT_BACK, 0);
                            if (StringUtils.hasText(revertH5Version) && revertH5FileCount != 0) {
                                Logger.logWarning(logTag, "回退上个版本");
                                // isCanRevert is false on the recursive call, so at most one
                                // fallback is tried and a broken backup ends in onFinish rather
                                // than looping. The backup is used for this run only; the stored
                                // current version is left unchanged.
                                loadLocalPage(context, revertH5Version, revertH5FileCount, false);
                            } else {
                                Logger.logWarning(logTag, "没有热更新版本");
                                if (listener != null) {
                                    listener.onFinish();
                                }
                            }
                        } else {
                            Logger.logWarning(logTag, "本地h5文件效验失败");
                            if (listener != null) {
                                listener.onFinish();
                            }
                        }
                    }

                } else {
                    // Unlike a count mismatch or a missing folder, an empty or unlistable folder
                    // does not try the backup version.
                    Logger.logWarning(logTag, "本地h5文件为空");
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            } else {
                // A missing folder takes the same single fallback as a count mismatch.
                if (isCanRevert) {
                    // 回退上个版本
                    String revertH5Version = SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, PrefKeys.H5_VERSION_BACK, "");
                    int revertH5FileCount = SharedPrefsUtil.getInt2(context, Constants.APP_CONFIG_FILE, PrefKeys.H5_VERSION_FILE_COUNT_BACK, 0);
                    if (StringUtils.hasText(revertH5Version) && revertH5FileCount != 0) {
                        Logger.logWarning(logTag, "回退上个版本");
                        loadLocalPage(context, revertH5Version, revertH5FileCount, false);
                    } else {
                        Logger.logWarning(logTag, "没有热更新版本");
                        if (listener != null) {
                            listener.onFinish();
                        }
                    }
                } else {
                    Logger.logWarning(logTag, "本地h5文件消失或者app已升级补丁失效");
                    if (listener != null) {
                        listener.onFinish();
                    }
                }
            }
        } else {
            Logger.logWarning(logTag, "没有热更新版本");
            if (listener != null) {
                listener.onFinish();
            }
        }

    }

    /**
     * 获取当前h5版本号
     */
    final String getLocalVersion(Context context) {
        String h5VersionKey = ConfigUtils.getStoragePrefix(context) + PrefKeys.H5_VERSION;
        // Returns "0" when no version has been saved. The key is the storage prefix plus
        // H5_VERSION.
        return SharedPrefsUtil.getString2(context, Constants.APP_CONFIG_FILE, h5VersionKey, "0");
    }

    /**
     * 保存当前h5版本号
     */
    private void saveLocalVersion(Context context, String h5Version) {
        String h5VersionKey = ConfigUtils.getStoragePrefix(context) + PrefKeys.H5_VERSION;
        SharedPrefsUtil.putString2(context, Constants.APP_CONFIG_FILE, h5VersionKey, h5Version);
    }

    /**
     * 获取当前H5文件数量
     */
    final int getLocalFileCount(Context context) {
        String localVersion = getLocalVersion(context);
        // The file count and failure counter are keyed by prefix plus the current version, so they
        // depend on the version saved at the moment of the call. A version that was never recorded
        // reads 0.
        String h5FileCountKey = ConfigUtils.getStoragePrefix(context) + localVersion +PrefKeys.H5_VERSION_FILE_COUNT;
        return SharedPrefsUtil.getInt2(context, Constants.APP_CONFIG_FILE, h5FileCountKey, 0);
    }

    /**
     * 保存当前H5文件数量
     */
    private void saveFileCount(Context context, int fileCount) {
        String localVersion = getLocalVersion(context);
        String h5FileCountKey = ConfigUtils.getStoragePrefix(context) + localVersion +PrefKeys.H5_VERSION_FILE_COUNT;
        SharedPrefsUtil.putInt2(context, Constants.APP_CONFIG_FILE, h5FileCountKey, fileCount);
    }

    /**
     * 获取当前更新次数
     */
    final int getLocalUpdateTimes(Context context) {
        String localVersion = getLocalVersion(context);
        // The counter is per version. After a switch, reads use the new version's key, so failures
        // recorded under the old version no longer count toward the limit.
        String key = ConfigUtils.getStoragePrefix(context) + localVersion +PrefKeys.H5_UPDATE_TIMES_ERROR;
        return SharedPrefsUtil.getInt2(context, Constants.APP_CONFIG_FILE, key, 0);
    }

    /**
     * 保存当前更新次数
     */
    private void saveUpdateTimes(Context context, int updateTimes) {
        String localVersion = getLocalVersion(context);
        String key = ConfigUtils.getStoragePrefix(context) + localVersion +PrefKeys.H5_UPDATE_TIMES_ERROR;
        SharedPrefsUtil.putInt2(context, Constants.APP_CONFIG_FILE, key, updateTimes);
    }

    /**
     * Replaces any earlier listener. It must be set before the server reply arrives, because
     * loadLocalPage reads it then.
     */
    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public interface UpdateListener {
        void onFinish();
    }

    /**
     * Carries what the download and unzip steps need across the asynchronous callbacks. The
     * fileName field holds the folder name without .zip, taken from fileMenu; the zip name goes
     * only to FileCallback.
     */
    class DownloadCallback extends FileCallback {

        final H5HotHelper helper;
        final Context context;
        final String fileName;
        final H5HotBean bean;

        DownloadCallback(H5HotHelper h5HotHelper, String destPath, String fileName, Context context, String fileMenu, H5HotBean bean) {
            super(destPath, fileName);
            this.helper = h5HotHelper;
            this.context = context;
            this.fileName = fileMenu;
            this.bean = bean;
        }

        @Override
        public void onProgress(float progress, long total) {

        }

        @Override
        public void onDownloadSuccess(File file) {
            Logger.logWarning(logTag, "下载h5补丁包，成功：" + file.getAbsolutePath());
            try {
                Logger.logWarning(logTag, "开始解压h5补丁包");
                // The stream is handed to an asynchronous unzip. Only errors raised while opening
                // it or starting the unzip reach the catch; later unzip errors arrive through
                // UnzipResultCallback.onError.
                FileInputStream in = new FileInputStream(file);
                File destFile = new File(context.getFilesDir().getAbsolutePath(), fileName);
                AssetUnzipper.getInstance(context).unzipAsync(in, destFile.getAbsolutePath())
                        .setCallback(new UnzipResultCallback(this, destFile));
            } catch (Exception e) {
                helper.handleResult(context, false, "开始解压h5补丁包——失败：" + e, true);
            }

        }

        @Override
        public void onDownloadFailure(Call call, Exception e) {
            helper.handleResult(context, false, "下载h5补丁包，失败：" + e, true);
        }

        class UnzipResultCallback implements AssetUnzipper.UnzipCallback {

            final DownloadCallback downloadCallback;
            final File file;

            UnzipResultCallback(DownloadCallback downloadCallback, File destFile) {
                this.downloadCallback = downloadCallback;
                this.file = destFile;
            }

            @Override
            public void onError(String message) {
                // The failure is counted under the still-unchanged current version, since the new
                // version is saved only on success.
                downloadCallback.helper.handleResult(downloadCallback.context, false, "开始解压h5补丁包——失败：" + message, true);
            }

            @Override
            public void onSuccess() {
                Logger.logWarning(logTag, "开始解压h5补丁包——成功：" + file.getAbsolutePath());
                //  成功
                // 保存上个版本信息
                String localH5Version = downloadCallback.helper.getLocalVersion(downloadCallback.context);
                int localH5FileCount = downloadCallback.helper.getLocalFileCount(downloadCallback.context);
                SharedPrefsUtil.putString2(downloadCallback.context, Constants.APP_CONFIG_FILE, PrefKeys.H5_VERSION_BACK , localH5Version);
                SharedPrefsUtil.putInt2(downloadCallback.context, Constants.APP_CONFIG_FILE, PrefKeys.H5_VERSION_FILE_COUNT_BACK, localH5FileCount);
                // 保存版本号和文件数量
                downloadCallback.helper.saveLocalVersion(downloadCallback.context, downloadCallback.bean.getH5Version());
                // The count is taken from the freshly unzipped folder and later compared by
                // loadLocalPage. An unlistable folder stores 0.
                List<String> l = FileUtils2.listFilePaths(file);
                int h5FileCount = (l != null) ? l.size() : 0;
                // saveFileCount resolves its key through getLocalVersion, which now returns the
                // new version. It must therefore run after saveLocalVersion.
                downloadCallback.helper.saveFileCount(downloadCallback.context, h5FileCount);

                // 上报更新成功
                int localUpdateTimes = downloadCallback.helper.getLocalUpdateTimes(downloadCallback.context);
                // The failure count sent here is read after the version switch, so it is the new
                // version's counter.
                H5UpdateReportApi.reportUpdate(downloadCallback.context, true, localUpdateTimes, "成功", downloadCallback.bean.getH5Version(), new ReportCallback(this));

                // 清除其他版本文件
                File[] files = downloadCallback.context.getFilesDir().listFiles();
                String storagePrefix = ConfigUtils.getStoragePrefix(downloadCallback.context);
                // The backup folder must survive cleanup, because loadLocalPage falls back to it
                // when the new folder fails its check.
                String revertFileName = storagePrefix + localH5Version;
                for (File f : files) {
                    String name = f.getName();
                    // Example: with old version 4 and new version 5, <prefix>4 and <prefix>5 stay,
                    // while <prefix>3 and the downloaded <prefix>5.zip are deleted.
                    if (name.startsWith(storagePrefix) && !revertFileName.equals(name) && !downloadCallback.fileName.equals(name)) {
                        FileUtils2.deleteFile(f);
                    }
                }
            }

            class ReportCallback extends HttpCallback<XybJavaResponseBean<Object>> {

                final UnzipResultCallback unzipCallback;

                ReportCallback(UnzipResultCallback unzipCallback) {
                    this.unzipCallback = unzipCallback;
                }

                @Override
                public void onSuccess(XybJavaResponseBean<Object> xybJavaResponseBean) {

                }
            }
        }
    }
}
