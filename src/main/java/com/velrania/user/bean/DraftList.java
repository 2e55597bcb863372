/*
 * Wraps the list of DbDraftInfo entries from the db bean package; the getter returns the stored
 * list itself, and it is null until set.
 */
package com.velrania.user.bean;

import com.velrania.user.db.bean.DbDraftInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DraftList implements Serializable {
    private ArrayList<DbDraftInfo> draft_box_list;

    public ArrayList<DbDraftInfo> getDraft_box_list() {
        return draft_box_list;
    }

    public void setDraft_box_list(ArrayList<DbDraftInfo> draft_box_list) {
        this.draft_box_list = draft_box_list;
    }
}
