package com.tencent.liteav.demo.play;

/**
 * Stand-in for the LiteAV demo player's SuperPlayerVideoId: a video on Tencent's video service,
 * by file id.
 */
public class SuperPlayerVideoId {

    public String fileId;
}
