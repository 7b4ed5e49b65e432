/*
 * Robolectric tests drive the login screen against the test server. setUp() resets the server and
 * clears the preferences, so no earlier token or login history carries over. login() fills both
 * fields, sets the terms box and clicks. It waits until the screen finishes or a toast appears,
 * and returns the next started intent, which is null when the login was refused. A screen that
 * logged in has finished, so a test starts a fresh LoginActivity before logging in again.
 */
package com.fenriro.zgw_v4.module.main;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.common.ServiceActivity;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login: the two kinds of user land on their own main screen, the server's refusal and the terms box, the
 * login history popup and the terms links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        Server.start();
        Server.reset();
        SPUtils.clear(); // a fresh install: the preferences outlive a test in this JVM
        activity = TestSession.start(LoginActivity.class, null);
    }

    private Intent login(String username, String password, boolean terms) throws Exception {
        ((EditText) activity.findViewById(R.id.login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.loginIsRead.setChecked(terms);
        click(R.id.login_btn);
        // Success finishes the screen; refusal shows a toast. Either one ends the wait.
        TestSession.await(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return TestSession.nextStarted();
    }

    /** A bound click; ButterKnife drops the next one until the main looper has run. */
    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        TestSession.idle();
    }

    @Test
    public void anAdministratorLandsOnTheAdminMainAndAProjectUserOnTheProjectMain() throws Exception {
        // An admin login leads to the admin main screen, marks the user as admin and stores the
        // token and project name.
        assertEquals(AdminMainActivity.class.getName(), login("admin", "admin123", true).getComponent().getClassName());
        assertTrue(LoginHelper.isAdmin());
        assertEquals("示例建设集团", LoginHelper.getProjectName());
        assertFalse(LoginHelper.getToken().isEmpty());

        // The first screen finished after logging in, so a new one is needed.
        activity = TestSession.start(LoginActivity.class, null);
        assertEquals(MainActivity.class.getName(), login("xm01", "123456", true).getComponent().getClassName());
        assertTrue(LoginHelper.isProject());
        assertEquals(Long.valueOf(201), LoginHelper.getDeptId());
        // Roles are stored as a JSON array string.
        assertEquals("[\"project\"]", SPUtils.getString("roles"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndAnUntickedTermsBoxIsRefused() throws Exception {
        // A refused login starts nothing and leaves the token empty.
        assertNull(login("admin", "wrong", true));
        assertEquals("用户不存在/密码错误", toast());
        assertTrue(LoginHelper.getToken().isEmpty());

        // Clears the old toast, so the wait in login() stops only on the new one.
        ShadowToast.reset();
        assertNull(login("admin", "admin123", false));
        assertEquals("请阅读服务条款", toast());

        // user info with no user in it: the login stops with a message instead of crashing
        Server.route("GET", "/system/user/getInfo", r -> Server.ok(new JSONObject()));
        // The stubbed user-info answer is an empty object, so the login must stop with a message.
        ShadowToast.reset();
        assertNull(login("admin", "admin123", true));
        assertEquals("登录异常", toast());
        assertTrue(LoginHelper.getToken().isEmpty());
    }

    @Test
    public void theHistoryPopupFillsThePickedUsernameAndDeletesARecord() throws Exception {
        login("admin", "admin123", true);
        activity = TestSession.start(LoginActivity.class, null);
        // Two successful logins leave two usernames in the history list.
        login("xm01", "123456", true);
        activity = TestSession.start(LoginActivity.class, null);

        click(R.id.login_down_arrow);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the older login, admin, so the popup lists the most recent username first.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("admin", ((EditText) activity.findViewById(R.id.login_username)).getText().toString());

        click(R.id.login_down_arrow);
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Position 0 is the latest, xm01. Its delete icon removes it from the popup and from the
        // stored list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete_record).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertFalse(SPUtils.getString("user_login_list").contains("xm01"));
    }

    @Test
    public void theTermsAndPrivacyLinksOpenTheServiceScreen() throws Exception {
        click(R.id.login_clause);
        Intent terms = TestSession.nextStarted();
        click(R.id.login_clause_privacy_setting_btn);
        Intent privacy = TestSession.nextStarted();
        assertEquals(ServiceActivity.class.getName(), terms.getComponent().getClassName());
        // The type extra picks the page to show: "0" for the terms, "1" for privacy.
        assertEquals("0", terms.getStringExtra("type"));
        assertEquals("1", privacy.getStringExtra("type"));
        ServiceActivity screen = TestSession.start(ServiceActivity.class, privacy);
        // Started with the privacy intent, the screen shows the privacy title in its action bar.
        assertEquals(activity.getString(R.string.service_privacy_policy_title), ((TextView) screen.findViewById(R.id.tv_actionbar_instruction)).getText().toString());
    }
}
