/*
 * Holds a list of banners, each a nested BannerInfo with an id, image URL, link and int type.
 */
package com.velrania.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerList implements Serializable {
    /**
     * Null until set; the getter returns the stored list itself, so changes through it alter this
     * object.
     */
    private ArrayList<BannerInfo> banner_list;

    public ArrayList<BannerInfo> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(ArrayList<BannerInfo> banner_list) {
        this.banner_list = banner_list;
    }


    /**
     * A non-static inner class: code outside must create it as outer.new BannerInfo(), and each
     * instance keeps a reference to its BannerList, which is serialized along with it.
     */
    public class BannerInfo implements Serializable {
        private String banner_id;
        private String banner_img_url;
        private String banner_link;
        /**
         * No type codes are listed here; it reads 0 until set.
         */
        private int banner_type;

        public String getBanner_id() {
            return banner_id;
        }

        public void setBanner_id(String banner_id) {
            this.banner_id = banner_id;
        }

        public String getBanner_img_url() {
            return banner_img_url;
        }

        public void setBanner_img_url(String banner_img_url) {
            this.banner_img_url = banner_img_url;
        }

        public String getBanner_link() {
            return banner_link;
        }

        public void setBanner_link(String banner_link) {
            this.banner_link = banner_link;
        }

        public int getBanner_type() {
            return banner_type;
        }

        public void setBanner_type(int banner_type) {
            this.banner_type = banner_type;
        }
    }
}
