/*
 * Robolectric tests for one team's roster, started with teamId and teamName extras. Ten extra
 * members are seeded into team 1 so that, with the seeded members, there are 12 in total and a
 * second page. The test checks leader toggling, searching, paging and opening a detail. leader()
 * finds the leader button of a row that has been laid out. Leadership is read from Server's
 * hasTeam field, where "0" marks the leader and "1" marks an ordinary member.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;

/** One team's roster, opened from the team list with the team's id and name (job 6). */
@RunWith(RobolectricTestRunner.class)
public class LabourTeamRosterListActivityTest {

    private static LabourTeamRosterListActivity open(long teamId, String teamName) throws Exception {
        return TestSession.start(LabourTeamRosterListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LabourTeamRosterListActivity.class).putExtra("teamId", teamId).putExtra("teamName", teamName));
    }

    private static RecyclerView list(LabourTeamRosterListActivity activity) {
        return activity.findViewById(R.id.labour_team_roster_list_recycler_view);
    }

    /** The leader button of the row at the position. */
    private static TextView leader(LabourTeamRosterListActivity activity, int position) {
        // findViewByPosition returns only rows that are laid out, so this works only for positions
        // currently on screen.
        return list(activity).getLayoutManager().findViewByPosition(position).findViewById(R.id.item_labour_team_roster_update_leader);
    }

    @Test
    public void theTeamRosterSearchesAndPagesAndSetsAndCancelsTheLeader() throws Exception {
        TestSession.login("xm01", "123456");
        for (int i = 1; i <= 10; i++) {
            Server.rows("labRoster").add(JSONObject.parseObject("{rosterId:" + (100 + i) + ",workersId:" + (200 + i)
                    + ",deptId:201,type:'0',teamId:1,name:'钢筋工" + i + "',inout:'1',hasTeam:'1',partition:'1'}"));
        }
        LabourTeamRosterListActivity activity = open(1, "钢筋班");
        // Only the first page of 10 of the 12 team members loads at first.
        assertEquals(10, list(activity).getAdapter().getItemCount());

        leader(activity, 0).performClick();
        TestSession.await(() -> "取消班组长".equals(leader(activity, 0).getText().toString()));
        // Setting rosterId 1 as leader stores hasTeam "0" for that row.
        assertEquals("0", Server.find("labRoster", "rosterId", 1).getString("hasTeam"));
        leader(activity, 1).performClick();
        TestSession.await(() -> "取消班组长".equals(leader(activity, 1).getText().toString()));
        // Making row 1 leader removes leadership from row 0, both on screen and in Server
        // (rosterId 1 goes back to "1"), so at most one leader is held here.
        assertEquals("设置班组长", leader(activity, 0).getText().toString());
        assertEquals("1", Server.find("labRoster", "rosterId", 1).getString("hasTeam"));
        assertEquals("0", Server.find("labRoster", "rosterId", 3).getString("hasTeam"));
        leader(activity, 1).performClick();
        TestSession.await(() -> "设置班组长".equals(leader(activity, 1).getText().toString()));
        // Pressing the button on the current leader cancels leadership and stores hasTeam "1".
        assertEquals("1", Server.find("labRoster", "rosterId", 3).getString("hasTeam"));
        activity.<EditText>findViewById(R.id.labour_team_roster_list_search_edit_text).setText("钢筋工1"); // typed, not yet searched
        activity.<SmartRefreshLayout>findViewById(R.id.labour_team_roster_list_refresh_layout).autoLoadMore();
        Ui.settle();
        // Load-more uses the last keyword that was searched (empty), not the typed text, so the
        // count grows to all 12 members.
        TestSession.await(() -> list(activity).getAdapter().getItemCount() == 12);

        activity.<EditText>findViewById(R.id.labour_team_roster_list_search_edit_text).setText("钢筋工1");
        TestSession.idle();
        activity.findViewById(R.id.labour_team_roster_list_search_btn).performClick();
        TestSession.await(() -> list(activity).getAdapter().getItemCount() == 2);
        // 钢筋工1 matches both 钢筋工1 and 钢筋工10. Each row shows its name, the 建筑工人 type and its leader
        // button text.
        assertEquals(Arrays.asList("钢筋工1", "建筑工人", "设置班组长", "钢筋工10", "建筑工人", "设置班组长"), Ui.texts(list(activity)));

        list(activity).getLayoutManager().findViewByPosition(0).findViewById(R.id.item_labour_team_roster_root).performClick();
        // Tapping a row's root starts the detail, which loads the matching person by name.
        LabourUserInfoActivity detail = TestSession.start(LabourUserInfoActivity.class, TestSession.nextStarted());
        assertEquals("钢筋工1", TestSession.text(detail, R.id.labour_user_info_name));

        activity.<EditText>findViewById(R.id.labour_team_roster_list_search_edit_text).setText("钢筋工2");
        activity.findViewById(R.id.labour_team_roster_list_search_btn).performClick();
        TestSession.await(() -> list(activity).getAdapter().getItemCount() == 1);
        leader(activity, 0).performClick();
        TestSession.await(() -> "取消班组长".equals(leader(activity, 0).getText().toString()));
        // 钢筋工2 is the seeded rosterId 102, and setting it as leader works on a filtered list.
        assertEquals("0", Server.find("labRoster", "rosterId", 102).getString("hasTeam"));
    }
}
