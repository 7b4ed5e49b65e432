/*
 * Shows one device, chosen by the deviceId intent extra. The header holds its PM10 reading, a
 * capped progress ring and a status label, and below it a three-page pager holds the detail,
 * exceeding-record and history fragments. initViews builds the pages, links pager scrolling and
 * the three buttons, sizes the content area and then starts the device request. When the HTTP
 * reply parses with an OK result and non-null data, setRaiseDeviceData fills the header and hands
 * the device and projectName to the fragment at fragmentList index 0, so that slot must hold a
 * RaiseInfoFragment.
 */
package com.fenriro.zgw_v4.module.raise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.raise.adapter.RaiseListFragmentAdapter;
import com.fenriro.zgw_v4.module.raise.entity.RaiDevice;
import com.fenriro.zgw_v4.module.raise.fragment.RaiseInfoExcessiveRecordFragment;
import com.fenriro.zgw_v4.module.raise.fragment.RaiseInfoFragment;
import com.fenriro.zgw_v4.module.raise.fragment.RaiseInfoHistoryFragment;
import com.fenriro.zgw_v4.module.raise.view.RaiseProgressView;
import com.fenriro.zgw_v4.utils.CommonUtil;
import com.fenriro.zgw_v4.utils.qmui.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class RaiseInfoActivity extends BaseActivity {
    /**
     * Pages in pager order. setRaiseDeviceData reads index 0 back, so the order of the adds in
     * initViews matters.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Path segment of the device request and constructor argument of each newly built page; it is
     * null if the intent lacks the extra.
     */
    private String deviceId;
    /**
     * Reaches the detail fragment only after a successful device reply, together with the device
     * data.
     */
    private String projectName;

    @BindView(R.id.raise_info_view_pager)
    ViewPager viewPager;
    @BindView(R.id.raise_info_state_normal_btn)
    RoundButton realtimeBtn;
    @BindView(R.id.raise_info_state_exceeding_btn)
    RoundButton exceedingBtn;
    @BindView(R.id.raise_info_state_offline_btn)
    RoundButton historyBtn;
    @BindView(R.id.raise_info_pm10_realtime)
    TextView pm10Realtime;
    @BindView(R.id.raise_info_pm10_con)
    TextView pm10Con;
    @BindView(R.id.raise_info_circle_progress_view)
    RaiseProgressView circleProgressView;
    @BindView(R.id.raise_info_state)
    TextView state;
    @BindView(R.id.raise_info_type_btn_layout)
    LinearLayout typeBtnLayout;
    @BindView(R.id.raise_info_content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.top_view)
    LinearLayout topView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_raise_info;
    }

    @Override
    protected void initViews() {
        deviceId = getIntent().getStringExtra("deviceId");
        projectName = getIntent().getStringExtra("projectName");
        // A recreated screen's pager shows the detail fragment the system restored under the
        // pager's tag for page 0, so that one is kept here to be handed the device.
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.raise_info_view_pager + ":0");
        // Only page 0 is looked up this way; the exceeding-record and history pages are new
        // instances on every call.
        fragmentList.add(restored != null ? restored : new RaiseInfoFragment(deviceId));
        fragmentList.add(new RaiseInfoExcessiveRecordFragment(deviceId));
        fragmentList.add(new RaiseInfoHistoryFragment(deviceId));

        RaiseListFragmentAdapter viewPagerAdapter = new RaiseListFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // Pager positions start at 0 while raiseSortTypeSwitch takes 1 to 3, so position 2
               // highlights the history button. This runs on every scroll frame, and position is
               // the leftmost visible page, so on a swipe from page 0 to page 1 the realtime
               // button stays highlighted until page 1 has fully arrived.
               raiseSortTypeSwitch(position + 1);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int useHeight = QMUIDisplayHelper.getUsefulScreenHeight(this);
        int statusHeight = QMUIDisplayHelper.getStatusBarHeight(this);
        int topViewHeight = CommonUtil.getViewHeight(topView);

        // The cast requires contentLayout's parent to be a LinearLayout. The height is usable
        // screen height minus status bar plus topView height: 1920 usable, 60 status and 200 top
        // give 2060 pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params.height = useHeight - statusHeight + topViewHeight;
        contentLayout.setLayoutParams(params);

        // Runs after fragmentList is filled, which setRaiseDeviceData relies on when it reads
        // index 0.
        requestRaiseInfo();
    }

    @OnClick({R.id.raise_info_state_normal_btn,
            R.id.raise_info_state_exceeding_btn,
            R.id.raise_info_state_offline_btn})
    public void onClick(View view) {
        // Clicks only move the pager; the button colours change through the pager's onPageScrolled
        // callback, not here.
        switch (view.getId()) {
            case R.id.raise_info_state_normal_btn:
                viewPager.setCurrentItem(0);
                break;
            case R.id.raise_info_state_exceeding_btn:
                viewPager.setCurrentItem(1);
                break;
            case R.id.raise_info_state_offline_btn:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * type 1 is realtime, 2 exceeding and 3 history. The chosen button gets white text on
     * color_51AF99 and the others color_999999 on white. Any other value changes nothing.
     */
    public void raiseSortTypeSwitch(int type) {
        switch (type) {
            case 1:
                realtimeBtn.setTextColor(getResources().getColor(R.color.white));
                exceedingBtn.setTextColor(getResources().getColor(R.color.color_999999));
                historyBtn.setTextColor(getResources().getColor(R.color.color_999999));
                realtimeBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
                exceedingBtn.setBackgroundColor(getResources().getColor(R.color.white));
                historyBtn.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                exceedingBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
                exceedingBtn.setTextColor(getResources().getColor(R.color.white));
                realtimeBtn.setTextColor(getResources().getColor(R.color.color_999999));
                historyBtn.setTextColor(getResources().getColor(R.color.color_999999));
                realtimeBtn.setBackgroundColor(getResources().getColor(R.color.white));
                historyBtn.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 3:
                historyBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
                historyBtn.setTextColor(getResources().getColor(R.color.white));

                realtimeBtn.setTextColor(getResources().getColor(R.color.color_999999));
                exceedingBtn.setTextColor(getResources().getColor(R.color.color_999999));
                realtimeBtn.setBackgroundColor(getResources().getColor(R.color.white));
                exceedingBtn.setBackgroundColor(getResources().getColor(R.color.white));
                break;
        }
    }


    /**
     * A null pm10 shows as 0.0 with an empty ring. Progress is pm10 as a percentage of 500,
     * truncated and capped at 100: 120 gives 24, and 650 gives 130, which is capped to 100.
     */
    private void setRaiseDeviceData(final RaiDevice raiseDevice) {
        float pm10 = raiseDevice.getPm10() == null ? 0f : raiseDevice.getPm10();
        int pro = (int) (pm10 / 500f * 100f);
        if (pro >= 100) pro = 100;
        pm10Realtime.setText(String.valueOf(pm10));
        pm10Con.setText("国控值：" + raiseDevice.getControlPm10() + " ug/m³");
        circleProgressView.setProgress(pro);

        // The online check comes first, so an online value of "1" wins over any hourStatus. An
        // hourStatus other than "0", "1" or "2" leaves the label's previous text in place.
        if ("1".equals(raiseDevice.getOnline())) {
            state.setText("离线");
        } else if ("0".equals(raiseDevice.getHourStatus())) {
            state.setText("正常");
        } else if ("1".equals(raiseDevice.getHourStatus())) {
            state.setText("一次超标");
        } else if ("2".equals(raiseDevice.getHourStatus())) {
            state.setText("二次超标");
        }

        // The object at index 0 is the one on page 0, whether restored or new, so the data lands
        // in the visible detail page.
        RaiseInfoFragment raiseInfoFragment = (RaiseInfoFragment) fragmentList.get(0);
        raiseInfoFragment.setRaiseDeviceData(raiseDevice);
        raiseInfoFragment.setProjectName(projectName);
    }

    /**
     * 获取设备信息
     */
    public void requestRaiseInfo() {
        // The loading indicator is hidden first on both the reply and the error path, before any
        // parsing or toast.
        showLoading();
        OKhttpManager.get("https://server.example:10000/raise/device/" + deviceId, null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String data) {
                hideLoading();
                // TypeReference keeps the RaiDevice type argument, so fastjson builds the data
                // field as a RaiDevice rather than a generic JSON object.
                ResultCode<RaiDevice> result = JSON.parseObject(data, new TypeReference<ResultCode<RaiDevice>>(){});
                if (result.isOk_200() && result.getData() != null) {
                    setRaiseDeviceData(result.getData());
                } else {
                    // A non-OK code or null data shows the result's message as an error toast and
                    // leaves the header unchanged.
                    toastError(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                toastError(msg);
            }
        });
    }
}
