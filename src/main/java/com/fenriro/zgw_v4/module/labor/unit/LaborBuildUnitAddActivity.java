/*
 * Form for adding or editing a construction unit. It is filled from a LabBuildUnit passed in the
 * intent, or from an empty new one. The action bar's right button opens a search dialog that fills
 * the name, credit code, area and date from the picked result. Save copies the text fields back
 * into the object, checks the required fields in a fixed order, then POSTs when there is no id or
 * PUTs otherwise. Both paths finish with RESULT_OK. Build types are numeric strings indexing
 * Const.BUILD_TYPE; the picker offers only Const.BUILD_TYPE_OPTIONAL and stores the position plus
 * 5.
 */
package com.fenriro.zgw_v4.module.labor.unit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.dialog.TimeSelectDialog;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.dialog.SearchBuildUnitDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBuildUnit;
import com.fenriro.zgw_v4.utils.Const;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.Arrays;
import java.util.Date;

public class LaborBuildUnitAddActivity extends BaseActivity {

    @BindView(R.id.labor_build_unit_add_build_type)
    XUIAlphaTextView buildType;

    @BindView(R.id.labor_build_unit_add_unit_name)
    EditText unitName;

    @BindView(R.id.labor_build_unit_add_credit_code)
    EditText creditCode;

    @BindView(R.id.labor_build_unit_add_register_area)
    EditText registerArea;

    @BindView(R.id.labor_build_unit_add_register_time)
    XUIAlphaTextView registerTime;

    /**
     * The object that is edited and sent. A null buildUnitId means it is new, and buildType holds
     * the numeric type as a string.
     */
    private LabBuildUnit buildUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labor_build_unit_add;
    }

    @Override
    protected void initViews() {

        actionBar.setOnRightButtonClickListener(v -> {
            // The dialog starts with whatever name is currently typed.
            SearchBuildUnitDialog dialog = new SearchBuildUnitDialog(this, unitName.getText().toString());
            dialog.setOnConfirmClickListener(info -> {
                unitName.setText(info.getName());
                creditCode.setText(info.getCreditCode());
                // The area is filled only when both the area and its county are non-empty; city
                // and county are joined with no separator.
                if (ObjectUtils.isNotEmpty(info.getArea()) && ObjectUtils.isNotEmpty(info.getArea().getCounty())) {
                    registerArea.setText(info.getArea().getCity() + info.getArea().getCounty());
                }
                // The start date arrives as a full "yyyy-MM-dd HH:mm:ss" timestamp and is shown
                // date-only as "yyyy-MM-dd".
                Date date = DateUtils.parse(info.getStartDate(), "yyyy-MM-dd HH:mm:ss");
                registerTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
            });
            dialog.show();
        });

        // With no extra, a new empty unit is created for add mode. An incoming unit must carry a
        // numeric build type; a type below 5 locks the type picker, since the picker can only
        // produce 5 and above.
        buildUnit = (LabBuildUnit) getIntent().getSerializableExtra("buildUnit");
        if (ObjectUtils.isEmpty(buildUnit)) {
            buildUnit = new LabBuildUnit();
        } else {
            if (Integer.parseInt(buildUnit.getBuildType()) < 5) {
                buildType.setEnabled(false);
            }
        }

        if (!StringUtils.isEmpty(buildUnit.getBuildType())) {
            // The label is looked up by the numeric type as an index; for example, "7" shows
            // Const.BUILD_TYPE[7].
            buildType.setText(Const.BUILD_TYPE[Integer.parseInt(buildUnit.getBuildType())]);
        }
        unitName.setText(buildUnit.getUnitName());
        creditCode.setText(buildUnit.getCreditCode());
        registerArea.setText(buildUnit.getRegisterArea());
        registerTime.setText(buildUnit.getRegisterTime());
    }

    @OnClick({R.id.labor_build_unit_add_build_type, R.id.labor_build_unit_add_register_time,
            R.id.labor_build_unit_add_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.labor_build_unit_add_build_type:
                DialogUtil.bottomListSheet(this, "请选择参建类型", Arrays.asList(Const.BUILD_TYPE_OPTIONAL), (dialog, text, position) -> {
                    // The picker position is offset by 5: the first optional entry is stored as
                    // "5" and the third as "7".
                    buildUnit.setBuildType(String.valueOf(position + 5));
                    buildType.setText(text);
                    dialog.dismiss();
                });
                break;
            case R.id.labor_build_unit_add_register_time:
                TimeSelectDialog.showTimePickerDialog(this, (date, v) -> {
                    // This picker writes the date with a different pattern from the one the search
                    // dialog uses; save sends whichever text is displayed.
                    registerTime.setText(DateUtils.format(date, "yyyy年MM月dd日"));
                });
                break;
            case R.id.labor_build_unit_add_save:
                // The current text is copied into the object first, so validation and the request
                // both use what is on screen.
                buildUnit.setUnitName(unitName.getText().toString());
                buildUnit.setCreditCode(creditCode.getText().toString());
                buildUnit.setRegisterArea(registerArea.getText().toString());
                buildUnit.setRegisterTime(registerTime.getText().toString());

                // The checks run in order. The first empty field shows a warning and stops the
                // save, starting with the build type.
                if (StringUtils.isEmpty(buildUnit.getBuildType())) {
                    toastWarning("请选择参建类型");
                    return;
                }

                if (StringUtils.isEmpty(buildUnit.getUnitName())) {
                    toastWarning("请输入企业名称");
                    return;
                }

                if (StringUtils.isEmpty(buildUnit.getCreditCode())) {
                    toastWarning("请输入统一信用代码");
                    return;
                }

                if (StringUtils.isEmpty(buildUnit.getRegisterArea())) {
                    toastWarning("请输入注册地区");
                    return;
                }

                if (StringUtils.isEmpty(buildUnit.getRegisterTime())) {
                    toastWarning("请选择注册日期");
                    return;
                }

                saveBuildUnit();
                break;
        }
    }

    private void saveBuildUnit() {
        showLoading();
        // 新增
        if (buildUnit.getBuildUnitId() == null) {
            // The success callback shows the server message and returns RESULT_OK with no data.
            OKhttpManager.post("https://labor-api.example:10000/labor/buildUnit", JSON.toJSONString(buildUnit), new OKhttpManager.OkHttpCallback() {

                @Override
                public void onResponse(String response) {
                    ResultCode<String> result = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                    });
                    hideLoading();
                    LaborBuildUnitAddActivity.this.toastSuccess(result.getMsg());
                    LaborBuildUnitAddActivity.this.setResult(RESULT_OK);
                    LaborBuildUnitAddActivity.this.finish();
                }

                @Override
                public void onError(String error) {
                    // On error the form stays open with its contents, so the user can retry the
                    // save.
                    hideLoading();
                    LaborBuildUnitAddActivity.this.toastError(error);
                }
            });
        } else { // 修改
            OKhttpManager.put("https://labor-api.example:10000/labor/buildUnit", JSON.toJSONString(buildUnit), new OKhttpManager.OkHttpCallback() {

                @Override
                public void onResponse(String response) {
                    ResultCode<String> result = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                    });
                    hideLoading();
                    LaborBuildUnitAddActivity.this.toastSuccess(result.getMsg());

                    // The launching intent is reused to carry the updated unit back, so the caller
                    // can replace its copy.
                    Intent intent = getIntent();
                    intent.putExtra("buildUnit", buildUnit);
                    LaborBuildUnitAddActivity.this.setResult(RESULT_OK, intent);
                    LaborBuildUnitAddActivity.this.finish();
                }

                @Override
                public void onError(String error) {
                    hideLoading();
                    LaborBuildUnitAddActivity.this.toastError(error);
                }
            });
        }
    }
}
