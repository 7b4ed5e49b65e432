/*
 * Shows a paged list of video devices for one department, narrowed by three drop-down filters.
 * initViews builds one ListView per filter, hands them with an inflated content view to the
 * DropDownMenu, and loads the first page. Each filter pick stores its index, resets paging through
 * startRequestVidDeviceList and reloads from page one, while pulling up for more calls
 * requestVidDeviceList directly to fetch the page after the last one received. The page field is
 * the shared state: null means nothing is loaded yet, and each successful response replaces it,
 * deciding both the next page number and whether more pages exist.
 */
package com.fenriro.zgw_v4.module.video;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.spinner.DropDownMenu;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.video.adapter.ListDropDownAdapter;
import com.fenriro.zgw_v4.module.video.adapter.VideoDeviceListAdapter;
import com.fenriro.zgw_v4.module.video.entity.VidDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListActivity extends BaseActivity {
    @BindView(R.id.video_list_ddm_content)
    DropDownMenu mDropDownMenu;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView noData;

    private VideoDeviceListAdapter deviceListAdapter = new VideoDeviceListAdapter(this);
    private ListDropDownAdapter mDeviceAdapter;//设备类型adapter
    private ListDropDownAdapter mMonitorAdapter;//监控类型adapter
    private ListDropDownAdapter mOnlineAdapter;//在线状态adapter

    /**
     * The order of these titles must match the order the popup views are added to mPopupViews
     * below.
     */
    private String mHeaders[] = {"设备类型", "监控类型", "在线状态"};
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Index 0 in each option array means no limit and is never sent; any other index i is sent as
     * i - 1, so the third monitor option (index 2) goes out as monitorType=1.
     */
    private String deviceType[] = {"不限", "枪击", "球机"};
    private String monitorType[] = {"不限", "施工现场", "售楼部", "扬尘检测"};
    private String onlineStatus[] = {"不限", "在线", "离线"};
    /**
     * Selected indices into the option arrays above; 0 means no filter.
     */
    private int selectDeviceType = 0;//设备类型
    private int selectMonitorType = 0;//监控类型
    private int selectOnlineStatus = 0;//在线状态

    /**
     * Last page received; null before the first response or after a filter reset.
     */
    private PageInfo page;

    @Override
    protected void initViews() {
        //设备类型选择节点
        ListView deviceTypeView = new ListView(this);
        mDeviceAdapter = new ListDropDownAdapter(this, deviceType);
        deviceTypeView.setDividerHeight(0);
        deviceTypeView.setAdapter(mDeviceAdapter);
        //监控类型选择节点
        ListView monitorTypeView = new ListView(this);
        mMonitorAdapter = new ListDropDownAdapter(this, monitorType);
        monitorTypeView.setDividerHeight(0);
        monitorTypeView.setAdapter(mMonitorAdapter);
        //在线状态选择节点
        ListView onlineStatusView = new ListView(this);
        mOnlineAdapter = new ListDropDownAdapter(this, onlineStatus);
        onlineStatusView.setDividerHeight(0);
        onlineStatusView.setAdapter(mOnlineAdapter);


        deviceTypeView.setOnItemClickListener((adapterView, view, position, l) -> {
            selectDeviceType = position;
            mDeviceAdapter.setSelectPosition(position);
            // Choosing the no-limit row shows the tab's header title again instead of the option
            // label.
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[0] : deviceType[position]);
            mDropDownMenu.closeMenu();

            // A changed filter invalidates the loaded rows, so paging starts over from page one.
            startRequestVidDeviceList();
        });

        monitorTypeView.setOnItemClickListener((adapterView, view, position, l) -> {
            selectMonitorType = position;
            mMonitorAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[1] : monitorType[position]);
            mDropDownMenu.closeMenu();

            startRequestVidDeviceList();
        });

        onlineStatusView.setOnItemClickListener((adapterView, view, position, l) -> {
            selectOnlineStatus = position;
            mOnlineAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? mHeaders[2] : onlineStatus[position]);
            mDropDownMenu.closeMenu();

            startRequestVidDeviceList();
        });


        mPopupViews.add(deviceTypeView);
        mPopupViews.add(monitorTypeView);
        mPopupViews.add(onlineStatusView);

        //需要填充的节点
        View contentView = LayoutInflater.from(this).inflate(R.layout.dd_content_video_list, null);
        refreshLayout = contentView.findViewById(R.id.video_list_refresh_layout);
        recyclerView = contentView.findViewById(R.id.video_list_recycler_view);
        noData = contentView.findViewById(R.id.video_list_no_data);

        //init mDropDownMenu
        mDropDownMenu.setDropDownMenu(mHeaders, mPopupViews, contentView);
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceListAdapter);

        //下拉刷新控件初始化
        initSmartRefreshLayout();

        //请求数据
        requestVidDeviceList();
    }


    /**
     * 下拉刷新控件初始化
     */
    private void initSmartRefreshLayout() {
        //下拉刷新header，加载更多footer
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        //下拉刷新禁止
        refreshLayout.setEnableRefresh(false);
        //越界拖动
        refreshLayout.setEnableOverScrollDrag(true);
        // Calls the request without resetting page, so it asks for the page after the last one.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestVidDeviceList());
    }

    public void startRequestVidDeviceList() {
        // Clearing page and the adapter makes the next request ask for page one and replace,
        // rather than append to, the shown rows.
        page = null;
        deviceListAdapter.clear();
        requestVidDeviceList();
    }

    private void requestVidDeviceList() {
        // finishLoadMore is still called so the footer stops its loading state when nothing is
        // left to fetch.
        if (page != null && !page.isHasNext()) {//不是第一页，但已经没有下一页了
            refreshLayout.finishLoadMore();
            return;
        }

        showLoading();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageSize", "10");
        // No page yet gives pageNum 1; after a page with pageNum 3 the request asks for 4.
        paramsMap.put("pageNum", String.valueOf(page == null ? 1 : page.getPageNum() + 1));
        // The department id comes from the launching intent's deptId extra.
        paramsMap.put("deptId", getIntent().getStringExtra("deptId"));
        if (selectDeviceType != 0) paramsMap.put("deviceType", String.valueOf(selectDeviceType - 1));
        if (selectMonitorType != 0) paramsMap.put("monitorType", String.valueOf(selectMonitorType - 1));
        if (selectOnlineStatus != 0) paramsMap.put("online", String.valueOf(selectOnlineStatus - 1));

        OKhttpManager.get("https://api.example:10000/video/device/list", paramsMap, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String json) {
                hideLoading();
                refreshLayout.finishLoadMore();
                PageInfo<VidDevice> tableInfo = JSON.parseObject(json, new TypeReference<PageInfo<VidDevice>>() {});

                // Only a successful status moves page forward and appends rows; otherwise page is
                // kept, so the next load-more asks for the same page number again.
                if (tableInfo.isOk_200()) {
                    page = tableInfo;
                    deviceListAdapter.addAll(tableInfo.getData());
                }

                // The empty placeholder follows the adapter's total count, not just this
                // response's rows.
                if (deviceListAdapter.getItemCount() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                refreshLayout.finishLoadMore();
                // On failure the rows already shown stay; the placeholder appears only if nothing
                // was loaded at all.
                if (deviceListAdapter.getItemCount() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }
}
