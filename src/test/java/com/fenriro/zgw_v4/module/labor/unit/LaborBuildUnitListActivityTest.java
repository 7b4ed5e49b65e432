/*
 * Robolectric tests cover the build-unit list and its add or edit screen, which the list starts
 * for a result. open() checks that the started intent targets the add screen and starts it from
 * that intent. save() confirms, checks that the screen finished, and passes its result back under
 * the same intent. The list test adds a unit from the registry search, edits one, and deletes two:
 * one refused by the server and one allowed. The other tests check paging with search and the add
 * screen's field checks.
 */
package com.fenriro.zgw_v4.module.labor.unit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.latestDialogView;
import static com.fenriro.zgw_v4.TestSession.run;
import static com.fenriro.zgw_v4.TestSession.tap;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertRows;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertShown;
import static com.fenriro.zgw_v4.module.labor.LaborUi.clickForToast;
import static com.fenriro.zgw_v4.module.labor.LaborUi.gone;
import static com.fenriro.zgw_v4.module.labor.LaborUi.longPressDelete;
import static com.fenriro.zgw_v4.module.labor.LaborUi.row;
import static com.fenriro.zgw_v4.module.labor.LaborUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LaborBuildUnitListActivityTest {

    private LaborBuildUnitListActivity screen;

    @Before
    public void login() throws Exception {
        TestSession.login("xm01", "123456");
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    /**
     * Reads a child TextView's text as a String.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Starts the screen the list asked for and hands its result back to the list. */
    private LaborBuildUnitAddActivity open(ShadowActivity.IntentForResult started) throws Exception {
        assertEquals(LaborBuildUnitAddActivity.class.getName(), started.intent.getComponent().getClassName());
        return TestSession.start(LaborBuildUnitAddActivity.class, started.intent);
    }

    private void save(LaborBuildUnitAddActivity edit, ShadowActivity.IntentForResult started) throws Exception {
        assertEquals("操作成功", clickForToast(edit.findViewById(R.id.labor_build_unit_add_save)));
        assertTrue(edit.isFinishing());
        shadowOf(screen).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Gives the list time to reload after the result arrives.
        run(2000);
    }

    @Test
    public void unitsAreAddedFromTheRegistryEditedAndDeletedAndTheListFollows() throws Exception {
        screen = TestSession.start(LaborBuildUnitListActivity.class, null);
        assertTrue(shows(root(), "安建监理有限公司"));
        assertTrue(gone(root(), "城西建工队"));

        screen.findViewById(R.id.actionbar_right_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        LaborBuildUnitAddActivity add = open(started);
        add.buildType.performClick();
        run(300);
        // The type label "劳务分包" is stored as buildType "7", as checked below.
        tap(latestDialogView(), "劳务分包");
        // The add screen's action bar opens a registry search dialog.
        add.findViewById(R.id.actionbar_right_layout).performClick();
        run(300);
        View search = latestDialogView();
        ((EditText) search.findViewById(R.id.dialog_search_build_unit_name)).setText("杭州恒");
        search.findViewById(R.id.dialog_search_build_unit_btn).performClick();
        TestSession.idle();
        assertTrue(shows(search, "杭州恒远幕墙工程有限公司"));
        assertTrue(gone(search, "宁波甬安机电安装有限公司"));
        tap(search, "杭州恒信建筑劳务有限公司");
        // Picking a registry entry fills the credit code, register area and register time on the
        // add screen.
        assertShown("91330106MA2H0Q1X7K", add.creditCode);
        assertEquals("杭州市西湖区", add.registerArea.getText().toString());
        assertEquals("2016-04-18", add.registerTime.getText().toString());
        save(add, started);
        View added = row(root(), "杭州恒信建筑劳务有限公司");
        assertEquals("劳务分包", text(added, R.id.item_labour_unit_build_type));
        assertEquals("7", Server.find("labBuildUnit", "creditCode", "91330106MA2H0Q1X7K").getString("buildType"));

        tap(root(), "安建监理有限公司");
        started = shadowOf(screen).getNextStartedActivityForResult();
        LaborBuildUnitAddActivity edit = open(started);
        // An existing unit's type cannot be changed.
        assertFalse(edit.buildType.isEnabled());
        edit.registerArea.setText("浙江省温州市");
        save(edit, started);
        assertEquals("浙江省温州市", text(row(root(), "安建监理有限公司"), R.id.item_labour_unit_register_area));
        assertEquals("浙江省温州市", Server.find("labBuildUnit", "buildUnitId", 2).getString("registerArea"));

        // Makes deleting unit 2 fail with this message, so the error path of the delete can be
        // checked.
        Server.route("DELETE", "/labor/buildUnit/2", r -> Server.fail("参建单位下有班组，不能删除"));
        longPressDelete(root(), "安建监理有限公司");
        assertEquals("参建单位下有班组，不能删除", clickForToast(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)));
        // After the refused delete all three listed units are still shown.
        assertRows(3, screen.recyclerView);
        assertTrue(shows(root(), "安建监理有限公司"));

        longPressDelete(root(), "宏达劳务有限公司");
        // A long press opens no screen, only the confirm dialog.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("操作成功", clickForToast(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE)));
        assertTrue(gone(root(), "宏达劳务有限公司"));
        assertNull(Server.find("labBuildUnit", "buildUnitId", 1));
    }

    @Test
    public void theListPagesByTenAndSearchesByName() throws Exception {
        for (int i = 1; i <= 9; i++) {
            Server.rows("labBuildUnit").add(JSONObject.parseObject("{\"buildUnitId\":" + (20 + i) + ",\"deptId\":201,\"buildType\":\"5\",\"unitName\":\"分包" + i + "\"}"));
        }
        screen = TestSession.start(LaborBuildUnitListActivity.class, null);
        // First page of ten; the 9 added units plus the listed fixture units need a second page.
        assertRows(10, screen.recyclerView);
        screen.searchEditText.setText("监理"); // typed, not yet searched: the list goes on unfiltered
        screen.refreshLayout.autoLoadMore();
        assertRows(11, screen.recyclerView);
        run(1000); // the footer closes before another load may start

        screen.findViewById(R.id.labor_build_unit_list_search_btn).performClick();
        assertRows(1, screen.recyclerView);
        // Lets the footer close before the next search starts a load.
        run(1000);

        Server.rows("labBuildUnit").add(JSONObject.parseObject("{\"buildUnitId\":30,\"deptId\":201,\"unitName\":\"零工队\"}"));
        screen.searchEditText.setText("零工");
        screen.findViewById(R.id.labor_build_unit_list_search_btn).performClick();
        // A unit with no buildType shows an empty type cell and is not rejected.
        assertEquals("", text(row(root(), "零工队"), R.id.item_labour_unit_build_type));
    }

    @Test
    public void aUnitNeedsItsTypeAndEveryField() throws Exception {
        // An empty intent opens the screen for adding.
        LaborBuildUnitAddActivity add = TestSession.start(LaborBuildUnitAddActivity.class, new Intent());
        View save = add.findViewById(R.id.labor_build_unit_add_save);
        assertEquals("请选择参建类型", clickForToast(save));
        add.buildType.performClick();
        run(300);
        tap(latestDialogView(), "其他分包");
        add.unitName.setText("杭州恒信建筑劳务有限公司");
        // With the type and name filled in, the credit code is the next missing field.
        assertEquals("请输入统一信用代码", clickForToast(save));
        // The refused saves never reach the server; the table keeps its 3 fixture rows.
        assertEquals(3, Server.rows("labBuildUnit").size());
    }
}
