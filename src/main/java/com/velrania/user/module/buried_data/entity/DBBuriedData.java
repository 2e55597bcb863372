/*
 * ORMLite entity for table tb_buried_data that stores one timestamp per event tag; because
 * event_tag is the primary key, each tag has at most one row.
 */
package com.velrania.user.module.buried_data.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tb_buried_data")
public class DBBuriedData implements Serializable {
    @DatabaseField(columnName = "event_tag", id = true) //主键
    private String eventTag;
    @DatabaseField(columnName = "event_time")
    private long eventTime;

    public String getEventTag() {
        return eventTag;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }
}
