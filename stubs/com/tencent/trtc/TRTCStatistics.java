package com.tencent.trtc;

/**
 * Stand-in for Tencent TRTC's TRTCStatistics, a room's network and media statistics.
 */
public class TRTCStatistics {
}
