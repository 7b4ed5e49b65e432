/*
 * Drives the all-devices screen as a project user against the in-process Server: the six summary
 * tiles, the list each tile loads, failed or empty answers, and load-more paging. setUp logs in
 * fresh, which resets the Server, then replaces the video rows so their count is known. Each tile
 * is tapped with performClick and followed by TestSession.idle, so the list's answer reaches the
 * main thread before the adapter is read. rowView lays the RecyclerView out at a fixed size,
 * because only laid-out positions have view holders.
 */
package com.fenriro.zgw_v4.module.device;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.device.adapter.AllDeviceListAdapter;
import com.fenriro.zgw_v4.module.device.entity.DeviceInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

import static org.junit.Assert.assertEquals;

/**
 * The all-devices screen of a project user (dept 201): the six tiles counted from the device rows, each
 * tile's list, and load-more paging.
 */
@RunWith(RobolectricTestRunner.class)
public class AllDeviceListActivityTest {

    /**
     * Set by each test through TestSession.start. The helper methods below read views from it.
     */
    private AllDeviceListActivity activity;

    @Before
    public void setUp() throws Exception {
        // Logging in comes first because it resets the Server's rows; the video rows are replaced
        // only after that.
        TestSession.login("xm01", "123456");
        // The video table belongs to the video screens; here it holds one online camera of 201 and one of 202.
        Server.rows("vidDevice").clear();
        Server.rows("vidDevice").add(JSONObject.parseObject("{\"deptId\":201,\"name\":\"塔吊球机\",\"online\":\"0\"}"));
        Server.rows("vidDevice").add(JSONObject.parseObject("{\"deptId\":202,\"name\":\"校门枪机\",\"online\":\"0\"}"));
    }

    @Test
    public void tilesShowOnlineTotalAndRateOfTheProjectsDevices() throws Exception {
        activity = TestSession.start(AllDeviceListActivity.class, null);

        // The rate is online over total, rounded to a whole percent: 2 of 3 shows 67% and 1 of 2
        // shows 50%.
        assertTile("2", "3", "67%", R.id.all_device_list_lw_online, R.id.all_device_list_lw_offline, R.id.all_device_list_lw_online_rate);
        assertTile("2", "3", "67%", R.id.all_device_list_yc_online, R.id.all_device_list_yc_offline, R.id.all_device_list_yc_online_rate);
        // The video tile counts only the dept 201 row of the two added in setUp, giving 1 of 1.
        assertTile("1", "1", "100%", R.id.all_device_list_sp_online, R.id.all_device_list_sp_offline, R.id.all_device_list_sp_online_rate);
        assertTile("1", "1", "100%", R.id.all_device_list_tj_online, R.id.all_device_list_tj_offline, R.id.all_device_list_tj_online_rate);
        assertTile("1", "2", "50%", R.id.all_device_list_dt_online, R.id.all_device_list_dt_offline, R.id.all_device_list_dt_online_rate);
        assertTile("1", "1", "100%", R.id.all_device_list_yzc_online, R.id.all_device_list_yzc_offline, R.id.all_device_list_yzc_online_rate);
    }

    @Test
    public void tappingATileListsThatKindOfDevice() throws Exception {
        activity = TestSession.start(AllDeviceListActivity.class, null);
        // Before any tile is tapped the list is empty and the no-data view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_device_list_no_data).getVisibility());

        tap(R.id.all_device_list_lw_layout);
        assertRows(3, "东门闸机（进）", "进出类型：", "进");
        tap(R.id.all_device_list_yc_layout);
        // Ordered by pm10: the offline point (35) first, the exceeding one (168) last.
        assertRows(3, "扬尘监测点3", "喷淋状态：", "关闭");
        assertEquals("扬尘监测点2", text(rowView(2), R.id.item_all_device_list_name));
        // The video list is the video screens' path: whatever it answers, the dust rows are gone.
        tap(R.id.all_device_list_sp_layout);
        // Every remaining row must have device type 2, so none of the previous tile's rows are
        // left in the adapter.
        for (DeviceInfo row : ((AllDeviceListAdapter) list().getAdapter()).getList()) {
            assertEquals(2, row.getDeviceType());
        }
        tap(R.id.all_device_list_tj_layout);
        assertRows(1, "1号塔吊", "监控点数量：", "4");
        tap(R.id.all_device_list_dt_layout);
        assertRows(2, "1号升降机", "备案编号：", "浙AD-2026-0101");
        tap(R.id.all_device_list_yzc_layout);
        assertRows(1, "YZC2026001", "是否短信推送：", "是");
    }

    @Test
    public void aFailedOrEmptyAnswerLeavesTheScreenAsItWas() throws Exception {
        // The statistics route answers with a failure message. The screen shows it as a toast and
        // leaves the tiles at their starting values.
        Server.route("GET", "/unitive/statistics/allDevice", r -> Server.fail("统计服务不可用"));
        Server.route("GET", "/raise/device/list", r -> null); // a body with nothing in it
        activity = TestSession.start(AllDeviceListActivity.class, null);
        assertEquals("统计服务不可用", TestSession.toast());
        // With no counts, 0 online of 0 total is shown as 0%.
        assertTile("0", "0", "0%", R.id.all_device_list_lw_online, R.id.all_device_list_lw_offline, R.id.all_device_list_lw_online_rate);

        tap(R.id.all_device_list_yc_layout);
        // An answer with no rows leaves the adapter empty and the no-data view visible.
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_device_list_no_data).getVisibility());
    }

    @Test
    public void loadMoreAddsTheNextPageUntilTheLastOne() throws Exception {
        // Adds eleven rows, deviceIds 5 to 15, to the labDevice table. With the three seeded rows
        // of dept 201 that makes 14, so the first page holds 10 rows and the second holds the
        // remaining 4.
        for (int i = 5; i <= 15; i++) {
            Server.rows("labDevice").add(JSONObject.parseObject("{\"deviceId\":" + i + ",\"deptId\":201,\"name\":\"闸机" + i
                    + "\",\"deviceType\":\"1\",\"online\":\"1\",\"inoutType\":\"1\"}"));
        }
        activity = TestSession.start(AllDeviceListActivity.class, null);
        tap(R.id.all_device_list_lw_layout);
        assertEquals(10, list().getAdapter().getItemCount());

        loadMore();
        assertEquals(14, list().getAdapter().getItemCount());

        // The last page said there is no next one: nothing more is asked for.
        Server.rows("labDevice").add(JSONObject.parseObject("{\"deviceId\":16,\"deptId\":201,\"name\":\"闸机16\"}"));
        loadMore();
        // The count stays at 14 even though the Server now holds a 15th row, because no page is
        // requested after the one that reported itself as the last.
        assertEquals(14, list().getAdapter().getItemCount());
    }

    private void assertTile(String online, String total, String rate, int onlineId, int totalId, int rateId) {
        assertEquals(online, ((TextView) activity.findViewById(onlineId)).getText().toString());
        assertEquals(total, ((TextView) activity.findViewById(totalId)).getText().toString());
        assertEquals(rate, ((TextView) activity.findViewById(rateId)).getText().toString());
    }

    /**
     * Checks the row count, the first row's name, its type-specific title and value, and that the
     * no-data view is gone.
     */
    private void assertRows(int count, String firstName, String otherTitle, String otherInfo) {
        assertEquals(count, list().getAdapter().getItemCount());
        View row = rowView(0);
        assertEquals(firstName, text(row, R.id.item_all_device_list_name));
        assertEquals(otherTitle, text(row, R.id.item_all_device_list_other_title));
        assertEquals(otherInfo, text(row, R.id.item_all_device_list_other_info));
        assertEquals(View.GONE, activity.findViewById(R.id.all_device_list_no_data).getVisibility());
    }

    /**
     * performClick runs the tile's listener directly. idle then lets its list request answer.
     */
    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        TestSession.idle();
    }

    /**
     * autoLoadMore fires the refresh layout's load-more callback, as scrolling to the end would.
     * idle waits for the page's answer.
     */
    private void loadMore() throws Exception {
        ((SmartRefreshLayout) activity.findViewById(R.id.all_device_list_refresh_layout)).autoLoadMore();
        TestSession.idle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.all_device_list_recycler_view);
    }

    /**
     * Measures and lays the list out at 1080 by 1920 so its visible positions get view holders. A
     * position that was not laid out returns null, and reading itemView then throws.
     */
    private View rowView(int position) {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
