/*
 * Opens the file at a path in whichever installed app handles its MIME type. The type comes from
 * the file name's extension, the file goes into a VIEW intent through FileProvider7, and a toast
 * is shown when no app accepts it.
 */
package com.dorvabex.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.yalantis.ucrop.util.FileProvider7;

import java.io.File;

/**
 * Opens a downloaded file in an app that shows its type.
 */
public class FileOpener {

    /**
     * @param writeAble whether the opening app may also write the file
     */
    public static void openFile(Context context, String path, boolean writeAble) {
        File file = new File(path);
        // When the URL-style lookup finds no extension, StringUtils.getExtension is tried on the
        // plain name.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        if (StringUtils.isNullOrEmpty(extension)) {
            extension = StringUtils.getExtension(file.getName());
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        if (type == null) {
            type = "*/*";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an Activity start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        FileProvider7.setIntentDataAndType(context, intent, type, file, writeAble);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.show(context, "没有可以打开此文件的应用");
        }
    }
}
