/*
 * Resolves per-purpose cache subfolders under the app's cache root and offers stand-alone helpers
 * for copying, hashing, listing, serializing and naming files. Each folder getter calls
 * getCacheRootDir, appends its own subfolder name, deletes a plain file sitting at that path and
 * creates the folder on demand, so callers get a folder they can write into. createImageFile joins
 * getImageCacheDir to buildImagePath. The helpers share no state, and the stream-based ones catch
 * their I/O errors and report failure as null or false.
 */
package com.dorvabex.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件操作
 */
public class FileUtils2 {

    /**
     * Subfolder names appended to the cache root by the matching folder getters below.
     */
    private static final String CACHE_DIR_HTTP = "http";

    private static final String CACHE_DIR_IMAGE = "image";

    private static final String CACHE_DIR_SERIALIZABLE = "serializable";

    private static final String CACHE_DIR_PDF = "pdf";

    private static final String CACHE_DIR_VOICE = "voice";

    private static final String CACHE_DIR_ATT = "att" ;

    private static final String CACHE_DIR_POST_PROVE = "post_prove" ;

    private static final String CACHE_DIR_APK = "apk";

    /**
     * Builds the File object only; the image folder exists afterwards, but the image file is not
     * created until the caller writes to it.
     */
    public static File createImageFile(Context context, String suffix) {
        File imageDir = getImageCacheDir(context);
        return new File(buildImagePath(imageDir, suffix));
    }

    public static File getHttpCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_HTTP;
            File dir = new File(path);
            // A plain file at the folder's path would make mkdirs fail, so it is deleted first;
            // mkdirs then creates the folder and any missing parents.
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The result of mkdirs is not checked, so the returned folder may still be missing if
            // creation failed.
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/"
                    + CACHE_DIR_HTTP;
            return new File(path);
        }
    }

    public static File getImageCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_IMAGE;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/"
                    + CACHE_DIR_IMAGE;
            return new File(path);
        }
    }

    public static File getPdfCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_PDF;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/"
                    + CACHE_DIR_PDF;
            return new File(path);
        }
    }

    public static File getSerializableCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/"
                    + CACHE_DIR_SERIALIZABLE;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/"
                    + CACHE_DIR_SERIALIZABLE;
            return new File(path);
        }
    }

    /**
     * 获取笔音
     */
    public static File getVoiceCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_VOICE;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/"
                    + CACHE_DIR_PDF;
            return new File(path);
        }
    }
    
    /**
     * 获取附件目录
     */
    public static File getAttCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_ATT;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/" + CACHE_DIR_ATT;
            return new File(path);
        }
    }

    /**
     * 获取碑贴附件目录
     */
    public static File getPostProveCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_POST_PROVE;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/" + CACHE_DIR_POST_PROVE;
            return new File(path);
        }
    }

    public static File getCacheRootDir(Context context) {
        // First try to use internal storage
        File cacheDir = context.getCacheDir();

        // If it is null, try to use external storage
        if (cacheDir == null) {
            // Fallback path, e.g. package pkg.name gives <external storage
            // root>/Android/data/pkg.name/cache; this folder is not created here.
            String cacheRoot = "/Android/data/" + context.getPackageName()
                    + "/cache";
            cacheDir = new File(Environment.getExternalStorageDirectory()
                    .getPath() + cacheRoot);
        }

        return cacheDir;
    }

    /**
     * Build the path for image
     */
    public static String buildImagePath(File parentDir, String suffix) {
        // The name is img_ plus the current epoch milliseconds plus the suffix as given, e.g.
        // ".jpg" gives img_<millis>.jpg, so the suffix must carry its own dot and two calls in the
        // same millisecond produce the same path.
        String fileName = "img_" + System.currentTimeMillis();
        return parentDir.getPath() + File.separator + fileName + suffix;
    }

    /**
     * 获取apk缓存目录
     */
    public static File getApkCacheDir(Context context) {
        File cacheDir = getCacheRootDir(context);
        if (cacheDir != null) {
            String path = cacheDir.getPath() + "/" + CACHE_DIR_APK;
            File dir = new File(path);
            if (dir.exists() && dir.isFile()) {
                dir.delete();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        } else {
            String path = context.getPackageName() + "/cache/"
                    + CACHE_DIR_APK;
            return new File(path);
        }
    }

    /**
     * Get file name from its path
     * 
     * @return file name(which maybe includes file extension) or null
     */
    public static String getFileNameFromPath(String assetPath) {
        String fileName = null;
        // Keeps everything after the last '/', e.g. "a/b/c.png" gives "c.png"; a path ending in
        // '/' gives "" and a path with no '/' gives null.
        int index = assetPath.lastIndexOf("/");
        if (index != -1) {
            fileName = assetPath.substring(index + 1);
        }

        return fileName;
    }

    /**
     * Read serializable object embedded in the file, and return it
     */
    public static Serializable readSerializable(File serializableFile) {
        FileInputStream fis = null;
        ObjectInputStream input = null;

        try {
            fis = new FileInputStream(serializableFile);
            input = new ObjectInputStream(fis);

            return (Serializable) input.readObject();
        } catch (FileNotFoundException fnfe) {
        } catch (Exception e) {
            // A class mismatch or a truncated stream means the stored object can never be read
            // back, so the file is deleted; any other failure leaves it in place.
            if (e instanceof InvalidClassException
                    || e instanceof EOFException) {
                try {
                    if (serializableFile.exists()) {
                        serializableFile.delete();
                    }
                } catch (Exception ex) {
                }
            }
        } finally {
            // Either stream can still be null when opening failed; each close is wrapped so that
            // case, like any close error, is ignored.
            try {
                input.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }

        // Reached on every failure, including a missing file.
        return null;
    }

    public static String getFileMd5(File file, int radix) {
        // Directories and missing paths return null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Feeds the digest 1024 bytes at a time, so the file is never held in memory whole.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
        // Signum 1 reads the 16-byte digest as a non-negative number; leading zero digits are
        // dropped, so with radix 16 a digest whose first byte is 0x0a yields 31 characters, not
        // 32.
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(radix);
    }

    /**
     * @return true - copy successfully<br>
     *         false - fail to copy file
     */
    public static boolean copyFile(File srcFile, File dstFile) {
        // Becomes true only after every byte has been read and passed to bos.
        boolean copied = false;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(srcFile));
            // false means an existing destination is truncated and overwritten, not appended to.
            bos = new BufferedOutputStream(new FileOutputStream(dstFile, false));
            byte data[] = new byte[1024];
            int len;
            while ((len = bis.read(data)) != -1) {
                bos.write(data, 0, len);
            }
            copied = true;
        } catch (IOException e) {
        } finally {
            // On failure close whatever was opened; on success the streams are closed below
            if (!copied) {
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (bos != null) {
                        bos.close();
                    }
                } catch (IOException ex) {
                }
            }
        }
        if (!copied) {
            return false;
        }
        // On success the streams are closed here rather than in finally, so an error while
        // bos.close() flushes its buffer still turns the result into false.
        try {
            bis.close();
            bos.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Walks subfolders depth-first and returns the absolute paths of non-directory entries in one
     * flat list; folders themselves are not listed, an empty folder gives an empty list, and a
     * non-directory argument gives null.
     */
    public static List<String> listFilePaths(File file) {
        if (!file.isDirectory()) {
            return null;
        }

        List<String> filePaths = new ArrayList<String>();

        File files[] = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File currentFile = files[i];
            if (currentFile.isDirectory()) {
                List<String> subFilePaths = listFilePaths(currentFile);
                filePaths.addAll(subFilePaths);
            } else {
                filePaths.add(currentFile.getAbsolutePath());
            }
        }
        return filePaths;
    }

    /**
     * Find all file names with a known extension in the given text
     */
    public static List<String> findFileNamesWithExtension(String content) {
        // Longer extensions precede their prefixes (jpeg before jpg, docx before doc, pptx before
        // ppt), so the alternation takes the full extension.
        String[] types = {"avi", "mpeg", "3gp", "mp3", "mp4", "wav", "jpeg", "gif", "jpg",
                "png", "apk", "exe", "pdf", "rar", "zip", "docx", "doc", "pptx", "ppt"};
        StringBuilder typeGroup = new StringBuilder();
        int size = types.length;
        for (int i = 0; i < size; ++i) {
            String type = types[i];
            if (i == size - 1) {
                typeGroup.append(type);
            } else {
                typeGroup.append(type).append("|");
            }
        }
        // One or more word characters, a dot, then a listed extension, case-sensitive and with no
        // boundary at the end: "clip.mp4x" yields "clip.mp4", "my-file.pdf" yields "file.pdf" and
        // "A.PDF" is not found.
        String patternStr = "[\\w]+[\\.](" + typeGroup.toString() + ")";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(content);
        List<String> fileNames = new ArrayList<String>();
        // Collects every non-overlapping match in text order; repeated names are kept.
        while (matcher.find()) {
            String group = matcher.group();
            fileNames.add(group);
        }
        return fileNames;
    }

    public static boolean writeSerializable(Serializable seri, File dst) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            // Replaces any existing content of dst.
            fos = new FileOutputStream(dst);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(seri);
            oos.flush();
        } catch (Exception e) {
            // The finally block still closes the streams before false is returned; close errors
            // never change the result.
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public static void deleteFile(File file) {
        try {
            // Null and missing files are skipped, and the delete result is not reported.
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
        }
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Needs a '/' and, after the last one, a '.', so "a/b.txt" gives "b", while "b.txt" and
     * "a.b/c" give null.
     */
    public static String getFileNameWithoutExtension(String path) {
        String fileName = null;
        int index = path.lastIndexOf("/");
        int extensionIndex = path.lastIndexOf(".");
        if (index != -1 && extensionIndex > index) {
            fileName = path.substring(index + 1, extensionIndex);
        }
        return fileName;
    }

    /**
     * Same depth-first walk as listFilePaths, but maps each file's getPath() (relative when the
     * root was given relative) to its digest in the given radix; files whose hash fails are left
     * out and a non-directory argument gives null.
     */
    public static Map<String, String> getFileMd5Map(File file, int radix) {
        if (!file.isDirectory()) {
            return null;
        }

        Map<String, String> fileMd5Map = new HashMap<String, String>();

        File files[] = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            File currentFile = files[i];
            if (currentFile.isDirectory()) {
                Map<String, String> subFileMd5Map = getFileMd5Map(
                        currentFile, radix);
                fileMd5Map.putAll(subFileMd5Map);
            } else {
                String md5 = getFileMd5(currentFile, radix);
                if (md5 != null) {
                    fileMd5Map.put(currentFile.getPath(), md5);
                }
            }
        }
        return fileMd5Map;
    }

    /**
     * Total bytes of the files under file.
     */
    public static long getFolderSize(File file) {
        return CacheCleanUtils.getFolderSize(file);
    }

    /**
     * Bytes as B, KB, MB, GB or TB (CacheCleanUtils.formatSize).
     */
    public static String getFormatSize(double size) {
        return CacheCleanUtils.formatSize(size);
    }
}
