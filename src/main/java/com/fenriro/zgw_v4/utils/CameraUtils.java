/*
 * Creates a camera folder under the disk cache path, names a time-stamped JPEG in it and passes it
 * to the camera through the FileProvider authority it shares with ShareFileUtils.
 */
package com.fenriro.zgw_v4.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 调起系统相机拍照。照片写入 filePath，调用方在 onActivityResult（RESULT_OK）中读取它。
 */
public class CameraUtils {

    /**
     * 最近一次拍照的照片路径
     */
    public static String filePath;

    public static void startOpenCamera(Activity activity, int requestCode) {
        File dir = new File(ZGFileUtils.getDiskCachePath(activity), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Set before the camera is launched, so a second call overwrites the path from the first;
        // it only ever points at the latest request.
        filePath = file.getAbsolutePath();

        Uri uri = FileProvider.getUriForFile(activity, ShareFileUtils.AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app writes the picture to this URI, so it needs the write grant as well as
        // read.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            XToastUtils.error("未找到相机应用");
        }
    }
}
