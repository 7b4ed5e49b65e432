/*
 * Clicks every tile of the labour grid on a project user's home and checks the activity each one
 * starts and the extras it passes. The expected classes are listed in grid order, and the adapter
 * count must equal that array's length, so a tile added or removed fails the test. Each click's
 * intent is taken from TestSession.nextStarted and kept in opened for the extra checks at the end.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.labor.roster.LaborBlacklistActivity;
import com.fenriro.zgw_v4.module.labor.roster.LabourAllAttendRecordActivity;
import com.fenriro.zgw_v4.module.labor.roster.LabourRosterListActivity;
import com.fenriro.zgw_v4.module.labor.setting.LaborSettingActivity;
import com.fenriro.zgw_v4.module.labor.stat.PersonStatisticsActivity;
import com.fenriro.zgw_v4.module.labor.temp.LaborTempPersonListActivity;
import com.fenriro.zgw_v4.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The project home: each labour tile opens its screen with the extras that screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void eachLabourTileOpensItsScreen() throws Exception {
        TestSession.login("xm01", "123456");
        MainActivity main = TestSession.start(MainActivity.class, null);
        // For xm01 the exit-project button is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.home_exit_project).getVisibility());
        GridView grid = main.findViewById(R.id.home_labour_grid);
        Class<?>[] screens = {PersonStatisticsActivity.class, PersonStatisticsActivity.class, LabourRosterListActivity.class,
                LabourRosterListActivity.class, LabourRosterListActivity.class, LaborBlacklistActivity.class,
                LabourAllAttendRecordActivity.class, LaborTempPersonListActivity.class, LaborSettingActivity.class};
        assertEquals(screens.length, grid.getAdapter().getCount());
        Intent[] opened = new Intent[screens.length];
        for (int i = 0; i < screens.length; i++) {
            // getView with a null convertView inflates a fresh tile, which can be clicked without
            // a layout pass.
            grid.getAdapter().getView(i, null, grid).performClick();
            opened[i] = TestSession.nextStarted();
            assertEquals(screens[i].getName(), opened[i].getComponent().getClassName());
        }
        // Both statistics tiles open the same screen and differ only by flag 1 and 2; the default
        // 0 would expose a missing extra.
        assertEquals(1, opened[0].getIntExtra("flag", 0));
        assertEquals(2, opened[1].getIntExtra("flag", 0));
        // The three roster tiles open one screen with workersType 0, 1 and 5; the default is -1
        // because 0 is itself a real value.
        assertEquals(0, opened[2].getIntExtra("workersType", -1));
        assertEquals(1, opened[3].getIntExtra("workersType", -1));
        assertEquals(5, opened[4].getIntExtra("workersType", -1));
    }
}
