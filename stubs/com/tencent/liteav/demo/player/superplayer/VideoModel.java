package com.tencent.liteav.demo.player.superplayer;

import java.util.List;

/**
 * Stand-in for the LiteAV demo's VideoModel: a video by address, several qualities or file id.
 */
public class VideoModel {

    /** One quality of a video. */
    public static class VideoPlayerURL {
        public String title;
        public String url;
    }

    public int appid;
    public String title = "";
    public String videoURL = "";
    public String fileid = "";
    public List<VideoPlayerURL> multiVideoURLs;
}
