/*
 * Wraps the details of one start-screen advertisement. StartAdActivity and StartAdDetailActivity
 * receive the inner StartAdInfo as the DATA extra and read its image url, link, jump switch and
 * display length from it.
 */
package com.velrania.user.module.start.entity;

import java.io.Serializable;

public class StartAd implements Serializable {

    private StartAdInfo advert_detail;

    public StartAdInfo getAdvert_detail() {
        return advert_detail;
    }

    public void setAdvert_detail(StartAdInfo advert_detail) {
        this.advert_detail = advert_detail;
    }

    /**
     * This is a non-static inner class, so every instance holds a reference to an enclosing
     * StartAd. Both classes are Serializable, so serializing an info object also writes that outer
     * object.
     */
    public class StartAdInfo implements Serializable{
        /**广告配图*/
        private String advert_img_url;
        /**广告链接地址*/
        private String advert_jump_url;
        /**是否调用跳转功能，1 为开*/
        private int advert_jump_switch;
        /**广告展示时长（秒）*/
        private int advert_show_seconds;
        /**广告显示*/
        private int advert_show;

        public String getAdvert_img_url() {
            return advert_img_url;
        }

        /**
         * StartAdActivity opens the detail page on an image tap only when this value is 1. With
         * any other value the tap does nothing.
         */
        public int getAdvert_jump_switch() {
            return advert_jump_switch;
        }

        public String getAdvert_jump_url() {
            return advert_jump_url;
        }

        public int getAdvert_show() {
            return advert_show;
        }

        /**
         * The value is in whole seconds. StartAdActivity multiplies it by 1000 to size its
         * countdown, so 5 gives a 5000 ms timer.
         */
        public int getAdvert_show_seconds() {
            return advert_show_seconds;
        }

        public void setAdvert_img_url(String advert_img_url) {
            this.advert_img_url = advert_img_url;
        }

        public void setAdvert_jump_switch(int advert_jump_switch) {
            this.advert_jump_switch = advert_jump_switch;
        }

        public void setAdvert_jump_url(String advert_jump_url) {
            this.advert_jump_url = advert_jump_url;
        }

        public void setAdvert_show(int advert_show) {
            this.advert_show = advert_show;
        }

        public void setAdvert_show_seconds(int advert_show_seconds) {
            this.advert_show_seconds = advert_show_seconds;
        }

    }

}
