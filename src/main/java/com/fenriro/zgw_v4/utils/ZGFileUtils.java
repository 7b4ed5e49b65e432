/*
 * Helpers for choosing, opening, placing, sizing and naming local files. Opening a file maps its
 * name's extension to a MIME type and hands the viewer a FileProvider uri, so an unmapped
 * extension or a missing file does nothing. The static helpers build directories under
 * Const.FILE_PATH or the app cache, check or delete a file by path, and turn byte counts into
 * readable sizes. The class keeps no state, so pickFile and openFile need an instance only to be
 * called.
 */
package com.fenriro.zgw_v4.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.io.IOException;

public class ZGFileUtils {

    /**
     * 打开本地文件
     *
     * @param mActivity
     * @param listener
     */
    public void pickFile(Activity mActivity, View listener, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * android打开本地使用工具打开文件
     *
     * @param file
     * @param context
     */
    public void openFile(File file, Context context) {
        // An extension with no mapping ends the call before the file is checked, so "notes.csv"
        // gets null and opens nothing.
        if (getFileType(file) == null) {
            return;
        }

        // A file that does not exist is skipped with no message to the user.
        if (file.exists()) {
            // The file goes to the viewer as a content:// uri of the FileProvider (res/xml/file_paths.xml),
            // readable through the granted permission.
            Uri uri = FileProvider.getUriForFile(context, ShareFileUtils.AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getFileType is called a second time here; it reads only the name, so it returns the
            // same type as the check above.
            intent.setDataAndType(uri, getFileType(file));
            // NEW_TASK: the context may be the application's, not an activity's.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // A launch failure, for example no app handling the MIME type, is shown to the user.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                XToastUtils.error("无法打开该文件");
            }

        }
    }

    // 根据文件后缀名获得对应的MIME类型。
    private String getFileType(File file) {
        // Only the name is read, never the contents, so a renamed file is typed by its new
        // extension.
        String fileName = file.getName();
        // The part after the last dot is taken as the extension: "a.b.pdf" gives ["a","b","pdf"].
        // A name with no dot, such as "README", is compared whole and matches nothing.
        String[] arr = fileName.split("\\.");
        String type = null;
        // Upper-casing makes the match ignore case, so "Photo.JpG" gives "JPG" and then
        // "image/jpeg". The first branch that matches sets the type.
        if (arr[arr.length - 1].toUpperCase().equals("MP3")) {
            type = "audio/mpeg";
        } else if (arr[arr.length - 1].toUpperCase().equals("M4A")) {
            type = "audio/mp4";
        } else if (arr[arr.length - 1].toUpperCase().equals("WAV")) {
            type = "audio/x-wav";
        } else if (arr[arr.length - 1].toUpperCase().equals("AMR")) {
            type = "audio/amr";
        } else if (arr[arr.length - 1].toUpperCase().equals("AWB")) {
            type = "audio/amr-wb";
        } else if (arr[arr.length - 1].toUpperCase().equals("WMA")) {
            type = "audio/x-ms-wma";
        } else if (arr[arr.length - 1].toUpperCase().equals("OGG")) {
            type = "application/ogg";
        } else if (arr[arr.length - 1].toUpperCase().equals("MID")) {
            type = "audio/midi";
        } else if (arr[arr.length - 1].toUpperCase().equals("XMF")) {
            type = "audio/midi";
        } else if (arr[arr.length - 1].toUpperCase().equals("RTTTL")) {
            type = "audio/midi";
        } else if (arr[arr.length - 1].toUpperCase().equals("SMF")) {
            type = "audio/sp-midi";
        } else if (arr[arr.length - 1].toUpperCase().equals("IMY")) {
            type = "audio/imelody";
        } else if (arr[arr.length - 1].toUpperCase().equals("MP4")) {
            type = "video/mp4";
        } else if (arr[arr.length - 1].toUpperCase().equals("M4V")) {
            type = "video/mp4";
        } else if (arr[arr.length - 1].toUpperCase().equals("3GP")) {
            type = "video/3gpp";
        } else if (arr[arr.length - 1].toUpperCase().equals("3GPP")) {
            type = "video/3gpp";
        } else if (arr[arr.length - 1].toUpperCase().equals("3G2")) {
            type = "video/3gpp2";
        } else if (arr[arr.length - 1].toUpperCase().equals("3GPP2")) {
            type = "video/3gpp2";
        } else if (arr[arr.length - 1].toUpperCase().equals("WMV")) {
            type = "video/x-ms-wmv";
        } else if (arr[arr.length - 1].toUpperCase().equals("JPG")) {
            type = "image/jpeg";
        } else if (arr[arr.length - 1].toUpperCase().equals("JPEG")) {
            type = "image/jpeg";
        } else if (arr[arr.length - 1].toUpperCase().equals("GIF")) {
            type = "image/gif";
        } else if (arr[arr.length - 1].toUpperCase().equals("PNG")) {
            type = "image/png";
        } else if (arr[arr.length - 1].toUpperCase().equals("BMP")) {
            type = "image/x-ms-bmp";
        } else if (arr[arr.length - 1].toUpperCase().equals("WBMP")) {
            type = "image/vnd.wap.wbmp";
        } else if (arr[arr.length - 1].toUpperCase().equals("M3U")) {
            type = "audio/x-mpegurl";
        } else if (arr[arr.length - 1].toUpperCase().equals("PLS")) {
            type = "audio/x-scpls";
        } else if (arr[arr.length - 1].toUpperCase().equals("WPL")) {
            type = "application/vnd.ms-wpl";
        } else if (arr[arr.length - 1].toUpperCase().equals("WMV")) {
            type = "video/x-ms-wmv";
        } else if (arr[arr.length - 1].toUpperCase().equals("DOC")) {
            type = "application/msword";
        } else if (arr[arr.length - 1].toUpperCase().equals("DOCX")) {
            type = "application/msword";
        } else if (arr[arr.length - 1].toUpperCase().equals("PDF")) {
            type = "application/pdf";
        } else if (arr[arr.length - 1].toUpperCase().equals("PPT")) {
            type = "application/vnd.ms-powerpoint";
        } else if (arr[arr.length - 1].toUpperCase().equals("XLS")) {
            type = "application/vnd.ms-excel";
        } else if (arr[arr.length - 1].toUpperCase().equals("TEXT")) {
            type = "text/*";
        } else if (arr[arr.length - 1].toUpperCase().equals("TXT")) {
            type = "text/*";
        } else if (arr[arr.length - 1].toUpperCase().equals("XLSX")) {
            type = "application/vnd.ms-excel";
        }

        // Null when the extension is not listed; openFile depends on this.
        return type;
    }


    /**
     * 判断文件夹是否存在,如果不存在则创建文件夹
     *
     * @return
     */
    public static String isExistDir(File file)
            throws IOException {
        // 创建一个Directory
        // 如果Directory不存在，创建它
        if (!file.mkdirs()) {
            // mkdirs creates the directory and any missing parents. When it returns false, because
            // the path already exists or could not be made, createNewFile tries to put an empty
            // regular file there and does nothing if something already exists.
            file.createNewFile();
        }
        // The absolute path is returned in every case, so the caller cannot tell a directory from
        // a file or a failed create.
        return file.getAbsolutePath();
    }

    /**
     * 判断文件是否存在
     *
     * @param fileUrl
     * @return
     */
    public static boolean exists(String fileUrl) {
        // A path that StringUtils.isEmpty rejects gives false before any File is built.
        if (StringUtils.isEmpty(fileUrl)) {
            return false;
        } else {
            File file = new File(fileUrl);
            return file.exists();
        }
    }

    /**
     * 根据文件url删除文件
     *
     * @param url
     */
    public static void removeFile(String url) {
        // The url must not be null, because File's constructor rejects null.
        File file = new File(url);
        // The result of delete is ignored, so a failed delete is not reported.
        if (file.exists())
            file.delete();
    }


    public static File getFilePath() {
        // Const.FILE_PATH + "/person/". The File is returned even if mkdirs below fails.
        String mPath = Const.FILE_PATH + "/person/";
        File path = new File(mPath);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }

    /**
     * 获取压缩后的文件存储路径
     *
     * @param context
     * @return
     */
    public static String getCompressPath(Context context) {
        // The trailing slash lets callers add a file name directly, for example
        // ".../cache/compress/" + "img.jpg".
        String mPath = getDiskCachePath(context) + "/compress/";
        File file = new File(mPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return mPath;
    }

    public static String getDiskCachePath(Context context) {
        // The internal cache is used only when external storage is both unmounted and removable.
        // In every other case the external cache directory is returned.
        if ((!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                && Environment.isExternalStorageRemovable()) {
            return context.getCacheDir().getPath();
        } else {
            return context.getExternalCacheDir().getPath();
        }
    }


    /**
     * 根据字节换算文件大小
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // Zero or a negative size returns "0B", which has no space, unlike the other units.
        String fileSizeString = "0B";
        if (size > 0) {
            // Each step divides by 1024, and the first unit in which the value is at least 1 and
            // the next is below 1 is used. For 1536, kbsize is 1.5 and mbsize is about 0.0015, so
            // the result is "1.50 KB". For 500 it is "500 B", and for exactly 1024 it is "1.00
            // KB".
            double kbsize = size / 1024.0;
            if (kbsize < 1 && kbsize > 0) {
                fileSizeString = String.format("%d B", size);
            } else {
                double mbsize = kbsize / 1024.0;
                if (mbsize < 1) {
                    fileSizeString = String.format("%.2f KB", kbsize);
                } else {
                    double gbsize = mbsize / 1024.0;
                    if (gbsize < 1) {
                        fileSizeString = String.format("%.2f MB", mbsize);
                    } else {
                        double tbsize = gbsize / 1024.0;
                        if (tbsize < 1) {
                            fileSizeString = String.format("%.2f GB", gbsize);
                        } else {
                            // Any size of 1024 GB or more is shown in TB, because no larger unit
                            // follows. String.format uses the default locale, so the decimal
                            // separator can be a comma.
                            fileSizeString = String.format("%.2f TB", tbsize);
                        }
                    }
                }
            }
        }
        return fileSizeString;
    }

    public static String getFileName(String path) {
        // A null or empty path gives null. Otherwise the last path segment is returned:
        // "/a/b/c.txt" gives "c.txt" and "/a/b/" gives "b".
        if (path == null || path.length() < 1) {
            return null;
        }
        return new File(path).getName();
    }

}
