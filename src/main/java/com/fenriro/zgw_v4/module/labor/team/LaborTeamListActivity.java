/*
 * Shows a paged, searchable list of labor teams and lets the user add, edit and delete teams
 * through server calls. initViews wires the adapter callbacks and turns on load-more only, then
 * fetches page 1 and the build-unit list. The page field holds the last page received. While it is
 * null the next request asks for page 1 and takes the search text; otherwise it asks for the
 * following page until hasNext is false. The two build-unit lists are filled in step, so a
 * position picked in the edit dialog finds the matching unit id. Any parsed add or update response
 * reloads the list from page 1.
 */
package com.fenriro.zgw_v4.module.labor.team;

import android.content.Intent;
import android.util.Pair;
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
import com.fenriro.zgw_v4.module.labor.adapter.LabourTeamListAdapter;
import com.fenriro.zgw_v4.module.labor.dialog.TeamEditDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBuildUnit;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;
import com.fenriro.zgw_v4.module.labor.roster.LabourTeamRosterListActivity;
import com.fenriro.zgw_v4.module.labor.unit.LaborBuildUnitListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaborTeamListActivity extends BaseActivity {
    @BindView(R.id.labour_team_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.labour_team_list_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.labour_team_list_search_edit_text)
    EditText searchEditText;

    @BindView(R.id.labour_team_list_not_data)
    ImageView notData;

    /**
     * Last page parsed with code 200. Null means nothing is loaded yet, so the next request asks
     * for page 1 and reads the search box again.
     */
    private PageInfo<LabTeam> page;
    /**
     * The name the shown pages were asked for; load-more keeps it until page 1 is asked for again.
     */
    private String searchName;
    /**
     * Units with a non-empty name, at the same indexes as their names in buildUnitStringList. The
     * dialog reports a position in the name list, and that position is used here to get the unit
     * id.
     */
    private List<LabBuildUnit> buildUnitList = new ArrayList<>();
    private List<String> buildUnitStringList = new ArrayList<>();

    private LabourTeamListAdapter adapter = new LabourTeamListAdapter(this);
    /**
     * Request code for the build-unit screen. onActivityResult reloads both unit lists when that
     * screen returns.
     */
    private static final int REQUEST_CODE_BUILD_UNITS = 1010;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labor_team_list;
    }

    @Override
    protected void initViews() {
        actionBar.setOnRightButtonClickListener(v -> addLabourTeam());
        adapter.setOnItemClickListener(new LabourTeamListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, LabTeam labTeam, int position) {
                updateLabourTeam(labTeam);
            }

            @Override
            public void onNumberClick(Long teamId, String teamName) {
                openActivity(LabourTeamRosterListActivity.class,
                        Pair.create("teamId", teamId),
                        Pair.create("teamName", teamName)
                );
            }

            @Override
            public void onItemLongClick(View itemView, LabTeam labTeam, int position) {
                // Passes the adapter position so that a successful delete can drop just that row
                // instead of reloading the list.
                removeLabourTeam(labTeam.getTeamId(), position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        initSmartRefreshLayout();
        // The two requests run independently. startRequestTeamList empties the search box first,
        // so the first page is unfiltered.
        startRequestTeamList();
        requestBuildUnitList();
    }

    private void initSmartRefreshLayout() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Pull-down refresh is off. New team data arrives only through load-more, from scrolling
        // or from the search button.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);

        // Each load-more asks for the page after page, or for page 1 when page is null.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestLabourTeamList());
    }


    @OnClick(R.id.labour_team_list_search_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.labour_team_list_search_btn) {
            // Clearing page makes the next request start at page 1 and read the current search
            // text. autoLoadMore fires the load-more listener, so the request goes through
            // requestLabourTeamList. Unlike startRequestTeamList, this keeps the search box
            // contents.
            adapter.clear();
            page = null;
            refreshLayout.autoLoadMore();
        }
    }

    public void addLabourTeam() {
        // Sheet position 0 adds a team and position 1 opens the build-unit screen, matching the
        // order of the option list.
        DialogUtil.bottomListSheet(this, "请选择", Arrays.asList("新增班组", "新增参建单位"),
                (dialog, text, position) -> {
                    dialog.dismiss();
                    if (position == 0) {
                        TeamEditDialog teamDialog = new TeamEditDialog(LaborTeamListActivity.this);
                        teamDialog.setTitle("新增班组");
                        teamDialog.setUnitList(buildUnitStringList);
                        teamDialog.setOnConfirmClickListener((name, unitPosition) -> {
                            // unitPosition indexes buildUnitStringList. This works because both
                            // lists are filled together, with the same filter.
                            requestAddTeam(name, String.valueOf(buildUnitList.get(unitPosition).getBuildUnitId()));
                        });
                        teamDialog.show();
                    } else if (position == 1) {
                        openActivityForResult(LaborBuildUnitListActivity.class, REQUEST_CODE_BUILD_UNITS);
                    }
                });
    }

    /**
     * 新增班组
     */
    public void requestAddTeam(String name, String buildUnitId) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        // The build unit id is sent under the key corpId.
        params.put("corpId", buildUnitId);
        showLoading();
        OKhttpManager.post("https://api.example:10000/labor/team", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                } else {
                    toastError(resultCode.getMsg());
                }
                // Reloads from page 1 whenever a response is parsed, even when the server reports
                // failure. Network errors do not reload.
                startRequestTeamList();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                toastError(error);
            }
        });
    }

    /**
     * 开始查询班组列表
     */
    public void startRequestTeamList() {
        page = null;
        // Clearing the text here means requestLabourTeamList reads an empty name, so this reload
        // drops any search filter.
        searchEditText.setText(null);
        adapter.clear();
        requestLabourTeamList();
    }

    public void requestBuildUnitList() {
        // Both lists are emptied before the request, so any dialog opened before the response
        // arrives gets no units.
        buildUnitStringList.clear();
        buildUnitList.clear();
        OKhttpManager.get("https://api.example:10000/labor/buildUnit/list", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                PageInfo<LabBuildUnit> page = JSON.parseObject(response, new TypeReference<PageInfo<LabBuildUnit>>() {
                });
                // A non-200 code leaves both unit lists empty, with no message shown.
                if (page.getCode() != 200) {
                    return;
                }
                List<LabBuildUnit> list = page.getData();
                for (LabBuildUnit unit : list) {
                    // Units without a name are skipped in both lists, which keeps their indexes
                    // aligned.
                    if (ObjectUtils.isNotEmpty(unit.getUnitName())) {
                        buildUnitList.add(unit);
                        buildUnitStringList.add(unit.getUnitName());
                    }
                }
            }

            @Override
            public void onError(String error) {
                toastError(error);
            }
        });
    }

    /**
     * 查询班组列表
     */
    public void requestLabourTeamList() {
        // After a page with hasNext false, this only stops the load-more animation and sends no
        // request.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        // For example, if the last page had pageNum 2, this asks for 3. With page null it asks for
        // 1.
        params.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1L : 1L));
        if (page == null) {
            searchName = searchEditText.getText().toString();
        }
        params.put("name", searchName);
        OKhttpManager.get("https://api.example:10000/labor/team/list", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // The animation is stopped before parsing, so it also ends when the code is not
                // 200.
                refreshLayout.finishLoadMore();
                PageInfo<LabTeam> page = JSON.parseObject(response, new TypeReference<PageInfo<LabTeam>>() {
                });
                // On a non-200 code page is not replaced, so the next load-more asks for the same
                // page number again.
                if (page.getCode() != 200) {
                    return;
                }
                LaborTeamListActivity.this.page = page;
                // Each page is appended. Callers that reset page also clear the adapter.
                adapter.addList(page.getData());
                // The empty-state image shows only when no rows have loaded across all pages.
                notData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                refreshLayout.finishLoadMore();
                notData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * 修改班组
     */
    public void updateLabourTeam(LabTeam labourTeam) {
        TeamEditDialog teamDialog = new TeamEditDialog(LaborTeamListActivity.this);
        teamDialog.setTitle("修改班组");
        teamDialog.setUnitList(buildUnitStringList);
        teamDialog.setEditText(labourTeam.getName());
        teamDialog.setOnConfirmClickListener((name, unitPosition) -> {
            // The selected unit is looked up by position, in the same way as when adding a team.
            requestUpdateTeam(String.valueOf(labourTeam.getTeamId()), name,
                    String.valueOf(buildUnitList.get(unitPosition).getBuildUnitId()));
        });
        teamDialog.show();
    }

    public void requestUpdateTeam(String teamId, String newTeamName, String buildUnitId) {
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        params.put("name", newTeamName);
        params.put("corpId", buildUnitId);
        showLoading();
        OKhttpManager.put("https://api.example:10000/labor/team", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                } else {
                    toastError(resultCode.getMsg());
                }
                startRequestTeamList();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                toastError(error);
            }
        });
    }

    /**
     * 删除班组
     */
    public void removeLabourTeam(Long teamId, int position) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("id", teamId);
        // The team id goes both in the URL path and in the params map.
        OKhttpManager.del("https://api.example:10000/labor/team/" + teamId, params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess("删除成功");
                    // Removes the row locally by the position captured at long-press. page is left
                    // as it was.
                    adapter.remove(position);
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
        // Reloads the units after the build-unit screen returns, whatever its result code, so that
        // units added there appear in the team dialog.
        if (requestCode == REQUEST_CODE_BUILD_UNITS) {
            requestBuildUnitList();
        }
    }
}
