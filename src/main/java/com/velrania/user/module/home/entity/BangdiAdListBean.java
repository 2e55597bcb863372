/*
 * Holds a list of feed entries as plain get/set data, each entry a BanddiAdInfo with the poster's
 * details, text, a link target and image paths. No method changes or checks a value, so the list
 * and every field read back exactly as set, null included.
 */
package com.velrania.user.module.home.entity;

import java.io.Serializable;
import java.util.List;

public class BangdiAdListBean implements Serializable {

    private List<BanddiAdInfo> advList;

    /**
     * An inner class rather than a static nested one, so each instance is bound to an enclosing
     * BangdiAdListBean and code outside must create it through one, as in outer.new
     * BanddiAdInfo(); serializing an entry also serializes that outer bean.
     */
    public class BanddiAdInfo implements Serializable {

        private String advertisementId;
        private String briefly;
        private String type;
        private String title;
        /**
         * The time is kept as text; no format is applied or checked here.
         */
        private String time;
        /**
         * Kept as an int next to the text url; nothing here ties the two together or limits their
         * values.
         */
        private int toTarget;
        private String url;
        private String schoolName;
        private String userName;
        private String uid;
        private String avatar;
        /**
         * The poster's role; 1 is a plain student (no badge in the feed).
         */
        private int roleType;
        /**
         * The list reference is stored and returned as is, so changes made through the getter show
         * up in this entry.
         */
        private List<String> imgPath;

        public String getAdvertisementId() {
            return advertisementId;
        }

        public void setAdvertisementId(String advertisementId) {
            this.advertisementId = advertisementId;
        }

        public String getBriefly() {
            return briefly;
        }

        public void setBriefly(String briefly) {
            this.briefly = briefly;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getToTarget() {
            return toTarget;
        }

        public void setToTarget(int toTarget) {
            this.toTarget = toTarget;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getRoleType() {
            return roleType;
        }

        public void setRoleType(int roleType) {
            this.roleType = roleType;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<String> getImgPath() {
            return imgPath;
        }

        public void setImgPath(List<String> imgPath) {
            this.imgPath = imgPath;
        }
    }


    public List<BanddiAdInfo> getAdvList() {
        return advList;
    }

    public void setAdvList(List<BanddiAdInfo> advList) {
        this.advList = advList;
    }
}
