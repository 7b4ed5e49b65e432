package com.fenriro.zgw_v4.module.raise.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.http.ApiUrl;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.RaiseInfoExcessiveRecordAdapter;
import com.fenriro.zgw_v4.module.raise.entity.RaiAlarmRecord;
import com.fenriro.zgw_v4.module.raise.view.RaiseNestedScrollingChild;

import java.util.HashMap;
import java.util.Map;

/**
 * PM10 alarm records of one device (of every device when the device id is null), ten per page. The
 * next page loads when the list is scrolled to its end.
 */
public class RaiseInfoExcessiveRecordFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RaiseNestedScrollingChild scrollingChild;
    private TextView noData;
    private RaiseInfoExcessiveRecordAdapter adapter;

    private String deviceId;  /*设备Id*/
    /**
     * The last page loaded. Null means the next request asks for page 1.
     */
    private PageInfo<RaiAlarmRecord> pageInfo;
    /**
     * True from a page request until its answer, so scroll changes meanwhile ask for no page again.
     */
    private boolean loading;

    /**
     * The device id is kept in the arguments, which the system hands back to the fragment it
     * recreates, and initViews reads it from there.
     */
    public RaiseInfoExcessiveRecordFragment(String deviceId) {
        this.deviceId = deviceId;
        Bundle arguments = new Bundle();
        arguments.putString("deviceId", deviceId);
        setArguments(arguments);
    }

    /**
     * For the system, which recreates the fragment with its arguments.
     */
    public RaiseInfoExcessiveRecordFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_raise_info_excessive_record;
    }

    @Override
    protected void initViews() {
        deviceId = requireArguments().getString("deviceId");
        recyclerView = mRootView.findViewById(R.id.raise_info_excessive_record_recycler_view);
        scrollingChild = mRootView.findViewById(R.id.raise_info_excessive_record_refresh_layout);
        noData = mRootView.findViewById(R.id.raise_info_excessive_record_no_data);

        adapter = new RaiseInfoExcessiveRecordAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        /*
         * 上拉加载更多
         */
        scrollingChild.setOnScrollChangedListener(this::requestAlarmRecordList);
        requestAlarmRecordList();
    }

    /**
     * 申请超标记录
     */
    public void requestAlarmRecordList() {
        // After the last page nothing more is asked for, nor while a page is on its way.
        if (loading || pageInfo != null && !pageInfo.isHasNext()) return;

        showLoading();
        loading = true;
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("pageSize", "10");
        map.put("pageNum", String.valueOf(pageInfo == null ? 1 : pageInfo.getPageNum() + 1));
        OKhttpManager.get(ApiUrl.raiseAlarmRecord, map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                loading = false;
                PageInfo<RaiAlarmRecord> page = JSON.parseObject(response, new TypeReference<PageInfo<RaiAlarmRecord>>() {
                });
                // Only a good page moves the cursor, so a failed one is asked for again.
                if (page != null && page.isOk_200()) {
                    pageInfo = page;
                    if (page.getData() != null) adapter.addAll(page.getData());
                }
                isShowNoData();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                loading = false;
                isShowNoData();
            }
        });
    }

    /**
     * 是否展示数据为空
     */
    public void isShowNoData() {
        noData.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
