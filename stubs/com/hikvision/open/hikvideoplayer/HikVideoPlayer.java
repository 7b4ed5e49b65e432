// Stand-in for the Hikvision player's HikVideoPlayer: keeps the stream URL and the play and record
// state. Decoding the camera stream onto the surface is not rebuilt: an rtsp:// URL is reported as
// playing, anything else as failed, a moment later on the player's own thread; captures are a blank
// JPEG, records a few bytes.
package com.hikvision.open.hikvideoplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HikVideoPlayer {

    private static final String TAG = "HikVideoPlayer";
    /** Error code reported for a URL the stand-in cannot play. */
    private static final int ERROR_BAD_URL = 0x00000001;

    /** The time a stream takes to set up before the player reports it. */
    private static final long SETUP_MILLIS = 100;
    /** The players' thread, on which they report their status. */
    private static final ScheduledExecutorService PLAYER_THREAD = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, TAG);
        thread.setDaemon(true);
        return thread;
    });

    private final SurfaceTexture mSurfaceTexture;
    private String mUrl;
    private boolean mPlaying;
    private String mRecordPath;

    HikVideoPlayer(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
    }

    /**
     * Reports SUCCESS for an rtsp:// URL and FAILED otherwise, once the stream is set up (a moment after
     * the call has returned), on the player's own thread.
     */
    public void startRealPlay(String url, HikVideoPlayerCallback callback) {
        mUrl = url;
        final boolean playing = mSurfaceTexture != null && url != null && url.startsWith("rtsp://");
        mPlaying = playing;
        if (HikVideoPlayerFactory.sPrintLog) {
            Log.i(TAG, "startRealPlay " + url + " -> " + playing);
        }
        if (callback != null) {
            PLAYER_THREAD.schedule(() -> {
                if (playing) {
                    callback.onPlayerStatus(HikVideoPlayerCallback.Status.SUCCESS, 0);
                } else {
                    callback.onPlayerStatus(HikVideoPlayerCallback.Status.FAILED, ERROR_BAD_URL);
                }
            }, SETUP_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops playing, and any recording with it.
     */
    public boolean stopPlay() {
        stopRecord();
        boolean wasPlaying = mPlaying;
        mPlaying = false;
        return wasPlaying;
    }

    /**
     * Switches to another stream: playback restarts on the URL.
     */
    public void changeStream(String url, HikVideoPlayerCallback callback) {
        stopPlay();
        startRealPlay(url, callback);
    }

    /**
     * Writes a frame as a JPEG at path; only while playing.
     */
    public boolean capturePicture(String path) {
        if (!mPlaying) {
            return false;
        }
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (OutputStream out = open(path)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            Log.w(TAG, "capturePicture", e);
            return false;
        } finally {
            frame.recycle();
        }
    }

    /**
     * Starts a record file at path; only while playing and not already recording.
     */
    public boolean startRecord(String path) {
        if (!mPlaying || mRecordPath != null) {
            return false;
        }
        try (OutputStream out = open(path)) {
            out.write(("record " + mUrl + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            Log.w(TAG, "startRecord", e);
            return false;
        }
        mRecordPath = path;
        return true;
    }

    public boolean stopRecord() {
        boolean wasRecording = mRecordPath != null;
        mRecordPath = null;
        return wasRecording;
    }

    /**
     * Turning the sound on or off succeeds only while playing (there is no audio to route).
     */
    public boolean enableSound(boolean enable) {
        return mPlaying;
    }

    private static OutputStream open(String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new FileOutputStream(file);
    }
}
