/*
 * Tests the main screens started right after login: a server that no longer knows the token gets
 * one expiry dialog and a way back to login, and each main screen asks for permissions through an
 * explanation dialog first.
 */
package com.fenriro.zgw_v4.module.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The admin main screen: an expired session sends the user back to login, and both mains ask for the
 * camera, location and storage permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminMainActivityTest {

    @Test
    public void callsAnswered401ShowTheExpiryDialogOnceAndReturnToLogin() throws Exception {
        TestSession.login("admin", "admin123");
        // The token stays in the app but the server no longer accepts it, so the screen's calls
        // come back 401.
        Server.reset(); // the server forgets the session
        TestSession.start(AdminMainActivity.class, null);
        TestSession.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // Lets any other calls finish, so the count below covers every dialog they could raise.
        TestSession.idle();

        long shown = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog).count();
        assertEquals(1, shown);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("授权失效", shadowOf(dialog).getTitle().toString());
        // The 401 handling has already cleared the stored token.
        assertEquals("", LoginHelper.getToken());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle();
        assertEquals(LoginActivity.class.getName(), TestSession.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bothMainsAskForCameraLocationAndStorage() throws Exception {
        TestSession.login("xm01", "123456");
        assertAsks(TestSession.start(MainActivity.class, null));
        // Logging in again replaces the first session before the admin main starts.
        TestSession.login("admin", "admin123");
        assertAsks(TestSession.start(AdminMainActivity.class, null));
    }

    private static void assertAsks(android.app.Activity activity) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开启权限", shadowOf(dialog).getTitle().toString());
        // The positive button of the explanation dialog is what triggers the permission request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle();
        // containsAll: the request may ask for more permissions, but it must include these three.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }
}
