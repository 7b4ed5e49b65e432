/*
 * Robolectric tests cover the temporary person list and its add and edit screens, which the list
 * starts for a result. open() takes the intent the list fired, checks its target and starts that
 * screen from it. back() hands the finished screen's result code and intent back to the list under
 * that same intent. The started field links the two, so each back() must follow the open() of the
 * screen it returns. pickDate() answers the date dialog and then the time dialog that follows it.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.CameraUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.latestDialogView;
import static com.fenriro.zgw_v4.TestSession.run;
import static com.fenriro.zgw_v4.TestSession.tap;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertRows;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertShown;
import static com.fenriro.zgw_v4.module.labor.LaborUi.clickForToast;
import static com.fenriro.zgw_v4.module.labor.LaborUi.gone;
import static com.fenriro.zgw_v4.module.labor.LaborUi.row;
import static com.fenriro.zgw_v4.module.labor.LaborUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LaborTempPersonListActivityTest {

    private LaborTempPersonListActivity screen;
    /**
     * The intent of the last screen the list asked for. open() sets it and back() replays it.
     */
    private Intent started;

    @Before
    public void login() throws Exception {
        TestSession.login("xm01", "123456");
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    /**
     * The status cell of the row whose text includes the name.
     */
    private TextView status(String name) {
        return row(root(), name).findViewById(R.id.item_temp_person_list_status);
    }

    /** Picks the date in the open date dialog and confirms the time dialog that follows. */
    private static void pickDate(int year, int month, int day) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2099, 5, 30) is shown as 2099-06-30.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(300);
    }

    /** Starts the screen the list asked for. */
    private <T extends Activity> T open(Class<T> cls) throws Exception {
        started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return TestSession.start(cls, started);
    }

    /** Hands the finished screen's result back to the list. */
    private void back(Activity finished) {
        // Only a screen that called finish() has a result worth passing back.
        assertTrue(finished.isFinishing());
        shadowOf(screen).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // Gives the list time to reload after the result arrives.
        run(2000);
    }

    @Test
    public void personsAreAddedWithAPhotoRenewedAndDeletedAndTheListFollows() throws Exception {
        screen = TestSession.start(LaborTempPersonListActivity.class, null);
        // Fixture rows: one valid, one expired, one not listed at all.
        assertShown("有效", status("刘访"));
        assertShown("失效", status("吴临"));
        assertTrue(gone(root(), "郑宾"));

        screen.findViewById(R.id.actionbar_right_layout).performClick();
        LaborTempPersonAddActivity add = open(LaborTempPersonAddActivity.class);
        add.name.setText("钱访");
        add.type.performClick();
        run(300);
        tap(latestDialogView(), "贵宾");
        add.expirationTime.performClick();
        pickDate(2099, 5, 30);
        assertEquals("2099-06-30", add.expirationTime.getText().toString());
        // The photo sheet's "拍照" entry fires an image capture intent.
        add.photo.performClick();
        run(300);
        tap(latestDialogView(), "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture result carries no data, so a real 40x60 JPEG is written to the path the
        // screen reads the photo from.
        try (FileOutputStream out = new FileOutputStream(CameraUtils.filePath)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with null data; the screen must take the photo from that file.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals("操作成功", clickForToast(add.findViewById(R.id.temp_person_add_complete)));
        back(add);
        assertEquals("贵宾", ((TextView) row(root(), "钱访").findViewById(R.id.item_temp_person_list_type)).getText());
        assertShown("有效", status("钱访"));
        // The photo was uploaded, and its download URL with an ossId was saved on the person.
        assertTrue(Server.find("labTempPerson", "name", "钱访").getString("photo").contains("/resource/oss/download?ossId="));

        tap(root(), "吴临");
        LaborTempPersonEditActivity renew = open(LaborTempPersonEditActivity.class);
        // The expired person opens with the status "失效".
        assertEquals("失效", renew.status.getText().toString());
        renew.findViewById(R.id.temp_person_edit_lengthen_time_btn).performClick();
        // Month 0 is January, so the new expiry is 2099-01-01 and the person shows as valid again.
        pickDate(2099, 0, 1);
        assertEquals("操作成功", clickForToast(renew.findViewById(R.id.temp_person_edit_complete)));
        back(renew);
        assertShown("有效", status("吴临"));
        assertEquals("2099-01-01", Server.find("labTempPerson", "tempPersonId", 2).getString("expirationTime"));

        tap(root(), "钱访");
        LaborTempPersonEditActivity delete = open(LaborTempPersonEditActivity.class);
        delete.findViewById(R.id.actionbar_right_layout).performClick();
        run(300);
        tap(latestDialogView(), "删除");
        // Deleting finishes the edit screen only after the server answers, so the test waits for
        // it.
        TestSession.await(delete::isFinishing);
        back(delete);
        assertTrue(gone(root(), "钱访"));
        assertNull(Server.find("labTempPerson", "name", "钱访"));
    }

    @Test
    public void theListPagesByTenAndTheSearchButtonSearchesByName() throws Exception {
        for (int i = 1; i <= 9; i++) {
            Server.rows("labTempPerson").add(JSONObject.parseObject("{\"tempPersonId\":" + (20 + i) + ",\"deptId\":201,\"name\":\"访客" + i + "\",\"type\":\"0\",\"expirationTime\":\"2099-01-01\"}"));
        }
        screen = TestSession.start(LaborTempPersonListActivity.class, null);
        // First page of ten; the 9 added people plus the listed fixture rows need a second page.
        assertRows(10, screen.recyclerView);
        screen.searchEditText.setText("吴"); // typed, not yet searched: the list goes on unfiltered
        screen.refreshLayout.autoLoadMore();
        // The second page brings 11 rows, ignoring the typed but unsearched text.
        assertRows(11, screen.recyclerView);
        run(1000); // the footer closes before another load may start

        screen.searchBtn.performClick();
        // The search button filters to the one person whose name matches.
        assertRows(1, screen.recyclerView);
        assertTrue(shows(root(), "吴临"));
    }

    @Test
    public void aPersonNeedsANameAndAPhoto() throws Exception {
        LaborTempPersonAddActivity add = TestSession.start(LaborTempPersonAddActivity.class, null);
        View complete = add.findViewById(R.id.temp_person_add_complete);
        // With every field empty, the name is the first check that fails.
        assertEquals("请输入姓名", clickForToast(complete));
        add.name.setText("钱访");
        add.type.performClick();
        run(300);
        tap(latestDialogView(), "访客");
        add.expirationTime.performClick();
        pickDate(2099, 5, 30);
        // Name, type and date are set, so the photo check is the one left to fail.
        assertEquals("请选择临时人员照片", clickForToast(complete));
        // The server table keeps its 3 fixture rows.
        assertEquals(3, Server.rows("labTempPerson").size());
    }
}
