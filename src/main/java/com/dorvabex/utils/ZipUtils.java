/*
 * Extracts, creates and lists zip archives with java.util.zip streams. unzip and unzipStream walk
 * the entries in order and pass each name through resolveEntry, which rejects names whose
 * canonical path leaves the target directory, before creating folders or writing files.
 * unzipWithEntryName writes every file entry to one caller-given name instead. compress adds a
 * file or folder tree through the recursive addToZip, and listZipEntries returns entry names as
 * File objects without extracting anything.
 */
package com.dorvabex.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    /**
     * Log tag used for the per-entry messages while extracting.
     */
    public static final String TAG = "ZIP";

    /**
     * Reads from a caller-supplied stream rather than a file path. Closing zis at the end also
     * closes that stream.
     */
    public static void unzipStream(InputStream fis, String unzipDirectory) throws Exception {
        ZipInputStream zis = new ZipInputStream(fis);

        ZipEntry entry;
        String entryName;

        while ((entry = zis.getNextEntry()) != null) {
            entryName = entry.getName();
            if (entry.isDirectory()) {
                // Directory entry names end with '/', so the last character is dropped: "a/b/"
                // becomes "a/b".
                entryName = entryName.substring(0, entryName.length() - 1);
                File parent = resolveEntry(unzipDirectory, entryName);
                parent.mkdirs();
            } else {
                Log.e(TAG,unzipDirectory + File.separator + entryName);
                File targetFile = resolveEntry(unzipDirectory, entryName);
                // An existing file is overwritten, because FileOutputStream truncates it.
                if(!targetFile.exists()) {
                    Log.e(TAG, "Create the file:" + unzipDirectory + File.separator + entryName);
                    targetFile.getParentFile().mkdirs();
                    targetFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int count;
                // read returns -1 at the end of the current entry, not of the archive, so this
                // loop copies exactly one entry.
                while ((count = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();
    }

    /**
     * Builds the target path by concatenation, canonicalises it and the base (resolving ".." and
     * symlinks), and throws IOException unless the target equals the base or starts with the base
     * plus a separator. The separator is appended so a sibling such as /data/outX does not count
     * as inside /data/out. Example: base /data/out with entry ../x resolves to /data/x and throws.
     */
    private static File resolveEntry(String unzipDirectory, String entryName) throws IOException {
        File base = new File(unzipDirectory + File.separator);
        File target = new File(unzipDirectory + File.separator + entryName);
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return target;
    }

    /**
     * The ZipFile stays open, since the returned stream reads through it.
     */
    public static InputStream getZipEntryStream(String zipPath,String entryName) throws Exception {
        ZipFile zipFile = new ZipFile(zipPath);
        ZipEntry entry = zipFile.getEntry(entryName);
        return zipFile.getInputStream(entry);
    }

    /**
     * @param sourcePath 需要打包的文件或者文件夹的路径
     * @param targetPath 压缩后文件的路径
     */
    public static void compress(String sourcePath,String targetPath) throws Exception {
        // Entries are named relative to the source's parent, so the archive root is the source's
        // own name. For example, sourcePath /sdcard/a holding b.txt stores "a" + separator +
        // "b.txt". finish writes the archive's central directory before close.
        ZipOutputStream out  = new ZipOutputStream(new FileOutputStream(targetPath));
        File file = new File(sourcePath);
        addToZip(file.getParent() + File.separator, file.getName(), out);
        out.finish();
        out.close();
    }

    /**
     * 解压缩功能.
     */
    public static void unzip(String zipFileName, String unzipDirectory) throws Exception {
        // Same steps as unzipStream, but it opens the archive file by name itself.
        ZipInputStream zis;
        zis = new ZipInputStream(new FileInputStream(zipFileName));

        ZipEntry entry;
        String entryName;

        while ((entry = zis.getNextEntry()) != null) {
            entryName = entry.getName();
            if (entry.isDirectory()) {
                entryName = entryName.substring(0, entryName.length() - 1);
                File parent = resolveEntry(unzipDirectory, entryName);
                parent.mkdirs();
            } else {
                Log.e(TAG,unzipDirectory + File.separator + entryName);
                File targetFile = resolveEntry(unzipDirectory, entryName);
                if(!targetFile.exists()) {
                    Log.e(TAG, "Create the file:" + unzipDirectory + File.separator + entryName);
                    targetFile.getParentFile().mkdirs();
                    targetFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int count;
                while ((count = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();
    }

    /**
     * 将压缩包中的条目解压到以指定名称命名的文件
     */
    public static void unzipWithEntryName(String zipFileName, String unzipDirectory,String tempName) throws Exception {
        // Every file entry goes to unzipDirectory/tempName, so with several file entries each
        // overwrites the last and only the final one remains. For a directory entry, the last
        // character of tempName is dropped and that folder is created.
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFileName));

        ZipEntry entry;
        String entryName;

        while ((entry = zis.getNextEntry()) != null) {
            if (entry.isDirectory()) {
                entryName = tempName.substring(0, tempName.length() - 1);
                File parent = new File(unzipDirectory + File.separator + entryName);
                parent.mkdirs();
            } else {
                entryName = tempName;
                Log.e(TAG,unzipDirectory + File.separator + entryName);
                File targetFile = new File(unzipDirectory + File.separator + entryName);
                if(!targetFile.exists()) {
                    Log.e(TAG, "Create the file:" + unzipDirectory + File.separator + entryName);
                    targetFile.getParentFile().mkdirs();
                    targetFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(targetFile);
                byte[] buffer = new byte[1024];
                int count;
                while ((count = zis.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                    fos.flush();
                }
                fos.close();
            }
        }
        zis.close();
    }

    /**
     * path ends with a separator, and srcFile is the relative name used both to locate the file
     * (path + srcFile) and as the entry name. Files are copied in 4 KB chunks and folders recurse
     * into each child.
     */
    private static void addToZip(String path, String srcFile, ZipOutputStream zip) throws Exception{
        if (zip == null) {
            return;
        }
        File file = new File(path + srcFile);
        if (file.isFile()) {
            ZipEntry zipEntry  = new ZipEntry(srcFile);
            FileInputStream inputStream = new FileInputStream(file);
            zip.putNextEntry(zipEntry);
            int c;
            byte[] buffer = new byte[1024 * 4];
            while((c = inputStream.read(buffer)) != -1) {
                zip.write(buffer, 0, c);
            }
            inputStream.close();
            zip.closeEntry();
        } else {
            String fileList[] = file.list();
            //若文件夹为空,则只需在目的地zip文件中写入一个目录入口
            if (fileList.length <= 0) {
                // An empty folder gets a single entry ending in the separator, so the folder still
                // exists after extraction, where the unzip methods treat it as a directory entry.
                zip.putNextEntry(new ZipEntry(srcFile + File.separator));
                zip.closeEntry();
            }
            //递归调用addToZip,对文件夹中的每一个文件(或者文件夹)进行压缩
            for (int i = 0; i < fileList.length; i++) {
                addToZip(path, srcFile + File.separator + fileList[i], zip);
            }
        }
    }

    /** 遍历ZipFile中的条目 */
    public static List<File> listZipEntries(String zipFileName, boolean isTraverseDir, boolean isTraverseFile) throws Exception {
        // Entry contents are never read. Names become File objects that are not resolved against
        // any directory, directory names lose their trailing '/', and the two flags choose whether
        // directories, files or both are kept.
        List<File> result = new ArrayList<>();
        ZipInputStream zis;
        zis = new ZipInputStream(new FileInputStream(zipFileName));

        ZipEntry entry;
        String entryName;

        while ((entry = zis.getNextEntry()) != null) {
            entryName = entry.getName();
            if (entry.isDirectory()) {
                entryName = entryName.substring(0, entryName.length() - 1);
                File parent = new File(entryName);
                if (isTraverseDir) result.add(parent);
            }else{
                File file = new File(entryName);
                if(isTraverseFile) result.add(file);
            }
        }
        zis.close();
        return result;
    }


}
