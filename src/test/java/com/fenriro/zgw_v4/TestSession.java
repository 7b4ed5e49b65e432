package com.fenriro.zgw_v4;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh server stand-in with a logged-in session stored as LoginActivity stores it, and
 * waiting on the main looper.
 */
public final class TestSession {

    public static final String BASE = "http://backend.example:10000";

    private TestSession() {
    }

    /** Resets the server to its seed and logs in as the given user; returns the token. */
    public static String login(String username, String password) throws Exception {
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
}
