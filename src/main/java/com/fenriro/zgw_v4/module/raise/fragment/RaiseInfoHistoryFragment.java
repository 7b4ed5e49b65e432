package com.fenriro.zgw_v4.module.raise.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.TimePickerView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.raise.adapter.RaiseInfoHistoryListAdapter;
import com.fenriro.zgw_v4.module.raise.entity.RaiHistoryRecord;
import com.fenriro.zgw_v4.module.raise.view.RaiseNestedScrollingChild;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the raise history records of one device for one chosen day, ten per page, and loads the
 * next page when the scrolling layout reports a scroll change.
 */
public class RaiseInfoHistoryFragment extends BaseFragment {

    @BindView(R.id.raise_info_history_recycler_view)
    RecyclerView recyclerView;
    private RaiseInfoHistoryListAdapter adapter = new RaiseInfoHistoryListAdapter();

    @BindView(R.id.raise_info_history_refresh_layout)
    RaiseNestedScrollingChild scrollingChild;  /*自定义刷新布局*/
    @BindView(R.id.raise_info_history_start_time)
    XUIAlphaTextView startTimeView; /*开始时间按钮*/
    @BindView(R.id.raise_info_history_end_time)
    XUIAlphaTextView endTimeView; /*结束时间按钮*/
    @BindView(R.id.raise_info_history_no_data)
    ImageView noData;  /*数据为空图片*/

    private String deviceId;  /*设备Id*/
    private PageInfo<RaiHistoryRecord> pageInfo;
    /**
     * True from a page request until its answer, so scroll changes meanwhile ask for no page again.
     */
    private boolean loading;
    private String startDate;
    private String endDate;

    /**
     * The device id is sent with every page request. It is kept in the arguments, which the system
     * hands back to the fragment it recreates, and initViews reads it from there.
     */
    public RaiseInfoHistoryFragment(String deviceId){
        this.deviceId=deviceId;
        Bundle arguments=new Bundle();
        arguments.putString("deviceId",deviceId);
        setArguments(arguments);
    }

    /**
     * For the system, which recreates the fragment with its arguments.
     */
    public RaiseInfoHistoryFragment(){
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_raise_info_history;
    }

    @Override
    protected void initViews() {

        deviceId=requireArguments().getString("deviceId");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        /*
         * 设置时间结构
         */
        Date date=new Date();
        Date dateStartTime = DateUtils.getDateStartTime(date);
        Date dateEndTime = DateUtils.getDateEndTime(date);

        // Both strings hold only the day part, so the first query covers today as a single day.
        startDate=DateUtils.format(dateStartTime, "yyyy-MM-dd");
        endDate=DateUtils.format(dateEndTime,"yyyy-MM-dd");
        startTimeView.setText(startDate);
        endTimeView.setText(endDate);


        // Each scroll change asks for one more page. Once the last page is loaded, the hasNext
        // check in requestRaiseHistoryList turns these calls into no-ops.
        scrollingChild.setOnScrollChangedListener(()->{
            /*
             * 上拉加载更多
             */
            requestRaiseHistoryList();
        });
        requestRaiseHistoryList();
    }

    @OnClick({R.id.raise_info_history_select_time_btn, R.id.raise_info_history_start_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.raise_info_history_select_time_btn:
            case R.id.raise_info_history_start_time:
                showTimePickerView();
                break;
            default:
                break;
        }
    }

    /**
     *
     * 展示时间选择器
     */
    public void showTimePickerView() {

        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar startCalendar= Calendar.getInstance();
        try {
            // This is the earliest day the picker allows. If parsing failed, the calendar would
            // keep the current time and the range would start today.
            startCalendar.setTime(format.parse("2020-01-01 00:00:00"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A picked day becomes both the start and the end of the range, and the list is then
        // reloaded from the first page.
        TimePickerView view = new TimePickerView.Builder(getContext(), (date, v) -> {
            startDate=DateUtils.format(date,"yyyy-MM-dd");
            endDate=DateUtils.format(DateUtils.getDateEndTime(date),"yyyy-MM-dd");
            startTimeView.setText(startDate);
            endTimeView.setText(endDate);
            startRequestRaiseHistoryList();
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定").setRangDate(startCalendar,Calendar.getInstance() )
                .setDate(Calendar.getInstance())
                .isCenterLabel(false)
                .build();
        view.show();

    }

    /**
     *
     * 开始请求历史数据
     */
    public void startRequestRaiseHistoryList() {
        // Clearing the list and pageInfo together restarts paging at page 1. With pageInfo left
        // set, the hasNext check could block the new query, or pageNum would continue the old
        // range.
        adapter.clear();
        pageInfo = null;
        requestRaiseHistoryList();
    }

    /**
     * 申请历史数据
     */
    public void requestRaiseHistoryList() {

        // After the server reports no next page, scrolling loads nothing more until
        // startRequestRaiseHistoryList resets pageInfo. While a page is on its way, nothing is
        // asked for either.
        if(loading||ObjectUtils.isNotEmpty(pageInfo)&&!pageInfo.isHasNext()) return;

        long pageSize = 10;
        long pageNum = 1;
        if (!ObjectUtils.isEmpty(pageInfo)) {
            // The next page is the last page number plus 1. For example, after page 2 has loaded,
            // page 3 is requested.
            pageNum = pageInfo.getPageNum() + 1;
        }

        showLoading();
        loading=true;
        Map<String,String> map=new HashMap<>();
        map.put("deviceId",deviceId);
        map.put("pageSize",pageSize+"");
        map.put("pageNum",String.valueOf(pageNum) );
        // The range runs from the start day's 00:00:00 to the end day's 23:59:59, so a single
        // chosen day covers all its records.
        map.put("startDate",startDate+" 00:00:00");
        map.put("endDate", endDate+" 23:59:59");
        OKhttpManager.get("https://api.example:10000/raise/record/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                loading=false;
                // Every response replaces pageInfo, including non-200 ones. If parsing gives null,
                // the next call starts again from page 1.
                pageInfo=JSON.parseObject(response,new TypeReference<PageInfo<RaiHistoryRecord>>(){});
                if(ObjectUtils.isNotEmpty(pageInfo)&&pageInfo.isOk_200()){
                    adapter.addAll(pageInfo.getData());
                }
                // The empty image follows the total item count, so appending a page never shows it
                // again.
                isShowNoData();
                hideLoading();
            }

            @Override
            public void onError(String error) {
                loading=false;
                isShowNoData();
                hideLoading();
            }
        });
    }

    /**
     * 是否展示数据为空
     */
    public void isShowNoData(){
        if(adapter.getItemCount()>0) noData.setVisibility(View.GONE);
        else noData.setVisibility(View.VISIBLE);
    }



}
