/*
 * Holds one page of marking entries: paging numbers plus blog_list. Each item carries an id, an
 * int blog_type, a title, a commit time and an adviser id. All members are plain getters and
 * setters with no logic, and blog_list is null until set.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 周记审批
public class MarkingList implements Serializable{
    private  int page;
    /**
     * count is a String while page and max_page are ints. Any arithmetic with it, such as
     * comparing it to blog_list.size(), needs parsing first, and an unset count reads back as null
     * rather than 0.
     */
    private  String count;
    private  int max_page;
    private ArrayList<MarkingInfo> blog_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getMax_page() {
        return max_page;
    }

    public void setMax_page(int max_page) {
        this.max_page = max_page;
    }

    public ArrayList<MarkingInfo> getBlog_list() {
        return blog_list;
    }

    public void setBlog_list(ArrayList<MarkingInfo> blog_list) {
        this.blog_list = blog_list;
    }

    /**
     * This is a non-static inner class, so items need an enclosing MarkingList instance to be
     * created. Serializing an item also writes that enclosing instance.
     */
    public class MarkingInfo implements Serializable{

        private   String id;
        private   int  blog_type;
        private   String title;
        private   String commit_time;
        private   String adviser_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getBlog_type() {
            return blog_type;
        }

        public void setBlog_type(int blog_type) {
            this.blog_type = blog_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCommit_time() {
            return commit_time;
        }

        public void setCommit_time(String commit_time) {
            this.commit_time = commit_time;
        }

        public String getAdviser_id() {
            return adviser_id;
        }

        public void setAdviser_id(String adviser_id) {
            this.adviser_id = adviser_id;
        }
    }
}
