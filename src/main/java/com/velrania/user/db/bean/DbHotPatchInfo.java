/*
 * Keeps patch details in the ORMLite table tb_patch, keyed by app_version, so each installed app
 * version has at most one row holding its patch version, download path and load flag.
 */
package com.velrania.user.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_patch")
public class DbHotPatchInfo implements Serializable {

    /**
     * This is the primary key, so writing patch info for an app version already in the table
     * addresses that existing row.
     */
    @DatabaseField(id = true)
    private int app_version; // 当前安装包 app版本

    @DatabaseField(columnName = "patch_version")
    private int patch_version; // 下载补丁版本值

    @DatabaseField(columnName = "patch_dwonload")
    private String patch_dwonload; // 下载路径

    /**
     * This is an int flag rather than a boolean and is 0 until set.
     */
    @DatabaseField(columnName = "isLoaded")
    private int isLoaded;

    public int getIsLoaded() {
        return isLoaded;
    }

    public void setIsLoaded(int isLoaded) {
        this.isLoaded = isLoaded;
    }

    public int getApp_version() {
        return app_version;
    }

    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public int getPatch_version() {
        return patch_version;
    }

    public void setPatch_version(int patch_version) {
        this.patch_version = patch_version;
    }

    public String getPatch_dwonload() {
        return patch_dwonload;
    }

    public void setPatch_dwonload(String patch_dwonload) {
        this.patch_dwonload = patch_dwonload;
    }
}
