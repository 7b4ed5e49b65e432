/*
 * Loads the labor project settings from the server into a screen of five switches and two age
 * fields, and saves the edited values back with a PUT request. initViews measures the two
 * age-field layouts, wires the min and max switches to animate those layouts, then starts the
 * load. A successful load stores the response data in info and fills the views through
 * showSettingInfo. Save reads the views back, encoding each switch as 0 when checked and 1 when
 * not, and reuses settingId and deptId from info, so it proceeds only after a load has succeeded.
 * Reset changes only the views, and nothing is sent until complete is tapped.
 */
package com.fenriro.zgw_v4.module.labor.setting;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.entity.LabSetting;
import com.fenriro.zgw_v4.utils.CommonUtil;
import com.fenriro.zgw_v4.utils.HiddenAnimUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 项目设置
 */
public class LaborSettingActivity extends BaseActivity {

    @BindView(R.id.labor_setting_min_age_limit_switch)
    SwitchButton minAgeLimitSwitch;
    @BindView(R.id.labor_setting_max_age_limit_switch)
    SwitchButton maxAgeLimitSwitch;
    @BindView(R.id.labor_setting_blacklist_enter_limit_switch)
    SwitchButton blacklistEnterLimitSwitch;
    @BindView(R.id.labor_setting_temp_person_report_switch)
    SwitchButton tempPersonReportSwitch;
    @BindView(R.id.labor_setting_auto_exit_switch)
    SwitchButton autoExitSwitch;
    @BindView(R.id.labor_setting_min_age_limit_edit_layout)
    LinearLayout minAgeLimitEditLayout;
    @BindView(R.id.labor_setting_min_age_limit_edit)
    MaterialEditText minAgeLimitEdit;
    @BindView(R.id.labor_setting_max_age_limit_edit_layout)
    LinearLayout maxAgeLimitEditLayout;
    @BindView(R.id.labor_setting_max_age_limit_edit)
    MaterialEditText maxAgeLimitEdit;


    /**
     * Settings last returned by the server. It stays null until a load succeeds, and save refuses
     * to run while it is null.
     */
    private LabSetting info;

    /**
     * Heights are measured once in initViews and passed to HiddenAnimUtils each time a switch
     * toggles its age-field layout.
     */
    private int minAgeLimitEditLayoutHeight;
    private int maxAgeLimitEditLayoutHeight;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_labor_setting;
    }

    @Override
    protected void initViews() {
        // 计算视图高度
        minAgeLimitEditLayoutHeight = CommonUtil.getViewHeight(minAgeLimitEditLayout);
        maxAgeLimitEditLayoutHeight = CommonUtil.getViewHeight(maxAgeLimitEditLayout);

        // 设置切换监听事件
        minAgeLimitSwitch.setOnCheckedChangeListener((view, isChecked) -> HiddenAnimUtils.newInstance(this, minAgeLimitEditLayout, null, minAgeLimitEditLayoutHeight).toggle());
        // Each change builds a new HiddenAnimUtils with the measured height and toggles the
        // layout, so the layout flips on every change of checked state.
        maxAgeLimitSwitch.setOnCheckedChangeListener((view, isChecked) -> HiddenAnimUtils.newInstance(this, maxAgeLimitEditLayout, null, maxAgeLimitEditLayoutHeight).toggle());

        // Loading starts only after the heights and listeners are set up, so the views filled by
        // the response already have their toggle behaviour.
        requestLaborSetting();
    }

    @OnClick({R.id.labor_setting_complete, R.id.labor_setting_reset})
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.labor_setting_reset:
                resetSettingInfo();
                break;
            case R.id.labor_setting_complete:
                requestSaveLaborSetting();
                break;
        }
    }

    /**
     * 显示设置信息
     */
    public void showSettingInfo(){
        // The server encodes each switch as 0 for on and any other value for off. For example,
        // minAgeLimitSwitch 0 checks the switch and 1 leaves it unchecked.
        minAgeLimitSwitch.setChecked(info.getMinAgeLimitSwitch() == 0);
        maxAgeLimitSwitch.setChecked(info.getMaxAgeLimitSwitch() == 0);
        blacklistEnterLimitSwitch.setChecked(info.getBlacklistEnterLimit() == 0);
        tempPersonReportSwitch.setChecked(info.getTempPersonReport() == 0);
        autoExitSwitch.setChecked(info.getAutoExitSwitch() == 0);

        minAgeLimitEdit.setText(String.valueOf(info.getMinAgeLimit()));
        // The layout is only made visible here and is never hidden, so a value other than 0 leaves
        // the layout in whatever state it already had.
        if(info.getMinAgeLimitSwitch() == 0){
            minAgeLimitEditLayout.setVisibility(View.VISIBLE);
        }
        maxAgeLimitEdit.setText(String.valueOf(info.getMaxAgeLimit()));
        if(info.getMaxAgeLimitSwitch() == 0){
            maxAgeLimitEditLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重置设置信息
     */
    public void resetSettingInfo(){
        minAgeLimitSwitch.setChecked(false);
        maxAgeLimitSwitch.setChecked(false);
        blacklistEnterLimitSwitch.setChecked(false);
        tempPersonReportSwitch.setChecked(false);
        autoExitSwitch.setChecked(false);

        // Default bounds of 18 and 60 are written as text, and they stay local until complete
        // sends them.
        minAgeLimitEdit.setText("18");
        maxAgeLimitEdit.setText("60");
    }

    /**
     * 请求获取劳务人员设置值
     */
    public void requestLaborSetting(){
        showLoading();

        String url = "https://labor-api.example:10000/labor/setting/getInfo";
        OKhttpManager.get(url, null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                Log.e("TAG", "onResponse: " + result );
                hideLoading();
                // ObjectUtils.isEmpty catches a null parse result with a generic message. A
                // response that parsed but is not 200 shows the server's own message instead.
                ResultCode<LabSetting> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<LabSetting>>(){});
                if(ObjectUtils.isEmpty(resultCode)){
                    toastError("获取项目设置信息失败");
                } else if(resultCode.isOk_200()){
                    // info is replaced only on success, so a failed reload keeps any values loaded
                    // earlier.
                    info = resultCode.getData();
                    showSettingInfo();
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

    /**
     * 请求保存劳务人员设置值
     */
    public void requestSaveLaborSetting(){

        // An age field is required only while its switch is checked. With the switch off, an empty
        // field passes and is sent as an empty string.
        if(minAgeLimitSwitch.isChecked() && StringUtils.isEmpty(minAgeLimitEdit.getText().toString())){
            toastError("请输入最小年龄");
            return;
        }

        if(maxAgeLimitSwitch.isChecked() && StringUtils.isEmpty(maxAgeLimitEdit.getText().toString())){
            toastError("请输入最大年龄");
            return;
        }

        // This check runs after the field checks, so the missing-input messages take priority over
        // this one. Without a loaded info there is no settingId or deptId to send.
        if(ObjectUtils.isEmpty(info)){
            toastError("获取项目设置信息失败");
            return;
        }

        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("settingId", info.getSettingId());
        params.put("deptId", info.getDeptId());
        // This is the inverse of showSettingInfo: a checked switch is sent as 0 and an unchecked
        // one as 1.
        params.put("minAgeLimitSwitch", minAgeLimitSwitch.isChecked() ? 0 : 1);
        params.put("maxAgeLimitSwitch", maxAgeLimitSwitch.isChecked() ? 0 : 1);
        params.put("blacklistEnterLimit", blacklistEnterLimitSwitch.isChecked() ? 0 : 1);
        params.put("tempPersonReport", tempPersonReportSwitch.isChecked() ? 0 : 1);
        params.put("autoExitSwitch", autoExitSwitch.isChecked() ? 0 : 1);
        // Ages are sent as the raw text of the fields, not as parsed numbers.
        params.put("minAgeLimit", minAgeLimitEdit.getText().toString());
        params.put("maxAgeLimit", maxAgeLimitEdit.getText().toString());

        String url = "https://labor-api.example:10000/labor/setting";
        OKhttpManager.put(url, params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                // The response is parsed with the same ResultCode wrapper as the load, but its
                // data is not used. Only the code and message decide which toast appears.
                ResultCode<LabSetting> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<LabSetting>>(){});
                if(ObjectUtils.isEmpty(resultCode)){
                    toastError("保存项目设置信息失败");
                } else if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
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
