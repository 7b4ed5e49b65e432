package com.fenriro.zgw_v4.module.labor;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriro.zgw_v4.TestSession;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper for the labour screens: lets frames and animations run, finds a shown text and taps it
 * (or the row holding it), and reads the latest toast, dialog and popup.
 */
public final class LaborUi {

    private LaborUi() {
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

    /** The shown TextView with exactly this text; fails when there is none. */
    public static TextView find(View root, String text) {
        run(100);
        TextView found = search(root, text);
        assertNotNull("no view shows " + text, found);
        return found;
    }

    public static boolean shows(View root, String text) {
        run(100);
        return search(root, text) != null;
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
