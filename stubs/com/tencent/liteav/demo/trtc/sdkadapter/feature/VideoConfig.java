package com.tencent.liteav.demo.trtc.sdkadapter.feature;

/**
 * Stand-in for the LiteAV demo's VideoConfig: whether local video is on and published.
 */
public class VideoConfig {

    private boolean enableVideo = true;
    private boolean publishVideo = true;

    public void setEnableVideo(boolean enable) {
        this.enableVideo = enable;
    }

    public void setPublishVideo(boolean publish) {
        this.publishVideo = publish;
    }
}
