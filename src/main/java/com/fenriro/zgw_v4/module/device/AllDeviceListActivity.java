/*
 * Shows device counts for six categories and a paged list of the devices in the chosen category.
 * On start it fetches one statistics payload and fills six tiles with online count, total and
 * online rate. Tapping a tile highlights it, stores its category index in deviceType, resets the
 * paging state and loads that category. A load-more from the SmartRefreshLayout footer calls
 * requestDeviceList, which picks one of six request methods by deviceType; each turns its own
 * device type into DeviceInfo rows and appends them to the shared adapter. The page field carries
 * paging state between calls, and isShowNoData shows or hides the empty placeholder after every
 * reply.
 */
package com.fenriro.zgw_v4.module.device;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.carrier.entity.CarDevice;
import com.fenriro.zgw_v4.module.device.adapter.AllDeviceListAdapter;
import com.fenriro.zgw_v4.module.device.entity.DeviceInfo;
import com.fenriro.zgw_v4.module.device.entity.DeviceStatistics;
import com.fenriro.zgw_v4.module.device.entity.LabDevice;
import com.fenriro.zgw_v4.module.elevator.entity.EleDevice;
import com.fenriro.zgw_v4.module.raise.entity.RaiDevice;
import com.fenriro.zgw_v4.module.tower.entity.TowDeviceList;
import com.fenriro.zgw_v4.module.video.entity.VidDevice;
import com.fenriro.zgw_v4.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllDeviceListActivity extends BaseActivity {

    /**
     * Each of the six tiles (lw, yc, sp, tj, dt, yzc) binds the same four views: a background
     * layout that onClick recolours, and text views for online rate, online count and total. The
     * total views are bound from the ids ending in offline.
     */
    @BindView(R.id.all_device_list_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.all_device_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.all_device_list_lw_back_layout)
    XUILinearLayout lwBackLayout;
    @BindView(R.id.all_device_list_lw_online_rate)
    TextView lwOnlineRate;
    @BindView(R.id.all_device_list_lw_online)
    TextView lwOnline;
    @BindView(R.id.all_device_list_lw_offline)
    TextView lwSum;
    @BindView(R.id.all_device_list_yc_back_layout)
    XUILinearLayout ycBackLayout;
    @BindView(R.id.all_device_list_yc_online_rate)
    TextView ycOnlineRate;
    @BindView(R.id.all_device_list_yc_online)
    TextView ycOnline;
    @BindView(R.id.all_device_list_yc_offline)
    TextView ycSum;
    @BindView(R.id.all_device_list_sp_back_layout)
    XUILinearLayout spBackLayout;
    @BindView(R.id.all_device_list_sp_online_rate)
    TextView spOnlineRate;
    @BindView(R.id.all_device_list_sp_online)
    TextView spOnline;
    @BindView(R.id.all_device_list_sp_offline)
    TextView spSum;
    @BindView(R.id.all_device_list_tj_back_layout)
    XUILinearLayout tjBackLayout;
    @BindView(R.id.all_device_list_tj_online_rate)
    TextView tjOnlineRate;
    @BindView(R.id.all_device_list_tj_online)
    TextView tjOnline;
    @BindView(R.id.all_device_list_tj_offline)
    TextView tjSum;
    @BindView(R.id.all_device_list_dt_back_layout)
    XUILinearLayout dtBackLayout;
    @BindView(R.id.all_device_list_dt_online_rate)
    TextView dtOnlineRate;
    @BindView(R.id.all_device_list_dt_online)
    TextView dtOnline;
    @BindView(R.id.all_device_list_dt_offline)
    TextView dtSum;
    @BindView(R.id.all_device_list_yzc_back_layout)
    XUILinearLayout yzcBackLayout;
    @BindView(R.id.all_device_list_yzc_online_rate)
    TextView yzcOnlineRate;
    @BindView(R.id.all_device_list_yzc_online)
    TextView yzcOnline;
    @BindView(R.id.all_device_list_yzc_offline)
    TextView yzcSum;
    @BindView(R.id.all_device_list_no_data)
    ImageView noData;

    /**
     * Paging state of the current category. Null means nothing has been loaded yet, so the next
     * request asks for pageNum 1; otherwise it holds the last reply that brought rows, and its
     * pageNum and hasNext drive the next request. It is a raw type because each category parses a
     * different element type.
     */
    private PageInfo page;
    /**
     * One adapter serves all six categories; it is only emptied when a tile is tapped.
     */
    private AllDeviceListAdapter adapter = new AllDeviceListAdapter();
    /**
     * Tile highlighted last, so the next tap can reset its background; null until the first tap.
     */
    private XUILinearLayout prevBackLayout;

    /**
     * Category index 0 to 5 read by requestDeviceList. It starts at 0, so a load-more triggered
     * before any tap requests the list from requestLabourDeviceList.
     */
    private int deviceType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_device_list;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        initSmartRefreshLayout();

        requestAllDeviceStatistics();

        isShowNoData();
    }

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-to-refresh is off, so the footer's load-more is the only gesture that fetches. It
        // always goes through requestDeviceList, so the current deviceType decides which list is
        // asked for.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestDeviceList());
    }

    @OnClick({R.id.all_device_list_lw_layout, R.id.all_device_list_yc_layout, R.id.all_device_list_sp_layout,
            R.id.all_device_list_tj_layout, R.id.all_device_list_dt_layout, R.id.all_device_list_yzc_layout})
    public void onClick(View view) {
        // Both colours are parsed on every click; the selected one goes on the tapped tile and the
        // default one on the tile held in prevBackLayout.
        int selectedColor = Color.parseColor("#DFFBF6");
        int defaultColor = Color.parseColor("#ECF9F7");
        // Every case keeps the same order: highlight the tapped tile, reset the previous one,
        // remember the tapped one, then reload. Tiles map to indices lw 0, yc 1, sp 2, tj 3, dt 4
        // and yzc 5, matching the cases in requestDeviceList.
        switch (view.getId()) {
            case R.id.all_device_list_lw_layout:
                lwBackLayout.setBackgroundColor(selectedColor);
                // On the first tap prevBackLayout is null, so only the highlight is applied.
                if (prevBackLayout != null) prevBackLayout.setBackgroundColor(defaultColor);
                prevBackLayout = lwBackLayout;
                clickRequestDeviceList(0);
                break;
            case R.id.all_device_list_yc_layout:
                ycBackLayout.setBackgroundColor(selectedColor);
                if (prevBackLayout != null) prevBackLayout.setBackgroundColor(defaultColor);
                prevBackLayout = ycBackLayout;
                clickRequestDeviceList(1);
                break;
            case R.id.all_device_list_sp_layout:
                spBackLayout.setBackgroundColor(selectedColor);
                if (prevBackLayout != null) prevBackLayout.setBackgroundColor(defaultColor);
                prevBackLayout = spBackLayout;
                clickRequestDeviceList(2);
                break;
            case R.id.all_device_list_tj_layout:
                tjBackLayout.setBackgroundColor(selectedColor);
                if (prevBackLayout != null) prevBackLayout.setBackgroundColor(defaultColor);
                prevBackLayout = tjBackLayout;
                clickRequestDeviceList(3);
                break;
            case R.id.all_device_list_dt_layout:
                dtBackLayout.setBackgroundColor(selectedColor);
                if (prevBackLayout != null) prevBackLayout.setBackgroundColor(defaultColor);
                prevBackLayout = dtBackLayout;
                clickRequestDeviceList(4);
                break;
            case R.id.all_device_list_yzc_layout:
                yzcBackLayout.setBackgroundColor(selectedColor);
                if (prevBackLayout != null) prevBackLayout.setBackgroundColor(defaultColor);
                prevBackLayout = yzcBackLayout;
                clickRequestDeviceList(5);
                break;
        }
    }

    /**
     * Switching category, or tapping the same tile again, restarts from scratch. deviceType is
     * stored first because requestDeviceList and the row mapping read it. page is cleared so the
     * request asks for pageNum 1 and passes the hasNext guard, and the adapter is emptied so rows
     * of the previous category are not mixed in.
     */
    public void clickRequestDeviceList(int deviceType) {
        this.deviceType = deviceType;
        this.page = null;
        adapter.clear();
        requestDeviceList();
    }

    public void requestDeviceList() {
        // A value outside 0 to 5 matches no case, so nothing is requested.
        switch (deviceType) {
            case 0:
                requestLabourDeviceList();
                break;
            case 1:
                requestRaiseDeviceList();
                break;
            case 2:
                requestVidDeviceList();
                break;
            case 3:
                requestTowerDeviceList();
                break;
            case 4:
                requestElevatorDeviceList();
                break;
            case 5:
                requestCarrierDeviceList();
                break;
        }
    }

    /**
     * Fetches the counts for all six tiles in one call. The loading indicator is shown here and
     * hidden in both callbacks. A reply that is not ok, or that carries no data, shows the
     * server's message as an error toast instead of filling the tiles.
     */
    public void requestAllDeviceStatistics() {
        showLoading();
        OKhttpManager.get("https://api.example:10000/unitive/statistics/allDevice", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<DeviceStatistics> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<DeviceStatistics>>() {
                });
                if (resultCode.isOk_200() && resultCode.getData() != null) {
                    showStatisticsData(resultCode.getData());
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                toastError(error);
            }
        });
    }

    /**
     * Fills each tile with three values from the same payload. Online count and total are turned
     * into text with String.valueOf, while the rate value is passed to setText without conversion.
     */
    public void showStatisticsData(DeviceStatistics statistics) {
        lwOnline.setText(String.valueOf(statistics.getLwOnlineSum()));
        lwSum.setText(String.valueOf(statistics.getLwSum()));
        lwOnlineRate.setText(statistics.getLwOnlineRate());

        ycOnline.setText(String.valueOf(statistics.getYcOnlineSum()));
        ycSum.setText(String.valueOf(statistics.getYcSum()));
        ycOnlineRate.setText(statistics.getYcOnlineRate());

        spOnline.setText(String.valueOf(statistics.getSpOnlineSum()));
        spSum.setText(String.valueOf(statistics.getSpSum()));
        spOnlineRate.setText(statistics.getSpOnlineRate());

        tjOnline.setText(String.valueOf(statistics.getTjOnlineSum()));
        tjSum.setText(String.valueOf(statistics.getTjSum()));
        tjOnlineRate.setText(statistics.getTjOnlineRate());

        dtOnline.setText(String.valueOf(statistics.getDtOnlineSum()));
        dtSum.setText(String.valueOf(statistics.getDtSum()));
        dtOnlineRate.setText(statistics.getDtOnlineRate());

        yzcOnline.setText(String.valueOf(statistics.getYzcOnlineSum()));
        yzcSum.setText(String.valueOf(statistics.getYzcSum()));
        yzcOnlineRate.setText(statistics.getYzcOnlineRate());
    }

    /**
     * Pattern shared by the paged categories. If the stored page reports no next page, the method
     * only closes the load-more footer and returns. Otherwise it asks for 10 rows: pageNum 1 when
     * page is null, or one past the pageNum of the stored page. For example, after a reply
     * reporting pageNum 2, the next call sends pageNum 3.
     */
    public void requestLabourDeviceList() {
        if(page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page == null ? 1 : page.getPageNum() + 1));
        OKhttpManager.get("https://api.example:10000/labor/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                // Closes the footer as soon as the reply arrives; isShowNoData closes it again
                // after the rows are added.
                refreshLayout.finishLoadMore();
                PageInfo<LabDevice> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<LabDevice>>() {
                });
                // page is replaced only when the reply is ok and has at least one row. An empty or
                // failed page leaves the previous state, so the next load-more asks for the same
                // pageNum again.
                if(pageInfo.isOk_200() && pageInfo.getData() != null && pageInfo.getData().size() > 0) {
                    page = pageInfo;
                    List<DeviceInfo> list = new ArrayList<>();
                    for (LabDevice device : pageInfo.getData()){
                        DeviceInfo deviceInfo = new DeviceInfo();
                        // Only labour devices whose device type is the string "1" show their
                        // online state; every other row from this method hides it.
                        deviceInfo.setShowOnlineStatus("1".equals(device.getDeviceType()));
                        deviceInfo.setName(device.getName());
                        deviceInfo.setOnline(device.getOnline());
                        deviceInfo.setSerialNumber(device.getSn());
                        // Each row records the category index it was loaded under.
                        deviceInfo.setDeviceType(deviceType);
                        deviceInfo.setOtherTitle("进出类型：");
                        // Maps the in/out code: "0" and "1" select the first two labels, and any
                        // other value, null included, falls to the third. The literal is on the
                        // left of equals, so a null code does not throw.
                        deviceInfo.setOtherInfo("0".equals(device.getInoutType()) ? "进" : "1".equals(device.getInoutType()) ? "出" : "全部");
                        deviceInfo.setCreateTime(device.getCreateTime());
                        list.add(deviceInfo);
                    }
                    adapter.addList(list);
                }
                // Called in both callbacks so the placeholder and footer match what the adapter
                // holds after the reply.
                isShowNoData();
            }
            @Override
            public void onError(String error) {
                hideLoading();
                isShowNoData();
            }
        });
    }

    /**
     * Unlike the other categories, this request sends no paging parameters, only an orderBy value
     * of pm10. It expects a plain list wrapped in ResultCode rather than a PageInfo.
     */
    public void requestRaiseDeviceList() {
        if(page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("params.orderBy", "pm10");
        OKhttpManager.get("https://api.example:10000/raise/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                // This list is not paged, so no further loads are made
                page = new PageInfo<>();
                // Because hasNext is set to false before the reply is parsed, even a failed or
                // empty reply blocks further load-more calls until a tile tap clears page. Only
                // onError leaves page untouched, so a later load-more retries.
                page.setHasNext(false);
                ResultCode<List<RaiDevice>> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<List<RaiDevice>>>() {
                });
                if(resultCode != null && resultCode.isOk_200() && resultCode.getData() != null && resultCode.getData().size() > 0) {
                    List<DeviceInfo> list = new ArrayList<>();
                    for (RaiDevice device : resultCode.getData()){
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setShowOnlineStatus(true);
                        // The device number is shown as the row name for this category.
                        deviceInfo.setName(device.getDeviceNumber());
                        deviceInfo.setOnline(device.getOnline());
                        deviceInfo.setSerialNumber(device.getSerialNumber());
                        deviceInfo.setDeviceType(deviceType);
                        deviceInfo.setOtherTitle("喷淋状态：");
                        // Spray status "0" selects the first label; every other value, null
                        // included, selects the second.
                        deviceInfo.setOtherInfo("0".equals(device.getSprayStatus()) ? "开启" : "关闭");
                        deviceInfo.setCreateTime(device.getCreateTime());
                        list.add(deviceInfo);
                    }
                    adapter.addList(list);
                }
                isShowNoData();
            }
            @Override
            public void onError(String error) {
                hideLoading();
                isShowNoData();
            }
        });
    }

    /**
     * Same paging flow as requestLabourDeviceList, against the video list, and every row shows its
     * online state. The reply handler does not call finishLoadMore itself; it relies on
     * isShowNoData to close the footer.
     */
    private void requestVidDeviceList() {
        if(page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page == null ? 1 : page.getPageNum() + 1));
        OKhttpManager.get("https://api.example:10000/video/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                PageInfo<VidDevice> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<VidDevice>>() {
                });
                if(pageInfo.isOk_200() && pageInfo.getData() != null && pageInfo.getData().size() > 0) {
                    page = pageInfo;
                    List<DeviceInfo> list = new ArrayList<>();
                    for (VidDevice device : pageInfo.getData()){
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setShowOnlineStatus(true);
                        deviceInfo.setName(device.getName());
                        deviceInfo.setOnline(device.getOnline());
                        deviceInfo.setSerialNumber(device.getSerialNumber());
                        deviceInfo.setDeviceType(deviceType);
                        deviceInfo.setOtherTitle("监控类型：");
                        // Monitor type "0" and "1" select the first two labels; any other value
                        // gets the third.
                        deviceInfo.setOtherInfo("0".equals(device.getMonitorType()) ? "施工现场" : "1".equals(device.getMonitorType()) ? "售楼部" : "扬尘");
                        deviceInfo.setCreateTime(device.getCreateTime());
                        list.add(deviceInfo);
                    }
                    adapter.addList(list);
                }
                isShowNoData();
            }
            @Override
            public void onError(String error) {
                hideLoading();
                isShowNoData();
            }
        });
    }

    /**
     * Same paging flow as requestVidDeviceList. The extra field on each row is the monitor point
     * count, turned into text with String.valueOf.
     */
    private void requestTowerDeviceList() {
        if(page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page == null ? 1 : page.getPageNum() + 1));
        OKhttpManager.get("https://api.example:10000/tower/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                PageInfo<TowDeviceList> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<TowDeviceList>>() {
                });
                if(pageInfo.isOk_200() && pageInfo.getData() != null && pageInfo.getData().size() > 0) {
                    page = pageInfo;
                    List<DeviceInfo> list = new ArrayList<>();
                    for (TowDeviceList towDevice : pageInfo.getData()){
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setShowOnlineStatus(true);
                        deviceInfo.setName(towDevice.getName());
                        deviceInfo.setOnline(towDevice.getOnline());
                        deviceInfo.setSerialNumber(towDevice.getSerialNumber());
                        deviceInfo.setDeviceType(deviceType);
                        deviceInfo.setOtherTitle("监控点数量：");
                        deviceInfo.setOtherInfo(String.valueOf(towDevice.getMonitorPointNum()));
                        deviceInfo.setCreateTime(towDevice.getCreateTime());
                        list.add(deviceInfo);
                    }
                    adapter.addList(list);
                }
                isShowNoData();
            }
            @Override
            public void onError(String error) {
                hideLoading();
                isShowNoData();
            }
        });
    }

    /**
     * Same paging flow as requestVidDeviceList. The extra field is the record number, passed
     * through as it is.
     */
    private void requestElevatorDeviceList() {
        if(page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page == null ? 1 : page.getPageNum() + 1));
        OKhttpManager.get("https://api.example:10000/elevator/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                PageInfo<EleDevice> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<EleDevice>>() {
                });
                if(pageInfo.isOk_200() && pageInfo.getData() != null && pageInfo.getData().size() > 0) {
                    page = pageInfo;
                    List<DeviceInfo> list = new ArrayList<>();
                    for (EleDevice device : pageInfo.getData()){
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setShowOnlineStatus(true);
                        deviceInfo.setName(device.getName());
                        // The online value goes through String.valueOf before it is stored on the
                        // row.
                        deviceInfo.setOnline(String.valueOf(device.getOnline()));
                        deviceInfo.setSerialNumber(device.getSerialNumber());
                        deviceInfo.setDeviceType(deviceType);
                        deviceInfo.setOtherTitle("备案编号：");
                        deviceInfo.setOtherInfo(device.getRecordNumber());
                        deviceInfo.setCreateTime(device.getCreateTime());
                        list.add(deviceInfo);
                    }
                    adapter.addList(list);
                }
                isShowNoData();
            }
            @Override
            public void onError(String error) {
                hideLoading();
                isShowNoData();
            }
        });
    }

    /**
     * Same paging flow as requestVidDeviceList, plus a deptId parameter read from LoginHelper each
     * time a request is built.
     */
    private void requestCarrierDeviceList() {
        if(page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(page == null ? 1 : page.getPageNum() + 1));
        map.put("deptId", String.valueOf(LoginHelper.getDeptId()));
        OKhttpManager.get("https://api.example:10000/carrier/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                PageInfo<CarDevice> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<CarDevice>>() {
                });
                if(pageInfo.isOk_200() && pageInfo.getData() != null && pageInfo.getData().size() > 0) {
                    page = pageInfo;
                    List<DeviceInfo> list = new ArrayList<>();
                    for (CarDevice device : pageInfo.getData()){
                        DeviceInfo deviceInfo = new DeviceInfo();
                        deviceInfo.setShowOnlineStatus(true);
                        deviceInfo.setName(device.getDeviceNumber());
                        deviceInfo.setOnline(String.valueOf(device.getOnline()));
                        // The device number fills both the name and the serial number of the row.
                        deviceInfo.setSerialNumber(device.getDeviceNumber());
                        deviceInfo.setDeviceType(deviceType);
                        deviceInfo.setOtherTitle("是否短信推送：");
                        // A hasPush value of "0" selects the first label; any other value selects
                        // the second.
                        deviceInfo.setOtherInfo("0".equals(device.getHasPush()) ? "是" : "否");
                        deviceInfo.setCreateTime(device.getCreateTime());
                        list.add(deviceInfo);
                    }
                    adapter.addList(list);
                }
                isShowNoData();
            }
            @Override
            public void onError(String error) {
                hideLoading();
                isShowNoData();
            }
        });
    }

    /**
     * Closes the load-more footer first, so its spinner stops even when a request added nothing.
     * It then shows the placeholder only when the adapter holds no rows; a null list counts as
     * empty.
     */
    private void isShowNoData() {
        refreshLayout.finishLoadMore();
        if(adapter.getList() != null && adapter.getList().size() > 0){
            noData.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.VISIBLE);
        }
    }

}
