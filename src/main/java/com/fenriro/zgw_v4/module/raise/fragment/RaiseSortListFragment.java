/*
 * Shows dust devices in one of three filtered lists, chosen with three toggle buttons.
 * requestRaiseList asks the server for the device list, with orderBy set to pm10. It splits the
 * answer into normal, offline and exceeding lists and then clicks the normal button. onClick is
 * the single path for switching: it restyles the buttons through raiseSortTypeSwitch, gives the
 * adapter the matching type and list, and shows the empty image when that list has no entries. The
 * three lists are fields, so switching between buttons needs no new request.
 */
package com.fenriro.zgw_v4.module.raise.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.raise.adapter.RaiseListAdapter;
import com.fenriro.zgw_v4.module.raise.entity.RaiDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RaiseSortListFragment extends BaseFragment {

    @BindView(R.id.raise_sort_recycler_view)
    RecyclerView recyclerView;

    /**
     * Created once per fragment instance and attached again in each initViews, which also passes
     * it the current context.
     */
    private RaiseListAdapter adapter;

    /**
     * These lists are filled anew from each good answer in requestRaiseList.
     */
    private List<RaiDevice> normalRaiseList=new ArrayList<>(); /*正常扬尘设备列表*/
    /**
     * Holds devices whose online flag is "1". Nothing keeps such a device out of the exceeding
     * list.
     */
    private List<RaiDevice> offlineRaiseList=new ArrayList<>();/*不在线扬尘设备列表*/
    /**
     * A device lands here whenever its hour status is not "0", whatever its online flag.
     */
    private List<RaiDevice> exceedingRaiseList=new ArrayList<>();/*超标扬尘设备列表*/

    @BindView(R.id.raise_sort_state_normal_btn)
    RoundButton normalBtn; /*正常*/
    @BindView(R.id.raise_sort_state_exceeding_btn)
    RoundButton exceedingBtn; /*超标*/
    @BindView(R.id.raise_sort_state_offline_btn)
    RoundButton offlineBtn; /*不在线*/
    @BindView(R.id.raise_sort_no_data)
    ImageView noData; /*数据为空*/

    public RaiseSortListFragment() {
        adapter=new RaiseListAdapter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_raise_sort_list;
    }

    @Override
    protected void initViews() {
        adapter.setContext(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // On the first view creation all lists are still empty, so this styles the buttons, shows
        // an empty normal list, and shows the empty image until the answer arrives.
        normalBtn.performClick();
        // Every view creation fetches again. The answer replaces the lists and clicks normal, so
        // the filter goes back to normal.
        requestRaiseList();
    }

    /**
     *
     * 点击事件
     */
    @OnClick({R.id.raise_sort_state_normal_btn, R.id.raise_sort_state_exceeding_btn, R.id.raise_sort_state_offline_btn})
    public void onClick(View view) {
        // Each case sets three things together: the button style code (1 to 3), the adapter type
        // (0 to 2, one less than the style code) and the list. Any other id changes nothing.
        switch (view.getId()){
            case R.id.raise_sort_state_normal_btn: /*正常状态*/
                raiseSortTypeSwitch(1);
                adapter.setType(0);
                adapter.setList(normalRaiseList);
                // The check reads the list just handed to the adapter, so an empty filter shows
                // the image even when other lists hold devices.
                if(normalRaiseList.size()==0) noData.setVisibility(View.VISIBLE);
                else noData.setVisibility(View.GONE);

                break;
            case R.id.raise_sort_state_exceeding_btn: /*超标状态*/
                raiseSortTypeSwitch(2);
                adapter.setType(1);
                adapter.setList(exceedingRaiseList);
                if(exceedingRaiseList.size()==0) noData.setVisibility(View.VISIBLE);
                else noData.setVisibility(View.GONE);
                break;
            case R.id.raise_sort_state_offline_btn: /*不在线状态*/
                adapter.setType(2);
                raiseSortTypeSwitch(3);
                adapter.setList(offlineRaiseList);
                if(offlineRaiseList.size()==0) noData.setVisibility(View.VISIBLE);
                else noData.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 扬尘按钮样式切换
     *
     * @param type 1.正常状态样式切换；2.超标状态样式切换；3.不在线状态样式切换
     */
    public void  raiseSortTypeSwitch(int type){
        // Only codes 1, 2 and 3 do anything. The chosen button gets white text on the highlight
        // colour, and the other two get grey text on white.
        switch (type){
            case 1: /*正常状态样式切换*/
                normalBtn.setTextColor(getResources().getColor(R.color.white));
                exceedingBtn.setTextColor(getResources().getColor(R.color.color_999999));
                offlineBtn.setTextColor(getResources().getColor(R.color.color_999999));

                normalBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
                exceedingBtn.setBackgroundColor(getResources().getColor(R.color.white));
                offlineBtn.setBackgroundColor(getResources().getColor(R.color.white));

                break;
            case 2: /*超标状态样式切换*/
                normalBtn.setTextColor(getResources().getColor(R.color.color_999999));
                exceedingBtn.setTextColor(getResources().getColor(R.color.white));
                offlineBtn.setTextColor(getResources().getColor(R.color.color_999999));

                normalBtn.setBackgroundColor(getResources().getColor(R.color.white));
                exceedingBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
                offlineBtn.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 3: /*不在线状态样式切换*/
                normalBtn.setTextColor(getResources().getColor(R.color.color_999999));
                exceedingBtn.setTextColor(getResources().getColor(R.color.color_999999));
                offlineBtn.setTextColor(getResources().getColor(R.color.white));

                normalBtn.setBackgroundColor(getResources().getColor(R.color.white));
                exceedingBtn.setBackgroundColor(getResources().getColor(R.color.white));
                offlineBtn.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
                break;
        }
    }

    /**
     * 申请扬尘设备列表数据
     */
    public void requestRaiseList(){

        showLoading();
        Map<String,String> map=new HashMap<>();
        // Nothing here sorts the answer, so rows appear in the order the server returns them.
        map.put("params.orderBy","pm10");
        OKhttpManager.get("https://api.example:10000/raise/device/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // The loader is hidden before parsing, so it closes even if fastjson throws on a
                // malformed body.
                hideLoading();
                ResultCode<List<RaiDevice>> resultCode=JSON.parseObject(response,new TypeReference<ResultCode<List<RaiDevice>>>(){});
                // An unparsable body, or a null or empty data list, is treated like a failure: the
                // empty image is shown and the lists are left as they were.
                if(resultCode!=null&&resultCode.isOk_200()&&resultCode.getData()!=null&&resultCode.getData().size()>0){
                    // Each answer replaces the lists, so a recreated view lists no device twice.
                    normalRaiseList.clear();
                    offlineRaiseList.clear();
                    exceedingRaiseList.clear();

                    // Examples: online "0" with hour status "0" goes only to normal; online "0"
                    // with status "1" only to exceeding; online "1" with status "0" only to
                    // offline; online "1" with status "1" to both offline and exceeding.
                    for (RaiDevice raiDevice : resultCode.getData()) {
                        // Normal needs both flags to be exactly "0". A null flag fails equals and
                        // keeps the device out.
                        if("0".equals(raiDevice.getOnline())&&"0".equals(raiDevice.getHourStatus())) normalRaiseList.add(raiDevice);
                        if("1".equals(raiDevice.getOnline())) offlineRaiseList.add(raiDevice);
                        // A null or any other non-"0" hour status counts here, so a device without
                        // a status also lands in exceeding.
                        if(!"0".equals(raiDevice.getHourStatus())) exceedingRaiseList.add(raiDevice);
                    }
                    // The click runs onClick again, which shows the refreshed normal list and sets
                    // the empty image from it. A filter the user had chosen before is not kept.
                    normalBtn.performClick();

                }else{
                    // The adapter keeps whatever list it held before.
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                // A failed request also leaves the lists and the adapter as they were.
                noData.setVisibility(View.VISIBLE);
            }
        });

    }
}
