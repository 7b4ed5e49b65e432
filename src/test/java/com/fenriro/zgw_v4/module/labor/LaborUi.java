package com.fenriro.zgw_v4.module.labor;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.TestSession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.fenriro.zgw_v4.TestSession.run;
import static com.fenriro.zgw_v4.TestSession.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the labour screens beside TestSession's: waits for a text, a row or a count to show,
 * long-presses a row, and clicks for a toast.
 */
public final class LaborUi {

    private LaborUi() {
    }

    /** Clicks the view and waits for the toast that answers it; returns its text. */
    public static String clickForToast(View view) throws InterruptedException {
        Toast before = ShadowToast.getLatestToast();
        view.performClick();
        TestSession.await(() -> ShadowToast.getLatestToast() != before);
        run(300);
        return TestSession.toast();
    }

    /** Holds a finger on the row showing the text past the long-press time, lifts it and picks the popup's first item ("删除"). */
    public static void longPressDelete(View root, String text) {
        View view = find(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        run(ViewConfiguration.getLongPressTimeout() + 200);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        run(300);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 0, 0);
        run(300);
    }

    /** The list row (a RecyclerView's child) showing the text. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown TextView with exactly this text, once there is one; fails when none comes. */
    private static TextView find(View root, String text) {
        within(() -> TestSession.find(root, text) != null);
        TextView found = TestSession.find(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** Whether the text comes to be shown. */
    public static boolean shows(View root, String text) {
        return within(() -> TestSession.find(root, text) != null);
    }

    /** Whether the text is (or comes to be) no longer shown. */
    public static boolean gone(View root, String text) {
        return within(() -> TestSession.find(root, text) == null);
    }

    /** Waits for the view to show the text, then asserts it. */
    public static void assertShown(String expected, TextView view) {
        within(() -> expected.equals(view.getText().toString()));
        assertEquals(expected, view.getText().toString());
    }

    /** Waits for the list to hold that many rows, then asserts it. */
    public static void assertRows(int expected, RecyclerView list) {
        within(() -> list.getAdapter().getItemCount() == expected);
        assertEquals(expected, list.getAdapter().getItemCount());
    }
}
