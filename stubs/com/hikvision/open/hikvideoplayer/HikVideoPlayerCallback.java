// Stand-in for the Hikvision player's HikVideoPlayerCallback: the player's status reports.
package com.hikvision.open.hikvideoplayer;

public interface HikVideoPlayerCallback {

    enum Status {
        SUCCESS,
        FAILED,
        EXCEPTION,
        FINISH
    }

    void onPlayerStatus(Status status, int errorCode);
}
