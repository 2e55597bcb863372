package com.tencent.liteav.demo.play.controller;

/**
 * Stand-in for the LiteAV demo player's ITrtcListener: told when the player's live link starts
 * and stops.
 */
public interface ITrtcListener {

    void onStart();

    void onStop();
}
