/*
 * Checks how OKhttpManager behaves against the in-process Server: it sends the stored token,
 * reacts to an unauthorized answer, uploads multipart files, writes downloads to disk and reports
 * connection failures. setUp resets the Server's data and blanks the stored token before each
 * test. Tests that need a session call login first, which stores the returned token through
 * SPUtils. Callbacks arrive on the main looper, so each test waits with await, which idles that
 * looper until the callback has fired.
 */
package com.fenriro.zgw_v4.http;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.fenriro.zgw_v4.utils.ActivityManager;
import com.fenriro.zgw_v4.utils.SPUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.Req;
import server.Server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules OKhttpManager adds to every request, against the server stand-in started in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class OKhttpManagerTest {

    private static final String BASE = "https://api.example:10000";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /** Callback that keeps what reached it. */
    private static class Answer implements OKhttpManager.OkHttpCallback {
        /**
         * Both fields stay null until a callback runs, so done() turns true on the first answer of
         * either kind.
         */
        String response;
        String error;

        @Override
        public void onResponse(String response) {
            this.response = response;
        }

        @Override
        public void onError(String error) {
            this.error = error;
        }

        /**
         * Polled by await. A test that asserts on response also checks that error stayed null, to
         * tell a failure apart from success.
         */
        boolean done() {
            return response != null || error != null;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The Server is started before every test but stopped only once, after the class. reset
        // returns its rows to the seed so that one test's changes do not reach the next.
        Server.start();
        Server.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The prefs are initialised before the first put. The token is then blanked so a test that
        // does not log in sends none.
        SPUtils.initPrefs(app);
        SPUtils.put("token", "");
        OKhttpManager.init(app);
    }

    @AfterClass
    public static void stopServer() {
        Server.stop();
    }

    @Test
    public void storedTokenIsSent() throws Exception {
        // Without this login the stored token is empty. The code check below relies on the Server
        // accepting the token it issued.
        login();
        Answer answer = new Answer();
        OKhttpManager.get(BASE + "/system/user/getInfo", null, answer);
        await(answer::done);
        assertNull(answer.error);
        // Code 200 in the body shows the request carried a token the Server accepted.
        assertEquals(200, JSON.parseObject(answer.response).getIntValue("code"));
    }

    @Test
    public void unauthorizedAnswerForcesLoginAgain() throws Exception {
        // Pushing a built activity onto the app's activity stack gives the manager a screen to
        // show its dialog on. The test dismisses that dialog at the end.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.getScreenManager().pushActivity(activity);
        // The Server did not issue this token, so it answers unauthorized.
        SPUtils.put("token", "expired");
        Answer answer = new Answer();
        OKhttpManager.get(BASE + "/system/user/getInfo", null, answer);
        await(answer::done);
        assertNotNull(answer.error);
        // On the unauthorized answer the manager blanks the stored token and also reports an error
        // to the callback.
        assertEquals("", SPUtils.getString("token"));
        // Closing the dialog, as the user does, lets the next expiry show one again.
        ShadowDialog.getLatestDialog().dismiss();
        // Idling runs what the dismissal posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void multipartUploadReachesServer() throws Exception {
        login();
        Map<String, Req> received = new HashMap<>();
        // The handler records the parsed request in a map the lambda can fill, then answers with
        // an empty success.
        Server.route("POST", "/test/upload", r -> {
            received.put("request", r);
            return Server.ok(null);
        });
        File photo = temp.newFile("photo.jpg");
        // The bytes include 0 and 255, so any re-encoding of the file part as text would break the
        // array comparison.
        byte[] bytes = {1, 2, 3, 0, (byte) 255};
        Files.write(photo.toPath(), bytes);
        Map<String, String> params = new HashMap<>();
        params.put("rosterId", "7");

        Answer answer = new Answer();
        // The second argument is the form field the files are sent under, which is why the check
        // reads files.get("file").
        OKhttpManager.post(BASE + "/test/upload", "file", Collections.singletonList(photo.getPath()), params, answer);
        await(answer::done);
        List<Req.Upload> files = received.get("request").files.get("file");
        assertEquals("photo.jpg", files.get(0).fileName);
        assertArrayEquals(bytes, files.get(0).bytes);
        assertEquals("7", received.get("request").param("rosterId"));
    }

    @Test
    public void downloadIsWrittenToDisk() throws Exception {
        login();
        // A Chinese file name and content check that non-ASCII text survives the round trip.
        // storeFile returns the ossId that the download form posts.
        byte[] bytes = "考勤汇总".getBytes(StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        params.put("ossId", Server.storeFile("考勤汇总.xls", bytes).ossId);
        File dir = temp.newFolder();
        // The anonymous listener writes into a one-element array that the test thread polls.
        // Failure writes a marker, so the wait also ends on failure and the path assertion shows
        // it.
        String[] path = new String[1];

        OKhttpManager.downloadPost(BASE + "/resource/oss/download", params, dir, "考勤汇总.xls", new OKhttpManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                path[0] = filePath;
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                path[0] = "failed";
            }
        });
        await(() -> path[0] != null);
        // The file must sit at dir plus the name passed in, and its bytes must equal what was
        // stored.
        assertEquals(new File(dir, "考勤汇总.xls").getAbsolutePath(), path[0]);
        assertArrayEquals(bytes, Files.readAllBytes(new File(path[0]).toPath()));
    }

    @Test
    public void connectionFailureReachesOnError() throws Exception {
        int port;
        // Binding port 0 gets a free port. Closing the socket at once leaves nothing listening
        // there, so the connection is refused and onError must fire.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Answer answer = new Answer();
        OKhttpManager.get("http://127.0.0.1:" + port + "/system/user/getInfo", null, answer);
        await(answer::done);
        assertNotNull(answer.error);
    }

    private void login() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", "admin");
        params.put("password", "admin123");
        Answer answer = new Answer();
        OKhttpManager.postLogin(BASE + "/auth/appLogin", params, answer);
        await(answer::done);
        // Stores the token the way the app does after logging in, so later requests made by the
        // manager carry it.
        SPUtils.put("token", JSON.parseObject(answer.response).getJSONObject("data").getString("token"));
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time because answers come from real network threads.
        // assertTrue fails the test once 10 seconds pass without the condition holding.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs only what is already due on the main looper. The short sleep gives the
            // network threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
