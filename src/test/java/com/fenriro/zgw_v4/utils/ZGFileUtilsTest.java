/*
 * Checks that ZGFileUtils.openFile hands a file written into its download folder to a viewer as a
 * content URI with the spreadsheet MIME type, and shows a toast when no activity can take the
 * intent. TestSession logs in first and afterwards gives back the next started intent and the last
 * toast.
 */
package com.fenriro.zgw_v4.utils;

import android.app.Application;
import android.content.Intent;

import com.fenriro.zgw_v4.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening a downloaded file with another app (openFile), which no job calls today.
 */
@RunWith(RobolectricTestRunner.class)
public class ZGFileUtilsTest {

    @Test
    public void openFileHandsADownloadedSpreadsheetToAViewerOrSaysThatNoneOpensIt() throws Exception {
        TestSession.login("xm01", "123456");
        Application app = RuntimeEnvironment.getApplication();
        File sheet = new File(ZGFileUtils.getFilePath(), "roster.xls");
        // The bytes are read back through the content resolver below, so the URI in the intent
        // must lead to this same file.
        Files.write(sheet.toPath(), "name\tidno".getBytes());
        new ZGFileUtils().openFile(sheet, app);
        Intent view = TestSession.nextStarted();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        assertEquals("content", view.getData().getScheme());
        // Masks the flags so only these two are compared: read permission lets the viewer open the
        // content URI, and the new task flag is needed because app is an Application, not an
        // activity.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK,
                view.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
        try (InputStream in = app.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals("name\tidno".getBytes(), in.readAllBytes());
        }

        // With activities checked, Robolectric throws when nothing resolves the intent, and the
        // asserts below expect openFile to start nothing and show the toast instead.
        shadowOf(app).checkActivities(true); // no app here views spreadsheets
        new ZGFileUtils().openFile(sheet, app);
        assertNull(TestSession.nextStarted());
        assertEquals("无法打开该文件", TestSession.toast());
    }
}
