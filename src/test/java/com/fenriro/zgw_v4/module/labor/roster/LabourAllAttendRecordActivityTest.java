/*
 * Checks the project's attendance record list for a project user against the test server: the rows
 * shown, a search by name, opening a record's photo, and paging once more records exist.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import server.Server;

import static org.junit.Assert.assertEquals;

/** The project's attendance records (job 8). */
@RunWith(RobolectricTestRunner.class)
public class LabourAllAttendRecordActivityTest {

    @Test
    public void theRecordsSearchPageAndOpenTheirPhoto() throws Exception {
        TestSession.login("xm01", "123456");
        LabourAllAttendRecordActivity activity = TestSession.start(LabourAllAttendRecordActivity.class, null);
        RecyclerView list = activity.findViewById(R.id.labour_attend_record_recycler_view);
        // Each record shows three texts (name, time and in/out), so these six texts cover the
        // first two of the four records.
        assertEquals(Arrays.asList("张建国", "2025-06-02 07:58:12", "进", "李秀英", "2025-06-02 08:03:40", "进"),
                Ui.texts(list).subList(0, 6));
        assertEquals(4, list.getAdapter().getItemCount());

        activity.<EditText>findViewById(R.id.labour_attend_record_search_edit_text).setText("张建国");
        activity.findViewById(R.id.labour_attend_record_search_btn).performClick();
        // Searching by the name leaves only that person's two records.
        TestSession.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("张建国", "2025-06-02 07:58:12", "进", "张建国", "2025-06-02 17:31:27", "出"), Ui.texts(list));
        // The second row's photo button starts the picture viewer with a one-item "data" list, and
        // that item is the photo stored on record 4.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_labour_attend_photo).performClick();
        assertEquals(Collections.singletonList(Server.find("labAttendRecord", "recordId", 4).getString("attendPhoto")),
                TestSession.nextStarted().getStringArrayListExtra("data"));

        // Adds records 6 to 15, ten more under the same name and department, so the same search
        // now matches twelve.
        for (int i = 6; i <= 15; i++) {
            Server.rows("labAttendRecord").add(JSONObject.parseObject("{recordId:" + i + ",deptId:201,name:'张建国',inOut:'0'}"));
        }
        // Idles so that the previous search has settled before the next one starts.
        TestSession.idle();
        activity.findViewById(R.id.labour_attend_record_search_btn).performClick();
        // The first page shows ten records, and loading more brings the other two.
        TestSession.await(() -> list.getAdapter().getItemCount() == 10);
        activity.<SmartRefreshLayout>findViewById(R.id.labour_attend_record_refresh_layout).autoLoadMore();
        Ui.settle();
        TestSession.await(() -> list.getAdapter().getItemCount() == 12);
    }
}
