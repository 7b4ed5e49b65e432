/*
 * Checks the figures on the administrator's home screen against the test server's own projects,
 * units, rosters and three attendance rows added here. The helper attend appends rows to the
 * server's labAttendRecord table, and the single test logs in as admin, seeds the rows and only
 * then starts AdminMainActivity, so the first load of the home already counts them. Every expected
 * number depends on the server's data, so changing its rosters or projects changes these
 * assertions.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.main.AdminMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.text;
import static org.junit.Assert.assertEquals;

/**
 * The admin home: project, unit, staff and attendance figures counted by the server from its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminHomeFragmentTest {

    /**
     * Appends one attendance row for a roster id, always under dept 201 and at 08:01:00 on the
     * given day; LocalDate prints in ISO form, so the time reads as the date followed by 08:01:00.
     */
    private static void attend(int rosterId, LocalDate day) {
        JSONObject record = new JSONObject();
        record.put("rosterId", rosterId);
        record.put("deptId", 201);
        record.put("attendTime", day + " 08:01:00");
        Server.rows("labAttendRecord").add(record);
    }

    @Test
    public void theHomeShowsCountsAndTodaysAttendanceRatesOfTheAdministratorsProjects() throws Exception {
        // The admin session has to exist before the activity starts, since the home asks the
        // server as soon as it loads.
        TestSession.login("admin", "admin123");
        attend(5, LocalDate.now());               // a manager today
        attend(1, LocalDate.now());               // a worker today
        // This record is a day old, so roster 2 stays absent and only rosters 5 and 1 count as
        // attending today.
        attend(2, LocalDate.now().minusDays(1));  // a worker yesterday only
        // Started after seeding, so the first request already sees all three rows.
        Activity activity = TestSession.start(AdminMainActivity.class, null);

        assertEquals("示例建设集团", text(activity, R.id.admin_home_dept_name));
        // The total labels hold their caption and spacing in one string, while the breakdown
        // fields hold the bare number.
        assertEquals("项目总数   3", text(activity, R.id.admin_home_dept_count));
        assertEquals("2", text(activity, R.id.admin_home_zj_dept_count));
        assertEquals("1", text(activity, R.id.admin_home_tg_dept_count));
        assertEquals("参建单位   3", text(activity, R.id.admin_home_build_unit_count));
        assertEquals("2", text(activity, R.id.admin_home_js_unit_count));
        assertEquals("4", text(activity, R.id.admin_home_team_count));
        // on site: managers 4 and 5, workers 1, 2 and 7 (3 has left)
        assertEquals("2", text(activity, R.id.admin_home_manager_count));
        assertEquals("1", text(activity, R.id.admin_home_manager_attend_count));
        // Traced: 1 of the 2 managers on site attended today, 1 / 2 = 50%.
        assertEquals("50%", text(activity, R.id.admin_home_manager_attend_rate));
        assertEquals("3", text(activity, R.id.admin_home_workers_count));
        assertEquals("1", text(activity, R.id.admin_home_workers_attend_count));
        // 1 of the 3 workers on site attended today; 1 / 3 is shown as the whole percent 33 with a
        // sign.
        assertEquals("33%", text(activity, R.id.admin_home_workers_attend_rate));
    }
}
