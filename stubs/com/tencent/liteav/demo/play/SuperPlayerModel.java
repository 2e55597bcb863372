package com.tencent.liteav.demo.play;

import java.util.ArrayList;

/**
 * Stand-in for the LiteAV demo player's SuperPlayerModel: what to play (an address, several
 * qualities, or a video id) and its title.
 */
public class SuperPlayerModel {

    /** One quality of a video: its address and name. */
    public static class SuperPlayerURL {
        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }

    public int appId;
    public String title = "";
    public String url = "";
    public String qualityName = "";
    public ArrayList<SuperPlayerURL> multiURLs;
    public SuperPlayerVideoId videoId;
}
