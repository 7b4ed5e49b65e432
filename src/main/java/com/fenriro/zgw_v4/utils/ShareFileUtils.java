/*
 * Checks that the file exists, turns it into a content URI under the shared authority, types the
 * intent by file extension and opens the system chooser. A missing path or file only shows an
 * error toast.
 */
package com.fenriro.zgw_v4.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.fenriro.zgw_v4.BuildConfig;

import java.io.File;
import java.util.Locale;

/**
 * 通过系统分享面板分享文件（如导出的 Excel）。文件经 FileProvider 以 content:// 交给其他应用，
 * 可分享的目录见 res/xml/file_paths.xml。
 */
public class ShareFileUtils {

    /**
     * 清单中 FileProvider 的 authorities，拍照（CameraUtils）也用它
     */
    public static final String AUTHORITY = BuildConfig.APPLICATION_ID + ".fileprovider";

    public static void shareFile(Context context, String filePath) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists()) {
            XToastUtils.error("文件不存在");
            return;
        }
        // FileProvider throws IllegalArgumentException for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享文件");
        // The context may be an adapter's or the application's, not an activity's.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    private static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot and lowercases it, e.g. report.XLSX gives xlsx; a name
        // with no dot gets no lookup.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "*/*";
    }
}
