package com.tencent.liteav.demo.player.server;

/**
 * Stand-in for the LiteAV demo's VideoDataMgr, which fetches video lists from Tencent's video
 * service (not reachable here). Only its listener is kept.
 */
public class VideoDataMgr {

    public interface GetVideoInfoListListener {
        void onGetVideoInfoList(java.util.List<Object> list);

        void onFail(int errCode);
    }

    private static VideoDataMgr instance;
    private GetVideoInfoListListener listener;

    public static synchronized VideoDataMgr getInstance() {
        if (instance == null) {
            instance = new VideoDataMgr();
        }
        return instance;
    }

    /**
     * The listener is only stored and never called, so no list or error ever arrives.
     */
    public void setGetVideoInfoListListener(GetVideoInfoListListener listener) {
        this.listener = listener;
    }
}
