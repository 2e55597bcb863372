/*
 * Maps a group record to the ORMLite table tb_hx_group, with hx_id, name and member count as
 * columns and id as the primary key; unreadMsg is an in-memory counter that is never stored.
 */
package com.velrania.user.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_hx_group")
public class DbHxGroupVO implements Serializable {

    /**
     * DbHxGroupDao.findByHxId queries this hx_id column by name.
     */
    @DatabaseField(columnName = "hx_id")
    private String hxId;

    @DatabaseField(columnName = "name")
    private String name;

    /**
     * The column name keeps the capital C in member_Count, so any query by column name must use
     * that spelling.
     */
    @DatabaseField(columnName = "member_Count")
    private int memberCount;

    /**
     * id = true makes this String the primary key, which createOrUpdate uses to decide between
     * insert and update.
     */
    @DatabaseField(id = true)
    private String id;

    private int unreadMsg;

    public String getHxId() {
        return hxId;
    }

    public String getId() {
        return id;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }
}
