/*
 * Drives the administrator's project list on AdminMainActivity against the test server: the count
 * figures, paging by 10, search by name, entering a project and leaving it again. advance lets
 * timed work on the main looper run in small steps inside TestSession.await polling, and nameAt
 * reads a row's name by binding a fresh view holder, so no layout pass is needed. Each test logs
 * in as admin before starting the activity, and the entering test checks LoginHelper's project
 * flag and dept id as the screens switch. advance is also reused by AdminWarningFragmentTest.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.main.AdminMainActivity;
import com.fenriro.zgw_v4.module.main.MainActivity;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The administrator's projects: statistics, the paged list with search, entering a project and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminProjectFragmentTest {

    /** Lets the refresh layout's animation time pass. */
    static boolean advance() {
        // Time on Robolectric's main looper only moves when idled, so each call advances 100 ms
        // and lets the refresh layout's animation and the posted load results progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Returning true lets it lead an && condition, so every poll of await advances the clock
        // before the real check.
        return true;
    }

    private static String nameAt(RecyclerView list, int position) {
        // View type 0 is passed for every position, which gives the row layout that holds the
        // project name.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.item_admin_project_list_name)).getText().toString();
    }

    @Test
    public void theListPagesBy10AndSearchesByNameShowingNoDataForNoMatch() throws Exception {
        TestSession.login("admin", "admin123");
        // Adds nine level-3 projects under parent 110 with ids 301 to 309, all with status 3; with
        // the server's own three projects that makes 12, one full page of 10 and a second page of
        // 2.
        for (int i = 1; i <= 9; i++) {
            JSONObject dept = JSONObject.parseObject("{\"parentId\":110,\"ancestors\":\"0,100,110\",\"level\":3,\"projectStatus\":\"3\"}");
            dept.put("deptId", 300 + i);
            dept.put("deptName", "安置房" + i + "期项目");
            Server.rows("depts").add(dept);
        }
        AdminMainActivity activity = TestSession.start(AdminMainActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.admin_project_list);
        // The total counts all 12 projects, while the status figure of 9 matches exactly the nine
        // added rows with status 3.
        assertEquals("12", ((TextView) activity.findViewById(R.id.admin_project_count)).getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(R.id.admin_project_wg_count)).getText().toString());
        // Only the first page of 10 is loaded at start.
        assertEquals(10, list.getAdapter().getItemCount());

        ((SmartRefreshLayout) activity.findViewById(R.id.admin_project_refresh_layout)).autoLoadMore();
        // autoLoadMore runs through an animation, so await keeps advancing time until the second
        // page's two rows arrive, 10 + 2 = 12.
        TestSession.await(() -> advance() && list.getAdapter().getItemCount() == 12);
        // The last added project closes the list at position 11.
        assertEquals("安置房9期项目", nameAt(list, 11));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the footer closes

        ((EditText) activity.findViewById(R.id.admin_project_search_edit_text)).setText("城西");
        // The search button sends the typed name; 城西 matches a single project of the server.
        activity.findViewById(R.id.admin_project_search_btn).performClick();
        TestSession.await(() -> advance() && list.getAdapter().getItemCount() == 1);
        assertEquals("城西学校项目", nameAt(list, 0));
        // A match keeps the no-data view hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.admin_project_not_data).getVisibility());
        // Lets the refresh footer finish before the next search starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ((EditText) activity.findViewById(R.id.admin_project_search_edit_text)).setText("地铁");
        activity.findViewById(R.id.admin_project_search_btn).performClick();
        // A search without matches shows the no-data view and empties the list, so waiting on that
        // view is enough before checking the count.
        TestSession.await(() -> advance() && activity.findViewById(R.id.admin_project_not_data).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aProjectTheServerNoLongerHasIsNotEnteredAndNamesTheReason() throws Exception {
        TestSession.login("admin", "admin123");
        AdminMainActivity admin = TestSession.start(AdminMainActivity.class, null);
        // The row is removed after the list has loaded, so the adapter still shows the project
        // while the server no longer has dept 203; the row tapped at position 2 is that project.
        Server.rows("depts").remove(Server.find("depts", "deptId", 203));
        RecyclerView list = admin.findViewById(R.id.admin_project_list);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 2);
        holder.itemView.performClick();
        TestSession.idle();

        // The tap must show the server's message, start no screen and leave the stored project
        // flag unset.
        assertEquals("项目不存在", TestSession.toast());
        assertNull(TestSession.nextStarted());
        assertFalse(LoginHelper.isProject());
    }

    @Test
    public void tappingAProjectEntersItAndTheProjectHomeLeavesIt() throws Exception {
        TestSession.login("admin", "admin123");
        AdminMainActivity admin = TestSession.start(AdminMainActivity.class, null);
        RecyclerView list = admin.findViewById(R.id.admin_project_list);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        // Position 1 is the project with dept id 202.
        list.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();
        TestSession.idle();

        // Robolectric records the started intent without launching the screen, so the test reads
        // it and starts MainActivity itself.
        assertEquals(MainActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());
        assertTrue(LoginHelper.isProject());
        // Entering a project switches the stored dept id to the project's 202.
        assertEquals(Long.valueOf(202), LoginHelper.getDeptId());
        MainActivity main = TestSession.start(MainActivity.class, null);
        main.findViewById(R.id.home_exit_project).performClick();
        // The exit button asks for confirmation first; only the positive button leaves the
        // project.
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle();

        assertEquals(AdminMainActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());
        assertFalse(LoginHelper.isProject());
        // Leaving restores the admin's own dept 100, the root of the ancestors 0,100,110 seeded
        // above.
        assertEquals(Long.valueOf(100), LoginHelper.getDeptId());
    }
}
