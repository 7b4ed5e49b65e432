/*
 * Checks the three warning lists of the admin screen, reached through the warnings fragment's
 * child fragment manager, against the test server's notice rows plus rows added here. notice
 * appends a row for project 202 with a fixed create time, bound reads one field of a freshly bound
 * row, and tabs and counts find the list pages in tab order and report their sizes. One test
 * covers the counts, load-more, refresh and the notice details screen; the other checks that a
 * recreated activity rebuilds each page with its own list.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.main.AdminMainActivity;
import com.fenriro.zgw_v4.module.main.notice.NoticeActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

import server.Server;

import static org.junit.Assert.assertEquals;

/**
 * The warnings tabs: key staff without attendance today, devices offline and dust over the limit; paging,
 * refresh and the notice details.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminWarningFragmentTest {

    /**
     * Every added row has dept 202 and the same create time, so only type and content differ; type
     * 3 rows land in the offline tab and type 4 in the dust tab, as the counts below show.
     */
    private static void notice(String type, String content) {
        JSONObject row = JSONObject.parseObject("{\"deptId\":202,\"deptName\":\"城西学校项目\",\"createTime\":\"2026-12-16 07:00:00\"}");
        row.put("noticeType", type);
        row.put("noticeContent", content);
        Server.rows("notice").add(row);
    }

    private static TextView bound(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    /** The three warning pages, which the warnings tab holds as its own child fragments. */
    private static List<AdminWarningListFragment> tabs(AdminMainActivity activity) {
        // get() throws when no warnings fragment is attached, so a missing tab fails the test at
        // once rather than later on a null view.
        AdminWarningFragment warnings = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdminWarningFragment).map(f -> (AdminWarningFragment) f).findFirst().get();
        // The tests index the child pages in this order: 0 for missing attendance, 1 for offline
        // devices, 2 for dust.
        return warnings.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdminWarningListFragment).map(f -> (AdminWarningListFragment) f).collect(Collectors.toList());
    }

    @Test
    public void theThreeTabsListTheirWarningsPageRefreshAndOpenTheDetails() throws Exception {
        TestSession.login("admin", "admin123");
        // Ten offline notices plus the server's own two give 12, so the first page of 10 leaves
        // two for load-more.
        for (int i = 1; i <= 10; i++) {
            notice("3", "塔吊监测设备 TD-" + i + " 离线");
        }
        AdminMainActivity activity = TestSession.start(AdminMainActivity.class, null);
        List<AdminWarningListFragment> tabs = tabs(activity);
        RecyclerView noAttend = tabs.get(0).getView().findViewById(R.id.admin_warning_list_recycler_view);
        RecyclerView offline = tabs.get(1).getView().findViewById(R.id.admin_warning_list_recycler_view);
        RecyclerView dust = tabs.get(2).getView().findViewById(R.id.admin_warning_list_recycler_view);

        // managers 4 (安全员) and 5 (项目经理) have no attendance today
        assertEquals(2, noAttend.getAdapter().getItemCount());
        // Position 1 is manager 5's absence; position 0 holds manager 4.
        assertEquals("项目经理缺勤", bound(noAttend, 1, R.id.item_admin_warning_list_describe).getText().toString());
        assertEquals(10, offline.getAdapter().getItemCount());
        // The dust tab starts with the server's single row.
        assertEquals(1, dust.getAdapter().getItemCount());

        SmartRefreshLayout offlineRefresh = tabs.get(1).getView().findViewById(R.id.admin_warning_list_refresh_layout);
        offlineRefresh.autoLoadMore();
        // advance from AdminProjectFragmentTest moves the main looper so the load-more animation
        // and its results run while await polls.
        TestSession.await(() -> AdminProjectFragmentTest.advance() && offline.getAdapter().getItemCount() == 12);
        // The tenth added notice ends the list at position 11.
        assertEquals("塔吊监测设备 TD-10 离线", bound(offline, 11, R.id.item_admin_warning_list_describe).getText().toString());

        // Added after the dust page has loaded, so it appears only once that page refreshes,
        // raising its count from 1 to 2.
        notice("4", "噪声 78dB，超过限值 70dB");
        SmartRefreshLayout dustRefresh = tabs.get(2).getView().findViewById(R.id.admin_warning_list_refresh_layout);
        dustRefresh.autoRefresh();
        TestSession.await(() -> AdminProjectFragmentTest.advance() && dust.getAdapter().getItemCount() == 2);

        RecyclerView.ViewHolder holder = dust.getAdapter().createViewHolder(dust, 0);
        dust.getAdapter().bindViewHolder(holder, 1);
        // The click is on the row's background view, so the tap goes there and not to itemView.
        holder.itemView.findViewById(R.id.item_admin_warning_list_bg).performClick();
        Intent details = TestSession.nextStarted();
        // The recorded intent is handed to NoticeActivity, whose fields must show the project, the
        // type label, the content and the create time of the added row.
        NoticeActivity notice = TestSession.start(NoticeActivity.class, details);
        assertEquals("城西学校项目", ((TextView) notice.findViewById(R.id.notice_name)).getText().toString());
        assertEquals("扬尘超标", ((TextView) notice.findViewById(R.id.notice_type)).getText().toString());
        assertEquals("噪声 78dB，超过限值 70dB", ((TextView) notice.findViewById(R.id.notice_content)).getText().toString());
        assertEquals("2026-12-16 07:00:00", ((TextView) notice.findViewById(R.id.notice_time)).getText().toString());
    }

    @Test
    public void theWarningPagesComeBackWithTheirOwnListsWhenTheScreenIsRecreated() throws Exception {
        TestSession.login("admin", "admin123");
        // Built with a controller so the same activity can be recreated later.
        ActivityController<AdminMainActivity> controller = Robolectric.buildActivity(AdminMainActivity.class).setup();
        TestSession.idle();
        String before = counts(tabs(controller.get()));
        controller.recreate();
        TestSession.idle();
        // With no added notices, the server's rows give 2, 2 and 1; matching after recreate shows
        // each page came back with its own list.
        assertEquals("[2, 2, 1]", before);
        assertEquals(before, counts(tabs(controller.get())));
    }

    private static String counts(List<AdminWarningListFragment> tabs) {
        // Reads each page's adapter count in tab order and prints the list, for example [2, 2, 1].
        return tabs.stream().map(tab -> ((RecyclerView) tab.getView().findViewById(R.id.admin_warning_list_recycler_view))
                .getAdapter().getItemCount()).collect(Collectors.toList()).toString();
    }
}
