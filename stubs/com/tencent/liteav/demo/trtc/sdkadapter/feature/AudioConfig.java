package com.tencent.liteav.demo.trtc.sdkadapter.feature;

/**
 * Stand-in for the LiteAV demo's AudioConfig: whether local audio is on and the ear monitor.
 */
public class AudioConfig {

    private boolean enableAudio = true;
    private boolean enableEarMonitoring;
    private boolean recording;

    public void setEnableAudio(boolean enable) {
        this.enableAudio = enable;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isEnableEarMonitoring() {
        return enableEarMonitoring;
    }
}
