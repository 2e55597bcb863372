/*
 * Mirrors the JSON of the profession list reply. Professions nest through their own list field, so
 * the tree can be any depth. A leaf's list is null when the JSON leaves it out.
 */
package com.velrania.user.module.resume.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The system's profession list (cached under CacheKeys.PROFESSION_LIST_KEY): its version stamp
 * (verify, sent back to ask whether it changed) and the professions, each of which may hold a
 * list of sub-professions.
 */
public class SystemProfessionListVO implements Serializable {

    private String verify;
    private ArrayList<SystemProfessionInfo> list;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public ArrayList<SystemProfessionInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SystemProfessionInfo> list) {
        this.list = list;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * SystemProfessionListVO and must be created through one.
     */
    public class SystemProfessionInfo implements Serializable {

        private String id;
        private String name;
        /**
         * Has the same type as its parent, so children hold further children; a tree is walked by
         * recursing on getList.
         */
        private ArrayList<SystemProfessionInfo> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<SystemProfessionInfo> getList() {
            return list;
        }

        public void setList(ArrayList<SystemProfessionInfo> list) {
            this.list = list;
        }
}
}
