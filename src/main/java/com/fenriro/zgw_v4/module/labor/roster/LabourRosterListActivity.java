/*
 * Shows a paged roster of labour, manager or temporary staff, chosen by the workersType extra, and
 * lets the user search by name, select rows and submit them as a batch exit, or export the roster
 * as a spreadsheet that is then shared. initViews wires the action-bar menu, the check-all box,
 * the adapter callbacks and the search box, then loads the first page. The fields page and isStop
 * are shared state. Every fresh load clears the adapter and sets page to null, and
 * requestLabourRosterList reads both fields to build its next query.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LabourRosterListAdapter;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;
import com.fenriro.zgw_v4.utils.ShareFileUtils;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabourRosterListActivity extends BaseActivity {

    //刷新布局
    @BindView(R.id.labour_roster_list_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.labour_roster_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.labour_roster_list_search_btn)
    XUIAlphaLinearLayout searchBtn;
    @BindView(R.id.labour_roster_list_search_edit_text)
    EditText searchEditText;
    @BindView(R.id.labour_roster_list_jobs_name)
    TextView jobsName;
    //无数据展示
    @BindView(R.id.labour_roster_list_no_data)
    ImageView noData;
    @BindView(R.id.labour_roster_team_name)
    TextView teamName;
    @BindView(R.id.labour_roster_person_bow_out_with_layout)
    RelativeLayout bowOutWithLayout;
    @BindView(R.id.labour_roster_check_all_layout)
    RelativeLayout checkAllLayout;
    @BindView(R.id.labour_roster_check_all)
    CheckBox checkAll;
    @BindView(R.id.labour_roster_selected_number)
    TextView selectedNumber;
    @BindView(R.id.labour_roster_person_bow_out_with_cancel)
    ShadowButton bowOutWithCancel;
    @BindView(R.id.labour_roster_person_bow_out_with_confirm)
    ShadowButton bowOutWithConfirm;

    //适配器
    private LabourRosterListAdapter adapter = new LabourRosterListAdapter(this);
    /**
     * Last successfully parsed page. When null, the next request asks for page 1, and once set,
     * its isHasNext result stops further loads.
     */
    private PageInfo page;
    /**
     * Sent as the inout query parameter when non-empty. The menu opens this screen with "2", exit
     * mode sets "1", and cancelling exit mode sets it back to null.
     */
    private String isStop;
    /**
     * Defaults to 0 when the extra is absent. 0 selects the workers endpoints, 1 the manager
     * endpoints, and any other value the temporary ones.
     */
    private int workersType;
    private static final int REQUEST_CODE_1001 = 1001;
    private static final int REQUEST_CODE_1002 = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_roster_list;
    }

    @Override
    protected void initViews() {
        isStop = getIntent().getStringExtra("isStop");
        workersType = getIntent().getIntExtra("workersType", 0);
        // Types 0 and 5 get the first pair of column labels, and every other type gets the second
        // pair.
        jobsName.setText(workersType != 0 && 5 != workersType ? "岗位" : "工种");
        teamName.setText(workersType != 0 && 5 != workersType ? "类型" : "班组");
        adapter.setWorkersType(workersType);
        // The right action-bar button opens a three-item sheet. Index 0 reopens this same screen
        // with isStop "2", index 1 enters exit mode and reloads with isStop "1", and index 2
        // starts the export.
        actionBar.setOnRightButtonClickListener(view -> {
            DialogUtil.bottomListSheet(LabourRosterListActivity.this, "请选择",
                    Arrays.asList("查看退场人员", "人员退场", "导出花名册"), (dialog, item, index) -> {
                        if (index == 0) {
                            //查看退场人员
                            openActivity(LabourRosterListActivity.class,
                                    Pair.create("workersType", workersType),
                                    Pair.create("isStop", "2"));
                        } else if (index == 1) {
                            //人员退场
                            bowOutWithLayout.setVisibility(View.VISIBLE);
                            checkAllLayout.setVisibility(View.VISIBLE);
                            teamName.setVisibility(View.GONE);
                            adapter.setShowCheckBtn(true);
                            startRequestLabourRosterList("1");
                        } else if (index == 2) {
                            //导出花名册
                            exportRoster();
                        }
                        dialog.dismiss();
                    });
        });
        // A non-empty isStop here means the screen was opened from the menu's first item, so that
        // screen gets a fixed title and no menu.
        if (!TextUtils.isEmpty(isStop)) {
            //如果查看离场人员
            actionBar.setLeft("已退场人员");
            actionBar.setMenuLayoutVisible(false);
        }
        // Ticking or unticking applies to every loaded row, and the count becomes the loaded row
        // count or 0.
        checkAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showLoading();
            adapter.setChecked(isChecked);
            adapter.setSelectNumber(isChecked ? adapter.getList().size() : 0);
            selectedNumber.setText(String.format("已选择%d人", adapter.getSelectNumber()));
            hideLoading();
        });
        // The row's type string is parsed as an int and passed on as the detail screen's
        // workersType. The position goes along so onActivityResult can update that same row.
        adapter.setOnItemClickListener((id, position) -> {
            //进入人员信息详情页面
            openActivityForResult(LabourUserInfoActivity.class, REQUEST_CODE_1001,
                    Pair.create("id", String.valueOf(id)),
                    Pair.create("workersType",
                            Integer.parseInt(adapter.getList().get(position).getType())),
                    Pair.create("position", position));
        });
        adapter.setOnItemCheckedChangeListener((id, position) -> {
            //选择人数
            selectedNumber.setText(String.format("已选择%d人", adapter.getSelectNumber()));
        });
        searchBtn.setChangeAlphaWhenPress(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The keyboard search key resets paging and loads page 1 straight away. Returning false
        // leaves the key event to default handling.
        searchEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                adapter.clear();
                page = null;
                requestLabourRosterList();
                adapter.setSelectNumber(0);
                selectedNumber.setText(String.format("已选择%d人", adapter.getSelectNumber()));
            }
            return false;
        });
        initSmartRefreshLayout();
        requestLabourRosterList();
    }




    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(false);//禁用下拉刷新
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more is the only loading gesture, so both the reload started by the search button
        // and every following page come through this listener.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestLabourRosterList());
    }

    /**
     * 按退场状态重新加载人员列表
     */
    public void startRequestLabourRosterList(String isStop) {
        // Clearing the list and nulling page before the request makes it fetch page 1 with the new
        // inout value. The count is reset because the old selections are gone.
        this.isStop = isStop;
        adapter.clear();
        page = null;
        adapter.setSelectNumber(0);
        requestLabourRosterList();
    }

    /**
     * 获取员工花名册
     */
    public void requestLabourRosterList() {
        // Once the server reports no next page, the footer is closed and no request is sent.
        if (null != page && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(isStop)) {
            params.put("inout", isStop);
        }
        params.put("pageSize", "10");
        // For example, after page 3 is stored this asks for pageNum 4, with 10 rows per page. With
        // page null it asks for pageNum 1.
        params.put("pageNum", String.valueOf(null != page ? page.getPageNum() + 1 : 1));
        params.put("name", searchEditText.getText().toString());
        //0:劳务人员 1:管理人员 其他:临时人员
        String url = workersType == 0 ? "https://zg.example:10000/labor/workers/list"
                : workersType == 1 ? "https://zg.example:10000/labor/manager/list"
                : "https://zg.example:10000/labor/temporary/list";
        OKhttpManager.get(url, params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                refreshLayout.finishLoadMore();
                PageInfo<LabRosterVo> pageInfo =
                        JSON.parseObject(result, new TypeReference<PageInfo<LabRosterVo>>(){});
                // page only advances on a success code, so a failed response leaves pageNum
                // unchanged and the next load retries the same page.
                if (pageInfo.isOk_200()) {
                    page = pageInfo;
                    adapter.addList(pageInfo.getData());
                }
                // The empty image depends on the whole accumulated list, not on the last page
                // alone.
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                refreshLayout.finishLoadMore();
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 人员退场
     */
    private void uploadBowOutWithPerson() {
        showLoading();
        List<String> leaveWorkersIds = new ArrayList<>();
        // Only checked rows are collected. Each row's own type string picks the id it contributes:
        // type "0" gives its workers id, "1" or "2" its manager id, and anything else its
        // temporary id.
        for (LabRosterVo labRosterVo : adapter.getList()) {
            if (labRosterVo.isCheak()) {
                leaveWorkersIds.add(String.valueOf("0".equals(labRosterVo.getType())
                        ? labRosterVo.getWorkersId() :
                        "1".equals(labRosterVo.getType()) || "2".equals(labRosterVo.getType())
                                ? labRosterVo.getManagerId() : labRosterVo.getTemporaryId()));
            }
        }
        Map<String, String> postData = new HashMap<>();
        // The ids go as one comma-joined form field whose name depends on workersType 0, 1 or 5.
        // For example, ids 7 and 9 are sent as "7,9".
        if (workersType == 0) {
            postData.put("workersIds", TextUtils.join(",", leaveWorkersIds));
        } else if (1 == workersType) {
            postData.put("managerIds", TextUtils.join(",", leaveWorkersIds));
        } else if (5 == workersType) {
            postData.put("temporaryIds", TextUtils.join(",", leaveWorkersIds));
        }
        String url = workersType == 0 ? "https://zg.example:10000/labor/workers/batchExit"
                : workersType == 1 ? "https://zg.example:10000/labor/manager/batchExit"
                : "https://zg.example:10000/labor/temporary/batchExit";
        OKhttpManager.postForm(url, postData,
                new OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String result) {
                        hideLoading();
                        ResultCode<String> resultCode = JSON.parseObject(result,
                                new TypeReference<ResultCode<String>>(){});
                        if (resultCode.isOk_200()) {
                            toastSuccess(resultCode.getMsg());
                        } else {
                            toastError(resultCode.getMsg());
                        }
                        // Whatever code the server returns, the list reloads in exit mode. A
                        // transport error leaves the list and its selections as they were.
                        startRequestLabourRosterList("1");
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        toastError(msg);
                    }
                });
    }

    /**
     * 监听返回信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and a non-null intent are required. The -1 defaults below reject results
        // that lack a position or a flag.
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == REQUEST_CODE_1001) {
                //员工详情返回结果
                int position = data.getIntExtra("position", -1);
                int flag = data.getIntExtra("flag", -1);
                if (position != -1 && flag != -1) {
                    LabRosterVo roster = (LabRosterVo) data.getSerializableExtra("roster");
                    // flag 0 removes the row. Any other flag replaces the row with the returned
                    // roster at the position sent when the detail screen opened, if the detail
                    // had loaded one.
                    if (flag == 0) {
                        //删除人员
                        adapter.remove(position);
                    } else if (roster != null) {
                        adapter.set(position, roster);
                    }
                }
            }
        }
    }

    /**
     * 导出花名册
     */
    public void exportRoster() {
        showLoading();
        File dir = ZGFileUtils.getFilePath();
        // The timestamp runs down to seconds, so exports made in different seconds get different
        // file names.
        String defaultFileName =
                new SimpleDateFormat("花名册-yyyyMMddHHmmss").format(new Date()) + ".xls";
        // The export request sends an empty form, so the search text and exit state do not narrow
        // it.
        HashMap<String, String> postData = new HashMap<>();
        String url = workersType == 0 ? "https://zg.example:10000/labor/workers/export"
                : workersType == 1 ? "https://zg.example:10000/labor/manager/export"
                : "https://zg.example:10000/labor/temporary/export";
        OKhttpManager.downloadPost(url, postData, dir, defaultFileName,
                new OKhttpManager.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        hideLoading();
                        // The saved file's path is handed to ShareFileUtils for sharing. Progress
                        // callbacks are ignored.
                        ShareFileUtils.shareFile(LabourRosterListActivity.this, path);
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed() {
                        hideLoading();
                        toastError("花名册导出失败,请重新导出！");
                    }
                });
    }

    @OnClick({R.id.labour_roster_list_search_btn, R.id.labour_roster_person_bow_out_with_cancel,
            R.id.labour_roster_person_bow_out_with_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.labour_roster_list_search_btn:
                adapter.clear();
                page = null;
                // Unlike the keyboard search, this triggers the footer's load-more. Its listener
                // then calls requestLabourRosterList with page now null.
                refreshLayout.autoLoadMore();
                adapter.setSelectNumber(0);
                selectedNumber.setText(String.format("已选择%d人", adapter.getSelectNumber()));
                break;
            case R.id.labour_roster_person_bow_out_with_cancel:
                // Cancel undoes the exit-mode view changes and reloads with no inout filter.
                bowOutWithLayout.setVisibility(View.GONE);
                checkAllLayout.setVisibility(View.GONE);
                teamName.setVisibility(View.VISIBLE);
                adapter.setShowCheckBtn(false);
                startRequestLabourRosterList(null);
                break;
            case R.id.labour_roster_person_bow_out_with_confirm:
                // Confirm needs at least one selection, as counted by the adapter.
                if (adapter.getSelectNumber() == 0) {
                    toastError("请选择退场人员");
                    return;
                }
                uploadBowOutWithPerson();
                break;
            default:
        }
    }
}
