/*
 * Wraps indystry_list, a list of IndystryInfo entries, returned by reference and null until
 * setIndystry_list is called.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IndystryList implements Serializable {

    private ArrayList<IndystryInfo> indystry_list;


    public ArrayList<IndystryInfo> getIndystry_list() {
        return indystry_list;
    }

    public void setIndystry_list(ArrayList<IndystryInfo> indystry_list) {
        this.indystry_list = indystry_list;
    }
}
