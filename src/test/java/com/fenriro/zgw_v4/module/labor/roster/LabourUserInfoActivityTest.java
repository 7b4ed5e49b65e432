/*
 * Robolectric tests for a person's detail screen reached from the roster, plus helpers shared with
 * LabourEditUserInfoActivityTest: list() starts a roster of a given type, detailOfFirstRow() opens
 * its first row, menu() taps an item in the detail's more-menu, and back() returns the detail's
 * result to the list. The tests cover the shown fields and photos, exit and entry, a detail whose
 * person has gone, blacklisting and deletion, and check Server's rows after each action.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A person's detail from the roster: fields, exit and enter, blacklist, delete, photos (job 4). */
@RunWith(RobolectricTestRunner.class)
public class LabourUserInfoActivityTest {

    /**
     * workersType picks the roster. These tests use 0, 1 and 5, whose first rows are 张建国, 赵敏 and
     * 周临.
     */
    static LabourRosterListActivity list(int workersType) throws Exception {
        return TestSession.start(LabourRosterListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LabourRosterListActivity.class).putExtra("workersType", workersType));
    }

    /** Taps the list's first row and starts the detail it asks for. */
    static LabourUserInfoActivity detailOfFirstRow(LabourRosterListActivity list) throws Exception {
        // findViewById returns the first matching row view, so this clicks the first row, and the
        // detail's intent is then taken from nextStarted.
        list.findViewById(R.id.item_labour_roster_root).performClick();
        return TestSession.start(LabourUserInfoActivity.class, TestSession.nextStarted());
    }

    /** Leaves the detail with back and hands its result to the list. */
    static void back(LabourUserInfoActivity detail, LabourRosterListActivity list) throws Exception {
        detail.onBackPressed();
        // Robolectric does not pass results between activities, so this hands the list the
        // detail's result after back, with the detail's own intent as the request.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSession.idle();
    }

    static void menu(LabourUserInfoActivity detail, String item) throws Exception {
        // Going idle first lets the detail's data arrive, since the menu and photo taps do nothing
        // until the detail has loaded.
        TestSession.idle();
        detail.findViewById(R.id.labour_user_info_more_btn).performClick();
        TestSession.tap(item);
    }

    private static List<String> rows(LabourRosterListActivity list) {
        return Ui.texts(list.findViewById(R.id.labour_roster_list_recycler_view));
    }

    @Test
    public void theDetailShowsThePersonExitsAndEntersAndTheListRowFollows() throws Exception {
        TestSession.login("xm01", "123456");
        LabourRosterListActivity list = list(0);
        LabourUserInfoActivity detail = detailOfFirstRow(list);
        int[] fields = {R.id.labour_user_info_name, R.id.labour_user_info_sex, R.id.labour_user_info_age,
                R.id.labour_user_info_ethnic_origin, R.id.labour_user_info_address, R.id.labour_user_info_idno,
                R.id.labour_user_info_phone, R.id.labour_user_info_type, R.id.labour_user_info_entry_time,
                R.id.labour_user_info_team_name, R.id.labour_user_info_work, R.id.labour_user_info_work_name,
                R.id.labour_user_info_information_type};
        // The ids are read in a fixed order, and that order matches the expected list on the next
        // line.
        String[] shown = Arrays.stream(fields).mapToObj(id -> text(detail, id)).toArray(String[]::new);
        assertEquals(Arrays.asList("张建国", "男", "41", "汉", "浙江省杭州市西湖区文三路1号", "330106198503120011",
                "13800000001", "建筑工人", "2026-03-02", "钢筋班", "工种", "钢筋工", "暂无"), Arrays.asList(shown));
        // The left-site marker stays hidden for a person still on site.
        assertEquals(View.GONE, detail.findViewById(R.id.labour_user_info_stop_state).getVisibility());

        detail.findViewById(R.id.labour_user_info_photo).performClick();
        List<String> photos = TestSession.nextStarted().getStringArrayListExtra("data");
        // The viewer gets the site photo URL and then the ID photo URL, in that order, straight
        // from the stored row.
        assertEquals(Arrays.asList(Server.find("labRoster", "rosterId", 1).getString("photo"),
                Server.find("labRoster", "rosterId", 1).getString("idphoto")), photos);
        for (String url : photos) {
            assertEquals("the seed's photo is a JPEG", (byte) 0xFF, LabourEditUserInfoActivityTest.download(url)[0]);
        }

        menu(detail, "人员退场");
        Ui.confirm("确定要将张建国退场吗?");
        TestSession.await(() -> detail.findViewById(R.id.labour_user_info_stop_state).getVisibility() == View.VISIBLE);
        // Exit stores inout "2" for the person, and entry stores "1" again.
        assertEquals("2", Server.find("labRoster", "workersId", 1).getString("inout"));
        back(detail, list);
        // After back the list reloads, and the row now begins with the 已退场 label.
        assertEquals(Arrays.asList("已退场", "张建国", "钢筋工", "钢筋班"), rows(list).subList(0, 4));

        LabourUserInfoActivity again = detailOfFirstRow(list);
        menu(again, "人员进场");
        // The entry confirm dialog is matched by the same message as the exit one, so the same
        // text is expected for both.
        Ui.confirm("确定要将张建国退场吗?");
        TestSession.await(() -> again.findViewById(R.id.labour_user_info_stop_state).getVisibility() == View.GONE);
        assertEquals("1", Server.find("labRoster", "workersId", 1).getString("inout"));
    }

    @Test
    public void aDetailThatDidNotLoadTakesNoMenuOrPhotoTapAndLeavesTheListRowAsItWas() throws Exception {
        TestSession.login("xm01", "123456");
        LabourRosterListActivity list = list(0);
        List<String> shown = rows(list);
        list.findViewById(R.id.item_labour_roster_root).performClick();
        Intent opened = TestSession.nextStarted();
        // The row is removed after the list has asked for the detail but before the detail loads,
        // so the detail's request finds no person.
        Server.rows("labRoster").remove(Server.find("labRoster", "rosterId", 1)); // gone before the detail asks
        LabourUserInfoActivity detail = TestSession.start(LabourUserInfoActivity.class, opened);
        assertEquals("人员不存在", TestSession.toast());
        detail.findViewById(R.id.labour_user_info_more_btn).performClick();
        TestSession.idle();
        // A detail that failed to load shows no menu, so no dialog with the delete item appears.
        assertNull(TestSession.dialogWith("人员删除"));
        detail.findViewById(R.id.labour_user_info_photo).performClick();
        TestSession.idle();
        // The photo tap starts no viewer when the detail has not loaded.
        assertNull(TestSession.nextStarted());
        back(detail, list);
        // The failed detail's result leaves the list's rows exactly as they were.
        assertEquals(shown, rows(list));
    }

    @Test
    public void addingToTheBlacklistNeedsACauseAndWaitsForReview() throws Exception {
        TestSession.login("xm01", "123456");
        LabourUserInfoActivity detail = detailOfFirstRow(list(1));
        assertEquals("赵敏", text(detail, R.id.labour_user_info_name));
        menu(detail, "加入黑名单");
        TestSession.tap("提交");
        // Submitting without a cause is refused with this toast and leaves the dialog open for the
        // cause to be typed.
        assertEquals("请输入加入黑名单原因", TestSession.toast());
        // The dialog is found by its submit button, and the cause field is inside that same
        // dialog.
        TestSession.dialogWith("提交").<EditText>findViewById(R.id.blacklist_add_blacklist_cause).setText("无证上岗");
        TestSession.tap("提交");
        TestSession.await(() -> "操作成功，请联系管理员审核".equals(TestSession.toast()));
        JSONObject added = Server.find("labBlacklist", "blacklistId", 5);
        // The new blacklist row (id 5) copies the person's name and project and stores the typed
        // cause. The test checks type "1", status "1" and hasTerm "1".
        assertEquals(Arrays.asList("赵敏", "1", "1", "无证上岗", "1", "滨江花园项目"), Arrays.asList(added.getString("name"),
                added.getString("type"), added.getString("status"), added.getString("blacklistCause"),
                added.getString("hasTerm"), added.getString("projectName")));
    }

    @Test
    public void deletingAPersonRemovesTheRowFromTheRoster() throws Exception {
        TestSession.login("xm01", "123456");
        LabourRosterListActivity list = list(5);
        LabourUserInfoActivity detail = detailOfFirstRow(list);
        // The temporary person's expiry state reads 有效 on the detail.
        assertEquals("有效", text(detail, R.id.labour_user_info_expiration_time_state));
        menu(detail, "人员删除");
        Ui.confirm("确定要将周临删除吗？");
        TestSession.await(detail::isFinishing);
        // The detail finishes itself after a delete, and its result is then forwarded to the list
        // so the list reloads.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        TestSession.idle();
        assertEquals(0, rows(list).size());
        // Deleting removes the row from Server completely instead of marking it.
        assertNull(Server.find("labRoster", "temporaryId", 6));
    }
}
