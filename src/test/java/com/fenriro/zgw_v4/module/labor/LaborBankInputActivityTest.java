/*
 * Drives the bank card screen under Robolectric: a picture is handed back as the camera's or the
 * gallery's result, the screen fills its fields from what the picture prints, and the user
 * completes and saves. Each save is then checked against the row on the test server. The first
 * test reopens the saved card from the person's detail in edit mode and saves a new photo over it.
 * The second test checks the screen's refusals and its skip path.
 */
package com.fenriro.zgw_v4.module.labor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.TestSession;
import com.fenriro.zgw_v4.module.common.picviewer.PicViewerActivity;
import com.fenriro.zgw_v4.module.labor.roster.LabourUserInfoActivity;
import com.fenriro.zgw_v4.utils.CameraUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import server.Server;

import static com.fenriro.zgw_v4.TestSession.tap;
import static com.fenriro.zgw_v4.TestSession.text;
import static com.fenriro.zgw_v4.TestSession.toast;
import static com.fenriro.zgw_v4.module.labor.RegisterKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A person's bank card: read from its photo, completed by the user, saved, and shown and edited from the
 * person's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class LaborBankInputActivityTest {

    /**
     * Holds the gallery picture of the second test, and JUnit creates and deletes the folder
     * around each test. The camera's picture goes to CameraUtils.filePath instead.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Saves the first card for roster entry 2 from a camera photo, then edits it from the person's
     * detail, and the edit must change that same card.
     */
    @Test
    public void readsTheCardPhotoSavesTheCardAndShowsItOnThePersonDetail() throws Exception {
        TestSession.login("xm01", "123456");
        LaborBankInputActivity bank = TestSession.start(LaborBankInputActivity.class, new Intent().putExtra("rosterId", "2").putExtra("type", "0"));
        // The photo button opens a choice dialog, and the camera item in it starts a capture for a
        // result.
        click(bank, R.id.labor_bank_input_photo);
        pick("拍照");
        // The camera result carries no data, so the picture must already sit at
        // CameraUtils.filePath, where the screen reads the capture, before the result is
        // delivered.
        printed(new File(CameraUtils.filePath), "bank_card_number=6222021234567890123\nholder_name=李秀英\nvalid_date=2030-12\nbank_card_type=1");
        answer(bank, null);
        // The fields are filled after the result arrives, not at once, so the test waits for the
        // card number before it reads the others.
        TestSession.await(() -> "6222021234567890123".equals(text(bank, R.id.labor_bank_input_bank_card_number)));
        assertEquals("李秀英", text(bank, R.id.labor_bank_input_holder_name));
        assertEquals("2030-12", text(bank, R.id.labor_bank_input_valid_date));
        // The printed type value 1 is shown as the debit-card label, and the server row below
        // stores it as bankCardType 1.
        assertEquals("借记卡", text(bank, R.id.labor_bank_input_back_card_type));
        click(bank, R.id.labor_bank_input_bank_name);
        // The bank is not printed on the photo and must be chosen from a dialog; for this choice
        // the saved row carries bankCode 105.
        pick("中国建设银行");
        click(bank, R.id.labor_bank_input_complete);
        started(IdCardIdentityActivity.class); // on to the next person
        // The card is looked up by rosterId, the same extra the screen was started with.
        JSONObject card = Server.find("labBankCard", "rosterId", "2");
        assertEquals("6222021234567890123", card.getString("bankCardNumber"));
        assertEquals("105", card.getString("bankCode"));
        assertEquals(1, card.getIntValue("bankCardType"));

        LabourUserInfoActivity detail = TestSession.start(LabourUserInfoActivity.class, new Intent().putExtra("id", "2").putExtra("workersType", 0));
        // The detail loads the card without blocking, so a drawable on the front image marks that
        // this loading has finished.
        TestSession.await(() -> ((ImageView) detail.findViewById(R.id.labour_user_info_bank_front)).getDrawable() != null);
        click(detail, R.id.labour_user_info_bank);
        // The edit screen is started from the intent the detail fired, and it must show the saved
        // bank name before the test goes on.
        LaborBankInputActivity update = TestSession.start(LaborBankInputActivity.class, started(LaborBankInputActivity.class));
        TestSession.await(() -> "中国建设银行".equals(text(update, R.id.labor_bank_input_bank_name)));
        click(update, R.id.labor_bank_input_photo);
        pick("拍照");
        printed(new File(CameraUtils.filePath), "bank_card_number=6222021234567890999\nholder_name=李秀英\nvalid_date=2031-06\nbank_card_type=1");
        answer(update, null);
        TestSession.await(() -> "6222021234567890999".equals(text(update, R.id.labor_bank_input_bank_card_number)));
        click(update, R.id.labor_bank_input_complete);
        // In edit mode, completing finishes the screen and does not start the next person's
        // identity step.
        TestSession.await(update::isFinishing);
        // A single row after two saves shows that the edit changed the existing card and did not
        // add a second one.
        assertEquals(1, Server.rows("labBankCard").size());
        assertEquals("6222021234567890999", card.getString("bankCardNumber"));
        assertEquals("中国建设银行", card.getString("bankName"));
        // the detail reloads on the edit's result and shows the new card's photo
        shadowOf(detail).receiveResult(update.getIntent(), shadowOf(update).getResultCode(), null);
        // Lets the detail's reload run and the main looper drain before its photo is tapped.
        TestSession.run(2000);
        TestSession.idle();
        // Tapping the card front opens the picture viewer, and the first entry of its "data" list
        // must be the photo the server now holds.
        click(detail, R.id.labour_user_info_bank_front);
        assertTrue("the detail shows the new card's photo",
                card.getString("bankCardPhoto").equals(started(PicViewerActivity.class).getStringArrayListExtra("data").get(0)));
    }

    /**
     * When nothing is read from a picture, the fields stay empty for the user, and saving is
     * refused field by field until the user skips.
     */
    @Test
    public void anUnreadableCardIsLeftToTheUserAndMissingFieldsAreRefused() throws Exception {
        TestSession.login("xm01", "123456");
        LaborBankInputActivity bank = TestSession.start(LaborBankInputActivity.class, new Intent().putExtra("rosterId", "2").putExtra("type", "0"));
        click(bank, R.id.labor_bank_input_photo);
        pick("从相册选择");
        // The gallery's answer carries the picture as its compressed path, and this picture prints
        // no card fields.
        answer(bank, gallery(printed(temp.newFile("card.png"), "")));
        TestSession.await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading box of the recognition
        assertEquals("", text(bank, R.id.labor_bank_input_bank_card_number));
        click(bank, R.id.labor_bank_input_complete);
        // With nothing filled, the card number is the first check to fail.
        assertEquals("请输入银行卡号", toast());

        ((EditText) bank.findViewById(R.id.labor_bank_input_bank_card_number)).setText("6222021234567890123");
        ((EditText) bank.findViewById(R.id.labor_bank_input_holder_name)).setText("李秀英");
        click(bank, R.id.labor_bank_input_complete);
        // With number and holder filled, the refusal moves on to the missing card type, and still
        // no card has reached the server.
        assertEquals("请选择银行卡类型", toast());
        assertEquals(0, Server.rows("labBankCard").size());

        // Skipping leaves the card unsaved, finishes the screen and still moves on to the next
        // person's identity step.
        tap(bank.getWindow().getDecorView(), "跳过");
        assertTrue(bank.isFinishing());
        started(IdCardIdentityActivity.class);
    }
}
