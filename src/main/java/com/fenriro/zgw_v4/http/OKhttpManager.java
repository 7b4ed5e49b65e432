/*
 * Wraps one shared OkHttpClient behind static helpers that build GET, JSON POST and PUT, form
 * POST, multipart upload and DELETE requests, plus a form POST that saves the reply to a file.
 * Every request passes through call, which attaches the stored token and enqueues it
 * asynchronously. request then reads the whole body, runs checkUnauthorized on the HTTP status and
 * the parsed JSON, and hands either the raw body text or an error string to the caller through the
 * main-thread handler. init must run before any request, because client and handler are only
 * assigned there.
 */
package com.fenriro.zgw_v4.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.utils.LoginHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：每个请求带上登录 token（Authorization: Bearer），回调都在主线程执行；
 * 返回 401（HTTP 状态或 JSON 的 code）时强制返回登录。
 */
public class OKhttpManager {

    /**
     * JSON_TYPE labels the bodies built from text by post and put; FILE_TYPE labels every uploaded
     * file part, whatever format the file really has.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE_TYPE = MediaType.parse("application/octet-stream");

    /**
     * Shared by all requests; handler is bound to the main looper, so every callback posted
     * through it runs on the UI thread.
     */
    private static OkHttpClient client;
    private static Handler handler;

    /**
     * Each request ends in exactly one of these two calls, always posted to the main thread: the
     * raw body text on success, or a readable message on failure.
     */
    public interface OkHttpCallback {
        void onResponse(String response);

        void onError(String error);
    }

    /**
     * onDownloading receives a whole percent of the reported content length.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * Connect timeout is 15 s, and read and write timeouts are 60 s each; a second call replaces
     * the client and handler.
     */
    public static void init(Application application) {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * GET，参数拼在地址后面
     */
    public static void get(String url, Map<String, ?> params, OkHttpCallback callback) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, and it does so in the
        // calling thread before any request or callback exists.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped instead of being sent as the text null; other values go
                // through String.valueOf and are encoded by addQueryParameter, so {page:2,
                // kw:null} yields ?page=2.
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request(new Request.Builder().url(builder.build()).get(), callback);
    }

    /**
     * POST，参数以 JSON 提交
     */
    public static void post(String url, Map<String, ?> params, OkHttpCallback callback) {
        // Turns the whole map into one JSON object with fastjson, then hands the text to the
        // String overload.
        post(url, JSON.toJSONString(params), callback);
    }

    public static void post(String url, String json, OkHttpCallback callback) {
        // The text is encoded with the charset named in JSON_TYPE, UTF-8.
        request(new Request.Builder().url(url).post(RequestBody.create(json, JSON_TYPE)), callback);
    }

    /**
     * 上传文件：每个文件一个 fileKey 表单项，其他参数作为普通表单项
     */
    public static void post(String url, String fileKey, List<String> filePaths, Map<String, ?> params, OkHttpCallback callback) {
        // FORM makes the body multipart/form-data. Files are added first, all under the same
        // fileKey and each with its own file name, so three paths produce three parts named
        // fileKey.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : filePaths) {
            File file = new File(path);
            // The file is read only when the request is written, so a missing or unreadable path
            // reaches the caller as onError through onFailure, not as an exception here.
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(file, FILE_TYPE));
        }
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request(new Request.Builder().url(url).post(body.build()), callback);
    }

    /**
     * PUT，参数以 JSON 提交
     */
    public static void put(String url, Map<String, ?> params, OkHttpCallback callback) {
        // Uses the same JSON encoding as post, sent with the PUT method.
        put(url, JSON.toJSONString(params), callback);
    }

    public static void put(String url, String json, OkHttpCallback callback) {
        request(new Request.Builder().url(url).put(RequestBody.create(json, JSON_TYPE)), callback);
    }

    public static void del(String url, OkHttpCallback callback) {
        // A null params map leaves the url exactly as it was given.
        del(url, null, callback);
    }

    /**
     * DELETE，参数拼在地址后面
     */
    public static void del(String url, Map<String, ?> params, OkHttpCallback callback) {
        // Builds the query the same way get does: null values are skipped and the rest are
        // stringified and encoded.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        request(new Request.Builder().url(builder.build()).delete(), callback);
    }

    /**
     * POST，参数以表单提交
     */
    public static void postForm(String url, Map<String, ?> params, OkHttpCallback callback) {
        // Sends an application/x-www-form-urlencoded body built by formBody.
        request(new Request.Builder().url(url).post(formBody(params)), callback);
    }

    /**
     * 登录，用户名和密码以表单提交
     */
    public static void postLogin(String url, Map<String, ?> params, OkHttpCallback callback) {
        // Identical to postForm, including the Authorization header whenever a token is stored.
        postForm(url, params, callback);
    }

    /**
     * 以表单 POST 请求文件，写入 dir/fileName
     */
    public static void downloadPost(String url, Map<String, ?> params, File dir, String fileName, OnDownloadListener listener) {
        // Goes through call so the token is attached, but streams the body itself instead of
        // buffering it as text the way request does.
        call(new Request.Builder().url(url).post(formBody(params)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The target is created before the try so the catch can delete a partly written
                // file.
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    MediaType type = body.contentType();
                    // 出错时服务器返回 JSON 而不是文件
                    if (!response.isSuccessful() || (type != null && "json".equals(type.subtype()))) {
                        checkUnauthorized(response.code(), parse(body.string()));
                        handler.post(listener::onDownloadFailed);
                        return;
                    }
                    // Creates any missing parent folders; an existing folder is left as it is.
                    dir.mkdirs();
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // -1.
                    long total = body.contentLength();
                    long sum = 0;
                    int last = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            sum += len;
                            // Example: total 2000 and sum 500 give 25. Because sum is a long, sum
                            // * 100 cannot overflow, whereas int arithmetic would overflow past
                            // about 21 MB.
                            int progress = total > 0 ? (int) (sum * 100 / total) : -1;
                            // Posts only when the whole percent rises, so there is at most one
                            // update per percent point. With an unknown length progress stays -1,
                            // never exceeds the starting last of -1, and no update is posted.
                            if (progress > last) {
                                last = progress;
                                // progress is a fresh local on each pass, so each lambda carries
                                // that pass's value.
                                handler.post(() -> listener.onDownloading(progress));
                            }
                        }
                    }
                    // Reached only after both streams have closed, so the file is complete when
                    // the listener receives the path.
                    handler.post(() -> listener.onDownloadSuccess(file.getAbsolutePath()));
                } catch (IOException e) {
                    // Any IOException inside the try, including a failed read of an error body,
                    // removes whatever was written before failure is reported.
                    file.delete();
                    handler.post(listener::onDownloadFailed);
                }
            }
        });
    }

    /**
     * A null map gives an empty form; null values are skipped, and the others are added through
     * String.valueOf and form-encoded.
     */
    private static RequestBody formBody(Map<String, ?> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return body.build();
    }

    private static void request(Request.Builder builder, OkHttpCallback callback) {
        call(builder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError("网络请求失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // The whole body is read into memory and closed before any branch, so the same
                // text serves both the 401 check and the success callback.
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody.string();
                } catch (IOException e) {
                    handler.post(() -> callback.onError("网络请求失败：" + e.getMessage()));
                    return;
                }
                int code = response.code();
                // A 401 takes priority over every other result, even an HTTP 200 whose JSON code
                // is 401. Otherwise a non-2xx status reports its number, and a 2xx reply passes
                // the raw body through.
                String message = checkUnauthorized(code, parse(body));
                if (message != null) {
                    handler.post(() -> callback.onError(message));
                } else if (!response.isSuccessful()) {
                    handler.post(() -> callback.onError("服务器异常（" + code + "）"));
                } else {
                    handler.post(() -> callback.onResponse(body));
                }
            }
        });
    }

    /**
     * 带上 token 发出请求
     */
    private static void call(Request.Builder builder, Callback callback) {
        // The token is read on every call, so a login or logout takes effect on the next request;
        // a null or empty token adds no header.
        String token = LoginHelper.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        // enqueue runs the request on OkHttp's own threads, so the Callback methods run off the
        // main thread, which is why every result is posted through handler.
        client.newCall(builder.build()).enqueue(callback);
    }

    /**
     * 登录失效时在主线程强制返回登录，返回提示信息；未失效返回 null
     */
    private static String checkUnauthorized(int httpCode, JSONObject json) {
        // Either source is enough: HTTP status 401, or JSON whose code is 401. getIntValue reads a
        // missing code as 0.
        boolean unauthorized = httpCode == 401 || (json != null && json.getIntValue("code") == 401);
        if (!unauthorized) {
            return null;
        }
        // The server's msg is used when it is present and non-empty; otherwise the fixed expiry
        // text is used.
        String message = json != null && !TextUtils.isEmpty(json.getString("msg")) ? json.getString("msg") : "登录状态已过期，请重新登录";
        // The redirect is posted to the main thread, and the same message is returned so the
        // caller can also report it through onError.
        handler.post(() -> LoginHelper.strongBackLogin(message));
        return message;
    }

    private static JSONObject parse(String body) {
        try {
            // Any parse failure, such as an HTML error page or JSON that is not an object, is
            // caught and returns null, which checkUnauthorized treats as having no JSON code.
            return JSON.parseObject(body);
        } catch (Exception e) {
            return null;
        }
    }
}
