/*
 * Checks that VideoProjectListActivity shows the admin's department tree from the video tile and
 * opens a dept's camera list. node searches only views that are shown. It returns the parent of
 * the TextView bearing the name, or null when the row sits in a folded branch. clickNode climbs
 * from a row to the nearest view with a click listener, which is where the tree takes the tap.
 * assertOpened reads the next started intent and checks the VideoListActivity target and its
 * deptId.
 */
package com.fenriro.zgw_v4.module.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.main.utils.SmallAppInfoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The department tree an administrator opens from the 视频 tile.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoProjectListActivityTest {

    @Test
    public void theTreeOpensLevelByLevelAndAnEyeOrAProjectNameOpensThatDeptsCameras() throws Exception {
        TestSession.login("admin", "admin123");
        Intent tile = new SmallAppInfoHelper().getCommonAppList().get(1).getIntent();
        // For an admin, the video tile leads to the tree rather than straight to a camera list.
        assertEquals(VideoProjectListActivity.class.getName(), tile.getComponent().getClassName());
        VideoProjectListActivity activity = TestSession.start(VideoProjectListActivity.class, tile);

        View group = node(activity, "示例建设集团");
        // Child rows stay hidden until their parent is unfolded.
        assertNull(node(activity, "华东分公司"));
        // Icons mark the level: group, branch and project each use their own drawable.
        assertIcon(group, R.drawable.project_manager);
        clickNode(group);
        View branch = node(activity, "华东分公司");
        assertIcon(branch, R.drawable.dealers);
        assertIcon(node(activity, "北岸大桥项目"), R.drawable.project);
        clickNode(branch);
        View project = node(activity, "城西学校项目");
        // A project is a leaf, so its arrow is hidden.
        assertEquals(View.GONE, project.findViewById(R.id.node_arrows).getVisibility());

        // A project's name opens its cameras; a branch's name only folds it, its eye opens its cameras.
        project.findViewById(R.id.node_value).performClick();
        // Clicking a project's name opens its cameras with deptId 202; the branch's eye opens dept
        // 110.
        assertOpened("202");
        branch.findViewById(R.id.node_look).performClick();
        assertOpened("110");
        // A second click on the branch folds it, and its projects stop being shown.
        clickNode(branch);
        assertNull(node(activity, "城西学校项目"));
    }

    private static void assertOpened(String deptId) {
        Intent next = TestSession.nextStarted();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(deptId, next.getStringExtra("deptId"));
    }

    private static void assertIcon(View row, int drawable) {
        ImageView icon = row.findViewById(R.id.node_icon);
        assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Taps a row where the tree takes the tap (the name of a branch, or its arrow). */
    private static void clickNode(View row) throws InterruptedException {
        View v = row;
        // Starts with the row itself and then its ancestors, so a row without its own listener
        // hands the tap to its enclosing clickable container.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        TestSession.idle();
    }

    /** The shown tree row with this name, or null. */
    private static View node(VideoProjectListActivity activity, String name) {
        return find(activity.findViewById(R.id.video_project_list_tree_view_layout), name);
    }

    private static View find(View view, String name) {
        // Stops at any view that is not shown, which skips whole folded subtrees, so hidden rows
        // are never matched.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)) {
            // The row is the name text's parent, which holds the icon, arrow and eye views looked
            // up by id.
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Returns the first match in depth-first order.
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
