/*
 * A hot-patch record that ORMLite maps to the tb_patch table, one column per annotated field.
 * app_version is the primary key, so the table holds at most one record per app version.
 */
package com.velrania.user.module.start.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_patch")
public class DbHotPatchInfo implements Serializable {

    /**补丁下载地址*/
    @DatabaseField(columnName = "patch_dwonload")
    private String patch_dwonload;
    /**补丁版本号*/
    @DatabaseField(columnName = "patch_version")
    private int patch_version;
    /**适用app版本*/
    @DatabaseField(id = true)
    private int app_version;
    /**是否加载*/
    @DatabaseField(columnName = "isLoaded")
    private int isLoaded;


    public int getApp_version() {
        return app_version;
    }

    /**
     * The loaded flag is stored as an int rather than a boolean, and this class puts no limit on
     * its range.
     */
    public int getIsLoaded() {
        return isLoaded;
    }

    public String getPatch_dwonload() {
        return patch_dwonload;
    }

    public int getPatch_version() {
        return patch_version;
    }

    /**
     * This changes the record's identity key, so a later save writes or replaces the row for the
     * new version and leaves the old one alone.
     */
    public void setApp_version(int app_version) {
        this.app_version = app_version;
    }

    public void setIsLoaded(int isLoaded) {
        this.isLoaded = isLoaded;
    }

    public void setPatch_dwonload(String patch_dwonload) {
        this.patch_dwonload = patch_dwonload;
    }

    public void setPatch_version(int patch_version) {
        this.patch_version = patch_version;
    }
}
