/*
 * Shows identity-card data carried in the starting intent as a LabRoster, lets the user unlock and
 * correct it, and passes the edited record on to PutPersonInfoActivity. initViews fills every
 * field from the record and then disables all of them. The edit button re-enables them; after
 * that, clicks on sex, birth date and validity open pickers that write straight into the views.
 * The views, not the record, hold the edits until the next button copies each field's text back
 * into the record and forwards it with the other extras. The validity picker uses the stringBuffer
 * field across two chained date dialogs.
 */
package com.fenriro.zgw_v4.module.labor;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.module.labor.entity.LabRoster;
import com.fenriro.zgw_v4.utils.BitmapUtils;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;

/**
 * 编辑身份证信息
 *
 **/
public class PersonInfoEditActivity extends BaseActivity {

    @BindView(R.id.iv_get_person_info)
    ImageView mIvGetPersonInfo;//获取到的人头像
    @BindView(R.id.tv_get_id_card_info_name)
    EditText mTvGetIdCardInfoName;//获取姓名
    @BindView(R.id.tv_get_id_card_info_sex)
    XUIAlphaTextView mTvGetIdCardInfoSex;//获取性别
    @BindView(R.id.tv_get_id_card_info_nation)
    EditText mTvGetIdCardInfoNation;//获取民族
    @BindView(R.id.tv_get_id_card_info_birth)
    TextView mTvGetIdCardInfoBirth;//获取出生日期
    @BindView(R.id.tv_get_id_card_info_id_card_number)
    EditText mTvGetIdCardInfoIDCardNumber;//获取身份证号
    @BindView(R.id.tv_get_id_card_info_address)
    EditText mTvGetIdCardInfoAddress;//获取地址
    @BindView(R.id.tv_get_id_card_info_licence_issuing_authority)
    EditText mTvGetIdCardInfoLicenceIssuingAuthority;//获取证件发证机关
    @BindView(R.id.tv_get_id_card_info_effective_data)
    TextView mTvGetIdCardInfoEffectiveData;//获取证件有效日期
    /**
     * Record read from the 'idCardIdentify' extra in initViews. initViews and the next button both
     * call methods on it directly, so that extra must be present when the activity starts.
     */
    private LabRoster result;
    /**
     * Gate for the validity field. The edit button sets it as it enables the field, so the date
     * pickers open from the first click on. It is never reset.
     */
    private boolean mIsSelectTime = false;
    /**
     * Builds the validity range across the two nested picker callbacks. The start callback clears
     * it and writes 'yyyyMMdd-', and the end callback appends 'yyyyMMdd' and shows the whole text.
     * If the end dialog closes without a choice, the half-built text stays here while the view
     * keeps its old text; the next start choice clears it.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info_edit;
    }

    @Override
    protected void initViews() {
        // Read once here. Later edits live only in the views until the next button writes them
        // back into this object.
        result = (LabRoster) getIntent().getSerializableExtra("idCardIdentify");

        // The stored photo string is turned into a Bitmap and recompressed as PNG, where the
        // quality value 100 has no effect. Glide then loads the resulting byte array into the
        // portrait view.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        BitmapUtils.convertStringToIcon(result.getIdphoto()).compress(Bitmap.CompressFormat.PNG, 100, baos);
        Glide.with(this).load(baos.toByteArray()).into(mIvGetPersonInfo);
        mTvGetIdCardInfoName.setText(result.getName());
        mTvGetIdCardInfoSex.setText(result.getSex());
        mTvGetIdCardInfoNation.setText(result.getNation());
        // The birthday shown comes from getIdentifyBirthday via DateUtils.birthdayFormat. The next
        // button later saves whatever text this view holds through setBirthday.
        mTvGetIdCardInfoBirth.setText(DateUtils.birthdayFormat(result.getIdentifyBirthday()));
        mTvGetIdCardInfoIDCardNumber.setText(result.getIdno());
        mTvGetIdCardInfoAddress.setText(result.getAddress());
        mTvGetIdCardInfoLicenceIssuingAuthority.setText(result.getIdissue());
        mTvGetIdCardInfoEffectiveData.setText(result.getIdperiod());
        // Every field starts disabled. A disabled view receives no clicks, so the sex sheet and
        // both date pickers cannot open until the edit button has run.
        mTvGetIdCardInfoName.setEnabled(false);
        mTvGetIdCardInfoSex.setEnabled(false);
        mTvGetIdCardInfoBirth.setEnabled(false);
        mTvGetIdCardInfoNation.setEnabled(false);
        mTvGetIdCardInfoIDCardNumber.setEnabled(false);
        mTvGetIdCardInfoAddress.setEnabled(false);
        mTvGetIdCardInfoLicenceIssuingAuthority.setEnabled(false);
        mTvGetIdCardInfoEffectiveData.setEnabled(false);
    }

    @OnClick({R.id.get_person_info_edit_btn, R.id.tv_get_id_card_info_sex,
            R.id.tv_get_id_card_info_birth, R.id.tv_up_personnel_info_next,
            R.id.tv_get_id_card_info_effective_data})
    public void onClick(View view) {
        // One handler serves all five bound views. The binding class routes each click here, and
        // the view id selects the action.
        switch (view.getId()) {
            case R.id.get_person_info_edit_btn:
                mTvGetIdCardInfoName.setEnabled(true);
                mTvGetIdCardInfoSex.setEnabled(true);
                mTvGetIdCardInfoBirth.setEnabled(true);
                mTvGetIdCardInfoNation.setEnabled(true);
                mTvGetIdCardInfoIDCardNumber.setEnabled(true);
                mTvGetIdCardInfoAddress.setEnabled(true);
                mTvGetIdCardInfoLicenceIssuingAuthority.setEnabled(true);
                mTvGetIdCardInfoEffectiveData.setEnabled(true);
                mIsSelectTime = true;
                toastSuccess("你可以编辑了");
                break;

            case R.id.tv_get_id_card_info_sex:
                // The sheet lists 男 at index 0 and 女 at index 1. Any other index leaves the text
                // unchanged but still dismisses the dialog.
                DialogUtil.bottomListSheet(PersonInfoEditActivity.this, "请选择性别", Arrays.asList("男", "女"), (dialog, content, index) -> {
                    if (index == 0) {
                        mTvGetIdCardInfoSex.setText("男");
                    } else if (index == 1) {
                        mTvGetIdCardInfoSex.setText("女");
                    }
                    dialog.dismiss();
                });
                break;

            case R.id.tv_get_id_card_info_birth: //选择出生日期
                //获取当前的年月日
                Calendar ca = Calendar.getInstance();
                int mYear = ca.get(Calendar.YEAR);
                int mMonth = ca.get(Calendar.MONTH);
                int mDay = ca.get(Calendar.DAY_OF_MONTH);
                // Opens on today's date, not the stored birthday. The callback zero-pads to
                // yyyy-MM-dd: month 8 (September) becomes '09' and day 5 becomes '05', giving e.g.
                // '1990-09-05'.
                DatePickerDialog birthPickerDialog = new DatePickerDialog(PersonInfoEditActivity.this, (view1, year, month, dayOfMonth) -> {
                    //月份从0开始到11，所以显示时要+1
                    String mm = (month < 9) ? "0" + (month + 1) : String.valueOf(month + 1);
                    String dd = (dayOfMonth <= 9) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    mTvGetIdCardInfoBirth.setText(String.format("%s-%s-%s", year, mm, dd));
                }, mYear, mMonth, mDay);
                birthPickerDialog.setTitle("选择出生日期");
                birthPickerDialog.show();
                break;
            case R.id.tv_get_id_card_info_effective_data:
                // The edit button has already enabled this field and set the flag, so the first click
                // opens the pickers.
                if (!mIsSelectTime) {
                    mTvGetIdCardInfoEffectiveData.setEnabled(true);
                    mIsSelectTime = true;
                } else {
                    //获取当前的年月日
                    ca = Calendar.getInstance();
                    mYear = ca.get(Calendar.YEAR);
                    mMonth = ca.get(Calendar.MONTH);
                    mDay = ca.get(Calendar.DAY_OF_MONTH);
                    // The start picker, which also opens on today's date. Picking a date seeds the
                    // buffer and only then opens the end picker, so the end dialog never appears
                    // without a start choice.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(PersonInfoEditActivity.this, (view1, year, month, dayOfMonth) -> {
                        //月份从0开始到11，所以显示时要+1
                        String mm = (month < 9) ? "0" + (month + 1) : String.valueOf(month + 1);
                        String dd = (dayOfMonth <= 9) ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        // Clearing first stops a previous range from ending up in front of the new
                        // one.
                        stringBuffer.setLength(0);
                        stringBuffer.append(year);
                        stringBuffer.append(mm);
                        stringBuffer.append(dd);
                        stringBuffer.append("-");

                        //获取当前的年月日
                        Calendar ca1 = Calendar.getInstance();
                        int mYear1 = ca1.get(Calendar.YEAR);
                        int mMonth1 = ca1.get(Calendar.MONTH);
                        int mDay1 = ca1.get(Calendar.DAY_OF_MONTH);
                        // The end picker appends to the same buffer. For example, a start of
                        // 2020-03-05 and an end of 2040-03-05 show '20200305-20400305', a form
                        // without the dashes the birth field uses.
                        DatePickerDialog datePickerDialog1 = new DatePickerDialog(PersonInfoEditActivity.this, (view2, year1, month1, dayOfMonth1) -> {
                            //月份从0开始到11，所以显示时要+1
                            String mm1 = (month1 < 9) ? "0" + (month1 + 1) : String.valueOf(month1 + 1);
                            String dd1 = (dayOfMonth1 <= 9) ? "0" + dayOfMonth1 : String.valueOf(dayOfMonth1);
                            stringBuffer.append(year1);
                            stringBuffer.append(mm1);
                            stringBuffer.append(dd1);
                            mTvGetIdCardInfoEffectiveData.setText(stringBuffer.toString());
                        }, mYear1, mMonth1, mDay1);
                        datePickerDialog1.setTitle("选择结束时间");
                        datePickerDialog1.show();
                    }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("选择开始时间");
                    datePickerDialog.show();
                }

                break;
            case R.id.tv_up_personnel_info_next:
                // Each field's current text is copied into the record whether or not it was
                // edited. Text left as initViews set it is written back as displayed, including
                // the formatted birthday.
                result.setName(mTvGetIdCardInfoName.getText().toString());//姓名
                result.setSex(mTvGetIdCardInfoSex.getText().toString());//性别
                result.setNation(mTvGetIdCardInfoNation.getText().toString());//民族
                result.setBirthday(mTvGetIdCardInfoBirth.getText().toString());//出生日期
                result.setIdno(mTvGetIdCardInfoIDCardNumber.getText().toString());//身份证号
                result.setAddress(mTvGetIdCardInfoAddress.getText().toString());//地址
                result.setIdissue(mTvGetIdCardInfoLicenceIssuingAuthority.getText().toString());//证件发证机关
                result.setIdperiod(mTvGetIdCardInfoEffectiveData.getText().toString());//证件有效日期
                // The edited record is forwarded under the key it arrived with. The three string
                // extras and defSelectType pass through from this activity's own intent unchanged,
                // with defSelectType defaulting to 0 when absent.
                openActivity(PutPersonInfoActivity.class, Pair.create("idCardIdentify", result)
                        , Pair.create("identifyImage", getIntent().getStringExtra("identifyImage"))
                        , Pair.create("idphotoHead", getIntent().getStringExtra("idphotoHead"))
                        , Pair.create("idphotoNe", getIntent().getStringExtra("idphotoNe"))
                        , Pair.create("defSelectType", getIntent().getIntExtra("defSelectType", 0)));
                break;

            default:
                break;

        }
    }
}
