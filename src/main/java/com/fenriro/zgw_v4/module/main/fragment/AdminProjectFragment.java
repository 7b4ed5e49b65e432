/*
 * Shows an administrator's project list with four project counts above it, a name search and
 * page-by-page loading, and lets the admin enter a project by tapping it. initViews wires up the
 * list and the refresh layout, then sends the first page request and the statistics request.
 * Paging state lives in page, where null means start over, and each successful list response
 * replaces it and appends its rows to the adapter. The search button and the pull-up gesture both
 * lead to requestProjectList, which stops asking once the last page reports no next page.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseFragment;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.main.adapter.AdminProjectListFragmentAdapter;
import com.fenriro.zgw_v4.module.main.entity.AdminHomeProjectStat;
import com.fenriro.zgw_v4.module.main.entity.AdminProjectInfo;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.view.SlideHeightListenerScrollView;

import java.util.HashMap;
import java.util.Map;

public class AdminProjectFragment extends BaseFragment {

    @BindView(R.id.admin_project_slid_height_listener_scroll_view)
    SlideHeightListenerScrollView scrollView;
    @BindView(R.id.admin_project_bar_view)
    LinearLayout barView;
    @BindView(R.id.admin_project_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.admin_project_count)
    TextView projectCount;
    @BindView(R.id.admin_project_zj_count)
    TextView projectZjCount;
    @BindView(R.id.admin_project_tg_count)
    TextView projectTgCount;
    @BindView(R.id.admin_project_wg_count)
    TextView projectWgCount;
    @BindView(R.id.admin_project_not_data)
    ImageView noData;
    @BindView(R.id.admin_project_search_edit_text)
    EditText searchEditText;
    @BindView(R.id.admin_project_list)
    RecyclerView projectList;


    /**
     * Rows from every page are appended here, and only a search clears them.
     */
    private AdminProjectListFragmentAdapter adapter = new AdminProjectListFragmentAdapter();

    // 当前分页信息
    private PageInfo page;


    @Override
    protected void initViews() {
        scrollView.setBarView(barView);
        initSmartRefreshLayout();
        projectList.setLayoutManager(new LinearLayoutManager(getContext()));
        projectList.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not scroll on its own inside the outer
        // scroll view.
        projectList.setNestedScrollingEnabled(false);
        // Tapping a row asks the server to enter that row's project by its deptId.
        adapter.setOnItemClickListener((item, position) -> requestEnterProject(item.getDeptId()));
        projectList.setAdapter(adapter);

        // 请求项目列表
        requestProjectList();

        // 请求项目统计数据
        requestProjectStat();
    }

    @OnClick(R.id.admin_project_search_btn)
    public void onClick(View view) {
        if (view.getId() == R.id.admin_project_search_btn) {
            // Clearing the rows and setting page to null makes the next request start again at
            // page 1 with the current search text. autoLoadMore then fires the load-more listener,
            // which calls requestProjectList.
            adapter.clear();
            page = null;
            refreshLayout.autoLoadMore();
        }
    }

    /**
     * 初始化上拉加载控件
     */
    private void initSmartRefreshLayout() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        // 禁用头部刷新
        refreshLayout.setEnableRefresh(false);

        // 开启越界拖动
        refreshLayout.setEnableOverScrollDrag(true);

        // Each pull-up load asks for the page after the last one received.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            requestProjectList();
        });
    }

    /**
     * 请求项目统计数据
     */
    public void requestProjectStat() {
        // A non-200 result or a network error leaves the four counters unchanged.
        OKhttpManager.get("https://zg.example:10000/system/projectInfo/adminHomeProjectStatistics", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<AdminHomeProjectStat> resultData = JSON.parseObject(result, new TypeReference<ResultCode<AdminHomeProjectStat>>() {
                });
                if (!resultData.isOk_200()) {
                    return;
                }
                showAdminHomeProjectStat(resultData.getData());
            }

            @Override
            public void onError(String err) {
            }
        });
    }

    /**
     * 请求项目列表数据
     */
    public void requestProjectList() {
        // 如果已经是最后一页，则结束加载
        if (!(page == null || page.isHasNext())) {
            // finishLoadMore is still needed here, or the footer would stay in its loading state.
            refreshLayout.finishLoadMore();
            return;
        }
        showLoading();

        // The query is a fixed page size of 10, a pageNum one past the last page received (no page
        // gives 1, page 3 gives 4), and the search box text as name, which may be empty.
        Map<String, String> param = new HashMap<>();

        // 设置每页的数量
        param.put("pageSize", "10");

        // 设置当前页
        param.put("pageNum", String.valueOf((page == null ? 0 : page.getPageNum()) + 1));

        // 设置搜索内容
        param.put("name", searchEditText.getText().toString());

        OKhttpManager.get("https://zg.example:10000/system/projectInfo/list", param, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // The loading indicator and the footer are stopped before parsing, so they end
                // whatever the result.
                hideLoading();
                refreshLayout.finishLoadMore();
                PageInfo<AdminProjectInfo> resultData = JSON.parseObject(result, new TypeReference<PageInfo<AdminProjectInfo>>() {
                });
                // Only a 200 result advances page. Otherwise page keeps its old value and the next
                // load asks for the same page number again.
                if (resultData.isOk_200()) {
                    page = resultData;
                    adapter.addList(resultData.getData());
                }

                // The empty-state image shows only when no rows have been loaded at all, so a
                // failed later page keeps the rows already shown.
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String err) {
                // This is the same cleanup as on success. page is left as it was, so the next load
                // retries the same page number.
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
     * 请求进入项目
     *
     * @param deptId 项目 id
     */
    public void requestEnterProject(Long deptId) {

        showLoading();
        Map<String, String> param = new HashMap<>();

        // 设置 deptId
        param.put("deptId", String.valueOf(deptId));

        // The project id is sent as a form post. On success the id goes to
        // LoginHelper.enterProject, a non-200 result shows the server's message, and a network
        // failure shows the error text.
        OKhttpManager.postForm("https://zg.example:10000/system/user/enterProject", param, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode<String> resultData = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });

                if (resultData.isOk_200()) {
                    LoginHelper.enterProject(deptId);
                } else {
                    toastError(resultData.getMsg());
                }

            }

            @Override
            public void onError(String err) {
                hideLoading();
                toastError(err);
            }
        });
    }

    /**
     * 显示项目统计数据
     */
    public void showAdminHomeProjectStat(AdminHomeProjectStat data) {
        projectZjCount.setText(String.valueOf(data.getProjectZjSum()));
        projectTgCount.setText(String.valueOf(data.getProjectTgSum()));
        projectWgCount.setText(String.valueOf(data.getProjectWgSum()));
        projectCount.setText(String.valueOf(data.getProjectSum()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_admin_project;
    }
}
