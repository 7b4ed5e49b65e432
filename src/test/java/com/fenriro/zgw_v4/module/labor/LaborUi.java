package com.fenriro.zgw_v4.module.labor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.Const;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the labour screens: lets frames and animations run, finds a shown text and taps it
 * (or the row holding it), and reads the latest toast, dialog and popup.
 */
public final class LaborUi {

    private LaborUi() {
    }

    /**
     * Robolectric gives each test its own storage folders, while Const.FILE_PATH is fixed when first
     * read and FileProvider keeps the roots it found first: points external storage back at
     * FILE_PATH's folder and lets FileProvider read its roots again.
     */
    public static void sameFileRoots() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(new File(Const.FILE_PATH).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper for the given time, so layouts, animations and delayed loads happen. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the latest XToast (its view is a TextView). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Clicks the view and waits for the toast that answers it; returns its text. */
    public static String clickForToast(View view) throws InterruptedException {
        Toast before = ShadowToast.getLatestToast();
        view.performClick();
        TestSession.await(() -> ShadowToast.getLatestToast() != before);
        run(300);
        return toast();
    }

    /** The latest shown dialog that holds the view id. */
    public static View dialogWith(int id) {
        View found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(id) != null) {
                found = dialog.getWindow().getDecorView();
            }
        }
        assertNotNull(found);
        return found;
    }

    public static View latestDialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Taps the nearest view that takes clicks among the shown text and its parents. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        run(300);
    }

    /** Long-presses the row showing the text and picks the popup's first item ("删除"). */
    public static void longPressDelete(View root, String text) {
        View view = find(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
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

    /**
     * Runs the main looper (its clock) and waits for http answers (the real clock) until the check
     * holds, for at most 10 seconds; whether it held.
     */
    public static boolean within(BooleanSupplier check) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            run(50);
            if (check.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The shown TextView with exactly this text, once there is one; fails when none comes. */
    public static TextView find(View root, String text) {
        within(() -> search(root, text) != null);
        TextView found = search(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    /** Whether the text comes to be shown. */
    public static boolean shows(View root, String text) {
        return within(() -> search(root, text) != null);
    }

    /** Whether the text is (or comes to be) no longer shown. */
    public static boolean gone(View root, String text) {
        return within(() -> search(root, text) == null);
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

    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
