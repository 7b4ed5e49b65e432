/*
 * Exercises the blacklist list and its entry detail against the test server, logged in either as
 * an admin who can review or as a project user who cannot. Rows are reached through the list's
 * laid-out children and read as text pairs: name with type, then status. Filter tabs open popup
 * lists, and their items are clicked through the enclosing ListView. A detail screen is started by
 * hand from the intent the list fired, and its result is handed back to the list by hand, after
 * which the list shows the change. The server's rows are then read to check what each action
 * stored.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The blacklist and its entries' detail: filters, search, paging, review, resubmit, remove (job 7). */
@RunWith(RobolectricTestRunner.class)
public class LaborBlacklistActivityTest {

    /**
     * Starts the list screen with no extras, so it shows the first page for whoever is logged in.
     */
    private static LaborBlacklistActivity open() throws Exception {
        return TestSession.start(LaborBlacklistActivity.class, null);
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.labor_blacklist_recycler_view);
    }

    /**
     * Each entry gives two texts in order, its name with type and then its status line, so n
     * entries give 2n texts.
     */
    private static List<String> rows(Activity activity) {
        return Ui.texts(list(activity));
    }

    /**
     * The layout manager returns null for a position that is not laid out, so only rows currently
     * on screen can be used.
     */
    private static View row(Activity activity, int position) {
        return list(activity).getLayoutManager().findViewByPosition(position);
    }

    /** Opens a filter tab and chooses one of its items. */
    private static void filter(Activity activity, String tab, String item) throws Exception {
        // Idles first so that pending loads finish before the tab is searched for by its text.
        TestSession.idle();
        TestSession.find(activity.getWindow().getDecorView(), tab).performClick();
        TestSession.idle();
        // The text may sit inside a nested item view, so the loop climbs to the ListView's direct
        // child, whose position performItemClick needs.
        View view = TestSession.find(activity.getWindow().getDecorView(), item);
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        ListView popup = (ListView) view.getParent();
        popup.performItemClick(view, popup.getPositionForView(view), 0);
        TestSession.idle();
    }

    /** Taps a row, starts the detail it asks for. */
    private static LaborBlacklistInfoActivity detail(Activity activity, int position) throws Exception {
        row(activity, position).performClick();
        // Robolectric records the started detail without launching it, so the test starts it from
        // that intent.
        return TestSession.start(LaborBlacklistInfoActivity.class, TestSession.nextStarted());
    }

    @Test
    public void theBlacklistFiltersSearchesPagesAndAReviewPassShowsOnTheRow() throws Exception {
        TestSession.login("admin", "admin123");
        LaborBlacklistActivity activity = open();
        // The admin sees four entries, and the first three are checked as name-with-type and
        // status pairs.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertEquals(Arrays.asList("刘大勇(建筑工人)", "状态：通过", "陈伟(管理人员)", "状态：待审核",
                "钱进(建筑工人)", "状态：驳回"), rows(activity).subList(0, 6));

        activity.<EditText>findViewById(R.id.labor_blacklist_search_edit_text).setText("钱");
        activity.findViewById(R.id.labor_blacklist_search_btn).performClick();
        TestSession.await(() -> rows(activity).equals(Arrays.asList("钱进(建筑工人)", "状态：驳回")));
        // Clears the search text so that it does not narrow the filters below.
        activity.<EditText>findViewById(R.id.labor_blacklist_search_edit_text).setText("");
        filter(activity, "状态", "审核");
        // The review-status filter leaves two entries, which is four texts.
        TestSession.await(() -> rows(activity).size() == 4);
        filter(activity, "人员类型", "管理人员");
        TestSession.await(() -> rows(activity).equals(Arrays.asList("陈伟(管理人员)", "状态：待审核")));

        // On a pending entry, the row's check button opens the review choices, and passing changes
        // both the entry and the person's roster row.
        row(activity, 0).findViewById(R.id.item_labor_blacklist_check).performClick();
        TestSession.tap("通过");
        TestSession.await(() -> rows(activity).contains("状态：通过"));
        // The pass is stored as status "0" on blacklist entry 2 and as hasBlacklist "0" on roster
        // row 5.
        assertEquals("0", Server.find("labBlacklist", "blacklistId", 2).getString("status"));
        assertEquals("0", Server.find("labRoster", "rosterId", 5).getString("hasBlacklist"));

        LaborBlacklistInfoActivity detail = detail(activity, 0);
        int[] fields = {R.id.labor_blacklist_info_name, R.id.labor_blacklist_info_type, R.id.labor_blacklist_info_idno,
                R.id.labor_blacklist_info_project_name, R.id.labor_blacklist_info_status, R.id.labor_blacklist_info_blacklist_cause,
                R.id.labor_blacklist_info_has_term, R.id.labor_blacklist_info_duration};
        // The detail's fields are read in the order of the ids array and compared as one list.
        assertEquals(Arrays.asList("陈伟", "管理人员", "330106198001010055", "滨江花园项目", "通过", "擅自离岗造成事故",
                "到期后自动移除黑名单", "2027-06-30"), Arrays.asList(Arrays.stream(fields).mapToObj(id -> text(detail, id)).toArray()));

        // A chosen filter item becomes its tab's label, so these tabs are found by their current
        // labels and reset to "全部".
        filter(activity, "管理人员", "全部");
        filter(activity, "审核", "全部");
        // Adds entries 5 to 12, eight more, which makes twelve once both filters are reset.
        for (int i = 5; i <= 12; i++) {
            Server.rows("labBlacklist").add(JSONObject.parseObject("{blacklistId:" + i + ",deptId:202,name:'黑名单" + i + "',type:'0',status:'0'}"));
        }
        // Searching again reloads from the first page, which shows ten entries, and loading more
        // brings the last two.
        activity.findViewById(R.id.labor_blacklist_search_btn).performClick();
        TestSession.await(() -> list(activity).getAdapter().getItemCount() == 10);
        activity.<SmartRefreshLayout>findViewById(R.id.labor_blacklist_refresh_layout).autoLoadMore();
        Ui.settle();
        TestSession.await(() -> list(activity).getAdapter().getItemCount() == 12);
    }

    /**
     * A reject needs a cause, and an entry that was rejected and then resubmitted goes back to
     * pending.
     */
    @Test
    public void aRejectNeedsItsCauseAndTheRejectedEntryResubmittedIsPendingAgain() throws Exception {
        TestSession.login("admin", "admin123");
        LaborBlacklistActivity activity = open();
        activity.<EditText>findViewById(R.id.labor_blacklist_search_edit_text).setText("孙");
        activity.findViewById(R.id.labor_blacklist_search_btn).performClick();
        TestSession.await(() -> rows(activity).equals(Arrays.asList("孙海(建筑工人)", "状态：待审核")));
        LaborBlacklistInfoActivity detail = detail(activity, 0);
        detail.findViewById(R.id.labor_blacklist_info_more_btn).performClick();
        TestSession.tap("人员审核");
        TestSession.tap("驳回");
        // Rejecting with an empty cause is refused with a toast, and the dialog stays open so the
        // cause, the term switch and the end date can be filled in.
        assertEquals("请输入加入黑名单原因", TestSession.toast());
        Dialog check = TestSession.dialogWith("驳回");
        check.<EditText>findViewById(R.id.blacklist_check_reject_cause).setText("证据不足");
        check.<SwitchButton>findViewById(R.id.blacklist_check_has_term).setChecked(true);
        check.<TextView>findViewById(R.id.blacklist_check_duration).setText("2027-12-31");
        TestSession.tap("驳回");
        TestSession.await(() -> "驳回".equals(text(detail, R.id.labor_blacklist_info_status)));
        assertEquals("证据不足", text(detail, R.id.labor_blacklist_info_reject_cause));
        assertEquals("到期后自动移除黑名单", text(detail, R.id.labor_blacklist_info_has_term));
        assertEquals("2027-12-31", text(detail, R.id.labor_blacklist_info_duration));
        // Back sets the detail's result, and since Robolectric does not deliver it, the test hands
        // it to the list, which must then show the rejection.
        detail.onBackPressed();
        shadowOf(activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSession.await(() -> rows(activity).contains("状态：驳回"));

        // On a rejected entry, the row's check button opens the resubmit dialog, which asks for a
        // new cause.
        row(activity, 0).findViewById(R.id.item_labor_blacklist_check).performClick();
        TestSession.idle();
        TestSession.dialogWith("提交").<EditText>findViewById(R.id.blacklist_add_blacklist_cause).setText("酒后上岗，有监控记录");
        TestSession.tap("提交");
        TestSession.await(() -> rows(activity).contains("状态：待审核"));
        assertEquals("酒后上岗，有监控记录", Server.find("labBlacklist", "blacklistId", 4).getString("blacklistCause"));

        // The resubmitted entry is pending again and is now rejected straight from the list row.
        row(activity, 0).findViewById(R.id.item_labor_blacklist_check).performClick();
        TestSession.idle();
        check = TestSession.dialogWith("驳回");
        check.<EditText>findViewById(R.id.blacklist_check_reject_cause).setText("监控不清");
        check.<SwitchButton>findViewById(R.id.blacklist_check_has_term).setChecked(true);
        check.<TextView>findViewById(R.id.blacklist_check_duration).setText("2028-01-31");
        TestSession.tap("驳回");
        TestSession.await(() -> rows(activity).contains("状态：驳回"));
        JSONObject entry = Server.find("labBlacklist", "blacklistId", 4);
        // With the term switch checked, the entry stores hasTerm "0" together with the chosen end
        // date.
        assertEquals(Arrays.asList("0", "2028-01-31"), Arrays.asList(entry.getString("hasTerm"), entry.getString("duration")));
    }

    /**
     * A project user without review permission sees fewer entries and can only remove them.
     */
    @Test
    public void aProjectUserWithoutTheReviewPermissionCanOnlyRemove() throws Exception {
        TestSession.login("xm01", "123456");
        LaborBlacklistActivity activity = open();
        assertEquals(3, list(activity).getAdapter().getItemCount());
        // Without the permission, the row's check button is hidden.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.item_labor_blacklist_check).getVisibility());
        LaborBlacklistInfoActivity detail = detail(activity, 1);
        detail.findViewById(R.id.labor_blacklist_info_more_btn).performClick();
        TestSession.idle();
        // dialogWith gives null here, since no shown dialog offers the review item.
        assertNull(TestSession.dialogWith("人员审核"));
        TestSession.tap("移除黑名单");
        Ui.confirm("确认将陈伟移除黑名单吗？");
        TestSession.await(detail::isFinishing);
        // Removal finishes the detail, and its result is handed to the list, which must drop the
        // entry.
        shadowOf(activity).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSession.idle();
        assertFalse(rows(activity).contains("陈伟(管理人员)"));
        // The entry is deleted from the server, not only hidden from the list.
        assertNull(Server.find("labBlacklist", "blacklistId", 2));
    }
}
