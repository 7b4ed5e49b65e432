/*
 * Shows a labour roster member's identity details for editing and saves them back with a PUT
 * request. initViews copies the LabRosterVo passed under the "rosterInfo" extra into the bound
 * views. onClick lets the user pick sex, birth date and validity range, then checks the required
 * fields before uploadLabourUserIdentityInfo sends them. The info field is set once in initViews
 * and later supplies the roster id and the fallback sex code, so the upload depends on initViews
 * having found a record. On a successful reply the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LabourEditIdentityInfoActivity extends BaseActivity {

    @BindView(R.id.labour_edit_identity_info_photo)
    ImageView photo;
    @BindView(R.id.labour_edit_identity_info_name)
    EditText name;
    @BindView(R.id.labour_edit_identity_info_sex)
    TextView sex;
    @BindView(R.id.labour_edit_identity_info_nation)
    EditText nation;
    @BindView(R.id.labour_edit_identity_info_birth)
    TextView birth;
    @BindView(R.id.labour_edit_identity_info_id_card_number)
    EditText idCardNumber;
    @BindView(R.id.labour_edit_identity_info_address)
    EditText address;
    @BindView(R.id.labour_edit_identity_info_licence_issuing_authority)
    EditText idissue;
    @BindView(R.id.labour_edit_identity_info_effective_data)
    TextView effectiveData;

    /**
     * Roster record received from the launching screen; the upload reads its type, ids and sex
     * code, so it must be non-null after initViews.
     */
    private LabRosterVo info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_edti_identity_info;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        info = (LabRosterVo) intent.getSerializableExtra("rosterInfo");
        // Without a record nothing can be shown or saved, so the screen reports the error and
        // closes; the return keeps the lines below from reading the missing record.
        if (ObjectUtils.isEmpty(info)) {
            toastError("人员信息有误，请重试！");
            finish();
            return;
        }
        Glide.with(this).load(info.getIdphoto()).into(photo);
        name.setText(info.getName());
        // Sex is stored as a code: "0" shows the male label, "1" the female label, and any other
        // value, including null, shows the unknown label.
        sex.setText("0".equals(info.getSex()) ? "男" : "1".equals(info.getSex()) ? "女" : "未知");
        nation.setText(info.getNation());
        birth.setText(info.getBirthday());
        idCardNumber.setText(info.getIdno());
        address.setText(info.getAddress());
        idissue.setText(info.getIdissue());
        effectiveData.setText(info.getIdperiod());
    }


    @OnClick({R.id.labour_edit_identity_info_sex, R.id.labour_edit_identity_info_birth
            , R.id.labour_edit_identity_info_effective_data, R.id.labour_edit_identity_info_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.labour_edit_identity_info_birth:
                Calendar cal = Calendar.getInstance();
                int cyear = cal.get(Calendar.YEAR);
                int cmonth = cal.get(Calendar.MONTH);
                int cday = cal.get(Calendar.DAY_OF_MONTH);
                // DatePickerDialog gives a zero-based month, so month 8 becomes "09" and month 9
                // becomes "10"; days below 10 get a leading zero, giving a yyyy-MM-dd birth text.
                DatePickerDialog dialog = new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
                    String monthStr = month < 9 ? "0" + (month + 1) : String.valueOf((month + 1));
                    String dayOfMonthStr = dayOfMonth <= 9 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    birth.setText(String.format("%s-%s-%s", year, monthStr, dayOfMonthStr));
                }, cyear, cmonth, cday);
                dialog.setTitle("选择出生日期");// 自定义标题
                dialog.show();// 显示对话框
                break;
            case R.id.labour_edit_identity_info_effective_data:
                // Collects the start and end dates across two dialogs; it is created anew on each
                // click, so earlier picks never leak into a new range.
                StringBuffer time = new StringBuffer();
                Calendar cals = Calendar.getInstance();
                int years = cals.get(Calendar.YEAR);
                int months = cals.get(Calendar.MONTH);
                int days = cals.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.MyDatePickerTheme, (view1, year, month, dayOfMonth) -> {
                    String monthStr = month < 9 ? "0" + (month + 1) : String.valueOf((month + 1));
                    String dayOfMonthStr = dayOfMonth <= 9 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                    // Unlike the birth date, the parts are run together without separators, so the
                    // finished text is yyyyMMdd, a dash, then the end date in the same form.
                    time.append(year);
                    time.append(monthStr);
                    time.append(dayOfMonthStr);
                    time.append("-");
                    // The end-date dialog opens only after a start date is chosen; cancelling it
                    // leaves the old validity text on screen, because the text is set only in its
                    // callback.
                    DatePickerDialog datePickerDialog2 = new DatePickerDialog(this, R.style.MyDatePickerTheme, (view2, year1, month1, dayOfMonth1) -> {
                        String monthStr1 = month1 < 9 ? "0" + (month1 + 1) : String.valueOf((month1 + 1));
                        String dayOfMonthStr1 = dayOfMonth1 <= 9 ? "0" + dayOfMonth1 : String.valueOf(dayOfMonth1);
                        time.append(year1);
                        time.append(monthStr1);
                        time.append(dayOfMonthStr1);
                        effectiveData.setText(time.toString());

                    }, years, months, days);
                    datePickerDialog2.setTitle("选择结束时间");
                    datePickerDialog2.show();
                }, years, months, days);
                datePickerDialog.setTitle("选择开始时间");
                datePickerDialog.show();
                break;
            case R.id.labour_edit_identity_info_confirm:
                // Only name, nation and ID number are required; address, issuing authority and
                // both dates may be sent empty.
                if (TextUtils.isEmpty(name.getText().toString())) {
                    toastError("请输入姓名");
                    return;
                } else if (TextUtils.isEmpty(nation.getText().toString())) {
                    toastError("请输入民族");
                    return;
                } else if (TextUtils.isEmpty(idCardNumber.getText().toString())) {
                    toastError("请输入证件号");
                    return;
                }
                uploadLabourUserIdentityInfo();
                break;
            case R.id.labour_edit_identity_info_sex:
                // Positions follow the order of the two-item list, so reordering the list means
                // changing these branches too.
                DialogUtil.bottomListSheet(this, "请选择性别", Arrays.asList("男", "女"), (sheetDialog, itemView, position) -> {
                    if (position == 0) {
                        sex.setText("男");
                    } else if (position == 1) {
                        sex.setText("女");
                    }
                    sheetDialog.dismiss();
                });
                break;
        }
    }

    /**
     * Builds the update body from the current view texts and sends it; the loading indicator shown
     * here is hidden in each callback, so both paths must keep that call.
     */
    public void uploadLabourUserIdentityInfo() {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        Long id;
        // The roster id depends on the record type: "0" uses the worker id, "1" or "2" the manager
        // id, and anything else, including null, the temporary id.
        if ("0".equals(info.getType())) {
            id = info.getWorkersId();
        } else if ("1".equals(info.getType()) || "2".equals(info.getType())) {
            id = info.getManagerId();
        } else {
            id = info.getTemporaryId();
        }
        Log.e("TAG", "uploadLabourUserIdentityInfo: " + info.getType());
        Log.e("TAG", "uploadLabourUserIdentityInfo: " + id);
        params.put("rosterId", id);
        params.put("name", name.getText().toString());
        params.put("nation", nation.getText().toString());
        params.put("idno", idCardNumber.getText().toString());
        // Turns the sex label back into its code; when the label matches neither option, such as
        // the unknown label, the record's original code is sent unchanged.
        params.put("sex", "男".equals(sex.getText()) ? "0" : "女".equals(sex.getText()) ? "1" : info.getSex());
        params.put("birthday", birth.getText().toString());
        params.put("address", address.getText().toString());
        params.put("idissue", idissue.getText().toString());
        params.put("idperiod", effectiveData.getText().toString());
        OKhttpManager.put("https://api.example:10000/labor/roster", params,
                new OKhttpManager.OkHttpCallback(){
                    @Override
                    public void onResponse(String response) {
                        hideLoading();
                        ResultCode<String> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                        });
                        // On success the caller gets RESULT_OK before the screen closes, so it can
                        // refresh its list; on failure the screen stays open and shows the server
                        // message.
                        if (resultCode.isOk_200()) {
                            toastSuccess(resultCode.getMsg());
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            toastError(resultCode.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        toastError(errorMsg);
                    }
                });
    }
}
