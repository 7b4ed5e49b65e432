package com.fenriro.zgw_v4.module.video.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.fenriro.zgw_v4.utils.Const;

import java.io.File;

/**
 * Full-screen switching for the live video screen, and where its captures and recordings are saved.
 */
public class MediaPlayHelper {

    /**
     * 文件类型：截图、截图缓存、录像
     */
    public enum DHFilesType {
        DHImage,
        DHImageCache,
        DHVideo
    }

    /**
     * Hides the status and navigation bars. A swipe from the edge shows them for a moment.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Shows the status and navigation bars again.
     */
    public static void quitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Path of a new file under Const.FILE_PATH: image/ and imageCache/ get name.jpg, video/ gets
     * name.mp4. The folder is created when missing.
     */
    public static String getCaptureAndVideoPath(DHFilesType type, String name) {
        String folder;
        String suffix = ".jpg";
        switch (type) {
            case DHImage:
                folder = "image";
                break;
            case DHImageCache:
                folder = "imageCache";
                break;
            default:
                folder = "video";
                suffix = ".mp4";
                break;
        }
        File dir = new File(Const.FILE_PATH, folder);
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, name + suffix).getPath();
    }
}
