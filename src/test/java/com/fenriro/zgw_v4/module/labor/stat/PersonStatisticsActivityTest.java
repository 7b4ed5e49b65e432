/*
 * Robolectric tests drive the personnel statistics screen against the in-process test server. Each
 * test logs in, changes or adds server rows, opens the screen with a flag extra, then checks the
 * head counts, the team grid and the export flows. Exports reach the test through the share
 * chooser, and shared() reads the file named by the chooser's stream Uri. The screen field is set
 * by open() and read by root() and the assertions, so a second open() makes later checks look at
 * the new screen.
 */
package com.fenriro.zgw_v4.module.labor.stat;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.labor.adapter.PersonStatisticsTeamAdapter;
import com.fenriro.zgw_v4.module.labor.dialog.ExportRecordDialog;
import com.fenriro.zgw_v4.module.labor.roster.LabourTeamRosterListActivity;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.dialogWith;
import static com.fenriro.zgw_v4.TestSession.run;
import static com.fenriro.zgw_v4.TestSession.tap;
import static com.fenriro.zgw_v4.TestSession.within;
import static com.fenriro.zgw_v4.module.labor.LaborUi.assertShown;
import static com.fenriro.zgw_v4.module.labor.LaborUi.clickForToast;
import static com.fenriro.zgw_v4.module.labor.LaborUi.gone;
import static com.fenriro.zgw_v4.module.labor.LaborUi.row;
import static com.fenriro.zgw_v4.module.labor.LaborUi.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PersonStatisticsActivityTest {

    /**
     * Formatted once at class load. It stamps the seeded attendance and, cut with substring(0, 7),
     * gives the "yyyy-MM" part of export record names.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    private PersonStatisticsActivity screen;

    @Before
    public void login() throws Exception {
        TestSession.login("xm01", "123456");
        // Changes the fixture roster row in place before any screen loads, so the insured counts
        // asserted later include it.
        Server.find("labRoster", "rosterId", 2).put("hasBuyInsurance", "1");
        // Two attendance rows for today. Both the worker view (flag 1) and the manager view (flag
        // 2) are later expected to show one attended person.
        attend(1);
        attend(4);
    }

    /**
     * Copies the roster's name into a clock-in record for dept 201 at 08:00 today. Calling it
     * after the screen is open only changes what the next export reads.
     */
    private static void attend(int rosterId) {
        JSONObject person = Server.find("labRoster", "rosterId", rosterId);
        Server.rows("labAttendRecord").add(new JSONObject().fluentPut("rosterId", rosterId).fluentPut("deptId", 201)
                .fluentPut("name", person.getString("name")).fluentPut("attendTime", TODAY + " 08:00:00").fluentPut("inOut", "0"));
    }

    /**
     * Keeps the started activity in screen, so root() and the assertions follow the most recently
     * opened one.
     */
    private PersonStatisticsActivity open(int flag) throws Exception {
        screen = TestSession.start(PersonStatisticsActivity.class, new Intent().putExtra("flag", flag));
        return screen;
    }

    private View root() {
        return screen.getWindow().getDecorView();
    }

    /** Waits for the share chooser and reads the shared file as text. */
    private static String shared() throws Exception {
        // A one-element array lets the await lambda store the intent it finds, since a lambda can
        // only capture effectively final locals.
        Intent[] chooser = new Intent[1];
        TestSession.await(() -> (chooser[0] = TestSession.nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the real share intent in EXTRA_INTENT. Its EXTRA_STREAM Uri's last
        // segment is taken as a file name inside the app's file directory.
        Uri uri = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        return new String(Files.readAllBytes(new File(ZGFileUtils.getFilePath(), uri.getLastPathSegment()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void workersAreCountedTeamsOpenTheirRosterAndExportsAreDownloadedSharedAndDeleted() throws Exception {
        open(1);
        // Worker view: three people in all, one attended today and two insured.
        assertShown("3", screen.personSum);
        assertEquals("1", screen.personCqSum.getText().toString());
        assertEquals("2", screen.personSbSum.getText().toString());
        tap(root(), "钢筋班");
        // With this few teams the expand toggle stays hidden. Compare the last test, which adds
        // teams until it appears.
        assertEquals(View.GONE, screen.statisticsTeamInfoOpen.getVisibility());
        Intent team = TestSession.nextStarted();
        assertEquals(LabourTeamRosterListActivity.class.getName(), team.getComponent().getClassName());
        // The tapped team's id travels as a long extra; 0 is only the default used when the extra
        // is missing.
        assertEquals(1L, team.getLongExtra("teamId", 0));

        // Replaces the roster export endpoint with one that stores a three-line UTF-8 file, so the
        // shared text can be checked by name.
        Server.route("POST", "/labor/workers/export", r -> Server.storeFile("workers.xls", "张建国\n李秀英\n王强".getBytes(StandardCharsets.UTF_8)));
        screen.findViewById(R.id.person_statistics_download_roster).performClick();
        assertTrue(shared().contains("李秀英"));

        String started = "操作成功：请稍后在导出记录中查看";
        // An attendance export only queues a job on the server and answers with this toast.
        // Nothing is shared yet.
        assertEquals(started, clickForToast(screen.findViewById(R.id.person_statistics_download_attend)));
        // Adds attendance between the two requests, so the second queued export sees one more
        // record than the first.
        attend(2);
        assertEquals(started, clickForToast(screen.findViewById(R.id.person_statistics_download_attend)));
        // One export record per request.
        assertEquals(2, Server.rows("sysExportRecord").size());

        screen.findViewById(R.id.person_statistics_export_record_btn).performClick();
        // Lets the dialog's record list load before its rows are searched.
        TestSession.idle();
        View dialog = dialogWith("导出记录").getWindow().getDecorView();
        String month = TODAY.substring(0, 7);
        // Record names follow "工人考勤汇总-yyyy-MM-<n>.xls". The row view is kept so its own buttons
        // can be clicked.
        View first = row(dialog, "工人考勤汇总-" + month + "-1.xls");
        assertTrue(shows(dialog, "工人考勤汇总-" + month + "-2.xls"));
        first.findViewById(R.id.item_export_record_download_btn).performClick();
        String file = shared();
        // The exported sheet comes back as tab-separated lines of name, team and attended count.
        assertTrue(file.contains("张建国\t钢筋班\t1"));
        assertTrue(file.contains("李秀英\t木工班\t0"));

        assertEquals("操作成功", clickForToast(first.findViewById(R.id.item_export_record_remove_btn)));
        // Lets the dialog reload its list after the server row is removed.
        TestSession.idle();
        assertTrue(gone(dialog, "工人考勤汇总-" + month + "-1.xls"));
        assertEquals(1, Server.rows("sysExportRecord").size());
    }

    @Test
    public void managersAreCountedAndTheirExportsListedApartFromTheWorkers() throws Exception {
        open(1);
        // Queues a worker export first, so the manager dialog can be checked for leaving it out.
        clickForToast(screen.findViewById(R.id.person_statistics_download_attend));
        open(2);
        // Manager view (flag 2): two managers, one attended, two insured.
        assertShown("2", screen.personSum);
        assertEquals("1", screen.personCqSum.getText().toString());
        assertEquals("2", screen.personSbSum.getText().toString());
        clickForToast(screen.findViewById(R.id.person_statistics_download_attend));
        screen.findViewById(R.id.person_statistics_export_record_btn).performClick();
        TestSession.idle();
        View dialog = dialogWith("导出记录").getWindow().getDecorView();
        // The manager export is the second record overall, hence "-2". The worker record "-1" must
        // not appear in this dialog.
        assertTrue(shows(dialog, "管理人员考勤汇总-" + TODAY.substring(0, 7) + "-2.xls"));
        assertTrue(gone(dialog, "工人考勤汇总-" + TODAY.substring(0, 7) + "-1.xls"));

        // the records dialog closes, shows again and closes again; one that was never shown closes too
        Dialog records = dialogWith("导出记录");
        // Dismiss, show, dismiss must all pass on one dialog, and dismissing a dialog that was
        // never shown must not throw.
        records.dismiss();
        records.show();
        records.dismiss();
        new ExportRecordDialog(screen).dismiss();
        assertFalse(records.isShowing());
    }

    @Test
    public void inPercentModeATeamShowsItsAttendanceToATenthOfAPercent() throws Exception {
        // Adds a third team-1 member who has no attendance. With one of the three attended, 1/3
        // shows as 33.3.
        Server.rows("labRoster").add(new JSONObject().fluentPut("rosterId", 30).fluentPut("deptId", 201).fluentPut("type", "0").fluentPut("teamId", 1).fluentPut("name", "钱工"));
        open(1);
        View team = row(root(), "钢筋班");
        PersonStatisticsTeamAdapter grid = (PersonStatisticsTeamAdapter) screen.statisticsTeamGridRecyclerView.getAdapter();
        grid.setCount(1);
        // Switches the grid from head counts to percentages. run(300) lets the rows rebind before
        // the text is read.
        grid.switchShowAmount();
        run(300);
        assertEquals("33.3", ((TextView) team.findViewById(R.id.item_person_statistics_number)).getText().toString());
    }

    @Test
    public void aGridOfMoreThanTwoRowsOfTeamsExpandsAndCollapses() throws Exception {
        // Five more dept-201 teams push the grid past two rows, which is when the expand toggle is
        // shown.
        for (int i = 1; i <= 5; i++) {
            Server.rows("labTeam").add(new JSONObject().fluentPut("teamId", 20 + i).fluentPut("deptId", 201).fluentPut("name", "杂工" + i + "班").fluentPut("corpId", 1));
        }
        open(1);
        assertTrue(within(() -> screen.statisticsTeamInfoOpen.getVisibility() == View.VISIBLE));
        // The collapsed grid is two rows tall. This height is the base for both later checks.
        int twoRows = screen.statisticsTeamGridRecyclerView.getLayoutParams().height;
        screen.statisticsTeamInfoOpen.performClick();
        run(1000);
        assertEquals("收起", screen.statisticsTeamAnalyzeName.getText().toString());
        // Expanded is three rows: height / 2 * 3 in integer arithmetic, so 400 gives 600 and 401
        // also gives 600.
        assertEquals(twoRows / 2 * 3, screen.statisticsTeamGridRecyclerView.getLayoutParams().height);
        screen.statisticsTeamInfoOpen.performClick();
        // run(1000) lets the collapse finish before the label and height are read back.
        run(1000);
        assertEquals("展开", screen.statisticsTeamAnalyzeName.getText().toString());
        assertEquals(twoRows, screen.statisticsTeamGridRecyclerView.getLayoutParams().height);
    }
}
