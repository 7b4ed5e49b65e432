/*
 * Shows the build units as a searchable list, loaded ten rows at a time, where units can be added,
 * updated from an edit result, or deleted by long-press. Each load-more calls
 * requestLabourUnitList. That method uses `page`, the last page it accepted, as its cursor: when
 * `page` is null it asks for page 1 and reads the search box into `searchName`. A search, or a
 * successful return from the add screen, clears the rows, nulls `page` and fires load-more, so the
 * list is rebuilt from page 1.
 */
package com.fenriro.zgw_v4.module.labor.unit;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LabourUnitListAdapter;
import com.fenriro.zgw_v4.module.labor.entity.LabBuildUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * 参建单位列表
 */
public class LaborBuildUnitListActivity extends BaseActivity {

    /**
     * The add screen is opened with this code, and a RESULT_OK reply rebuilds the list from page
     * 1.
     */
    public static final int REQUEST_CODE_ADD = 1001;
    /**
     * Only handled in onActivityResult, which expects the reply intent to carry "position" and
     * "buildUnit" extras.
     */
    public static final int REQUEST_CODE_EDIT = 1002;


    @BindView(R.id.labor_build_unit_list_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.labor_build_unit_list_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.labor_build_unit_list_search_edit_text)
    EditText searchEditText;

    @BindView(R.id.labor_build_unit_list_not_data)
    ImageView notData;

    /**
     * Holds every row loaded since the last reset; each accepted page is appended to it.
     */
    private LabourUnitListAdapter adapter = new LabourUnitListAdapter(this);

    // 分页信息
    private PageInfo<LabBuildUnit> page;
    // The name the shown pages were asked for; load-more keeps it until page 1 is asked for again.
    private String searchName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labor_build_unit_list;
    }

    @Override
    protected void initViews() {

        // The right action-bar button opens the add screen for a result, handled in
        // onActivityResult.
        actionBar.setOnRightButtonClickListener(view -> {
            openActivityForResult(LaborBuildUnitAddActivity.class, REQUEST_CODE_ADD);
        });

        // The position is captured at long-press time and is the row removed once the delete
        // request returns.
        adapter.setOnItemLongClickListener((view, buildUnit, position) -> {
            //长按删除提示框
            DialogUtil.showDelConfirmDialog(this, "提示！", "确定删除参建单位" + buildUnit.getUnitName() + "吗?", (dialog, which) -> {
                dialog.dismiss();
                requestLabourUnitDel(buildUnit.getBuildUnitId(), position);
            });
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);

        initSmartRefreshLayout();

        // The first load runs with `page` still null, so it asks for page 1 with whatever text the
        // search box holds.
        requestLabourUnitList();
    }

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // With pull-down refresh off, startSearch is the only way back to page 1.
        refreshLayout.setEnableRefresh(false);//是否启用下拉刷新功能
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // Each load-more asks for the page after the last one accepted.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestLabourUnitList());
    }

    @OnClick({R.id.labor_build_unit_list_search_btn})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.labor_build_unit_list_search_btn) {
            startSearch();
        }
    }

    /**
     * The rows are cleared before `page` is reset so the new page 1 is not appended after old
     * rows. autoLoadMore goes through the load-more listener, which shows the footer while it
     * loads.
     */
    private void startSearch() {
        adapter.clear();
        page = null;
        refreshLayout.autoLoadMore();
    }

    // 参建单位列表
    private void requestLabourUnitList() {
        // After the last page there is no request, but the footer still has to be stopped, or it
        // keeps spinning.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }

        showLoading();
        //创建集合对象
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");//每页显示条数
        // For example, if the last accepted page was 2, this sends "3"; with no page yet it sends
        // "1".
        map.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1L : 1L));//页码
        // The search text is read only for page 1, so later pages keep the same filter even if the
        // box has been edited since.
        if (page == null) {
            searchName = searchEditText.getText().toString();
        }
        map.put("unitName", searchName);//单位名称

        OKhttpManager.get("https://labor-api.example:10000/labor/buildUnit/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                // The footer is stopped before the code check, so a rejected reply does not leave
                // it spinning.
                refreshLayout.finishLoadMore();
                PageInfo<LabBuildUnit> pageInfo = JSON.parseObject(result, new TypeReference<PageInfo<LabBuildUnit>>() {
                });
                // On a non-200 code `page` is left as it was, so the next load-more asks for the
                // same page number again.
                if (pageInfo.getCode() != 200) {
                    return;
                }
                page = pageInfo;
                adapter.addList(pageInfo.getData());
                //获取数据为空，提示无数据
                notData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                // The error path also leaves `page` unchanged, so the next load-more retries the
                // same page.
                refreshLayout.finishLoadMore();
                //获取数据为空，提示无数据
                notData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 参建单位删除
     */
    public void requestLabourUnitDel(Long labourUnitId, int position) {
        showLoading();
        // The id is appended to the path as text, so the request targets that one unit.
        OKhttpManager.del("https://labor-api.example:10000/labor/buildUnit/" + labourUnitId, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<String> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });
                hideLoading();
                // The row at the long-pressed position is removed only on success, and the body's
                // message is shown as-is.
                if (resultCode.isOk_200()) {
                    adapter.remove(position);
                    toastSuccess(resultCode.getMsg());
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies change the list; cancelled screens leave it untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_ADD:
                    startSearch();
                    break;
                case REQUEST_CODE_EDIT:
                    // A reply with no intent carries no row to update, so nothing changes.
                    if (ObjectUtils.isEmpty(data)) {
                        return;
                    }
                    // The -1 default marks a missing "position" extra, which the next check
                    // rejects.
                    int position = data.getIntExtra("position", -1);
                    LabBuildUnit labourUnit = (LabBuildUnit) data.getSerializableExtra("buildUnit");
                    if (position == -1 || ObjectUtils.isEmpty(labourUnit)) {
                        return;
                    }
                    // The edited unit replaces the row in place, without reloading from the
                    // server.
                    adapter.update(labourUnit, position);
                    break;
            }
        }
    }
}
