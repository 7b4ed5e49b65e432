// Stand-in for the Hikvision player's HikVideoPlayerFactory: library set-up and players bound to a
// surface.
package com.hikvision.open.hikvideoplayer;

import android.graphics.SurfaceTexture;
import android.util.Log;

public final class HikVideoPlayerFactory {

    static boolean sPrintLog;

    private HikVideoPlayerFactory() {
    }

    /**
     * The stand-in has no native library to load; it only keeps the log switch.
     */
    public static void initLib(String appKey, boolean printLog) {
        sPrintLog = printLog;
        if (printLog) {
            Log.i("HikVideoPlayer", "initLib");
        }
    }

    public static HikVideoPlayer provideHikVideoPlayer(SurfaceTexture surfaceTexture) {
        return new HikVideoPlayer(surfaceTexture);
    }
}
