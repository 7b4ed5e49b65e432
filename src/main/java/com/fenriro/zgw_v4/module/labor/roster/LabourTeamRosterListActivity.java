/*
 * Shows one labour team's roster as a list that grows ten rows per page, filtered by a name typed
 * into the search box. initViews reads the team from the launching intent, wires the action bar,
 * row callbacks, search and load-more, then asks for the first page. Every fresh search goes
 * through startRequestLabourTeamRosterList, which clears the adapter and the page so that
 * requestLabourTeamRosterList starts again at page 1. The last accepted PageInfo is the shared
 * state that decides the next page number and whether more pages exist. Row taps open the member
 * detail screen, whose result can remove that row, while leader toggles go to the server and patch
 * one row in place.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LabourTeamRosterListAdapter;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class LabourTeamRosterListActivity extends BaseActivity {
    /**
     * Request code for the member detail screen; onActivityResult acts only on results that carry
     * this code.
     */
    private static final int REQUEST_CODE_1001 = 1001;

    /**
     * Team id from the launching intent, sent as the teamId parameter of every list request.
     */
    private Long teamId;

    private String teamName;

    /**
     * Holds the rows of every page loaded so far; its list, not the latest reply, decides whether
     * the empty-state image shows.
     */
    private LabourTeamRosterListAdapter adapter = new LabourTeamRosterListAdapter(this);
    @BindView(R.id.labour_team_roster_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.labour_team_roster_list_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.labour_team_roster_list_search_btn)
    XUIAlphaLinearLayout searchBtn;
    @BindView(R.id.labour_team_roster_list_search_edit_text)
    EditText searchEditText;
    @BindView(R.id.labour_team_roster_list_no_data)
    ImageView noData;

    /**
     * Last page reply that came back OK; null means nothing has been loaded for the current
     * search, so the next request asks for page 1 and re-reads the search text.
     */
    private PageInfo page;
    /**
     * The name the shown pages were asked for; load-more keeps it until page 1 is asked for again.
     */
    private String searchName;


    @Override
    protected void initViews() {
        // Falls back to -1 when the extra is absent, and that -1 is then sent to the server as the
        // team id.
        teamId = getIntent().getLongExtra("teamId", -1);
        teamName = getIntent().getStringExtra("teamName");
        actionBar.setLeft(teamName);
        // The right action bar button opens a bottom sheet with a single entry, and picking it
        // leads to a confirmation dialog.
        actionBar.setOnRightButtonClickListener(v -> {
            DialogUtil.bottomListSheet(this, "请选择", Arrays.asList("班组退场"), (dialog, text, position) -> {
                labourTeamBowOutWithDialog();
                dialog.dismiss();
            });
        });
        adapter.setOnItemClickListener(new LabourTeamRosterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Long rosterId, int pos) {
                // Sends the row id as a string, the row's type parsed to an int and the row
                // position; the detail screen returns that position so onActivityResult can find
                // the row, and a non-numeric type string makes parseInt throw.
                openActivityForResult(LabourUserInfoActivity.class, REQUEST_CODE_1001,
                        Pair.create("id", String.valueOf(rosterId)),
                        Pair.create("workersType", Integer.parseInt(adapter.getList().get(pos).getType())),
                        Pair.create("position", pos));
            }

            @Override
            public void onUpdateLeaderClick(Long teamId, Long rosterId, int setType, int position) {
                requestLabourTeamUpdateLeader(teamId, rosterId, setType, position);
            }
        });
        searchBtn.setChangeAlphaWhenPress(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The keyboard's search action runs a fresh search from page 1; returning false leaves the
        // event unconsumed.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startRequestLabourTeamRosterList();
            }
            return false;
        });

        initSmartRefreshLayout();

        // page is still null here, so this first load asks for page 1 with whatever the search box
        // holds.
        requestLabourTeamRosterList();
    }

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down refresh is off and only pulling up for the next page is enabled; starting over
        // happens only through a new search.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            requestLabourTeamRosterList();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_team_roster_list;
    }

    @OnClick({ R.id.labour_team_roster_list_search_btn })
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.labour_team_roster_list_search_btn) {
            startRequestLabourTeamRosterList();
        }
    }

    /**
     * Clearing the adapter and nulling page makes the next request ask for page 1 and take the
     * current search text as the new filter.
     */
    public void startRequestLabourTeamRosterList() {
        adapter.clear();
        page = null;
        requestLabourTeamRosterList();
    }

    public void labourTeamBowOutWithDialog() {
        // On confirm the dialog closes and the list reloads from page 1.
        DialogUtil.showDelConfirmDialog(this, "提示！", String.format("确定要将`%s`班组退场吗?", teamName),
                (dialog, which) -> {
                    dialog.dismiss();
                    startRequestLabourTeamRosterList();
                });
    }

    public void requestLabourTeamRosterList() {
        // Once a reply says there is no next page, load-more only ends the footer's loading state
        // and sends nothing until a new search resets page.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        // The next page number is one past the last accepted page: after page 2 arrived this asks
        // for 3, and with no page yet it asks for 1.
        params.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1 : 1));
        params.put("teamId", String.valueOf(teamId));
        // The filter is read from the box only at page 1; later pages reuse searchName, so
        // appended rows match the same filter even if the box was edited since.
        if (page == null) {
            searchName = searchEditText.getText().toString();
        }
        params.put("name", searchName);
        OKhttpManager.get("https://api.example:10000/labor/workersManager/list", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String jsonStr) {
                hideLoading();
                refreshLayout.finishLoadMore();
                PageInfo<LabRosterVo> pageInfo = JSON.parseObject(jsonStr, new TypeReference<PageInfo<LabRosterVo>>() {});
                // Only an OK reply replaces page and appends rows; otherwise page stays as it was,
                // so the next load-more asks for the same page number again.
                if (pageInfo.isOk_200()) {
                    LabourTeamRosterListActivity.this.page = pageInfo;
                    adapter.addList(pageInfo.getData());
                }
                if (adapter.getList() == null || adapter.getList().size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                }else {
                    noData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String message) {
                // A failure leaves page and rows untouched, only ending the loading states and
                // refreshing the empty-state image.
                hideLoading();
                refreshLayout.finishLoadMore();
                if (adapter.getList() == null || adapter.getList().size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                }else {
                    noData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Asks the server to change the leader flag of one roster member, with ids and type both in
     * the path and as query parameters; on success only the adapter row at pos changes, with no
     * reload.
     */
    public void requestLabourTeamUpdateLeader(Long teamId, Long rosterId, int type, final int pos) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("teamId", String.valueOf(teamId));
        params.put("rosterId", String.valueOf(rosterId));
        params.put("type", String.valueOf(type));
        OKhttpManager.get("https://api.example:10000/labor/team/updateLeader/" + teamId + "/" + rosterId + "/" + type, params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String jsonStr) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(jsonStr, new TypeReference<ResultCode<String>>() {});
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    // The stored flag is the opposite of the requested type: type 1 stores "0" and
                    // any other type stores "1".
                    adapter.updateLeader(pos, type == 1 ? "0" : "1");
                }else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                hideLoading();
                toastError(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_CODE_1001:
                int pos = data.getIntExtra("position", -1);
                int flag = data.getIntExtra("flag", -1);
                // Missing position or flag extras fall back to -1, and such results are ignored.
                if (pos == -1 || flag == -1) return;
                // Flag 0 removes that row from the adapter; any other flag leaves the list as it
                // is.
                if (flag == 0) {
                    adapter.remove(pos);
                }
                break;
        }
    }
}
