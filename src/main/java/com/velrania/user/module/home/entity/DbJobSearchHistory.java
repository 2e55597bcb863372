/*
 * Maps one saved job search to an ORMLite table row, keyed by the search text with a long time
 * value alongside it.
 */
package com.velrania.user.module.home.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 职位搜索历史表
 */
@DatabaseTable(tableName = "tb_job_search_history")
public class DbJobSearchHistory implements Serializable {
    @DatabaseField(columnName = "search_time")
    private long searchTime;// 搜索时间
    /**
     * As the id column, searchKey must be unique, so there is one row per distinct search text.
     */
    @DatabaseField(id = true)
    private String searchKey; // 搜索内容

    /**
     * ORMLite needs this no-argument constructor to build objects when reading rows.
     */
    public DbJobSearchHistory() {
    }

    public String getSearchKey() {
        return searchKey;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }

    public DbJobSearchHistory(String searchKey) {
        this.searchKey = searchKey;
    }

    public DbJobSearchHistory(String searchKey, long searchTime) {
        this.searchKey = searchKey;
        this.searchTime = searchTime;
    }
}
