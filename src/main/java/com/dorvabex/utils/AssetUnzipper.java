/*
 * Copies a folder or file from the app's assets into internal files storage, or extracts a zip
 * stream into a directory, each on a new background thread, then reports the outcome on the main
 * thread. getInstance keeps one process-wide instance tied to the first Context passed, and
 * setListener or setCallback installs the single UnzipCallback that the main-looper Handler
 * notifies. Both async paths share the fields success and errorMessage: the worker writes them in
 * copyAssets or unzip, then posts MSG_SUCCESS or MSG_ERROR carrying errorMessage. A message that
 * arrives while no listener is set is dropped.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetUnzipper {
    private static final int MSG_ERROR = 0;
    private static final int MSG_SUCCESS = 1;

    public static final String TAG = "AssetUtil";
    /**
     * Context from the first getInstance call; later calls with another Context still use this
     * one.
     */
    private Context context;
    private static AssetUnzipper instance;
    private String errorMessage;
    private volatile boolean success;
    private UnzipCallback listener;

    /**
     * Bound to the main Looper, so callbacks run on the UI thread whichever worker sent the
     * message. msg.obj carries the error text, and String.valueOf turns a null message into the
     * text "null".
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                if (msg.what == MSG_SUCCESS) {
                    listener.onSuccess();
                }

                if (msg.what == MSG_ERROR) {
                    listener.onError(String.valueOf(msg.obj));
                }
            }
        }
    };

    private AssetUnzipper(Context context) {
        this.context = context;
    }

    public interface UnzipCallback {

        void onSuccess();

        void onError(String error);
    }

    // 判断解压目标是否位于解压目录之内，防止条目名带 "../" 写到目录外
    private static boolean isInsideDir(String dirPath, File target) throws IOException {
        // Both paths are canonicalised, which resolves ".." and symlinks. A separator is appended
        // to the directory so a sibling such as /data/out2 does not match the prefix /data/out/.
        // The target equal to the directory itself also fails the check.
        String dir = new File(dirPath).getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(dir);
    }

    /**
     * Reads entries in stream order: directory entries become folders and file entries are written
     * out. Entries resolving outside unZipPath are skipped and not counted in i. An archive with
     * no entries, or only skipped ones, gets the not-a-zip error. Any exception sets success to
     * false with its message.
     */
    private void unzip(InputStream inputStream, String unZipPath) {
        try {
            ZipInputStream inZip = new ZipInputStream(inputStream);//实例一个压缩文件输入流
            ZipEntry zipEntry;
            String szName;
            int i = 0;
            while ((zipEntry = inZip.getNextEntry()) != null) {//当压缩包下一个元素不为空时执行循环
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {//如果是目录
                    //获取部件的文件夹名
                    szName = szName.substring(0, szName.length() - 1);
                    // The trailing "/" of a directory entry was dropped above, so "img/" becomes
                    // the folder img under unZipPath.
                    File folder = new File(unZipPath + File.separator + szName);//实例一个文件夹
                    if (!isInsideDir(unZipPath, folder)) {
                        continue;
                    }
                    folder.mkdirs();//建立文件夹
                } else {//如果解压到了文件
                    File file = new File(unZipPath + File.separator + szName);//实例文件
                    if (!isInsideDir(unZipPath, file)) {
                        continue;
                    }
                    Logger.logDebugIfEnabled(TAG, unZipPath + File.separator + szName);
                    // Parent folders are created here because a zip may list a file before, or
                    // without, its directory entry.
                    if (!file.exists()) {
                        Logger.logDebugIfEnabled(TAG, "Create the file:" + unZipPath + File.separator + szName);
                        file.getParentFile().mkdirs();//先创建其在压缩包当中的路径
                        file.createNewFile();//然后创建该文件
                    }
                    // FileOutputStream truncates an existing file, so re-extracting overwrites it.
                    // inZip.read returns -1 at the end of the current entry, not the whole
                    // archive, so the loop copies exactly one entry.
                    FileOutputStream out = new FileOutputStream(file);//建立文件输出流
                    int len;
                    byte[] buffer = new byte[1024];    //建缓冲区
                    //从压缩输入流读取到缓冲区
                    while ((len = inZip.read(buffer)) != -1) {
                        //再将缓冲区的内容写入文件输出流
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();//关闭文件输出流
                }
                i++;
            }
            inZip.close();//关闭压缩文件输入流
            if (i == 0) {
                errorMessage = "文件不是压缩包";
                success = false;
            } else {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            success = false;
        }
    }

    public static AssetUnzipper getInstance(Context context) {
        if (instance == null) {
            instance = new AssetUnzipper(context);
        }
        return instance;
    }

    /**
     * outputPath is relative to getFilesDir(): assetPath "www" with outputPath "web" copies
     * assets/www into files/web. Returns this for chaining. When called on the main thread, the
     * result cannot be handled before a chained setListener runs, because the Handler delivers on
     * that same thread.
     */
    public AssetUnzipper copyAssetAsync(String assetPath, String outputPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssets(context, assetPath, outputPath);
                if (success) {
                    handler.obtainMessage(MSG_SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_ERROR, errorMessage).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    public void setListener(UnzipCallback listener) {
        this.listener = listener;
    }

    /**
     * Recursive. AssetManager.list returns a folder's children and an empty array for a plain
     * file, so a non-empty result is treated as a folder and each child goes into the matching
     * subfolder. Each recursive call overwrites success, so allCopied ANDs every child's result.
     * An assetPath of "" means the assets root, whose children are opened by bare name to avoid a
     * leading separator.
     */
    private void copyAssets(Context context, String assetPath, String outputPath) {
        boolean allCopied = true;
        try {
            String[] fileNames = context.getAssets().list(assetPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(context.getFilesDir(), outputPath);

                if (!file.exists()) {
                    file.mkdirs();
                }

                for (String fileName : fileNames) {
                    if (!assetPath.equals("")) { // 非assets根目录
                        copyAssets(context, assetPath + File.separator + fileName, outputPath + File.separator + fileName);
                    } else { // assets根目录
                        copyAssets(context, fileName, outputPath + File.separator + fileName);
                    }
                    allCopied = allCopied && success;
                }
            } else {//如果是文件
                File file = new File(context.getFilesDir(), outputPath);
                Logger.logDebugIfEnabled(TAG, "保存地址：" + file.getAbsolutePath());
                InputStream is = context.getAssets().open(assetPath);

                FileOutputStream fos = new FileOutputStream(file);//建立文件输出流
                int len;
                // 新建缓冲区
                byte[] buffer = new byte[1024];
                // 从输入流读取到缓冲区
                while ((len = is.read(buffer)) != -1) {
                    // 再将缓冲区的内容写入文件输出流
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }
            // For a single file, allCopied is still true, so success becomes true; for a folder,
            // it reflects every child.
            success = allCopied;
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = e.getMessage();
            success = false;
        }
    }

    /**
     * Same threading and reporting as copyAssetAsync. ZipInputStream.close in unzip also closes
     * the caller's stream on the normal path.
     */
    public AssetUnzipper unzipAsync(final InputStream inputStream, final String outputPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                unzip(inputStream, outputPath);
                if (success) {
                    handler.obtainMessage(MSG_SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(MSG_ERROR, errorMessage).sendToTarget();
                }
            }
        }).start();
        return this;
    }

    /**
     * Alias of setListener; a later call replaces the listener, even for work already running.
     */
    public void setCallback(UnzipCallback listener) {
        setListener(listener);
    }
}
