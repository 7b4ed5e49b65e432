/*
 * Checks the Mine page of a project user and the admin's logout. Logout is followed all the way
 * through: the confirm dialog, the login screen started, the locally stored token cleared, the
 * server rejecting the old token and a later splash going to login.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.content.DialogInterface;
import android.os.Looper;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.main.AdminMainActivity;
import com.fenriro.zgw_v4.module.main.LoginActivity;
import com.fenriro.zgw_v4.module.main.MainActivity;
import com.fenriro.zgw_v4.module.main.SplashActivity;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.fenriro.zgw_v4.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine: the user's name, dept and company, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineShowsTheUsersNameDeptAndCompany() throws Exception {
        TestSession.login("xm01", "123456");
        MainActivity main = TestSession.start(MainActivity.class, null);
        // The welcome line adds a greeting to the user's name.
        assertEquals("您好，滨江项目部", text(main, R.id.mine_welcome));
        assertEquals("项目人员", text(main, R.id.mine_office_name));
        assertEquals("滨江花园项目", text(main, R.id.mine_department_tv));
        assertEquals("华东分公司", text(main, R.id.mine_company_tv));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLoginAndTheSplashThenOpensLogin() throws Exception {
        // The token returned by login is kept to try it against the server after logout.
        String token = TestSession.login("admin", "admin123");
        AdminMainActivity main = TestSession.start(AdminMainActivity.class, null);
        // The tap opens a confirm dialog; idling lets it show before its positive button is
        // pressed.
        main.findViewById(R.id.tv_mine_loginout).performClick();
        TestSession.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle();

        assertEquals(LoginActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());
        // After logout the stored token reads as an empty string.
        assertEquals("", LoginHelper.getToken());
        // Asks the server directly with OkHttp and the old token, so the 401 code in the JSON body
        // shows the session ended on the server and not only in the app.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(TestSession.BASE + "/system/user/getInfo")
                .header("Authorization", "Bearer " + token).build()).execute().body().string();
        assertEquals(401, com.alibaba.fastjson.JSON.parseObject(answer).getIntValue("code"));

        // The splash moves on only after a delay, so the looper is advanced two seconds; with the
        // token gone it opens login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());
    }
}
