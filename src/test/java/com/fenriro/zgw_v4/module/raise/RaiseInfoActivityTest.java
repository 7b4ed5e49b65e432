/*
 * Opens RaiseInfoActivity for devices of the test server and checks the reading panel, the detail
 * rows, the alarm records and the day history. setUp logs in as xm01 before each test; open starts
 * the screen and keeps it in the activity field that detail reads, and addHistory seeds history
 * rows for device 3. Paging is driven by scrollToEnd, which makes two quick flings before the
 * server answers, and row lays the list out so a view holder exists for the asked position. The
 * buttons for exceeding, offline and normal switch between the alarm list, the history and the
 * details.
 */
package com.fenriro.zgw_v4.module.raise;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * One dust device: its reading and state, its details, its alarm records and its history of a chosen day,
 * both paged as the list is scrolled to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class RaiseInfoActivityTest {

    /**
     * The screen under test, set by open or by the recreate test; detail reads its rows.
     */
    private RaiseInfoActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSession.login("xm01", "123456");
    }

    @Test
    public void showsTheReadingStateAndDetailsOfTheDevice() throws Exception {
        open("2");
        // Device 2 from the server reads 168.0 against its control value of 150, and its state
        // shows as exceeding.
        assertEquals("168.0", text(activity.findViewById(R.id.raise_info_pm10_realtime)));
        assertEquals("国控值：150 ug/m³", text(activity.findViewById(R.id.raise_info_pm10_con)));
        assertEquals("一次超标", text(activity.findViewById(R.id.raise_info_state)));
        // detail finds a row by its title and answers its info text.
        assertEquals("扬尘监测点2", detail("设备编号"));
        assertEquals("161.0 ug/m³", detail("小时PM10"));
        assertEquals("开启", detail("喷淋状态"));
    }

    @Test
    public void alarmRecordsLoadTheNextPageAtTheEndOfTheList() throws Exception {
        // Ten alarm rows for device 2 with pm10 151 to 160 and hours 01 to 09 then 00 for i = 10;
        // with the server's own two rows the list holds 12, paged 10 then 2.
        for (int i = 1; i <= 10; i++) {
            Server.rows("raiAlarmRecord").add(JSONObject.parseObject("{\"deviceId\":\"2\",\"serialNumber\":\"YC2026002\",\"pm10\":"
                    + (150 + i) + ",\"controlPm10\":150,\"alarmTime\":\"2026-12-10 0" + (i % 10) + ":00:00\"}"));
        }
        open("2");
        // The exceeding button switches to the alarm records.
        activity.findViewById(R.id.raise_info_state_exceeding_btn).performClick();
        TestSession.idle();
        RecyclerView list = activity.findViewById(R.id.raise_info_excessive_record_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        View first = row(list, 0);
        // The first row is none of the added ones: pm10 168.0 at a later time than any of them,
        // which fits a newest-first order.
        assertEquals("168.0", text(first.findViewById(R.id.item_raise_info_excessive_record_pm10)));
        assertEquals("2026-12-15 10:00:00", text(first.findViewById(R.id.item_raise_info_excessive_record_time)));

        scrollToEnd(list);
        // Two flings still load exactly one more page, 10 to 12, with no page repeated.
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void historyShowsTheChosenDayPagedAtTheEndOfTheList() throws Exception {
        LocalDate day = LocalDate.now().minusDays(1);
        // Twelve rows for yesterday at 10:00 to 21:00 with pm10 30 to 41.
        for (int i = 0; i < 12; i++) {
            addHistory(day + " " + (10 + i) + ":00:00", 30 + i);
        }
        // A row on the day before must stay out of yesterday's history.
        addHistory(day.minusDays(1) + " 10:00:00", 99);
        open("3");
        // The offline button switches to the history, which starts on today.
        activity.findViewById(R.id.raise_info_state_offline_btn).performClick();
        TestSession.idle();
        RecyclerView list = activity.findViewById(R.id.raise_info_history_recycler_view);
        // Today has no records yet.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.raise_info_history_no_data).getVisibility());

        activity.findViewById(R.id.raise_info_history_select_time_btn).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1.
        picker.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle();
        assertEquals(day.toString(), text(activity.findViewById(R.id.raise_info_history_start_time)));
        // The first page holds 10 of yesterday's 12 rows, starting with the earliest, pm10 30.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("PM10：30.0 ug/m³", text(row(list, 0).findViewById(R.id.item_raise_info_history_pm10)));

        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getItemCount());
        // The no-data view hides once rows are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.raise_info_history_no_data).getVisibility());
    }

    @Test
    public void aDeviceTheServerNoLongerHasShowsItsMessage() throws Exception {
        // Device 9 is not on the server, so only the server's message appears, as a toast.
        open("9");
        assertEquals("设备不存在", TestSession.toast());
    }

    @Test
    public void aRecreatedScreenKeepsShowingItsDevice() throws Exception {
        // One history row for device 3 today, shown without choosing a day.
        addHistory(LocalDate.now() + " 08:00:00", 41);
        Intent intent = new Intent().putExtra("deviceId", "3").putExtra("projectName", "滨江花园项目");
        // Built with a controller so the same screen can be recreated.
        ActivityController<RaiseInfoActivity> controller = Robolectric.buildActivity(RaiseInfoActivity.class, intent).setup();
        TestSession.idle();
        controller.get().findViewById(R.id.raise_info_state_offline_btn).performClick();
        TestSession.idle();
        activity = controller.recreate().get(); // as the system does when the phone is turned
        TestSession.idle();
        RecyclerView list = activity.findViewById(R.id.raise_info_history_recycler_view);
        // After recreation the history tab is still shown with today's single row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("PM10：41.0 ug/m³", text(row(list, 0).findViewById(R.id.item_raise_info_history_pm10)));

        // The normal button returns to the details, still for device 3.
        activity.findViewById(R.id.raise_info_state_normal_btn).performClick();
        TestSession.idle();
        assertEquals("扬尘监测点3", detail("设备编号"));
    }

    private void open(String deviceId) throws Exception {
        // Each screen gets both the device id and the project name as extras.
        Intent intent = new Intent().putExtra("deviceId", deviceId).putExtra("projectName", "滨江花园项目");
        activity = TestSession.start(RaiseInfoActivity.class, intent);
    }

    private void addHistory(String recordTime, int pm10) {
        // The device id is stored as a string, as in the intent extras.
        Server.rows("raiHistoryRecord").add(JSONObject.parseObject("{\"deviceId\":\"3\",\"pm10\":" + pm10
                + ",\"recordTime\":\"" + recordTime + "\"}"));
    }

    /** The info of the detail row with this title. */
    private String detail(String title) {
        ViewGroup rows = activity.findViewById(R.id.raise_info_detail_layout);
        // Scans the detail layout's children in order and answers the info of the first whose
        // title matches, or null when none does.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (title.equals(text(row.findViewById(R.id.item_raise_info_detail_title)))) {
                return text(row.findViewById(R.id.item_raise_info_detail_info));
            }
        }
        return null;
    }

    /** Two flings to the bottom, each left to come to rest, before the server answers: a user's quick swipes up. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // While the Server.class lock is held the answer is held back, so both flings reach the
        // list's end before the first page returns and the list must still grow by a single page.
        synchronized (Server.class) {
            for (int i = 0; i < 2; i++) {
                // A downward velocity of 20000 px/s flings past the end; one second on the looper
                // lets it come to rest.
                list.fling(0, 20000);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
        // Releasing the lock first, then idling, lets the pending answer arrive and bind.
        TestSession.idle();
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 1920 measure and layout make RecyclerView create holders for the rows
        // that fit, so an early position has one; a position off screen would give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
