/*
 * Shows one temporary person received in the intent extra "tempPerson" and lets the user view the
 * photo, choose a later expiry date, or delete the record. initViews reads the extra and fills the
 * views, and it makes the action bar's right button open a sheet whose only entry runs
 * uploadPersonDel. The complete button sends the date shown in lengthenTime through
 * uploadLengthenTime. Both requests close the screen with RESULT_OK on success. Deletion also adds
 * a boolean "flag" extra, so the caller can tell the two outcomes apart.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.layout.XUIButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.dialog.TimeSelectDialog;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.entity.LabTempPerson;
import com.fenriro.zgw_v4.utils.Const;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 编辑临时人员界面
 */
public class LaborTempPersonEditActivity extends BaseActivity {
    @BindView(R.id.temp_person_edit_name)
    TextView name;
    @BindView(R.id.temp_person_edit_type)
    TextView type;
    @BindView(R.id.temp_person_edit_photo)
    XUIAlphaImageButton photo;
    @BindView(R.id.temp_person_edit_status)
    XUIButton status;
    @BindView(R.id.temp_person_edit_create_time)
    TextView createTime;
    @BindView(R.id.temp_person_edit_expiration_time)
    TextView expirationTime;
    @BindView(R.id.temp_person_edit_lengthen_time)
    TextView lengthenTime;
    /**
     * Status badge colours: normal for status "0", error for every other value.
     */
    private int normal = Color.parseColor("#0FDEBF");
    private int error = Color.parseColor("#EA394B");
    /**
     * Set once in initViews from the intent and read by every later method, so the extra must be
     * present when the screen starts.
     */
    private LabTempPerson person;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_person_edit;
    }

    @Override
    protected void initViews() {
        person = (LabTempPerson) getIntent().getSerializableExtra("tempPerson");
        actionBar.setOnRightButtonClickListener(v -> {
            DialogUtil.bottomListSheet(LaborTempPersonEditActivity.this, "请选择", Arrays.asList("删除"), (dialog, s, position) -> {
                dialog.dismiss();
                uploadPersonDel();
            });
        });
        //设置显示内容
        name.setText(person.getName());
        // The stored type is an index string into Const.TEMP_PERSON_TYPE, so "1" shows the second
        // label. A value that is not a number, or is outside the array, throws here.
        type.setText(Const.TEMP_PERSON_TYPE[Integer.parseInt(person.getType())]);
        // Only status "0" counts as valid; any other value, null included, shows the invalid label
        // on the error colour.
        status.setText("0".equals(person.getStatus()) ? "有效" : "失效");
        status.setBackgroundColor("0".equals(person.getStatus()) ? normal : error);
        createTime.setText(person.getCreateTime());
        expirationTime.setText(person.getExpirationTime());
        // The new-date field starts at the current expiry, so pressing complete without picking a
        // date resends the same date and passes the empty check.
        lengthenTime.setText(person.getExpirationTime());
        Glide.with(this).load(person.getPhoto()).into(photo);
    }

    @OnClick({R.id.temp_person_edit_photo, R.id.temp_person_edit_lengthen_time_btn,R.id.temp_person_edit_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            // The viewer opens at index 0 of a one-element list holding the person's photo.
            case R.id.temp_person_edit_photo:
                ArrayList<String> photoList = new ArrayList<>();
                photoList.add(person.getPhoto());
                DialogUtil.picViewer(LaborTempPersonEditActivity.this, 0, photoList);
                break;
            case R.id.temp_person_edit_lengthen_time_btn:
                TimeSelectDialog.showTimePickerDialog(LaborTempPersonEditActivity.this, (date, v) -> {
                    lengthenTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                });
                break;
            case R.id.temp_person_edit_complete:
                if (TextUtils.isEmpty(lengthenTime.getText().toString())){
                    toastWarning("请选择延期时间");
                    return;
                }
                uploadLengthenTime();
                break;
        }
    }

    /**
     * 延期时间
     */
    private void uploadLengthenTime() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // The numeric id is sent as its string form.
        params.put("tempPersonId", String.valueOf(person.getTempPersonId()));
        params.put("expirationTime", lengthenTime.getText().toString());
        OKhttpManager.postForm("https://zg.example:10000/labor/tempPerson/renew", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String data) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(data, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    LaborTempPersonEditActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String info) {
                hideLoading();
                toastError(info);
            }
        });
    }

    /**
     * 删除
     */
    private void uploadPersonDel() {
        showLoading();
        // The record id is appended to the path, and the request carries no body.
        OKhttpManager.del("https://zg.example:10000/labor/tempPerson/" + person.getTempPersonId(), new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String data) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(data, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    Intent intent=new Intent();
                    // The extra "flag" set to true marks a deletion; a renewal returns RESULT_OK
                    // without an intent, so the caller can tell them apart.
                    intent.putExtra("flag",true);
                    LaborTempPersonEditActivity.this.setResult(Activity.RESULT_OK,intent);
                    finish();
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String info) {
                hideLoading();
                toastError(info);
            }
        });
    }
}
