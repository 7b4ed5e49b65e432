/*
 * Checks that VideoListActivity lists a dept's cameras, filters them through three drop-down
 * headers, loads them in pages, and opens live play from a row. Tests set up Server rows, then
 * start the activity with a home tile's intent or with a deptId extra. choose clicks a header tab,
 * searches the menu's whole view tree for the ListView that is shown, and clicks an option. names
 * reads device names from the RecyclerView's laid-out children only, which is why the class sets a
 * tall screen.
 */
package com.fenriro.zgw_v4.module.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.main.utils.SmallAppInfoHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.spinner.DropDownMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;

/**
 * The camera list of one dept: its three filters, paging, and a row opening live play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp") // tall enough to lay out every row of a page
public class VideoListActivityTest {

    @Test
    public void aProjectUserFiltersItsCamerasAndARowOpensLivePlayOfItsMonitorPoint() throws Exception {
        TestSession.login("xm01", "123456");
        // Removes the heartbeat time from camera 20101004 so that its row later shows an empty
        // offline time.
        Server.find("vidDevice", "monitorPoint", "20101004").remove("heartbeatTime");
        // The second entry of the common app list is the video tile, and its intent opens the list
        // for this user.
        Intent tile = new SmallAppInfoHelper().getCommonAppList().get(1).getIntent();
        VideoListActivity activity = TestSession.start(VideoListActivity.class, tile);
        assertEquals("[东大门枪机, 塔吊区球机, 售楼部大厅枪机, 扬尘监测点球机]", names(activity).toString());

        // Option 2 of header 0 keeps two of the four cameras, and option 2 of header 2 then
        // narrows them to one.
        choose(activity, 0, 2);
        assertEquals("[塔吊区球机, 扬尘监测点球机]", names(activity).toString());
        choose(activity, 2, 2);
        assertEquals("[扬尘监测点球机]", names(activity).toString());
        // The row view is reused. Its offline-time text must be cleared for a camera with no
        // heartbeat, not left from an earlier row.
        View row = rows(activity).getChildAt(0);
        assertEquals("离线", ((TextView) row.findViewById(R.id.item_video_device_state)).getText().toString());
        assertEquals("滨江花园项目", ((TextView) row.findViewById(R.id.item_video_project_name)).getText().toString());
        assertEquals("扬尘", ((TextView) row.findViewById(R.id.item_video_monitor_type)).getText().toString());
        // The row showed a camera with a heartbeat time before; this one has none.
        assertEquals("", ((TextView) row.findViewById(R.id.item_video_device_offline_tiem)).getText().toString());

        // Option 1 of header 2 replaces option 2, so the filters do not stack within one header.
        choose(activity, 2, 1);
        assertEquals("[塔吊区球机]", names(activity).toString());
        // Clicking the row starts live play, with the monitor point code as the "code" extra.
        rows(activity).getChildAt(0).performClick();
        Intent next = TestSession.nextStarted();
        assertEquals(HKDeviceOnlineMediaPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20101002", next.getStringExtra("code"));
    }

    @Test
    public void aDeptAboveProjectsListsAllItsCamerasTenAPage() throws Exception {
        TestSession.login("admin", "admin123");
        // Nine more cameras are added under dept 203. Dept 100 then totals 15: the first page
        // holds 10, and the second adds the remaining 5.
        for (int i = 1; i <= 9; i++) {
            JSONObject device = new JSONObject();
            device.put("deptId", 203);
            device.put("name", "桥墩" + i + "号枪机");
            device.put("deviceType", "0");
            device.put("monitorType", "0");
            device.put("online", "0");
            Server.rows("vidDevice").add(device);
        }
        VideoListActivity activity = TestSession.start(VideoListActivity.class, new Intent().putExtra("deptId", "100"));
        assertEquals(10, rows(activity).getAdapter().getItemCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.video_list_refresh_layout);
        refresh.autoLoadMore();
        // Waits until the second page's five rows have been appended.
        TestSession.await(() -> rows(activity).getAdapter().getItemCount() == 15);
        refresh.autoLoadMore();
        // A third load finds nothing more, so the count stays at 15 instead of growing or
        // resetting.
        TestSession.idle();
        assertEquals(15, rows(activity).getAdapter().getItemCount());
    }

    @Test
    public void aFilterNoCameraMatchesShowsTheEmptyPictureUntilItIsCleared() throws Exception {
        TestSession.login("admin", "admin123");
        // Dept 202 starts with two cameras, so the empty picture is hidden at first.
        VideoListActivity activity = TestSession.start(VideoListActivity.class, new Intent().putExtra("deptId", "202"));
        View noData = activity.findViewById(R.id.video_list_no_data);
        assertEquals(View.GONE, noData.getVisibility());

        // Option 2 of header 1 matches no camera, so the empty picture shows and the header tab
        // takes the chosen option's label.
        choose(activity, 1, 2);
        assertEquals("[]", names(activity).toString());
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals("售楼部", tab(activity, 1).getText().toString());

        // Option 0 clears the filter: both cameras return, and the tab goes back to the header's
        // own title.
        choose(activity, 1, 0);
        assertEquals("[校门口枪机, 操场球机]", names(activity).toString());
        assertEquals(View.GONE, noData.getVisibility());
        assertEquals("监控类型", tab(activity, 1).getText().toString());
    }

    /** Opens the drop-down under the header and picks the option at position. */
    private static void choose(VideoListActivity activity, int header, int position) throws InterruptedException {
        tab(activity, header).performClick();
        TestSession.idle();
        // If several shown ListViews exist, the last one in depth-first order is used. If none is
        // shown, options stays null.
        ListView options = null;
        for (ViewGroup g : groups(activity.findViewById(R.id.video_list_ddm_content))) {
            if (g instanceof ListView && g.isShown()) {
                options = (ListView) g;
            }
        }
        // The option's position is also passed as its id.
        options.performItemClick(options.getChildAt(position), position, position);
        TestSession.idle();
    }

    private static TextView tab(VideoListActivity activity, int header) {
        DropDownMenu menu = activity.findViewById(R.id.video_list_ddm_content);
        // The DropDownMenu's first child holds the header tabs, in header order.
        return (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(header);
    }

    private static List<ViewGroup> groups(View view) {
        // Collects every ViewGroup depth-first, including the view itself, so drop-down lists
        // nested at any depth are found.
        List<ViewGroup> found = new ArrayList<>();
        if (view instanceof ViewGroup) {
            found.add((ViewGroup) view);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(groups(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static RecyclerView rows(VideoListActivity activity) {
        return activity.findViewById(R.id.video_list_recycler_view);
    }

    private static List<String> names(VideoListActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView list = rows(activity);
        // Only attached children are read, so a camera whose row is not laid out is missing from
        // the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_video_device_name)).getText().toString());
        }
        return names;
    }
}
