/*
 * Wraps one StartAdInfo holding the start-up advert settings named in its field comments.
 * StartAdInfo is a non-static inner class, so it can only be built through a StartAd instance and
 * keeps a reference to it.
 */
package com.velrania.user.bean;

import java.io.Serializable;

public class StartAd implements Serializable {
    private StartAdInfo advert_detail;

    public StartAdInfo getAdvert_detail() {
        return advert_detail;
    }

    public void setAdvert_detail(StartAdInfo advert_detail) {
        this.advert_detail = advert_detail;
    }

    public class StartAdInfo implements Serializable{
        //广告配置是否展示
        private int advert_show;
        //广告展示秒数
        private int advert_show_seconds;
        //广告图片链接地址
        private String advert_img_url;
        //是否开启点击跳转
        private int advert_jump_switch;
        //广告跳转链接
        private String advert_jump_url;

        public int getAdvert_show() {
            return advert_show;
        }

        public void setAdvert_show(int advert_show) {
            this.advert_show = advert_show;
        }

        public int getAdvert_show_seconds() {
            return advert_show_seconds;
        }

        public void setAdvert_show_seconds(int advert_show_seconds) {
            this.advert_show_seconds = advert_show_seconds;
        }

        public String getAdvert_img_url() {
            return advert_img_url;
        }

        public void setAdvert_img_url(String advert_img_url) {
            this.advert_img_url = advert_img_url;
        }

        public int getAdvert_jump_switch() {
            return advert_jump_switch;
        }

        public void setAdvert_jump_switch(int advert_jump_switch) {
            this.advert_jump_switch = advert_jump_switch;
        }

        public String getAdvert_jump_url() {
            return advert_jump_url;
        }

        public void setAdvert_jump_url(String advert_jump_url) {
            this.advert_jump_url = advert_jump_url;
        }
    }
}
