package com.fenriro.zgw_v4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.utils.Const;
import com.fenriro.zgw_v4.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Server;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh server stand-in with a logged-in session stored as LoginActivity stores it, waiting
 * on the main looper, and finding and tapping shown texts, dialogs and toasts.
 */
public final class TestSession {

    public static final String BASE = "https://backend.example:10000";

    private TestSession() {
    }

    /** Resets the server to its seed and logs in as the given user; returns the token. */
    public static String login(String username, String password) throws Exception {
        resetStatics();
        Server.start();
        Server.reset();
        OkHttpClient client = new OkHttpClient();
        String body = client.newCall(new Request.Builder().url(BASE + "/auth/appLogin")
                .post(new FormBody.Builder().add("username", username).add("password", password).build())
                .build()).execute().body().string();
        String token = JSON.parseObject(body).getJSONObject("data").getString("token");
        String info = client.newCall(new Request.Builder().url(BASE + "/system/user/getInfo")
                .header("Authorization", "Bearer " + token).build()).execute().body().string();
        JSONObject data = JSON.parseObject(info).getJSONObject("data");
        SPUtils.put("token", token);
        SPUtils.put("userInfo", data.getJSONObject("user").toJSONString());
        SPUtils.put("permissions", data.getJSONArray("permissions").toJSONString());
        SPUtils.put("roles", data.getJSONArray("roles").toJSONString());
        SPUtils.put("is_enter_project", false);
        SPUtils.put("is_admin", data.getJSONObject("user").getJSONObject("dept").getIntValue("level") != 3);
        return token;
    }

    /**
     * Resets what the app keeps in statics and a test JVM carries from one test to the next: ButterKnife's
     * click debouncer lets a click through only after the main looper ran what the last click posted (a
     * test's looper is reset before), and FileProvider keeps the storage roots (the camera's cache dir) of
     * the first test that used it. The external storage follows Const.FILE_PATH (the export folder), fixed
     * by the first test that loaded Const; the files an earlier test left there are deleted.
     */
    private static void resetStatics() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File files = new File(Const.FILE_PATH);
        ShadowEnvironment.setExternalStorageDirectory(files.getParentFile().toPath());
        if (files.exists()) {
            Files.walk(files.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
    }

    /** Starts the activity with the intent (or none) and lets its first calls answer. */
    public static <T extends Activity> T start(Class<T> activityClass, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity started since the last call, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets pending http answers reach the main thread. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for the given time, so layouts, animations and delayed loads happen. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper (its clock) and waits for http answers (the real clock) until the check
     * holds, for at most 10 seconds; whether it held.
     */
    public static boolean within(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            run(50);
            if (check.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** The visible TextView under the view showing exactly the text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the nearest view that takes clicks among the shown text (once it shows) and its parents. */
    public static void tap(View root, String text) {
        if (find(root, text) == null) {
            within(() -> find(root, text) != null);
        }
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(300);
    }

    /** Taps the item of the shown sheet or dialog that shows the text. */
    public static void tap(String text) throws InterruptedException {
        idle();
        Dialog dialog = dialogWith(text);
        assertNotNull("no dialog shows " + text, dialog);
        tap(dialog.getWindow().getDecorView(), text);
    }

    /** The newest dialog on screen that shows the text, or null. */
    public static Dialog dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    public static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the latest toast (XToast shows it in its own view), or null. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
