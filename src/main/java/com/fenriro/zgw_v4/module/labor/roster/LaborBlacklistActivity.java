/*
 * Shows a paged, filterable list of labor blacklist records and lets the user review, resubmit,
 * remove or open each one. Filter taps and the search button go through
 * startRequestLaborBlacklist, which drops the stored page and the rows so the list restarts at
 * page 1. Load-more calls requestLaborBlacklist directly for the next page. The page field holds
 * the last successful response and decides the next page number and whether more pages exist.
 * After a review, a resubmit or a result from the detail screen, the code re-fetches one record
 * into its row or removes that row.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.spinner.DropDownMenu;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LaborBlacklistAdapter;
import com.fenriro.zgw_v4.module.labor.dialog.BlacklistAddDialog;
import com.fenriro.zgw_v4.module.labor.dialog.BlacklistCheckEditDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBlacklist;
import com.fenriro.zgw_v4.module.video.adapter.ListDropDownAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaborBlacklistActivity extends BaseActivity {

    /**
     * Only the dropdown menu is bound from the activity layout. The other views live in the
     * inflated dropdown content, so initViews looks them up, and they stay null until it runs.
     */
    @BindView(R.id.labor_blacklist_ddm_content)
    DropDownMenu mDropDownMenu;
    EditText searchEditText;
    XUIAlphaLinearLayout searchBtn;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    ImageView noData;


    LaborBlacklistAdapter blacklistAdapter;

    /**
     * The headers are matched by index to mPopupViews: 0 is the status filter and 1 is the person
     * type filter. They also supply the tab title again when 全部 is chosen.
     */
    private String headers[] = {"状态", "人员类型"};
    private ListDropDownAdapter mStatusAdapter, mPersonAdapter;
    private List<View> mPopupViews = new ArrayList<>();
    /**
     * Position 0 means no filter. Position n is sent as n-1, so choosing 驳回 at position 3 sends
     * status 2.
     */
    private String[] statusType = {"全部", "通过", "审核", "驳回"};//0通过，1审核，2驳回
    private String[] personType = {"全部", "建筑工人", "管理人员", "岗位人员"};//0建筑工人  1管理人员  2岗位人员 （默认选中全部）

    /**
     * Selected filter positions. A value of 0 leaves the matching parameter out of the request
     * entirely.
     */
    private int selectStatusType = 0;
    private int selectPersonType = 0;
    /**
     * The detail screen is started with this code, and onActivityResult acts only on results that
     * carry it.
     */
    private static final int REQUEST_CODE_1000 = 1000;

    /**
     * Null means no page has loaded yet for the current filters, so the next request asks for page
     * 1.
     */
    private PageInfo page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laour_blacklist;
    }

    @Override
    protected void initViews() {
        // Each ListView becomes one dropdown popup. They must be added to mPopupViews in the same
        // order as headers.
        ListView selectStatusTypeView = new ListView(this);
        mStatusAdapter = new ListDropDownAdapter(this, statusType);
        selectStatusTypeView.setDividerHeight(0);
        selectStatusTypeView.setAdapter(mStatusAdapter);

        ListView selectPersonTypeView = new ListView(this);
        mPersonAdapter = new ListDropDownAdapter(this, personType);
        selectPersonTypeView.setDividerHeight(0);
        selectPersonTypeView.setAdapter(mPersonAdapter);

        //add item click event
        selectStatusTypeView.setOnItemClickListener((parent, view, position, id) -> {
            selectStatusType = position;
            mStatusAdapter.setSelectPosition(position);
            // Choosing 全部 puts the header title back on the tab instead of the item text.
            mDropDownMenu.setTabMenuText(position == 0 ? headers[0] : statusType[position]);
            mDropDownMenu.closeMenu();
            // Every filter change restarts the list from page 1 rather than appending to it.
            startRequestLaborBlacklist();
        });

        selectPersonTypeView.setOnItemClickListener((parent, view, position, id) -> {
            selectPersonType = position;
            mPersonAdapter.setSelectPosition(position);
            mDropDownMenu.setTabMenuText(position == 0 ? headers[1] : personType[position]);
            mDropDownMenu.closeMenu();
            startRequestLaborBlacklist();
        });


        //init popupViews
        mPopupViews.add(selectStatusTypeView);
        mPopupViews.add(selectPersonTypeView);

        blacklistAdapter = new LaborBlacklistAdapter(this);
        blacklistAdapter.setOnBlacklistItemClickListener(new LaborBlacklistAdapter.OnBlacklistItemClickListener() {
            @Override
            public void onItemClick(LabBlacklist blacklist, int pos) {
                // The position travels to the detail screen and returns in its result, so the same
                // row can then be refreshed or removed.
                openActivityForResult(LaborBlacklistInfoActivity.class, REQUEST_CODE_1000,
                        Pair.create("blacklist", blacklist), Pair.create("position", pos), Pair.create("projectName", blacklist.getProjectName()));
            }

            @Override
            public void onCheckBtnClick(LabBlacklist blacklist, int pos) {
                // The button acts on status "1" by opening the review dialog and on "2" by opening
                // the resubmit dialog. Any other status, such as "0", does nothing.
                if ("1".equals(blacklist.getStatus())) {
                    //审核
                    requestCheckBlacklistDialog(blacklist, pos);
                } else if ("2".equals(blacklist.getStatus())) {
                    //重新发起
                    requestResubmitBlacklistDialog(blacklist, pos);
                }

            }

            @Override
            public void onRemoveBtnClick(LabBlacklist blacklist, int pos) {
                requestRemoveBlacklist(blacklist,pos);
            }
        });


        //init content view
        View contentView = LayoutInflater.from(this).inflate(R.layout.dd_content_labor_blacklist, null);
        searchEditText = contentView.findViewById(R.id.labor_blacklist_search_edit_text);
        searchBtn = contentView.findViewById(R.id.labor_blacklist_search_btn);
        refreshLayout = contentView.findViewById(R.id.labor_blacklist_refresh_layout);
        recyclerView = contentView.findViewById(R.id.labor_blacklist_recycler_view);
        noData = contentView.findViewById(R.id.labor_blacklist_no_data);


        //init search view event
        searchBtn.setOnClickListener(v -> {
            startRequestLaborBlacklist();
        });

        //init dropdown
        mDropDownMenu.setDropDownMenu(headers, mPopupViews, contentView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(blacklistAdapter);

        initSmartRefreshLayout();

        // The first load runs with page still null, so it requests page 1.
        requestLaborBlacklist();
    }


    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down refresh is off. Only load-more fetches pages, and only the filters or search
        // restart the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> requestLaborBlacklist());
    }

    public void startRequestLaborBlacklist(){
        // Clearing page makes the next request ask for page 1. If page kept its value, a new
        // filter would fetch the old query's next page number into an empty list.
        page = null;
        blacklistAdapter.clear();
        requestLaborBlacklist();
    }

    private void requestLaborBlacklist() {
        // Once the last page reported no next page, further load-more attempts only stop the
        // footer animation and send nothing.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "10");
        // For example, after a page with pageNum 2 has loaded, this asks for page 3.
        map.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1L : 1L));
        if (selectStatusType != 0) {
            map.put("status", String.valueOf(selectStatusType - 1));
        }
        if (selectPersonType != 0) {
            map.put("type", String.valueOf(selectPersonType - 1));
        }
        // The name parameter is always sent, even as an empty string when the search box is blank.
        map.put("name", searchEditText.getText().toString());

        OKhttpManager.get("https://zg.example:10000/labor/blacklist/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                refreshLayout.finishLoadMore();
                PageInfo<LabBlacklist> pageInfo = JSON.parseObject(result, new TypeReference<PageInfo<LabBlacklist>>() {
                });
                // Page changes only on success. A failed or non-200 response leaves page as it
                // was, so the next load-more asks for the same page again.
                if (pageInfo.isOk_200()) {
                    page = pageInfo;
                    blacklistAdapter.addAll(pageInfo.getData());
                }

                // The empty-state image shows only when the list holds no rows after the reply, on
                // success and on error alike.
                if (blacklistAdapter.getItemCount() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                refreshLayout.finishLoadMore();
                if (blacklistAdapter.getItemCount() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void requestRemoveBlacklist(LabBlacklist blacklist, int pos) {
        // Nothing is sent until the user confirms.
        DialogUtil.showConfirmDialog(this, "确认将" + blacklist.getName() + "移除黑名单吗？", "移除黑名单提醒！", (dialog, which) -> {
            dialog.dismiss();
            showLoading();
            OKhttpManager.del("https://zg.example:10000/labor/blacklist/" + blacklist.getBlacklistId(), new OKhttpManager.OkHttpCallback() {
                @Override
                public void onResponse(String result) {
                    hideLoading();
                    ResultCode<String> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                    });
                    if (resultCode.isOk_200()) {
                        toastSuccess(resultCode.getMsg());
                        // The row is removed at the position captured when the button was tapped.
                        blacklistAdapter.remove(pos);
                    } else {
                        toastError(resultCode.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    hideLoading();
                    toastError(msg);
                }
            });

        });
    }


    public void requestCheckBlacklistDialog(LabBlacklist blacklist, int pos) {
        BlacklistCheckEditDialog editDialog = new BlacklistCheckEditDialog(this);
        editDialog.setOnConfirmClickListener(new BlacklistCheckEditDialog.OnConfirmClickListener() {
            @Override
            public void onPassClick() {
                // A pass sends no rejection fields.
                requestCheckBlacklist(blacklist, pos, true, null, null, null);
            }

            @Override
            public void onRejectClick(String text, String hasTerm, String duration) {
                requestCheckBlacklist(blacklist, pos, false, text, hasTerm, duration);
            }
        });
        // The dialog is prefilled from the record, and hasTerm "0" ticks the term checkbox.
        editDialog.setDurationText(blacklist.getDuration());
        if ("0".equals(blacklist.getHasTerm())) {
            editDialog.setHasTermChecked(true);
        } else {
            editDialog.setHasTermChecked(false);
        }
        editDialog.show();
    }

    public void requestCheckBlacklist(LabBlacklist blacklist, int pos, boolean isPass, String rejectReason, String hasTerm, String duration) {
        // A rejection without a reason stops here, before the loading indicator or any request.
        if (!isPass && ObjectUtils.isEmpty(rejectReason)) {
            toastError("请输入驳回原因");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (!isPass) {
            //不通过
            map.put("rejectCause", rejectReason);
            map.put("hasTerm", hasTerm);
            // Duration is sent only when hasTerm is "0"; for any other value it is left out.
            if ("0".equals(hasTerm)) {
                map.put("duration", duration);
            }
        }
        map.put("blacklistId", String.valueOf(blacklist.getBlacklistId()));
        // A pass sends "0" and a rejection sends "2", the same codes the status filter uses.
        map.put("status", isPass ? "0" : "2");
        OKhttpManager.postForm("https://zg.example:10000/labor/blacklist/check", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    // After success the record is fetched again, so the row shows the server's new
                    // status instead of being edited locally.
                    requestBlacklistInfo(blacklist, pos);
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                toastError(msg);
            }
        });
    }

    public void requestBlacklistInfo(LabBlacklist blacklist, int pos) {
        showLoading();
        OKhttpManager.get("https://zg.example:10000/labor/blacklist/" + blacklist.getBlacklistId(),null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode<LabBlacklist> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<LabBlacklist>>() {
                });
                if (resultCode.isOk_200()) {
                    LabBlacklist laborBlacklist= resultCode.getData();
                    // The fetched record takes the project name of the row it replaces before it
                    // goes into the list.
                    laborBlacklist.setProjectName(blacklist.getProjectName());
                    // On a non-200 reply or an error the row stays unchanged and no message is
                    // shown.
                    blacklistAdapter.set(pos, laborBlacklist);
                }

            }

            @Override
            public void onError(String msg) {
                hideLoading();
            }
        });
    }

    public void requestResubmitBlacklistDialog(LabBlacklist blacklist, int pos) {
        BlacklistAddDialog addDialog = new BlacklistAddDialog(this);
        // Resubmitting sends the cause and hasTerm, and it adds duration only when hasTerm is "0".
        addDialog.setOnConfirmClickListener((blacklistReason, hasTerm, duration) -> {
            showLoading();

            Map<String, String> map = new HashMap<>();
            map.put("blacklistId", String.valueOf(blacklist.getBlacklistId()));
            map.put("blacklistCause", blacklistReason);
            map.put("hasTerm", hasTerm);
            if ("0".equals(hasTerm)) {
                map.put("duration", duration);
            }

            OKhttpManager.post("https://zg.example:10000/labor/blacklist/resubmit", map, new OKhttpManager.OkHttpCallback() {
                @Override
                public void onResponse(String result) {
                    hideLoading();
                    ResultCode<String> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                    });
                    if (resultCode.isOk_200()) {
                        // A fixed message replaces the server's message here. The row is then
                        // fetched again to show its new status.
                        toastSuccess("操作成功，请联系管理员审核");
                        requestBlacklistInfo(blacklist, pos);
                    } else {
                        toastError(resultCode.getMsg());
                    }
                }

                @Override
                public void onError(String msg) {
                    hideLoading();
                    toastError(msg);
                }
            });

        });
        addDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_1000) {
            // The default of -1 marks a missing extra, and the code acts only when both position
            // and flag are present.
            int position = data.getIntExtra("position", -1);
            int flag = data.getIntExtra("flag", -1);
            if (position != -1 && flag != -1) {
                // Flag 1 re-fetches the record at that position and flag 2 removes the row. Any
                // other flag is ignored.
                if (flag == 1) {
                    LabBlacklist labBlacklist = blacklistAdapter.get(position);
                    requestBlacklistInfo(labBlacklist, position);
                } else if (flag == 2) {
                    blacklistAdapter.remove(position);
                }
            }
        }
    }
}
