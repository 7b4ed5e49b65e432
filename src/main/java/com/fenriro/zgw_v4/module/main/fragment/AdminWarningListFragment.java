/*
 * Shows one of three kinds of paged warning list, chosen by the int type stored in the fragment's
 * arguments. initViews reads type, sets up the role popup and the refresh layout, then asks for
 * the first page. Pull-to-refresh and a popup selection reset the shared page field and empty the
 * adapter before asking again, while load-more keeps page so the next page number is derived from
 * it. Each request method maps its server records into AdminWarning rows, appends them to the
 * adapter, and shows or hides the empty-state image based on the adapter's total size. Both
 * network callbacks close the refresh and load-more indicators, on success and on error.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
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
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.layout.XUIButton;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.main.adapter.AdminWarningListAdapter;
import com.fenriro.zgw_v4.module.main.entity.AdminNoAttend;
import com.fenriro.zgw_v4.module.main.entity.AdminWarning;
import com.fenriro.zgw_v4.module.main.entity.Notice;
import com.fenriro.zgw_v4.module.main.notice.NoticeActivity;
import com.fenriro.zgw_v4.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预警列表
 */
public class AdminWarningListFragment extends BaseFragment {

    @BindView(R.id.admin_warning_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.admin_warning_list_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.admin_warning_list_no_data)
    ImageView noData;
    @BindView(R.id.admin_warning_list_menu_popup)
    XUIButton menuPopupBtn;
    private XUISimplePopup mMenuPopup;

    /**
     * A single adapter is reused across refreshes; it keeps collecting rows page by page until it
     * is cleared.
     */
    private AdminWarningListAdapter adapter = new AdminWarningListAdapter();

    /**
     * Holds the last page that returned rows; null means the next request asks for page 1. It is
     * replaced only when a response is OK and non-empty, so an empty page leaves the previous
     * paging state in place.
     */
    private PageInfo page;
    /**
     * Selects the request made in startRequestWarningList: 0 is absence, 1 is offline, 2 is
     * report; any other value makes that method do nothing.
     */
    private int type;
    /**
     * Titles for the role popup (project manager, chief supervising engineer); all instances share
     * them because the field is static.
     */
    public static AdapterItem[] menuItems = new AdapterItem[]{
            new AdapterItem("项目经理"),
            new AdapterItem("总监理工程师")
    };

    /**
     * For the system, which re-creates the fragment after a configuration change or process death; the
     * type comes back from the arguments.
     */
    public AdminWarningListFragment() {
    }

    /**
     * Stores type both in the field and in the arguments, so it survives re-creation through the
     * no-argument constructor.
     */
    public AdminWarningListFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_warning_list;
    }

    @Override
    protected void initViews() {
        // Precondition: the arguments must hold "type", which the int constructor sets;
        // getArguments() returns null for a fragment created without arguments.
        type = getArguments().getInt("type");
        initMenuPopup();
        initSmartRefreshLayout();
        // page is still null at this point, so this call fetches page 1.
        startRequestWarningList();
    }

    private void initMenuPopup() {
        mMenuPopup = new XUISimplePopup(getContext(), menuItems)
                .create((adapter, item, position) -> {
                    // Clearing page before the request makes it start again from page 1. The
                    // chosen title only changes the button text; the request still depends on type
                    // and page alone.
                    page = null;
                    this.adapter.clear();
                    menuPopupBtn.setText(((AdapterItem) item).getTitle());
                    startRequestWarningList();
                });
    }

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Load-more keeps page, so the request works out the following page number from it.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> startRequestWarningList());
        // Resets paging the same way a popup selection does: page goes to null and rows are
        // cleared before page 1 is fetched.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = null;
            adapter.clear();
            startRequestWarningList();
        });
        // Opens NoticeActivity and passes the tapped item under the "notice" key.
        adapter.setOnItemClickListener((item, position) -> {
            // 跳转到公告详情
            openActivity(NoticeActivity.class, Pair.create("notice", item));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick({R.id.admin_warning_list_menu_popup})
    public void onClick(View view) {
        if (view.getId() == R.id.admin_warning_list_menu_popup) {
            // Shows the role popup anchored below the tapped button.
            mMenuPopup.showDown(view);
        }
    }

    /**
     * 请求预警信息
     */
    public void startRequestWarningList() {
        switch (type) {
            case 0:
                // 缺勤预警
                requestAdminNoAttendList();
                break;
            case 1:
                // 离线预警
                requestAdminOfflineList();
                break;
            case 2:
                // 举报预警
                requestAdminRaiseList();
                break;
        }
    }

    /**
     * 请求缺勤预警
     */
    public void requestAdminNoAttendList() {
        // Stops when the last loaded page reported no next page. Only the load-more spinner needs
        // closing here, because refresh and popup selection set page to null and never reach this
        // branch.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }

        // The loading indicator shown here is hidden in both callbacks.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(10));
        // Next page number: with page null this is 1; after a page whose pageNum is 2, it is 3.
        map.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1 : 1));
        OKhttpManager.get("https://api.example:10000/labor/manager/adminNoAttendList", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The result is parsed into a raw PageInfo, so getData() needs the unchecked cast
                // in the loop below.
                PageInfo tempPage = JSON.parseObject(response, new TypeReference<PageInfo<AdminNoAttend>>() {
                });
                // Only an OK response with at least one record updates page and adds rows;
                // otherwise the list is left unchanged.
                if (tempPage.isOk_200() && tempPage.getData().size() > 0) {
                    page = tempPage;
                    List<AdminWarning> list = new ArrayList<>();
                    for (AdminNoAttend item : (List<AdminNoAttend>) tempPage.getData()) {
                        // The title falls back to "缺勤预警" when position is empty; otherwise it is
                        // position followed by "缺勤". The time shown is the device's current time,
                        // not a value from the server.
                        list.add(new AdminWarning(
                                item.getProjectName(),
                                type,
                                TextUtils.isEmpty(item.getPosition()) ? "缺勤预警" : item.getPosition() + "缺勤",
                                DateUtils.format(new Date(), "MM-dd HH:mm")
                        ));
                    }
                    adapter.addList(list);
                }
                // The empty-state image follows the total number of rows in the adapter, not just
                // this page, so an empty load-more keeps the list visible.
                if (adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String e) {
                // On error the same indicators are closed and the empty-state check is repeated.
                // page is unchanged, so the next load-more asks for the same page number again.
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求工地离线预警
     */
    public void requestAdminOfflineList() {
        // Same paging flow as the absence request; only the endpoint, the noticeType filter and
        // the row mapping differ.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(10));
        map.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1 : 1));
        // noticeType 3 selects offline notices on the shared adminList endpoint; the report
        // request uses 4.
        map.put("noticeType", String.valueOf(3));
        OKhttpManager.get("https://api.example:10000/system/notice/adminList", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                PageInfo tempPage = JSON.parseObject(response, new TypeReference<PageInfo<Notice>>() {
                });
                if (tempPage.isOk_200() && tempPage.getData().size() > 0) {
                    page = tempPage;
                    List<AdminWarning> list = new ArrayList<>();
                    for (Notice item : (List<Notice>) tempPage.getData()) {
                        // Rows use the department name as the title, the notice text as the
                        // content, and the notice's own creation time, including seconds.
                        list.add(new AdminWarning(
                                item.getDeptName(),
                                type,
                                item.getNoticeContent(),
                                DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")
                        ));
                    }
                    adapter.addList(list);
                }
                if (adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String e) {
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求工地举报预警
     */
    public void requestAdminRaiseList() {
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(10));
        map.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1 : 1));
        // Same endpoint as the offline request, filtered by noticeType 4.
        map.put("noticeType", String.valueOf(4));
        OKhttpManager.get("https://api.example:10000/system/notice/adminList", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                PageInfo tempPage = JSON.parseObject(response, new TypeReference<PageInfo<Notice>>() {
                });
                if (tempPage.isOk_200() && tempPage.getData().size() > 0) {
                    page = tempPage;
                    List<AdminWarning> list = new ArrayList<>();
                    for (Notice item : (List<Notice>) tempPage.getData()) {
                        list.add(new AdminWarning(
                                item.getDeptName(),
                                type,
                                item.getNoticeContent(),
                                DateUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss")
                        ));
                    }
                    adapter.addList(list);
                }
                if (adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String e) {
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
