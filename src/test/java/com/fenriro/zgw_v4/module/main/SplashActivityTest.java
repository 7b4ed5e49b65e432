package com.fenriro.zgw_v4.module.main;

import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start: the splash opens login without a token, else the main screen of the stored kind of user.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static String splashOpens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return TestSession.nextStarted().getComponent().getClassName();
    }

    @Test
    public void theSplashOpensLoginWithoutATokenAndTheMainOfTheStoredUserWithOne() throws Exception {
        SPUtils.clear(); // a fresh install: the preferences outlive a test in this JVM
        assertEquals(LoginActivity.class.getName(), splashOpens());

        TestSession.login("xm01", "123456");
        assertEquals(MainActivity.class.getName(), splashOpens());

        TestSession.login("admin", "admin123");
        assertEquals(AdminMainActivity.class.getName(), splashOpens());
        SPUtils.put("is_enter_project", true);
        assertEquals(MainActivity.class.getName(), splashOpens());
    }
}
