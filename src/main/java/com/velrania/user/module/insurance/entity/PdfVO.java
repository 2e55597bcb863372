/*
 * Describes one PDF to show: a title, plus a type number that picks which one of four source
 * fields holds the document, uri, file, asset_path or url. Only title, type and url have setters
 * in this class, so uri, file and asset_path come only from outside these accessors.
 */
package com.velrania.user.module.insurance.entity;

import android.net.Uri;
import java.io.File;
import java.io.Serializable;

public class PdfVO implements Serializable {

    private String title;//标题
    /**
     * The type should match the source field that is filled; nothing here checks that it does.
     */
    private int type;//1-uri 2-文件 3-assets 4-网络地址
    private Uri uri;
    private File file;
    private String asset_path;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public String getAsset_path() {
        return asset_path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
