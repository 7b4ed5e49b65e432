/*
 * Robolectric tests that open a person's detail from the workers roster, use its more-menu to
 * reach each edit screen, submit the screen, and then check both the reloaded detail and the row
 * held by the in-memory Server. edit() taps a menu item and starts whatever activity that tap
 * asked for. done() waits for the edit screen to finish and passes its result back to the detail
 * by hand. shoot() stands in for the camera by writing a file and answering the camera request.
 * The list, detail and menu helpers come from LabourUserInfoActivityTest, and every test logs in
 * first so Server holds its seeded rows.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.utils.CameraUtils;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.Server;

import static com.fenriro.zgw_v4.TestSession.text;
import static com.fenriro.zgw_v4.module.labor.roster.LabourUserInfoActivityTest.detailOfFirstRow;
import static com.fenriro.zgw_v4.module.labor.roster.LabourUserInfoActivityTest.list;
import static com.fenriro.zgw_v4.module.labor.roster.LabourUserInfoActivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The edit screens a person's detail opens: identity, roster details, site photo, ID card side (job 5). */
@RunWith(RobolectricTestRunner.class)
public class LabourEditUserInfoActivityTest {

    /** Starts the edit screen the detail's menu item opens. */
    private static <T extends Activity> T edit(LabourUserInfoActivity detail, String item, Class<T> screen) throws Exception {
        // This must run straight before TestSession.nextStarted(), so that the next started intent
        // is the edit screen opened by this menu tap and not some earlier start.
        menu(detail, item);
        return TestSession.start(screen, TestSession.nextStarted());
    }

    /** Waits for the edit screen to close and hands its result to the detail, which reloads. */
    private static void done(Activity edit, LabourUserInfoActivity detail) throws Exception {
        // The edit screen sets its result before it finishes, so waiting for isFinishing
        // guarantees that getResultCode and getResultIntent below read the final values.
        TestSession.await(edit::isFinishing);
        // Robolectric does not pass results between activities, so this forwards the edit screen's
        // result to the detail, using the edit screen's own intent as the request.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Settling lets the detail's reload request get its answer before any assertion reads the
        // detail's fields.
        Ui.settle();
    }

    @Test
    public void identityAndRosterDetailsEditedShowOnTheDetail() throws Exception {
        TestSession.login("xm01", "123456");
        // The first row of the workers roster (list(0)) is the seeded person that the asserts
        // below look up as rosterId 1.
        LabourUserInfoActivity detail = detailOfFirstRow(list(0));
        LabourEditIdentityInfoActivity identity = edit(detail, "修改身份信息", LabourEditIdentityInfoActivity.class);
        identity.<EditText>findViewById(R.id.labour_edit_identity_info_name).setText("张建华");
        identity.<EditText>findViewById(R.id.labour_edit_identity_info_nation).setText("回");
        identity.<EditText>findViewById(R.id.labour_edit_identity_info_id_card_number).setText("330106198503120038");
        // Tapping the sex field opens a chooser, the tap on 女 picks an option, and idle lets the
        // chooser close before confirm is pressed.
        identity.findViewById(R.id.labour_edit_identity_info_sex).performClick();
        TestSession.tap("女");
        TestSession.idle();
        identity.findViewById(R.id.labour_edit_identity_info_confirm).performClick();
        done(identity, detail);
        // The detail reloads asynchronously, so the test waits for the new name first and only
        // then reads the other fields from the same reload.
        TestSession.await(() -> "张建华".equals(text(detail, R.id.labour_user_info_name)));
        assertEquals("女", text(detail, R.id.labour_user_info_sex));
        assertEquals("回", text(detail, R.id.labour_user_info_ethnic_origin));
        assertEquals("330106198503120038", text(detail, R.id.labour_user_info_idno));

        LabourEditUserInfoActivity details = edit(detail, "修改人员信息", LabourEditUserInfoActivity.class);
        // The details edit screen starts with the seeded team and work type already filled in,
        // which shows that it loads the current values first.
        assertEquals("钢筋班", text(details, R.id.labour_edit_user_info_team));
        assertEquals("钢筋工", text(details, R.id.labour_edit_user_info_work));
        details.findViewById(R.id.labour_edit_user_info_team).performClick();
        TestSession.tap("木工班");
        TestSession.idle();
        details.findViewById(R.id.labour_edit_user_info_work).performClick();
        TestSession.tap("架子工");
        details.<EditText>findViewById(R.id.labour_edit_user_info_contact).setText("1390000001");
        details.findViewById(R.id.labour_edit_user_info_complete).performClick();
        // A 10-digit number is rejected with this toast and the screen stays open, so the 11-digit
        // number below can be entered on the same screen.
        assertEquals("请输入11位手机号码", TestSession.toast());
        details.<EditText>findViewById(R.id.labour_edit_user_info_contact).setText("13900000011");
        details.findViewById(R.id.labour_edit_user_info_tertiary_education_yes).performClick();
        ((ViewGroup) details.<FlexboxLayout>findViewById(R.id.labour_edit_user_info_partition_list_layout).getChildAt(1))
                .findViewById(R.id.item_partition_list_check_text).performClick();
        TestSession.idle();
        details.findViewById(R.id.labour_edit_user_info_complete).performClick();
        done(details, detail);
        TestSession.await(() -> "木工班".equals(text(detail, R.id.labour_user_info_team_name)));
        assertEquals("架子工", text(detail, R.id.labour_user_info_work_name));
        assertEquals("13900000011", text(detail, R.id.labour_user_info_phone));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.labour_user_info_partition_shq).getVisibility());
        // The partition saves to the server row as one comma-joined string, and hasContract is
        // checked to read "0" after the same save.
        assertEquals("1,2", Server.find("labRoster", "rosterId", 1).getString("partition"));
        assertEquals("0", Server.find("labRoster", "rosterId", 1).getString("hasContract"));
    }

    @Test
    public void anUnknownSexIsKeptOnAnIdentityEditAndThePersonsDataIsNotLogged() throws Exception {
        TestSession.login("xm01", "123456");
        // The seeded row's sex is set to the code "2", which both the detail and the identity
        // screen show as 未知.
        Server.find("labRoster", "rosterId", 1).put("sex", "2");
        LabourUserInfoActivity detail = detailOfFirstRow(list(0));
        assertEquals("未知", text(detail, R.id.labour_user_info_sex));
        LabourEditIdentityInfoActivity identity = edit(detail, "修改身份信息", LabourEditIdentityInfoActivity.class);
        assertEquals("未知", text(identity, R.id.labour_edit_identity_info_sex));
        // Confirming with nothing changed must leave the stored code at "2" and must not turn it
        // into one of the two picker values.
        identity.findViewById(R.id.labour_edit_identity_info_confirm).performClick();
        done(identity, detail);
        assertEquals("2", Server.find("labRoster", "rosterId", 1).getString("sex"));
        assertEquals("未知", text(detail, R.id.labour_user_info_sex));
        // ShadowLog holds every log call made during the test, so this asserts that the seeded ID
        // number was never written to the log by any step of the flow.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("330106198503120011")));
    }

    @Test
    public void aNewSitePhotoAndIdCardSideShowInTheDetailsPictureViewer() throws Exception {
        TestSession.login("xm01", "123456");
        LabourUserInfoActivity detail = detailOfFirstRow(list(0));

        LabourEditUserPhotoActivity site = edit(detail, "修改人员现场照片", LabourEditUserPhotoActivity.class);
        site.findViewById(R.id.labour_edit_user_photo_complete).performClick();
        // Finishing the site-photo screen before a photo is taken gives this toast and does not
        // close the screen.
        assertEquals("请选择照片", TestSession.toast());
        shoot(site, R.id.labour_edit_user_photo_image);
        site.findViewById(R.id.labour_edit_user_photo_complete).performClick();
        done(site, detail);

        // The seeded ID photo URL is read now, so that after the ID card edit the test can prove
        // this particular photo was the one replaced.
        String seededIdPhoto = Server.find("labRoster", "rosterId", 1).getString("idphoto");
        LabourEditIdCardPhotoActivity idCard = edit(detail, "修改证件照片", LabourEditIdCardPhotoActivity.class);
        assertEquals("身份证头像面", text(idCard, R.id.labor_edti_id_card_photo_card_type));
        shoot(idCard, R.id.labor_edti_id_card_photo_person_moment);
        idCard.findViewById(R.id.labor_edti_id_card_photo_complete).performClick();
        done(idCard, detail);

        TestSession.idle();
        detail.findViewById(R.id.labour_user_info_photo).performClick();
        // Tapping the detail's photo starts the picture viewer, which gets its URLs as the "data"
        // string-list extra, the site photo first and the ID photo second.
        List<String> shown = TestSession.nextStarted().getStringArrayListExtra("data");
        JSONObject row = Server.find("labRoster", "rosterId", 1);
        assertEquals(Arrays.asList(row.getString("photo"), row.getString("idphoto")), shown);
        assertNotEquals("the first-shown side (头像面) is the side replaced", seededIdPhoto, row.getString("idphoto"));
        for (String url : shown) {
            // The camera file holds the bytes {1,2,3}, so a first byte of 0xFF shows that the
            // stored file is not a plain copy of what the camera wrote.
            assertEquals("the JPEG the app made of the camera's picture", (byte) 0xFF, download(url)[0]);
        }
    }

    /** Taps the photo, chooses the camera and plays the camera's part: it writes the picture where it was asked to. */
    private static void shoot(Activity screen, int photoView) throws Exception {
        // Going idle before the tap makes sure the screen has finished its own setup before the
        // photo view is clicked.
        TestSession.idle();
        screen.findViewById(photoView).performClick();
        TestSession.tap("拍照");
        // The result below carries no data Intent, so the screen can only find the picture at
        // CameraUtils.filePath, and that file has to exist before the result arrives.
        Files.write(new File(CameraUtils.filePath).toPath(), new byte[]{1, 2, 3});
        // The result must answer the camera request that the 拍照 choice started, so that request is
        // taken from the shadow and used below.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, null);
        TestSession.idle();
    }

    static byte[] download(String url) throws Exception {
        // The call runs against the test server and blocks until it answers. It sends the
        // logged-in token as a Bearer header and returns the full body, so a wrong URL or token
        // fails here.
        return new OkHttpClient().newCall(new Request.Builder().url(url).header("Authorization", "Bearer "
                + com.fenriro.zgw_v4.utils.LoginHelper.getToken()).build()).execute().body().bytes();
    }
}
