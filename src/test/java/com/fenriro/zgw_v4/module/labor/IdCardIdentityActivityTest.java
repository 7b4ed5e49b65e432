/*
 * Walks the person-registration flow as a project user. Photos are picked on
 * IdCardIdentityActivity, reviewed on PersonInfoEditActivity, and given a post and team on
 * PutPersonInfoActivity; the test then checks the row the Server stores on completion. Robolectric
 * does not launch the next activity by itself, so each screen is started by hand from the intent
 * the previous one started, fetched with started. click, pick, answer, gallery, png and jpeg come
 * from RegisterKit. photos() fills the three photo slots and loaded() waits for the post screen's
 * lists.
 */
package com.fenriro.zgw_v4.module.labor;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.labor.entity.LabRoster;
import com.fenriro.zgw_v4.utils.CameraUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.find;
import static com.fenriro.zgw_v4.TestSession.text;
import static com.fenriro.zgw_v4.TestSession.toast;
import static com.fenriro.zgw_v4.module.labor.RegisterKit.*;
import static org.junit.Assert.assertEquals;

/**
 * Registering a person: three photos, ID-card recognition with the blacklist check, review, and the
 * person's post, team and other choices.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardIdentityActivityTest {

    /**
     * Key=value lines passed with the front photo to png. Recognition reads the card's fields from
     * them. An empty string instead gives a photo that shows no card.
     */
    private static final String FRONT = "name=王小明\nsex=男\nnation=汉\nbirthday=19920304\nidno=330106199203040123\naddress=浙江省杭州市西湖区文一路8号";
    private static final String BACK = "idissue=杭州市公安局西湖分局\nidperiod=2016.05.01-2036.05.01";

    /**
     * Gives each test its own files for the photos, deleted after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void registersAWorkerFromThreePhotosAndGoesOnToTheBankCard() throws Exception {
        // Logging in resets the Server and the statics that carry between tests, so every test
        // starts from the seed rows.
        TestSession.login("xm01", "123456");
        IdCardIdentityActivity identity = photos(FRONT, BACK);
        click(identity, R.id.face_up_personnel_info_next);

        PersonInfoEditActivity review = TestSession.start(PersonInfoEditActivity.class, started(PersonInfoEditActivity.class));
        assertEquals("王小明", text(review, R.id.tv_get_id_card_info_name));
        // The card's eight-digit birthday is shown split with dashes as year-month-day.
        assertEquals("1992-03-04", text(review, R.id.tv_get_id_card_info_birth));
        assertEquals("2016.05.01-2036.05.01", text(review, R.id.tv_get_id_card_info_effective_data));
        // The edit button makes the fields editable, so the changed address below is the one
        // passed on and stored.
        click(review, R.id.get_person_info_edit_btn);
        ((EditText) review.findViewById(R.id.tv_get_id_card_info_address)).setText("浙江省杭州市西湖区文一路9号");
        click(review, R.id.tv_up_personnel_info_next);

        PutPersonInfoActivity put = TestSession.start(PutPersonInfoActivity.class, started(PutPersonInfoActivity.class));
        loaded(put);
        // For this project user the unit chooser is hidden.
        assertEquals(View.GONE, put.findViewById(R.id.put_person_info_unit_layout).getVisibility());
        click(put, R.id.put_person_info_work);
        pick("木工");
        click(put, R.id.put_person_info_team);
        // The team picker first lists groups with their team counts. Confirming right after
        // picking a group that has a single team selects that team.
        pick("安建监理有限公司 (1)");
        pick("确定");
        assertEquals("监理组", text(put, R.id.put_person_info_team));
        click(put, R.id.put_person_info_team); // opened again, the group tapped shows its teams
        pick("安建监理有限公司 (1)");
        pick("监理组");
        pick("确定");
        assertEquals("监理组", text(put, R.id.put_person_info_team));
        click(put, R.id.put_person_info_team);
        pick("宏达劳务有限公司 (2)");
        pick("木工班");
        pick("确定");
        assertEquals("木工班", text(put, R.id.put_person_info_team));
        ((EditText) put.findViewById(R.id.put_person_info_contact)).setText("13900000011");
        click(put, R.id.put_person_info_complete);

        Intent bank = started(LaborBankInputActivity.class);
        // The roster id passed to the bank-card screen finds the stored row. The row shows the
        // conversions: sex is stored as "0", the dots are removed from both halves of the validity
        // range, and the edited address has replaced the recognised one.
        JSONObject row = Server.find("labRoster", "rosterId", bank.getStringExtra("rosterId"));
        assertEquals("330106199203040123", row.getString("idno"));
        assertEquals("浙江省杭州市西湖区文一路9号", row.getString("address"));
        assertEquals("0", row.getString("sex"));
        assertEquals("20160501-20360501", row.getString("idperiod"));
        assertEquals("0", row.getString("type"));
        assertEquals("木工班", row.getString("teamName"));
        assertEquals("木工", row.getString("workName"));
        // No partition was tapped, and all three listed on the screen are stored, joined by
        // commas.
        assertEquals("1,2,3", row.getString("partition"));
        assertEquals("201", row.getString("deptId"));
        assertEquals("0", bank.getStringExtra("type"));
    }

    @Test
    public void unreadablePhotosAreRefusedAndABlacklistedPersonIsWarnedOf() throws Exception {
        TestSession.login("xm01", "123456");
        IdCardIdentityActivity identity = photos("", ""); // photos that show no card
        click(identity, R.id.face_up_personnel_info_next);
        // Recognition fails on both images, so the screen shows this toast and does not move on.
        TestSession.await(() -> "身份证识别失败，请重新拍摄身份证".equals(toast()));

        // A blacklist row with the card's ID number and status "0" makes the next recognition show
        // a warning before the review opens.
        JSONObject entry = new JSONObject();
        entry.put("blacklistId", 99);
        entry.put("idno", "330106199203040123");
        entry.put("status", "0");
        Server.rows("labBlacklist").add(entry);
        identity = photos(FRONT, BACK);
        click(identity, R.id.face_up_personnel_info_next);
        TestSession.await(() -> find(TestSession.latestDialogView(), "有不良记录提醒！") != null);
        pick("确定");
        // Confirming the warning goes on to the review with the card's hasBadRecord set to "0".
        LabRoster card = (LabRoster) started(PersonInfoEditActivity.class).getSerializableExtra("idCardIdentify");
        assertEquals("0", card.getHasBadRecord());
    }

    @Test
    public void temporaryStaffAreRefusedWithoutAnExpiryOrWithAShortPhone() throws Exception {
        TestSession.login("xm01", "123456");
        // The row count taken before the attempts proves that the refused submits stored nothing.
        int people = Server.rows("labRoster").size();
        LabRoster card = new LabRoster(); // as the review hands it on
        card.setName("周小临");
        card.setSex("男");
        card.setIdno("330106199601010011");
        card.setIdperiod("2016.01.01-2036.01.01");
        String photo = jpeg(temp.newFile(), "").getPath();
        // Starts the screen directly with the card and three photo paths. With these extras the
        // expiry-date row is visible, as the next check asserts.
        PutPersonInfoActivity put = TestSession.start(PutPersonInfoActivity.class, new Intent().putExtra("idCardIdentify", card)
                .putExtra("identifyImage", photo).putExtra("idphotoHead", photo).putExtra("idphotoNe", photo).putExtra("defSelectType", 5));
        loaded(put);
        assertEquals(View.VISIBLE, put.findViewById(R.id.put_person_info_expiration_time_layout).getVisibility());
        click(put, R.id.put_person_info_work);
        pick("钢筋工");
        click(put, R.id.put_person_info_team);
        // Confirming the team picker without picking a group leaves the expiry as the field the
        // first refusal names.
        pick("确定");
        click(put, R.id.put_person_info_complete);
        assertEquals("请选择到期时间", toast());

        click(put, R.id.put_person_info_expiration_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 appears as 06 in the field.
        date.updateDate(2027, 5, 30);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSession.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the time of day
        TestSession.idle();
        assertEquals("2027-06-30", text(put, R.id.put_person_info_expiration_time));
        ((EditText) put.findViewById(R.id.put_person_info_contact)).setText("1390000");
        click(put, R.id.put_person_info_complete);
        assertEquals("请输入11位手机号码", toast());
        assertEquals(people, Server.rows("labRoster").size());

        ((EditText) put.findViewById(R.id.put_person_info_contact)).setText("13900000012");
        click(put, R.id.put_person_info_complete);
        JSONObject row = Server.find("labRoster", "rosterId", started(LaborBankInputActivity.class).getStringExtra("rosterId"));
        assertEquals("2027-06-30", row.getString("expirationTime"));
        // For temporary staff, the stored row's temporaryId equals its own rosterId, and its
        // status is 0.
        assertEquals(row.getString("rosterId"), row.getString("temporaryId"));
        assertEquals(0, row.getIntValue("status"));
    }

    /** The ID card's front (a PNG) and back (a JPEG) from the gallery, the live photo from the camera. */
    private IdCardIdentityActivity photos(String front, String back) throws Exception {
        // Each call starts a fresh identity screen, so one test can run the whole photo sequence
        // twice.
        IdCardIdentityActivity identity = TestSession.start(IdCardIdentityActivity.class, null);
        Thread.sleep(800); // the gallery ignores a call within 800 ms of the last (of an earlier photos() too)
        click(identity, R.id.id_card_identity_front);
        pick("从相册选择");
        answer(identity, gallery(png(temp.newFile(), front)));
        Thread.sleep(800);
        click(identity, R.id.id_card_identity_front_back);
        pick("从相册选择");
        answer(identity, gallery(jpeg(temp.newFile(), back)));
        click(identity, R.id.id_card_identity_front_photo);
        pick("拍照");
        // The camera's result is faked: a JPEG is written where CameraUtils.filePath points, then
        // the activity gets an answer with no data, as a camera that saves to a given path gives.
        jpeg(new File(CameraUtils.filePath), "");
        answer(identity, null);
        return identity;
    }

    /** Waits for the screen's lists; the partitions are asked for last. */
    private static void loaded(PutPersonInfoActivity put) throws Exception {
        // Three partition rows mean the last list has answered. idle then lets the work still
        // posted finish.
        TestSession.await(() -> ((ViewGroup) put.findViewById(R.id.put_person_partition_list_layout)).getChildCount() == 3);
        TestSession.idle();
    }
}
