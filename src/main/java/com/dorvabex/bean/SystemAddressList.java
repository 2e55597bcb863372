/*
 * Every part of the tree is Serializable, and the lists are ArrayList, which is Serializable too,
 * so the whole tree can be saved or passed in an Intent. Each SystemAddressInfo holds its children
 * in list, so districts are reached by following list two levels below a province.
 */
package com.dorvabex.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The region tree (provinces, their cities, their districts) and the verify token of this copy,
 * sent back so the server answers only when the tree has changed.
 */
public class SystemAddressList implements Serializable {
    /**
     * Stored and sent back unchanged; the tree in list belongs to this token.
     */
    private String verify;
    private ArrayList<SystemAddressInfo> list;

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public ArrayList<SystemAddressInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SystemAddressInfo> list) {
        this.list = list;
    }

    /**
     * One region and the regions under it.
     */
    public static class SystemAddressInfo implements Serializable {
        private String id;
        private String name;
        private ArrayList<SystemAddressInfo> list;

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

        public ArrayList<SystemAddressInfo> getList() {
            return list;
        }

        public void setList(ArrayList<SystemAddressInfo> list) {
            this.list = list;
        }

        /**
         * The name, as a wheel shows it.
         */
        @Override
        public String toString() {
            // Returns name unchanged, null included, for widgets that label their items with
            // toString.
            return name;
        }
    }
}
