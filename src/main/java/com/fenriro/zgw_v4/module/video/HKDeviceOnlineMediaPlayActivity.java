/*
 * Plays a live camera stream in a TextureView and lets the user steer and zoom the camera, take
 * snapshots, record, toggle sound and switch between portrait and fullscreen landscape. initViews
 * reads the camera code, wires the rudder and zoom touch handlers and asks the server for the
 * stream URL, while the player object is only created once the surface becomes available. Playback
 * needs both the URL and the player, so whichever arrives second starts it through
 * loadingStatus(LOADING), and onResume does the same again. Player status callbacks return to
 * loadingStatus, which enables or disables the control buttons through featuresClickListener.
 * Steering and zoom gestures become start and stop command requests sent to the server.
 */
package com.fenriro.zgw_v4.module.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hikvision.open.hikvideoplayer.HikVideoPlayer;
import com.hikvision.open.hikvideoplayer.HikVideoPlayerFactory;
import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.xuexiang.xui.widget.progress.loading.MiniLoadingView;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.video.utils.MediaPlayHelper;
import com.fenriro.zgw_v4.module.video.view.Direction;
import com.fenriro.zgw_v4.module.video.view.LcCloudRudderView;
import com.fenriro.zgw_v4.utils.CommonUtil;
import com.fenriro.zgw_v4.utils.Tools;
import com.fenriro.zgw_v4.utils.qmui.QMUIDisplayHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 海康设备在线视频播放
 *
 */
public class HKDeviceOnlineMediaPlayActivity  extends BaseActivity implements View.OnClickListener, TextureView.SurfaceTextureListener {

    private final static String TAG = HKDeviceOnlineMediaPlayActivity.class.getSimpleName();

    /**
     * Created while the activity is constructed on the main thread, so it posts onto the main
     * looper; play() uses it to bring player status results back for UI work.
     */
    protected Handler handler = new Handler();

    @BindView(R.id.video_play_fullscreen)
    ImageView fullscreen;

    @BindView(R.id.video_play_style)
    ImageView playStyle;

    @BindView(R.id.video_play_zoom_out)
    LinearLayout zoomOut;

    @BindView(R.id.video_play_zoom_in)
    LinearLayout zoomIn;

    @BindView(R.id.video_play_zoom_layout)
    LinearLayout zoomLayout;

    @BindView(R.id.video_play_live_window)
    FrameLayout liveWindow;

    @BindView(R.id.video_play_live_window_content)
    FrameLayout liveWindowContent;

    @BindView(R.id.video_play_live_window_content_tv)
    TextureView textureView;

    @BindView(R.id.video_play_loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.video_play_loading_msg)
    TextView loadingMsg;

    @BindView(R.id.video_play_loading)
    MiniLoadingView playLoading;

    @BindView(R.id.video_play_playback)
    XUIAlphaRelativeLayout playback;

    @BindView(R.id.video_play_playback_layout)
    LinearLayout playbackLayout;

    @BindView(R.id.video_play_rudder_layout)
    LinearLayout rudderViewLayout;

    @BindView(R.id.video_play_rudder)
    LcCloudRudderView rudderView;

    @BindView(R.id.video_play_pause)
    ImageView playPause;

    @BindView(R.id.video_play_sound)
    ImageView playSound;

    @BindView(R.id.video_play_speak)
    ImageView playSpeak;

    @BindView(R.id.video_play_screenshot)
    ImageView screenShot;

    @BindView(R.id.video_play_video_record)
    ImageView videoRecord;

    @BindView(R.id.video_play_controller_layout)
    LinearLayout controllerLayout;


    /**
     * Only chooses the HD or SD icon; switching calls changeStream with the same URL.
     */
    private VideoMode videoMode = VideoMode.MODE_HD;
    /**
     * Starts as PLAY so the first successful load opens audio in featuresClickListener.
     */
    private SoundStatus soundStatus = SoundStatus.PLAY;
    private SpeakStatus speakStatus = SpeakStatus.STOP;
    private RecordStatus recordStatus = RecordStatus.STOP;
    /**
     * Starts as ERROR, so the first tap on pause reloads instead of stopping.
     */
    private PlayStatus playStatus = PlayStatus.ERROR;

    /**
     * Remembered on a rudder begin event because the end event carries no direction; null until
     * the first begin.
     */
    private Direction mPTZPreDirection = null;

    // 海康视频播放器
    private HikVideoPlayer hikVideoPlayer;
    /**
     * Holds the orientation this activity requested, not one read from the system; onClick sets it
     * before rotating, so switchScreenDirection lays out for the new value.
     */
    private int mCurrentOrientation;
    private SurfaceTexture surfaceTexture;

    private String cameraIndexCode;
    /**
     * Null until requestRtspUrl succeeds; a non-empty value is what lets the surface callback and
     * onResume start loading.
     */
    private String rtspUrl = null; //rtspUrl地址
    /**
     * Set by startRecord so that stopRecord can scan the same file into the media store.
     */
    private String recordPath; //录屏文件地址
    /**
     * Rewritten by initAbility on each load result and read right after it in the success branch
     * of loadingStatus.
     */
    private boolean supportPTZ = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_online_media_play;
    }


    @Override
    protected void initViews() {

        // This camera code is sent with both the stream URL request and every PTZ command.
        cameraIndexCode = getIntent().getStringExtra("code");

        // The layout is assumed to open in portrait; only onClick changes this value later.
        mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;

        fullscreen.setOnClickListener(this);
        playback.setOnClickListener(this);

        textureView.setVisibility(View.VISIBLE);
        zoomLayout.setVisibility(View.VISIBLE);

        textureView.setSurfaceTextureListener(this);

        // The rudder stays disabled until a load succeeds, and loadingStatus enables it.
        operatePTZ();

        // Runs asynchronously, so the surface may become available before or after the URL
        // arrives.
        requestRtspUrl();

    }

    // 切换横竖屏
    private void switchScreenDirection() {

        // Portrait keeps the video at 16:9 of the screen width, e.g. a 1080 px width gives 1080 *
        // 9 / 16 = 607 px of height after integer division.
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {

            final DisplayMetrics primaryDpm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(primaryDpm);

            // The height passed here is overwritten two lines below with the 16:9 value.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(primaryDpm.widthPixels, primaryDpm.heightPixels);
            layoutParams.width = primaryDpm.widthPixels;
            layoutParams.height = primaryDpm.widthPixels * 9 / 16;

            liveWindow.setLayoutParams(layoutParams);

            actionBar.setVisibility(View.VISIBLE);
            MediaPlayHelper.quitFullScreen(this);

            controllerLayout.setVisibility(View.VISIBLE);

            // Bottom padding keeps the controls above the navigation bar in portrait.
            if (QMUIDisplayHelper.hasNavigationBar(this)) {
                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, CommonUtil.getBottomNavigatorHeight(this));
            }

        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            final DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // After rotation the display metrics describe the landscape screen, so the video fills
            // it entirely.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
            liveWindow.setLayoutParams(layoutParams);

            actionBar.setVisibility(View.VISIBLE);
            MediaPlayHelper.setFullScreen(this);

            // The action bar ends up hidden in landscape so the video covers the whole screen.
            actionBar.setVisibility(View.GONE);


            if (QMUIDisplayHelper.hasNavigationBar(this)) {
                // Padding is removed so the video also extends under the navigation bar area.
                getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
            }

        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        // A new player is bound to each surface, replacing any earlier reference.
        hikVideoPlayer = HikVideoPlayerFactory.provideHikVideoPlayer(surfaceTexture);
        // A stream URL that came before the surface is played now.
        if (!TextUtils.isEmpty(rtspUrl)) {
            loadingStatus(LoadStatus.LOADING, "正在建立视频安全通道. . .");
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player stops drawing on the texture, and returning true lets TextureView release it.
        stop();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout depends on mCurrentOrientation, which onClick updated before asking for the
        // rotation.
        switchScreenDirection();
    }


    // 镜头控制
    private void operatePTZ() {
        // Only begin and end matter: begin sends a start command and stores the direction, end
        // sends the stop command for that stored direction.
        rudderView.setRudderListener(new LcCloudRudderView.RudderListener() {
            @Override
            public void onSteeringWheelChangedContinue(Direction direction) {

            }

            @Override
            public void onSteeringWheelChangedBegin(Direction direction) {
                mPTZPreDirection = direction;
                controlPTZ(direction, true);
            }

            @Override
            public void onSteeringWheelChangedSingle(Direction direction) {

            }

            @Override
            public void onSteeringWheelChangedEnd() {
                controlPTZ(mPTZPreDirection, false);
            }
        });
        // Press sends a zoom start and dims the button; release or cancel sends the stop and
        // restores it. Returning true keeps the gesture, so the UP or CANCEL event reaches this
        // listener.
        zoomIn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    zoomIn.setAlpha(0.5f);
                    controlPTZ(Direction.Zoom_in, true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    zoomIn.setAlpha(1.0f);
                    controlPTZ(Direction.Zoom_in, false);
                    break;
            }
            return true;
        });
        // Same press and release handling as zoom in, with the zoom out command.
        zoomOut.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    zoomOut.setAlpha(0.5f);
                    controlPTZ(Direction.Zoom_out, true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    zoomOut.setAlpha(1.0f);
                    controlPTZ(Direction.Zoom_out, false);
                    break;
            }

            return true;
        });
    }


    // 开始实况
    public void play() {

        // Without a surface there is no player yet: onSurfaceTextureAvailable starts the stream.
        if (hikVideoPlayer == null) {
            return;
        }
        // The callback may run off the UI thread, so the status field is set directly while screen
        // updates are posted through the handler. FAILED, EXCEPTION and FINISH are all shown as
        // errors with the error code.
        hikVideoPlayer.startRealPlay(rtspUrl, (status, errorCode) -> {
            switch (status) {
                case SUCCESS:
                    playStatus = PlayStatus.PLAY;
                    handler.post(() -> {
                        loadingStatus(LoadStatus.LOAD_SUCCESS, "");
                    });
                    break;
                case FAILED:
                    playStatus = PlayStatus.ERROR;
                    handler.post(() -> {
                        loadingStatus(LoadStatus.LOAD_ERROR, String.format("错误码：%d", errorCode));
                    });
                    break;
                case EXCEPTION:
                    playStatus = PlayStatus.ERROR;
                    handler.post(() -> {
                        loadingStatus(LoadStatus.LOAD_ERROR, String.format("错误码：%d", errorCode));
                    });
                    break;
                case FINISH:
                    playStatus = PlayStatus.ERROR;
                    handler.post(() -> {
                        loadingStatus(LoadStatus.LOAD_ERROR, String.format("错误码：%d", errorCode));
                    });
                    break;
                default:
                    // Other statuses leave state and screen unchanged.
                    break;
            }
        });
    }

    // 结束实况
    public void stop() {
        // The null check lets onPause, onDestroy and loadingStatus call this before any surface
        // exists.
        if (hikVideoPlayer != null) {
            hikVideoPlayer.stopPlay();
        }
    }

    /**
     * 视频截图
     */
    public String capture(boolean isSavePhoto) {
        // A saved photo goes to the image directory and a temporary capture to the image cache,
        // named by a random UUID.
        String path = MediaPlayHelper.getCaptureAndVideoPath(isSavePhoto ? MediaPlayHelper.DHFilesType.DHImage
                : MediaPlayHelper.DHFilesType.DHImageCache, Tools.UUID());
        boolean isSuccess = hikVideoPlayer.capturePicture(path);
        if (isSuccess) {
            if (isSavePhoto) {
                // Only photos kept for the user are scanned into the media store; cache captures
                // are not.
                MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
            }
        } else {
            // A null path tells the caller the capture failed.
            path = null;
        }

        return path;
    }

    /**
     * 开始录屏
     */
    public boolean startRecord() {
        String path = MediaPlayHelper.getCaptureAndVideoPath(MediaPlayHelper.DHFilesType.DHVideo, Tools.UUID());
        // The path is stored before the player starts, so stopRecord scans the file named here.
        recordPath = path;
        return hikVideoPlayer.startRecord(path);
    }

    /**
     * 结束录屏
     */
    public boolean stopRecord() {
        // The finished recording is added to the media store.
        boolean isSuccess = hikVideoPlayer.stopRecord();
        if (isSuccess) {
            MediaScannerConnection.scanFile(this, new String[]{recordPath}, null, null);
        }
        return isSuccess;
    }


    /**
     * 开启声音
     */
    public boolean openAudio() {
        // The boolean result lets onClick keep soundStatus unchanged when the player call fails.
        return hikVideoPlayer.enableSound(true);
    }

    /**
     * 关闭声音
     */
    public boolean closeAudio() {
        return hikVideoPlayer.enableSound(false);
    }

    /**
     * 开始对讲
     */
    public void startTalk() {
        // Stream audio is muted first, whatever closeAudio returns, and the sound icon shows off.
        closeAudio();
        soundStatus = SoundStatus.STOP;
        speakStatus = SpeakStatus.OPENING;
        playSound.setImageResource(R.drawable.lc_demo_live_video_icon_h_sound_off);
    }

    /**
     * 停止对讲
     */
    public void stopTalk() {
        // Audio is not reopened here; soundStatus stays as startTalk left it.
        speakStatus = SpeakStatus.STOP;
        playSpeak.setImageResource(R.drawable.lc_demo_live_video_icon_h_sound_off_disable);
    }

    /**
     * 加载状态
     *
     * @param status 状态
     * @param msg    加载信息
     */
    private void loadingStatus(LoadStatus status, String msg) {
        // Runs on the UI thread because network and player callbacks also call it.
        runOnUiThread(() -> {
            if (status == LoadStatus.LOADING) {
                // Loading always restarts: stop then play, so repeated LOADING calls from the
                // surface, URL and onResume paths keep one stream. play returns early while there
                // is no player.
                stop();
                play();
                loadingLayout.setVisibility(View.VISIBLE);
                playLoading.setVisibility(View.VISIBLE);
                loadingMsg.setVisibility(View.VISIBLE);
                loadingMsg.setText(msg);
            } else if (status == LoadStatus.LOAD_SUCCESS) {
                // Success hides only the spinner and sets the message, normally the empty text
                // from play(); the overlay layout itself stays visible.
                playLoading.setVisibility(View.GONE);
                loadingMsg.setText(msg);
                // initAbility(true) sets supportPTZ, so the branch below enables the rudder.
                initAbility(true);
                featuresClickListener(true);
                if (supportPTZ) {
                    rudderView.enable(true);
                } else {
                    rudderView.enable(false);
                }
            } else {
                // Any status other than LOADING and LOAD_SUCCESS is handled as an error: playback
                // stops, the message shows and every control is disabled.
                stop();
                loadingLayout.setVisibility(View.VISIBLE);
                playLoading.setVisibility(View.GONE);
                loadingMsg.setVisibility(View.VISIBLE);
                loadingMsg.setText(msg);
                initAbility(false);
                featuresClickListener(false);
                rudderView.enable(false);
            }
        });

    }

    /**
     * 云台控制
     *
     * @param direction 方向
     * @param status    启停状态
     */
    private void controlPTZ(Direction direction, boolean status) {
        // null, when an end event arrives before any begin, is sent as "LEFT".
        String command = "LEFT";

        if (direction == Direction.Left) {
            command = "LEFT";
        } else if (direction == Direction.Right) {
            command = "RIGHT";
        } else if (direction == Direction.Up) {
            command = "UP";
        } else if (direction == Direction.Down) {
            command = "DOWN";
        } else if (direction == Direction.Left_up || direction == Direction.Left_down
                || direction == Direction.Right_up || direction == Direction.Right_down) {
            // Diagonal directions use their enum names in upper case, e.g. Left_up becomes
            // "LEFT_UP".
            command = direction.name().toUpperCase();
        } else if (direction == Direction.Zoom_in) {
            command = "ZOOM_IN";
        } else if (direction == Direction.Zoom_out) {
            command = "ZOOM_OUT";
        }

        // true (start) maps to "0" and false (stop) to "1", matching the action codes noted in
        // requestPTZControl.
        requestPTZControl(command, status ? "0" : "1");
    }


    @Override
    public void onClick(View view) {
        // Requests the other orientation; the new layout is applied later in
        // onConfigurationChanged.
        if (view.getId() == R.id.video_play_fullscreen) {
            if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mCurrentOrientation = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mCurrentOrientation = Configuration.ORIENTATION_PORTRAIT;
            }
            // The icon follows the orientation just requested.
            fullscreen.setImageDrawable(getResources().getDrawable(mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE ? R.drawable.live_btn_smallscreen : R.drawable.video_fullscreen));
        } else if (view.getId() == R.id.video_play_pause) {
            // Pausing stops the stream and disables the controls, then reattaches the pause
            // listener that featuresClickListener(false) removed so the user can resume.
            if (playStatus == PlayStatus.PLAY) {
                stop();
                initAbility(false);
                featuresClickListener(false);
                playPause.setOnClickListener(this);
            } else {
                // Any state other than PLAY reloads the stream.
                loadingStatus(LoadStatus.LOADING, "正在建立视频安全通道. . ");
            }
            // PLAY becomes PAUSE; PAUSE or ERROR becomes PLAY right away, before the player
            // reports success. A later failure sets ERROR from the play callback.
            playStatus = (playStatus == PlayStatus.PLAY) ? PlayStatus.PAUSE : PlayStatus.PLAY;
            playPause.setImageResource(playStatus == PlayStatus.PLAY ?
                    R.drawable.lc_demo_live_video_icon_h_pause : R.drawable.lc_demo_live_video_icon_h_play);
        } else if (view.getId() == R.id.video_play_style) {
            videoMode = (videoMode == VideoMode.MODE_HD) ? VideoMode.MODE_SD : VideoMode.MODE_HD;

            // The same URL is passed for both modes with no status callback.
            hikVideoPlayer.changeStream(rtspUrl, null);

            playStyle.setImageResource(videoMode == VideoMode.MODE_HD ?
                    R.drawable.lc_demo_live_video_icon_h_hd : R.drawable.lc_demo_live_video_icon_h_sd);
        } else if (view.getId() == R.id.video_play_sound) {
            // NO_SUPPORT ignores the tap.
            if (soundStatus == SoundStatus.NO_SUPPORT) {
                return;
            }

            if (soundStatus == SoundStatus.PLAY) {
                // The state and icon flip only when the player call succeeds.
                if (!closeAudio()) {
                    return;
                }
            } else {
                if (!openAudio()) {
                    return;
                }
            }
            soundStatus = (soundStatus == SoundStatus.PLAY) ? SoundStatus.STOP : SoundStatus.PLAY;
            playSound.setImageResource(soundStatus == SoundStatus.PLAY ?
                    R.drawable.lc_demo_live_video_icon_h_sound_on : R.drawable.lc_demo_live_video_icon_h_sound_off);
        } else if (view.getId() == R.id.video_play_screenshot) {
            // true saves the capture where the gallery can find it.
            String filePath = capture(true);
            if (filePath != null) {
                toastSuccess("截图成功");
            } else {
                toastError("截图失败");
            }
        } else if (view.getId() == R.id.video_play_video_record) {
            // A failed start or stop returns early, so the state and icon stay as they were.
            if (recordStatus == RecordStatus.STOP) {
                if (startRecord()) {
                    toastSuccess("开始录屏");
                } else {
                    return;
                }
            } else {
                if (stopRecord()) {
                    toastSuccess("结束录屏");
                } else {
                    return;
                }
            }
            recordStatus = recordStatus == RecordStatus.START ? RecordStatus.STOP : RecordStatus.START;
            videoRecord.setImageResource(recordStatus == RecordStatus.START ?
                    R.drawable.lc_demo_livepreview_icon_video_ing : R.drawable.lc_demo_livepreview_icon_video);
        } else if (view.getId() == R.id.video_play_playback) {
            // The playback button leaves this screen.
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first resume the URL is usually not there yet; requestRtspUrl starts loading itself
        // when it arrives.
        if (!TextUtils.isEmpty(rtspUrl)) {
            loadingStatus(LoadStatus.LOADING, "正在建立视频安全通道. . .");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // recordStatus is reset without calling stopRecord, so the next tap on record starts a new
        // recording.
        stop();
        recordStatus = RecordStatus.STOP;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
    }

    /**
     * 初始化云台能力和对讲接口
     */
    private void initAbility(boolean supportPTZ) {
        // The speak button is disabled on every load result, success or failure.
        this.supportPTZ = supportPTZ;
        speakClickListener(false);
    }

    /**
     * 画面质量和录像控制点击事件
     *
     * @param isEnable 是否启用
     */
    private void featuresClickListener(boolean isEnable) {

        // A null listener makes each button ignore taps while disabled.
        playPause.setOnClickListener(isEnable ? this : null);
        playStyle.setOnClickListener(isEnable ? this : null);
        screenShot.setOnClickListener(isEnable ? this : null);
        videoRecord.setOnClickListener(isEnable ? this : null);
        playSound.setOnClickListener(isEnable ? this : null);

        playPause.setImageResource(isEnable ? R.drawable.lc_demo_live_video_icon_h_pause : R.drawable.lc_demo_live_video_icon_h_pause_disable);
        // HD shows the HD icons; SD shows the SD icon when enabled and shares the disabled HD icon
        // when disabled.
        playStyle.setImageResource(videoMode == VideoMode.MODE_HD ?
                isEnable ? R.drawable.lc_demo_live_video_icon_h_hd : R.drawable.lc_demo_live_video_icon_h_hd_disable
                : isEnable ? R.drawable.lc_demo_live_video_icon_h_sd : R.drawable.lc_demo_live_video_icon_h_hd_disable);
        screenShot.setImageResource(isEnable ? R.drawable.lc_demo_photo_capture_selector : R.drawable.lc_demo_livepreview_icon_screenshot_disable);
        videoRecord.setImageResource(isEnable ? R.drawable.lc_demo_livepreview_icon_video : R.drawable.lc_demo_livepreview_icon_video_disable);
        // The sound icon is first reset to off; the code below switches it to on only if audio is
        // reopened.
        playSound.setImageResource(isEnable ?
                R.drawable.lc_demo_live_video_icon_h_sound_off : R.drawable.lc_demo_live_video_icon_h_sound_off_disable);
        // 表示当前不是静音状态
        // With the controls off (paused or failed) there is no stream, so audio stays closed.
        if (!isEnable || soundStatus != SoundStatus.PLAY) {
            return;
        }

        // If opening fails, soundStatus stays PLAY while the icon shows off.
        if (openAudio()) {
            soundStatus = SoundStatus.PLAY;
            playSound.setImageResource(R.drawable.lc_demo_live_video_icon_h_sound_on);
        }


    }

    /**
     * 语音控制点击事件
     *
     * @param isEnable 是否启用
     */
    private void speakClickListener(boolean isEnable) {
        // Enabling attaches this activity as listener, but onClick has no branch for the speak
        // button.
        playSpeak.setOnClickListener(isEnable ? this : null);
        playSpeak.setImageResource(isEnable ? R.drawable.lc_demo_livepreview_icon_speak : R.drawable.lc_demo_livepreview_icon_speak_disable);
    }

    /**
     * 视频清晰度
     */
    public enum VideoMode {
        MODE_HD, //高清
        MODE_SD  //普清
    }


    /**
     * 声音播放状态
     */
    public enum SoundStatus {
        PLAY,
        STOP,
        NO_SUPPORT
    }

    /**
     * 对讲状态
     */
    public enum SpeakStatus {
        PLAY,
        STOP,
        NO_SUPPORT,
        /**
         * OPENING is set by startTalk.
         */
        OPENING
    }

    /**
     * 录屏状态
     */
    public enum RecordStatus {
        START,
        STOP
    }

    /**
     * 视频播放状态
     */
    public enum PlayStatus {
        PLAY,
        /**
         * PAUSE is set only by the pause button; failures set ERROR.
         */
        PAUSE,
        ERROR
    }

    /**
     * 加载状态
     */
    public enum LoadStatus {
        LOADING,
        LOAD_SUCCESS,
        /**
         * loadingStatus handles this value in its final else branch, together with anything else
         * not LOADING or LOAD_SUCCESS.
         */
        LOAD_ERROR,
    }




    /**
     * Shows a blocking loading indicator, fetches the stream URL for the camera code and starts
     * loading on success; if the surface is not ready, play returns early and
     * onSurfaceTextureAvailable starts the stream later.
     */
    public void requestRtspUrl(){

        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("code", cameraIndexCode);
        OKhttpManager.get("https://api.example:10000/video/device/getRtspUrl", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String json) {

                hideLoading();
                // The response body is parsed as a ResultCode whose data field holds the URL.
                ResultCode<String> resultCode = JSON.parseObject(json, new TypeReference<ResultCode<String>>() {});

                // When isOk_200 reports failure, the overlay shows the error and the controls stay
                // disabled.
                if (resultCode.isOk_200()){
                    rtspUrl=resultCode.getData();
                    loadingStatus(LoadStatus.LOADING, "正在建立视频安全通道. . .");
                }else {
                    loadingStatus(LoadStatus.LOAD_ERROR, "流地址获取失败！");
                }

            }

            @Override
            public void onError(String errorMessage) {
                // A network failure is shown both as a toast and in the loading overlay.
                hideLoading();
                toastError(errorMessage);
                loadingStatus(LoadStatus.LOAD_ERROR, errorMessage);
            }

        });
    }



    /**
     * Sends one PTZ start or stop command as a form post; the result is only logged, and nothing
     * in the UI waits for it or reacts to it.
     */
    public void requestPTZControl(String command, String action) {

        Map<String, String> params = new HashMap<>();
        params.put("code", cameraIndexCode);
        params.put("command", command);
        params.put("action", action);   // 开始：0   结束：1
        OKhttpManager.postForm("https://api.example:10000/video/device/ptzsControl", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                // Both the reply and any failure go to the error log under this activity's tag.
                Log.e(TAG, "onResponse: " + json);
            }

            @Override
            public void onError(String errorMessage) {

                Log.e(TAG, "onResponse: " + errorMessage);

            }
        });


    }


}
