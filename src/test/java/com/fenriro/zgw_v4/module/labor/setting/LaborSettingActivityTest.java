/*
 * Robolectric tests for the project settings screen, checked against Server's labSetting row for
 * dept 201. That row is read fresh through stored() after each action. The @Before login seeds the
 * data, and each test starts the screen with a null intent. The stored switch fields use 0 for on
 * and 1 for off, as the saved values and the reopened switches below show. The tests cover
 * loading, saving, reset, a missing age and failed answers.
 */
package com.fenriro.zgw_v4.module.labor.setting;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.run;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertShown;
import static com.fenriro.zgw_v4.module.labor.LaborUi.clickForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaborSettingActivityTest {

    @Before
    public void login() throws Exception {
        TestSession.login("xm01", "123456");
    }

    private static JSONObject stored() {
        return Server.find("labSetting", "deptId", 201);
    }

    @Test
    public void switchesShowTheirAgeRowsAndTheSavedValuesComeBackOnTheNextOpening() throws Exception {
        LaborSettingActivity screen = TestSession.start(LaborSettingActivity.class, null);
        // On load the seeded minimum age of 18 shows with its switch on and its age row visible,
        // while the maximum age switch is off and its row hidden.
        assertShown("18", screen.minAgeLimitEdit);
        assertTrue(screen.minAgeLimitSwitch.isChecked());
        assertEquals(View.VISIBLE, screen.minAgeLimitEditLayout.getVisibility());
        assertFalse(screen.maxAgeLimitSwitch.isChecked());
        assertEquals(View.GONE, screen.maxAgeLimitEditLayout.getVisibility());

        screen.maxAgeLimitSwitch.performClick();
        screen.minAgeLimitSwitch.performClick();
        screen.autoExitSwitch.performClick();
        // run(1000) is given after the three switch clicks and before the row visibility is read,
        // so the show and hide caused by the switches are checked after it.
        run(1000);
        assertEquals(View.VISIBLE, screen.maxAgeLimitEditLayout.getVisibility());
        assertEquals(View.GONE, screen.minAgeLimitEditLayout.getVisibility());
        screen.maxAgeLimitEdit.setText("55");
        assertEquals("操作成功", clickForToast(screen.findViewById(R.id.labor_setting_complete)));
        // After the clicks the max limit and auto-exit are on and the min limit is off, which
        // stores 0, 1 and 0.
        assertEquals(0, stored().getIntValue("maxAgeLimitSwitch"));
        assertEquals(1, stored().getIntValue("minAgeLimitSwitch"));
        assertEquals(0, stored().getIntValue("autoExitSwitch"));

        LaborSettingActivity again = TestSession.start(LaborSettingActivity.class, null);
        assertShown("55", again.maxAgeLimitEdit);
        assertTrue(again.maxAgeLimitSwitch.isChecked());
        assertEquals(View.VISIBLE, again.maxAgeLimitEditLayout.getVisibility());
        assertFalse(again.minAgeLimitSwitch.isChecked());
        assertEquals(View.GONE, again.minAgeLimitEditLayout.getVisibility());
        assertTrue(again.autoExitSwitch.isChecked());
        // A second screen reads the saved values back, and the blacklist switch, which was never
        // touched, still loads as on.
        assertTrue(again.blacklistEnterLimitSwitch.isChecked());
    }

    @Test
    public void resetChangesOnlyTheScreenAndAnEnabledLimitNeedsAnAge() throws Exception {
        LaborSettingActivity screen = TestSession.start(LaborSettingActivity.class, null);
        assertShown("60", screen.maxAgeLimitEdit);
        screen.maxAgeLimitEdit.setText("70");
        screen.findViewById(R.id.labor_setting_reset).performClick();
        run(1000);
        assertFalse(screen.minAgeLimitSwitch.isChecked());
        assertFalse(screen.blacklistEnterLimitSwitch.isChecked());
        assertEquals(View.GONE, screen.minAgeLimitEditLayout.getVisibility());
        assertEquals("60", screen.maxAgeLimitEdit.getText().toString());
        // Reset turns the min limit and blacklist switches off and puts the max age back to 60 on
        // screen, but the stored row still has minAgeLimitSwitch 0, so reset changes only the
        // screen.
        assertEquals(0, stored().getIntValue("minAgeLimitSwitch"));

        screen.maxAgeLimitSwitch.performClick();
        screen.maxAgeLimitEdit.setText("");
        assertEquals("请输入最大年龄", clickForToast(screen.findViewById(R.id.labor_setting_complete)));
        // Turning the max limit on with an empty age is refused with this toast, and nothing is
        // saved, so the stored switch stays 1.
        assertEquals(1, stored().getIntValue("maxAgeLimitSwitch"));
    }

    @Test
    public void aSaveBeforeTheSettingsLoadedOrWithAnUnreadableAnswerIsShownAsAFailure() throws Exception {
        // With the load route failing, a save tapped on the unloaded screen gives the load-failure
        // toast instead of sending anything.
        Server.route("GET", "/labor/setting/getInfo", r -> Server.fail("项目设置不存在"));
        LaborSettingActivity screen = TestSession.start(LaborSettingActivity.class, null);
        assertEquals("获取项目设置信息失败", clickForToast(screen.findViewById(R.id.labor_setting_complete)));

        TestSession.login("xm01", "123456");
        // After the second login the settings load again, as the shown 18 proves, and the save
        // route answers with nothing, which the screen reports as a save failure.
        Server.route("PUT", "/labor/setting", r -> null);
        screen = TestSession.start(LaborSettingActivity.class, null);
        assertShown("18", screen.minAgeLimitEdit);
        assertEquals("保存项目设置信息失败", clickForToast(screen.findViewById(R.id.labor_setting_complete)));
    }
}
