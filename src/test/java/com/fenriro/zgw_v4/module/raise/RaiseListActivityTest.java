/*
 * Checks that RaiseListActivity, logged in as xm01, shows the dust device list and the exceeding
 * records. setUp logs in before each test. Each test then starts the activity with
 * TestSession.start. tap clicks a tab and waits for TestSession.idle. row measures and lays out
 * the RecyclerView so that position 0 has a view holder to read. Tests that change Server rows or
 * routes do so before starting the activity, so the first load already sees the change. assertRow
 * checks the single row's texts and also that the no-data image is hidden.
 */
package com.fenriro.zgw_v4.module.raise;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static org.junit.Assert.assertEquals;

/**
 * The dust device list of a project user (dept 201): normal, exceeding and offline, and a row opening
 * the device.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseListActivityTest {

    /**
     * The activity under test. Each test sets it, and every helper reads it, so the helpers only
     * work after TestSession.start has run.
     */
    private RaiseListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every activity start and server call happens as this user.
        TestSession.login("xm01", "123456");
    }

    @Test
    public void devicesAreSplitIntoNormalExceedingAndOfflineAndARowOpensItsDevice() throws Exception {
        activity = TestSession.start(RaiseListActivity.class, null);
        // The first state tab opens by default and holds exactly one device in the normal state.
        assertRow("扬尘监测点1", "正常", "PM10：48.0 ug/m³    国控值：150");

        // Each state tab narrows the list to one device: point 2 in the exceeding tab, point 3 in
        // the offline tab.
        tap(R.id.raise_sort_state_exceeding_btn);
        assertRow("扬尘监测点2", "一次超标", "PM10：168.0 ug/m³    国控值：150");

        tap(R.id.raise_sort_state_offline_btn);
        assertRow("扬尘监测点3", "离线", "PM10：35.0 ug/m³    国控值：150");

        // Clicking the content area of the offline row starts RaiseInfoActivity. The intent
        // carries that device's id "3" and its project's name.
        row().findViewById(R.id.item_raise_list_content).performClick();
        Intent started = TestSession.nextStarted();
        assertEquals(RaiseInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("deviceId"));
        assertEquals("滨江花园项目", started.getStringExtra("projectName"));
    }

    @Test
    public void aTabWithoutDevicesShowsTheEmptyImage() throws Exception {
        // Empties the device table before the start, so both the default tab and the exceeding tab
        // must fall back to the empty image.
        Server.rows("raiDevice").clear();
        activity = TestSession.start(RaiseListActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.raise_sort_no_data).getVisibility());
        tap(R.id.raise_sort_state_exceeding_btn);
        // Switching tabs with no data leaves the adapter at zero items rather than keeping the
        // previous tab's rows.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.raise_sort_no_data).getVisibility());
    }

    @Test
    public void theExceedingRecordsTabShowsTheAlarmsOfTheProjectsDevices() throws Exception {
        activity = TestSession.start(RaiseListActivity.class, null);
        tap(R.id.raise_exceeding_btn);
        // The display's part: the frames that carry the pager's scroll to the page.
        ViewPager pager = activity.findViewById(R.id.raise_view_pager);
        // 20 rounds of 50 ms give the pager one second of clock time, and computeScroll advances
        // its scroll each round, so the page is settled before its views are read.
        for (int i = 0; i < 20; i++) {
            TestSession.run(50);
            pager.computeScroll();
        }
        TextView tab = activity.findViewById(R.id.raise_exceeding_btn_text);
        // The tab being shown has its text colour set to white.
        assertEquals(activity.getResources().getColor(R.color.white), tab.getCurrentTextColor());
        RecyclerView records = activity.findViewById(R.id.raise_info_excessive_record_recycler_view);
        // Device 4 belongs to another project: its record is not shown.
        assertEquals(2, records.getAdapter().getItemCount());
        // The first record's IMEI shows which device's alarm comes first.
        assertEquals("YC2026002", ((TextView) row(records).findViewById(R.id.item_raise_info_excessive_record_imei)).getText().toString());
    }

    @Test
    public void aRecreatedListViewShowsEachDeviceOnce() throws Exception {
        activity = TestSession.start(RaiseListActivity.class, null);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this is the list page at position 0.
        Fragment page = fragments.findFragmentByTag("android:switcher:" + R.id.raise_view_pager + ":0");
        // As a pager does with a page it leaves and comes back to.
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        TestSession.idle();
        assertRow("扬尘监测点1", "正常", "PM10：48.0 ug/m³    国控值：150");
    }

    @Test
    public void anAnswerWithNothingInItShowsTheEmptyImage() throws Exception {
        // The list endpoint answers with a null body, and the activity has to treat that as an
        // empty list instead of failing.
        Server.route("GET", "/raise/device/list", r -> null);
        activity = TestSession.start(RaiseListActivity.class, null);
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.raise_sort_no_data).getVisibility());
    }

    /** The list shows exactly one row, with these texts. */
    private void assertRow(String deviceNumber, String state, String pm10) {
        // Exactly one item, so any extra or duplicated device fails the check.
        assertEquals(1, list().getAdapter().getItemCount());
        View row = row();
        assertEquals(deviceNumber, ((TextView) row.findViewById(R.id.item_raise_list_device_number)).getText().toString());
        assertEquals(state, ((TextView) row.findViewById(R.id.item_raise_list_state)).getText().toString());
        assertEquals(pm10, ((TextView) row.findViewById(R.id.item_raise_list_pm10)).getText().toString());
        // The empty image must be GONE whenever a row is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.raise_sort_no_data).getVisibility());
    }

    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        // Lets the click's posted work and the server reply run before the caller asserts.
        TestSession.idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.raise_sort_recycler_view);
    }

    private View row() {
        return row(list());
    }

    private static View row(RecyclerView list) {
        // A RecyclerView creates view holders only during layout. Measuring at exactly 1080x1920
        // and laying out at that size makes findViewHolderForAdapterPosition(0) return a bound
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
