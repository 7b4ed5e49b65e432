/*
 * Robolectric tests for the roster list screen, whose type comes from the workersType extra (0, 1
 * or 5). The tests cover paging, search, the list of people who have left, export and batch exit,
 * and check the outcomes against Server's labRoster rows. open() starts any intent against the
 * list class, rows() flattens the visible texts in the list, count() reads the adapter size, and
 * menu() drives the action-bar menu.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.ZGFileUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rosters of workers, managers and temporary staff (job 3). */
@RunWith(RobolectricTestRunner.class)
public class LabourRosterListActivityTest {

    private static LabourRosterListActivity open(Intent intent) throws Exception {
        // Setting the class on the given intent lets open() start both new intents and intents the
        // list started itself, such as the left-site list taken from nextStarted.
        return TestSession.start(LabourRosterListActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), LabourRosterListActivity.class));
    }

    private static List<String> rows(LabourRosterListActivity activity) {
        // Each row contributes several entries (its name, work type and team, and 已退场 before the
        // name when the person has left), so row counts cannot be read from this list.
        return Ui.texts(activity.findViewById(R.id.labour_roster_list_recycler_view));
    }

    private static int count(LabourRosterListActivity activity) {
        // The adapter count includes rows that are not laid out on screen, so this is the reliable
        // count of what has been loaded.
        return activity.<RecyclerView>findViewById(R.id.labour_roster_list_recycler_view).getAdapter().getItemCount();
    }

    private static void menu(LabourRosterListActivity activity, String item) throws Exception {
        activity.findViewById(R.id.actionbar_right_layout).performClick();
        TestSession.tap(item);
        TestSession.idle();
    }

    @Test
    public void theWorkersRosterSearchesPagesShowsTheLeftSiteAndExports() throws Exception {
        TestSession.login("xm01", "123456");
        // The nine added workers in dept 201, together with the seeded ones, fill a first page of
        // 10, and loading more brings the count to 12.
        for (int i = 1; i <= 9; i++) {
            Server.rows("labRoster").add(JSONObject.parseObject("{rosterId:" + (100 + i) + ",workersId:" + (100 + i)
                    + ",deptId:201,type:'0',name:'工人0" + i + "',inout:'1'}"));
        }
        LabourRosterListActivity activity = open(new Intent().putExtra("workersType", 0));
        // Ten texts cover three rows. The 已退场 label leads 王强's row, so it sits between 李秀英's team
        // and 王强's name.
        assertEquals(Arrays.asList("张建国", "钢筋工", "钢筋班", "李秀英", "木工", "木工班", "已退场", "王强", "钢筋工", "钢筋班"),
                rows(activity).subList(0, 10));
        assertEquals(10, count(activity));
        // autoLoadMore starts only after an animation, so the test settles, waits for the second
        // page, and settles again so the new rows are laid out.
        activity.<SmartRefreshLayout>findViewById(R.id.labour_roster_list_refresh_layout).autoLoadMore();
        Ui.settle();
        TestSession.await(() -> count(activity) == 12);
        Ui.settle();

        activity.<EditText>findViewById(R.id.labour_roster_list_search_edit_text).setText("李");
        activity.findViewById(R.id.labour_roster_list_search_btn).performClick();
        Ui.settle();
        // A search for 李 leaves exactly one row, 李秀英, which is seen as her three texts.
        TestSession.await(() -> rows(activity).equals(Arrays.asList("李秀英", "木工", "木工班")));

        menu(activity, "查看退场人员");
        // The menu item starts another instance of the same list class, and its intent comes from
        // nextStarted.
        LabourRosterListActivity left = open(TestSession.nextStarted());
        assertEquals(Arrays.asList("已退场", "王强", "钢筋工", "钢筋班"), rows(left));

        menu(activity, "导出花名册");
        // Export ends by starting an activity, so waiting for a started intent means the file has
        // been written.
        TestSession.await(() -> TestSession.nextStarted() != null);
        File[] exports = ZGFileUtils.getFilePath().listFiles((dir, name) -> name.startsWith("花名册-"));
        String text = new String(Files.readAllBytes(exports[0].toPath()), StandardCharsets.UTF_8);
        // The export is tab-separated. It must include people who have left (王强), must leave out
        // 孙海, and must never print "null" for an empty field.
        assertTrue(text, text.contains("张建国\t男\t330106198503120011") && text.contains("王强") && !text.contains("孙海") && !text.contains("null"));
    }

    @Test
    public void batchExitNeedsACheckedPersonAndTakesTheCheckedOffSite() throws Exception {
        TestSession.login("xm01", "123456");
        LabourRosterListActivity managers = open(new Intent().putExtra("workersType", 1));
        menu(managers, "人员退场");
        // A batch exit with nobody checked is refused with this toast.
        managers.findViewById(R.id.labour_roster_person_bow_out_with_confirm).performClick();
        assertEquals("请选择退场人员", TestSession.toast());
        TestSession.idle();
        managers.findViewById(R.id.labour_roster_check_all).performClick();
        // Check-all selects both seeded managers, and the counter shows the number selected.
        assertEquals("已选择2人", managers.<TextView>findViewById(R.id.labour_roster_selected_number).getText().toString());
        managers.findViewById(R.id.labour_roster_person_bow_out_with_confirm).performClick();
        TestSession.await(() -> count(managers) == 0);
        assertEquals("操作成功", TestSession.toast());
        // When a batch exit succeeds, each checked person's inout value becomes "2" and they drop
        // off the current list.
        assertEquals("2", Server.find("labRoster", "managerId", 4).getString("inout"));
        assertEquals("2", Server.find("labRoster", "managerId", 5).getString("inout"));

        LabourRosterListActivity temporary = open(new Intent().putExtra("workersType", 5));
        menu(temporary, "人员退场");
        // The temporary-staff list holds one row, so clicking the first checkbox found checks that
        // row.
        temporary.findViewById(R.id.item_labour_roster_check_box).performClick();
        temporary.findViewById(R.id.labour_roster_person_bow_out_with_confirm).performClick();
        TestSession.await(() -> count(temporary) == 0);
        assertEquals("2", Server.find("labRoster", "temporaryId", 6).getString("inout"));
    }
}
