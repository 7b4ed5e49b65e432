package com.fenriro.zgw_v4.module.labor.roster;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenriro.zgw_v4.TestSession;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/** What the roster tests do on screen beside TestSession's taps: read a list's texts, confirm a dialog. */
final class Ui {

    private Ui() {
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

    /** Confirms the shown confirm dialog whose message is the text. */
    static void confirm(String text) throws InterruptedException {
        TestSession.idle();
        Dialog dialog = TestSession.dialogWith(text);
        assertNotNull("no dialog shows " + text, dialog);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
