/*
 * Looks up the live-play screen's views by resource id, stores them in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor hands off to the two-argument
 * one with the window's decor view as the search root, so the activity's content view must already
 * be set. Binding and unbinding share the target reference: unbind nulls it first, so a second
 * unbind fails rather than repeating.
 */
package com.fenriro.zgw_v4.module.video;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.video.view.LcCloudRudderView;

public class HKDeviceOnlineMediaPlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose view fields are filled in; it is set from construction until unbind, and a null
   * value is what marks the bindings as cleared.
   */
  private HKDeviceOnlineMediaPlayActivity target;

  @UiThread
  public HKDeviceOnlineMediaPlayActivity_ViewBinding(HKDeviceOnlineMediaPlayActivity target) {
    // Searching from the decor view covers the whole window, so this works only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HKDeviceOnlineMediaPlayActivity_ViewBinding(HKDeviceOnlineMediaPlayActivity target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id, or a view of another class, makes the
    // ButterKnife helper throw with the quoted field name in its message, so layout ids and field
    // types must stay in step.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.video_play_live_window, "field 'liveWindow'", FrameLayout.class);
    target.liveWindowContent = Utils.findRequiredViewAsType(source, R.id.video_play_live_window_content, "field 'liveWindowContent'", FrameLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.video_play_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.playLoading = Utils.findRequiredViewAsType(source, R.id.video_play_loading, "field 'playLoading'", MiniLoadingView.class);
    target.loadingMsg = Utils.findRequiredViewAsType(source, R.id.video_play_loading_msg, "field 'loadingMsg'", TextView.class);
    target.playPause = Utils.findRequiredViewAsType(source, R.id.video_play_pause, "field 'playPause'", ImageView.class);
    target.playStyle = Utils.findRequiredViewAsType(source, R.id.video_play_style, "field 'playStyle'", ImageView.class);
    target.playSound = Utils.findRequiredViewAsType(source, R.id.video_play_sound, "field 'playSound'", ImageView.class);
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.video_play_fullscreen, "field 'fullscreen'", ImageView.class);
    target.playSpeak = Utils.findRequiredViewAsType(source, R.id.video_play_speak, "field 'playSpeak'", ImageView.class);
    target.rudderView = Utils.findRequiredViewAsType(source, R.id.video_play_rudder, "field 'rudderView'", LcCloudRudderView.class);
    target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.video_play_controller_layout, "field 'controllerLayout'", LinearLayout.class);
    target.rudderViewLayout = Utils.findRequiredViewAsType(source, R.id.video_play_rudder_layout, "field 'rudderViewLayout'", LinearLayout.class);
    target.screenShot = Utils.findRequiredViewAsType(source, R.id.video_play_screenshot, "field 'screenShot'", ImageView.class);
    target.videoRecord = Utils.findRequiredViewAsType(source, R.id.video_play_video_record, "field 'videoRecord'", ImageView.class);
    target.textureView = Utils.findRequiredViewAsType(source, R.id.video_play_live_window_content_tv, "field 'textureView'", TextureView.class);
    target.playbackLayout = Utils.findRequiredViewAsType(source, R.id.video_play_playback_layout, "field 'playbackLayout'", LinearLayout.class);
    target.playback = Utils.findRequiredViewAsType(source, R.id.video_play_playback, "field 'playback'", XUIAlphaRelativeLayout.class);
    target.zoomLayout = Utils.findRequiredViewAsType(source, R.id.video_play_zoom_layout, "field 'zoomLayout'", LinearLayout.class);
    target.zoomIn = Utils.findRequiredViewAsType(source, R.id.video_play_zoom_in, "field 'zoomIn'", LinearLayout.class);
    target.zoomOut = Utils.findRequiredViewAsType(source, R.id.video_play_zoom_out, "field 'zoomOut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HKDeviceOnlineMediaPlayActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an activity that might
    // have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even a later failure leaves this binder marked as used.
    this.target = null;

    // Dropping every view reference lets the views be released once unbound, even while the
    // activity object itself lives on.
    target.liveWindow = null;
    target.liveWindowContent = null;
    target.loadingLayout = null;
    target.playLoading = null;
    target.loadingMsg = null;
    target.playPause = null;
    target.playStyle = null;
    target.playSound = null;
    target.fullscreen = null;
    target.playSpeak = null;
    target.rudderView = null;
    target.controllerLayout = null;
    target.rudderViewLayout = null;
    target.screenShot = null;
    target.videoRecord = null;
    target.textureView = null;
    target.playbackLayout = null;
    target.playback = null;
    target.zoomLayout = null;
    target.zoomIn = null;
    target.zoomOut = null;
  }
}
