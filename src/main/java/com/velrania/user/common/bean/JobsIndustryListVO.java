/*
 * Serializable value object pairing a verify string with a list of JobsIndustry entries, each
 * carrying an id, an int item, a name and a nested list of Id8NameVO values; every member is a
 * plain accessor with no checks and no defaults beyond null and 0.
 */
package com.velrania.user.common.bean;

import com.dorvabex.bean.Id8NameVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobsIndustryListVO implements Serializable {

    private String verify;
    private ArrayList<JobsIndustry> list;

    public ArrayList<JobsIndustry> getList() {
        return list;
    }

    public String getVerify() {
        return verify;
    }

    public void setList(ArrayList<JobsIndustry> list) {
        this.list = list;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * Declared as a non-static inner class, so every JobsIndustry holds a reference to its
     * enclosing JobsIndustryListVO and code can only create one through an outer instance.
     */
    public class JobsIndustry implements Serializable {

        private String id;
        private int item;
        private String name;
        private List<Id8NameVO> item_list;

        public String getId() {
            return id;
        }

        public int getItem() {
            return item;
        }

        public List<Id8NameVO> getItem_list() {
            return item_list;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public void setItem_list(List<Id8NameVO> item_list) {
            this.item_list = item_list;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
