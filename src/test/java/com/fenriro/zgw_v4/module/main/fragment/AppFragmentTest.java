/*
 * Checks the app grid on both main screens: the name above it, tiles that start a screen and scene
 * tiles that start none. grid finds a GridView inside a titled section, and tap builds a tile
 * straight from the adapter, clicks it and reports the class of the screen it started, or null.
 * The first test logs in twice so the same video tile can be seen opening a different list for the
 * admin.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.device.AllDeviceListActivity;
import com.fenriro.zgw_v4.module.main.AdminMainActivity;
import com.fenriro.zgw_v4.module.main.MainActivity;
import com.fenriro.zgw_v4.module.main.adapter.HomeAdPageAdapter;
import com.fenriro.zgw_v4.module.raise.RaiseListActivity;
import com.fenriro.zgw_v4.module.video.VideoListActivity;
import com.fenriro.zgw_v4.module.video.VideoProjectListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The app grid on both mains: the project name, the tiles that open a screen and the scene tiles that have none.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFragmentTest {

    private static GridView grid(Activity activity, int titleId) {
        // Each section holds a grid with the same id, so the lookup starts from the section view
        // to get that section's grid.
        return activity.findViewById(titleId).findViewById(R.id.application_grid_item_list);
    }

    /** Taps the tile and answers the screen it opened, or null. */
    private static String tap(GridView grid, int position) {
        // getView with a null convertView inflates a new tile that can be clicked without any
        // layout pass.
        grid.getAdapter().getView(position, null, grid).performClick();
        android.content.Intent started = TestSession.nextStarted();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theTilesOpenDustVideoAndDevicesAndTheVideoTileFitsTheUser() throws Exception {
        TestSession.login("xm01", "123456");
        Activity main = TestSession.start(MainActivity.class, null);
        // A project user sees the project's name here.
        assertEquals("滨江花园项目", ((TextView) main.findViewById(R.id.app_project_name)).getText().toString());
        GridView common = grid(main, R.id.application_fragment_app_title_common_use);
        assertEquals(RaiseListActivity.class.getName(), tap(common, 0));
        assertEquals(VideoListActivity.class.getName(), tap(common, 1));
        // Positions 0, 1 and 2 of the common grid open the dust list, the video list and the
        // device list.
        assertEquals(AllDeviceListActivity.class.getName(), tap(common, 2));

        // Logging in again replaces the stored user before the admin screen starts.
        TestSession.login("admin", "admin123");
        Activity admin = TestSession.start(AdminMainActivity.class, null);
        assertEquals("示例建设集团", ((TextView) admin.findViewById(R.id.app_project_name)).getText().toString());
        // For the admin, tile 1 opens VideoProjectListActivity instead of VideoListActivity.
        assertEquals(VideoProjectListActivity.class.getName(), tap(grid(admin, R.id.application_fragment_app_title_common_use), 1));
    }

    @Test
    public void aSceneTileWithoutAScreenSaysSo() throws Exception {
        TestSession.login("xm01", "123456");
        Activity main = TestSession.start(MainActivity.class, null);
        GridView scene = grid(main, R.id.application_fragment_app_title_scene_manage);
        // The scene grid has four tiles; tile 2 starts nothing and only shows a toast.
        assertEquals(4, scene.getAdapter().getCount());
        assertNull(tap(scene, 2));
        assertEquals("暂未开放", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdPagerWithoutPagesShowsNone() {
        // An empty page list gives a count of 0.
        assertEquals(0, new HomeAdPageAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>()).getCount());
    }
}
