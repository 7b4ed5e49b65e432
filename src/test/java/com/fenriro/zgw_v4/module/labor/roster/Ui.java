package com.fenriro.zgw_v4.module.labor.roster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.Const;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/** What the roster tests do on screen: find shown texts, tap sheet items and dialog buttons, read the toast. */
final class Ui {

    private Ui() {
    }

    /**
     * Resets what the app keeps in statics and a test JVM carries from one test to the next: ButterKnife's
     * click debouncer lets a click through only after the main looper ran what the last click posted (a
     * test's looper is reset before), and FileProvider keeps the storage roots of the first test that used
     * it. The external storage follows Const.FILE_PATH, fixed by the first test that loaded Const.
     */
    static void resetStatics() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ShadowEnvironment.setExternalStorageDirectory(new File(Const.FILE_PATH).getParentFile().toPath());
    }

    /** Lets animations run out (the refresh layout's auto load-more starts after one) and answers arrive. */
    static void settle() throws InterruptedException {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSession.idle();
    }

    /** The visible texts under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible view under root showing the text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The newest dialog on screen that shows the text. */
    static Dialog dialogWith(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps the item of a shown sheet or dialog. */
    static void tap(String text) throws InterruptedException {
        TestSession.idle();
        Dialog dialog = dialogWith(text);
        assertNotNull("no dialog shows " + text, dialog);
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Confirms the shown confirm dialog whose message is the text. */
    static void confirm(String text) throws InterruptedException {
        TestSession.idle();
        Dialog dialog = dialogWith(text);
        assertNotNull("no dialog shows " + text, dialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The text of the latest toast (XToast shows it in its own view). */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
