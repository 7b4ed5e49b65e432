/*
 * Checks that HKDeviceOnlineMediaPlayActivity plays a monitor point's live stream and drives its
 * controls. play logs in and builds the activity for a code. Inside a block synchronized on
 * Server.class, it hands the TextureView a surface. The ActivityController is kept in the
 * controller field, so that rotate can push configuration changes into the same instance. click
 * and touch fire view events and then run TestSession.idle; touch also sleeps so a camera command
 * reaches the server. Results are read from icon resource ids, toasts, files under
 * Const.FILE_PATH, and the ptzRecords array stored on the camera's vidDevice row.
 */
package com.fenriro.zgw_v4.module.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live play of one monitor point: the stream the server builds from the camera, the player controls,
 * full screen, and the pan/tilt/zoom commands the server keeps on the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class HKDeviceOnlineMediaPlayActivityTest {

    /**
     * Set by play and by the surface-order test. rotate uses it, so rotate only works after one of
     * them has run.
     */
    private ActivityController<HKDeviceOnlineMediaPlayActivity> controller;

    @Test
    public void aCameraPlaysAndItsControlsPauseSwitchSaveAndGoFullScreen() throws Exception {
        HKDeviceOnlineMediaPlayActivity activity = play("20101002");
        // Once the stream plays, the loading overlay is hidden and sound starts switched on.
        assertEquals(View.GONE, activity.findViewById(R.id.video_play_loading).getVisibility());
        assertIcon(activity, R.id.video_play_sound, R.drawable.lc_demo_live_video_icon_h_sound_on);

        // Pausing swaps the icon to play and removes the screenshot button's click listener while
        // the player is stopped.
        click(activity, R.id.video_play_pause);
        assertIcon(activity, R.id.video_play_pause, R.drawable.lc_demo_live_video_icon_h_play);
        assertFalse(activity.findViewById(R.id.video_play_screenshot).hasOnClickListeners());
        click(activity, R.id.video_play_pause);
        assertIcon(activity, R.id.video_play_pause, R.drawable.lc_demo_live_video_icon_h_pause);
        click(activity, R.id.video_play_pause); // pause after a resume stops the player again
        assertIcon(activity, R.id.video_play_pause, R.drawable.lc_demo_live_video_icon_h_play);
        // capture(false) returns null while paused, so a screenshot needs a running player.
        assertNull(activity.capture(false));
        click(activity, R.id.video_play_pause);
        assertIcon(activity, R.id.video_play_pause, R.drawable.lc_demo_live_video_icon_h_pause);
        // The quality toggle switches the icon to SD, and the sound toggle switches it to sound
        // off.
        click(activity, R.id.video_play_style);
        assertIcon(activity, R.id.video_play_style, R.drawable.lc_demo_live_video_icon_h_sd);
        click(activity, R.id.video_play_sound);
        assertIcon(activity, R.id.video_play_sound, R.drawable.lc_demo_live_video_icon_h_sound_off);

        click(activity, R.id.video_play_screenshot);
        assertEquals("截图成功", toast());
        // The screenshot writes exactly one file into the image folder under Const.FILE_PATH.
        assertEquals(1, new File(Const.FILE_PATH, "image").list().length);
        click(activity, R.id.video_play_video_record);
        assertEquals("开始录屏", toast());
        click(activity, R.id.video_play_video_record);
        assertEquals("结束录屏", toast());
        File[] records = new File(Const.FILE_PATH, "video").listFiles();
        assertEquals(1, records.length);
        // The recording's content names the stream it recorded. For point 20101002 that is the
        // rtsp address built from the camera, ending in the point code.
        assertEquals("record rtsp://192.168.10.12/20101002\n", new String(Files.readAllBytes(records[0].toPath()), "UTF-8"));

        // The full-screen button only requests landscape. rotate then delivers the resulting
        // configuration, as the system would.
        click(activity, R.id.video_play_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        rotate("+land");
        assertEquals(View.GONE, activity.findViewById(R.id.action_bar).getVisibility());
        // Full screen hides the action bar and sets the FLAG_FULLSCREEN bit on the window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        View toggle = activity.findViewById(R.id.video_play_fullscreen);
        int[] at = new int[2];
        toggle.getLocationOnScreen(at);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The toggle must be shown, laid out, and within the landscape screen bounds, or the user
        // could not leave full screen.
        assertTrue("the toggle is on the landscape screen", toggle.isShown() && toggle.getHeight() > 0
                && at[0] + toggle.getWidth() <= screen.widthPixels && at[1] + toggle.getHeight() <= screen.heightPixels);
        click(activity, R.id.video_play_fullscreen);
        // Leaving full screen restores the action bar and clears the fullscreen flag after the
        // portrait configuration arrives.
        rotate("+port");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.action_bar).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void theJoystickAndHeldZoomSendStartAndStopCommandsThatTheServerKeepsOnTheCamera() throws Exception {
        HKDeviceOnlineMediaPlayActivity activity = play("20101001");
        View rudder = activity.findViewById(R.id.video_play_rudder);
        // Offsets are taken from the rudder's centre, and screen y grows downward. Down at (+30,
        // -30) is right and up, which gives RIGHT_UP. Moving to (0, +30) is straight down, so
        // RIGHT_UP is stopped (action 1) and DOWN is started (action 0).
        float cx = rudder.getWidth() / 2f, cy = rudder.getHeight() / 2f;
        touch(rudder, MotionEvent.ACTION_DOWN, cx + 30, cy - 30);
        touch(rudder, MotionEvent.ACTION_MOVE, cx, cy + 30);
        touch(rudder, MotionEvent.ACTION_UP, cx, cy + 30);
        View zoomIn = activity.findViewById(R.id.video_play_zoom_in);
        // Holding zoom in sends ZOOM_IN start on press and ZOOM_IN stop on release, the last two
        // entries expected below.
        touch(zoomIn, MotionEvent.ACTION_DOWN, 1, 1);
        touch(zoomIn, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("[RIGHT_UP 0, RIGHT_UP 1, DOWN 0, DOWN 1, ZOOM_IN 0, ZOOM_IN 1]", ptzRecords("20101001"));
    }

    @Test
    public void anOfflineCameraGetsNoStreamAndItsControlsStayOff() throws Exception {
        HKDeviceOnlineMediaPlayActivity activity = play("20101004");
        // The offline camera gets no stream address. Its pause button has no listener, and rudder
        // touches store no command on its row.
        assertEquals("流地址获取失败！", ((TextView) activity.findViewById(R.id.video_play_loading_msg)).getText().toString());
        assertFalse(activity.findViewById(R.id.video_play_pause).hasOnClickListeners());
        View rudder = activity.findViewById(R.id.video_play_rudder);
        touch(rudder, MotionEvent.ACTION_DOWN, 1, 1);
        touch(rudder, MotionEvent.ACTION_UP, 1, 1);
        assertEquals("[]", ptzRecords("20101004"));
    }

    @Test
    public void anAnswerBeforeTheSurfacePlaysOnceTheSurfaceComes() throws Exception {
        // Builds the activities directly instead of calling play, so that the surface can be
        // handed over after the server's answer.
        TestSession.login("xm01", "123456");
        // An offline camera: the error comes while there is no surface, so no player.
        HKDeviceOnlineMediaPlayActivity offline = Robolectric.buildActivity(HKDeviceOnlineMediaPlayActivity.class,
                new Intent().putExtra("code", "20101004")).setup().get();
        // No surface exists when the failure arrives, and the error message must still appear.
        assertTrue(TestSession.within(() -> "流地址获取失败！".equals(message(offline))));
        // With no player, the sound icon shows its disabled form.
        assertIcon(offline, R.id.video_play_sound, R.drawable.lc_demo_live_video_icon_h_sound_off_disable);

        controller = Robolectric.buildActivity(HKDeviceOnlineMediaPlayActivity.class, new Intent().putExtra("code", "20101002")).setup();
        HKDeviceOnlineMediaPlayActivity activity = controller.get();
        // While the answer waits for a surface, the activity shows its connecting message.
        assertTrue(TestSession.within(() -> "正在建立视频安全通道. . .".equals(message(activity))));
        TextureView texture = activity.findViewById(R.id.video_play_live_window_content_tv);
        // The surface arrives only now. After idle, playback must start from the stored answer:
        // the loading overlay is hidden and the pause icon shows.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        TestSession.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.video_play_loading).getVisibility());
        assertIcon(activity, R.id.video_play_pause, R.drawable.lc_demo_live_video_icon_h_pause);
    }

    /**
     * Opens live play of the monitor point as the list row does. The test plays the display's part: the
     * view's surface comes with its first frame, before the server's answer (held meanwhile).
     */
    private HKDeviceOnlineMediaPlayActivity play(String code) throws Exception {
        TestSession.login("xm01", "123456");
        // The view's surface is handed over inside this block, before idle lets the activity
        // handle the server's answer.
        synchronized (Server.class) {
            controller = Robolectric.buildActivity(HKDeviceOnlineMediaPlayActivity.class, new Intent().putExtra("code", code)).setup();
            TextureView texture = controller.get().findViewById(R.id.video_play_live_window_content_tv);
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        }
        TestSession.idle();
        return controller.get();
    }

    /** The system's part in full screen: the new orientation reaches the activity. */
    private void rotate(String qualifiers) throws InterruptedException {
        RuntimeEnvironment.setQualifiers(qualifiers);
        controller.configurationChange();
        TestSession.idle();
        // Leaves 100 ms of clock time for the layout in the new orientation to be applied before
        // the caller measures views.
        TestSession.run(100); // the new layout
    }

    private static void click(HKDeviceOnlineMediaPlayActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        TestSession.idle();
    }

    /** One touch event, then time for the command it sends to reach the server before the next event. */
    private static void touch(View view, int action, float x, float y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // Both down time and event time are now; MotionEvent.obtain needs both.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        Thread.sleep(300);
        TestSession.idle();
    }

    private static String ptzRecords(String code) {
        // The stored commands live on the vidDevice row whose monitorPoint equals the code.
        JSONArray records = Server.find("vidDevice", "monitorPoint", code).getJSONArray("ptzRecords");
        StringBuilder shown = new StringBuilder();
        // A camera that never received a command has no array, and the result is then "[]".
        for (int i = 0; records != null && i < records.size(); i++) {
            // Each entry is printed as "COMMAND action". Entries after the first are preceded by a
            // comma and a space.
            shown.append(i == 0 ? "" : ", ").append(records.getJSONObject(i).getString("command"))
                    .append(' ').append(records.getJSONObject(i).getString("action"));
        }
        return "[" + shown + "]";
    }

    private static String message(HKDeviceOnlineMediaPlayActivity activity) {
        return ((TextView) activity.findViewById(R.id.video_play_loading_msg)).getText().toString();
    }

    private static void assertIcon(HKDeviceOnlineMediaPlayActivity activity, int id, int drawable) {
        ImageView icon = activity.findViewById(id);
        // Robolectric's shadow records which resource id the drawable was created from, so icons
        // are compared by resource rather than by pixels.
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
