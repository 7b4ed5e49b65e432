/*
 * Robolectric tests cover the team list against the test server: adding, editing and deleting
 * teams through the team dialog, the link to the build-unit list, paging with search, and the
 * dialog's checks. add() opens the action bar sheet and picks an entry. confirmTeam() fills
 * whichever team dialog is on top and returns the toast that confirming shows, so the same helper
 * serves add, edit and the failure cases.
 */
package com.fenriro.zgw_v4.module.labor.team;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.labor.unit.LaborBuildUnitListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.dialogWith;
import static com.fenriro.zgw_v4.TestSession.latestDialogView;
import static com.fenriro.zgw_v4.TestSession.run;
import static com.fenriro.zgw_v4.TestSession.tap;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertRows;
import static com.fenriro.zgw_v4.module.labor.LaborUi.clickForToast;
import static com.fenriro.zgw_v4.module.labor.LaborUi.gone;
import static com.fenriro.zgw_v4.module.labor.LaborUi.longPressDelete;
import static com.fenriro.zgw_v4.module.labor.LaborUi.row;
import static com.fenriro.zgw_v4.module.labor.LaborUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaborTeamListActivityTest {

    private LaborTeamListActivity screen;

    @Before
    public void login() throws Exception {
        TestSession.login("xm01", "123456");
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    /** The action bar's add button, then the sheet's choice. */
    private void add(String choice) {
        // run(300) gives the sheet time to show before its choice is tapped.
        screen.findViewById(R.id.actionbar_right_layout).performClick();
        run(300);
        tap(latestDialogView(), choice);
    }

    /** Fills the open team dialog (the unit picked from its sheet unless null) and confirms it. */
    private String confirmTeam(String name, String unit) throws Exception {
        // Grabbed before the unit sheet opens, because that sheet then becomes the latest dialog
        // while confirm must still hit this one.
        View dialog = latestDialogView();
        ((EditText) dialog.findViewById(R.id.dialog_team_edit_team_name)).setText(name);
        // A null unit skips picking, so the missing-unit check can be reached.
        if (unit != null) {
            dialog.findViewById(R.id.dialog_team_edit_unit).performClick();
            tap(latestDialogView(), unit);
        }
        return clickForToast(dialog.findViewById(R.id.dialog_team_edit_confirm));
    }

    @Test
    public void teamsAreAddedEditedAndDeletedAndANewBuildUnitIsOffered() throws Exception {
        screen = TestSession.start(LaborTeamListActivity.class, null);
        // The team's headcount cell. The fixture list shows one team and leaves another out.
        assertEquals("2", ((TextView) row(root(), "钢筋班").findViewById(R.id.item_labour_team_headcount)).getText());
        assertTrue(shows(root(), "监理组"));
        assertTrue(gone(root(), "混凝土班"));

        add("新增班组");
        assertEquals("操作成功", confirmTeam("水电班", "安建监理有限公司"));
        View added = row(root(), "水电班");
        assertEquals("安建监理有限公司", ((TextView) added.findViewById(R.id.item_labour_team_corp_name)).getText());
        // The picked unit is stored as the team's corpId, 2 here.
        assertEquals(2L, (long) Server.find("labTeam", "name", "水电班").getLong("corpId"));

        // Tapping a row opens the same dialog prefilled for editing.
        tap(root(), "木工班");
        assertEquals("木工班", ((EditText) latestDialogView().findViewById(R.id.dialog_team_edit_team_name)).getText().toString());
        assertEquals("操作成功", confirmTeam("木工二班", "安建监理有限公司"));
        assertTrue(shows(root(), "木工二班"));
        assertEquals("安建监理有限公司", Server.find("labTeam", "teamId", 2).getString("corpName"));

        longPressDelete(root(), "监理组");
        // A long press deletes without opening the edit dialog.
        assertNull(dialogWith("修改班组"));
        assertTrue(gone(root(), "监理组"));
        assertNull(Server.find("labTeam", "teamId", 3));

        add("新增参建单位");
        // This sheet entry starts the build-unit list for a result instead of opening the team
        // dialog.
        ShadowActivity.IntentForResult unitScreen = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(LaborBuildUnitListActivity.class.getName(), unitScreen.intent.getComponent().getClassName());
        Server.rows("labBuildUnit").add(JSONObject.parseObject("{\"buildUnitId\":9,\"deptId\":201,\"buildType\":\"7\",\"unitName\":\"恒信劳务\"}"));
        // The result comes back cancelled, yet the unit added on the server meanwhile must be
        // pickable in the next team dialog.
        shadowOf(screen).receiveResult(unitScreen.intent, Activity.RESULT_CANCELED, null);
        add("新增班组");
        assertEquals("操作成功", confirmTeam("抹灰班", "恒信劳务"));
        // The new team is linked to the unit added above, id 9.
        assertEquals(9L, (long) Server.find("labTeam", "name", "抹灰班").getLong("corpId"));
    }

    @Test
    public void theListPagesByTenAndSearchesByName() throws Exception {
        for (int i = 1; i <= 11; i++) {
            Server.rows("labTeam").add(JSONObject.parseObject("{\"teamId\":" + (20 + i) + ",\"deptId\":201,\"name\":\"杂工" + i + "班\",\"corpId\":1}"));
        }
        screen = TestSession.start(LaborTeamListActivity.class, null);
        // Ten rows per page. The 11 added teams plus the listed fixture teams spill onto a second
        // page.
        assertRows(10, screen.recyclerView);
        screen.searchEditText.setText("钢筋"); // typed, not yet searched: the list goes on unfiltered
        screen.refreshLayout.autoLoadMore();
        // The second page brings the list to 14 rows, still without the typed filter.
        assertRows(14, screen.recyclerView);
        run(1000); // the footer closes before another load may start

        screen.findViewById(R.id.labour_team_list_search_btn).performClick();
        // Only the search button applies the filter: one team matches "钢筋".
        assertRows(1, screen.recyclerView);
    }

    @Test
    public void aTeamNeedsANameAndABuildUnit() throws Exception {
        screen = TestSession.start(LaborTeamListActivity.class, null);
        add("新增班组");
        // The name is checked first: with both name and unit missing, the name message wins.
        assertEquals("请输入班组名称", confirmTeam("", null));
        assertEquals("请选择参建单位", confirmTeam("水电班", null));
        // Neither refused confirm reaches the server; the table keeps its 4 fixture rows.
        assertEquals(4, Server.rows("labTeam").size());
    }
}
