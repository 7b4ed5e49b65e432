/*
 * Shows a paged list of temporary persons, fetched ten at a time from the server and filtered by
 * the name typed in the search box. initViews wires three actions: a row click opens the edit
 * screen, the action bar's right button opens the add screen, and the search button restarts the
 * list. The page field holds the last accepted PageInfo, and null means the next request is page 1
 * and reads the search text again. Results from the add and edit screens come back through
 * onActivityResult. An add restarts the list; an edit either removes the saved row or reloads only
 * that row.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LabourTempPersonListAdapter;
import com.fenriro.zgw_v4.module.labor.entity.LabTempPerson;

import java.util.HashMap;
import java.util.Map;

public class LaborTempPersonListActivity extends BaseActivity {

    @BindView(R.id.temp_person_list_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.temp_person_list_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.temp_person_list_search_btn)
    XUIAlphaLinearLayout searchBtn;

    @BindView(R.id.temp_person_list_search_edit_text)
    EditText searchEditText;

    @BindView(R.id.temp_person_list_no_data)
    ImageView noData;

    /**
     * Last page response that was accepted; its page number drives the next request and its
     * hasNext flag stops further load-more.
     */
    private PageInfo<LabTempPerson> page;
    // The name the shown pages were asked for; load-more keeps it until page 1 is asked for again.
    private String searchName;

    private static final int REQUEST_CODE_EDIT = 1001;
    private static final int REQUEST_CODE_ADD = 1002;

    /**
     * Index of the row last opened for editing. onActivityResult and requestTempPersonInfo use it
     * after the edit screen closes, so it must still point at the same row then.
     */
    private int position;
    /**
     * Created at field initialisation with the activity as context, before the views are bound;
     * initViews attaches it to the RecyclerView.
     */
    private LabourTempPersonListAdapter adapter = new LabourTempPersonListAdapter(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_person_list;
    }

    @Override
    protected void initViews() {
        // The row index is stored before the edit screen opens, so the returned result can be
        // applied to that same row.
        adapter.setOnItemClickListener(((item, position) -> {
            LaborTempPersonListActivity.this.position = position;
            openActivityForResult(LaborTempPersonEditActivity.class, REQUEST_CODE_EDIT,
                    Pair.create("tempPerson", item));
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        actionBar.setOnRightButtonClickListener(v -> openActivityForResult(LaborTempPersonAddActivity.class, REQUEST_CODE_ADD));
        searchBtn.setOnClickListener(v -> startSearch());

        initSmartRefreshLayout();
        requestTempPersonList();
    }

    /**
     * Pull-to-refresh is disabled, so the only gesture is load-more at the bottom; each load-more
     * calls requestTempPersonList, which asks for the page after the last accepted one.
     */
    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestTempPersonList();
            }
        });
    }

    /**
     * Clearing the rows and page makes the next request page 1 with freshly read search text.
     * autoLoadMore starts the footer animation and fires the load-more listener rather than
     * calling the request directly.
     */
    private void startSearch() {
        adapter.getList().clear();
        adapter.notifyDataSetChanged();
        page = null;
        refreshLayout.autoLoadMore();
    }

    private void requestTempPersonList() {
        // Once the last accepted page reports no next page, no request is sent; only the footer
        // spinner is stopped. For example, page 3 with hasNext false returns here.
        if (page != null && !page.isHasNext()) {
            refreshLayout.finishLoadMore();
            return;
        }

        showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        // The page number is one past the last accepted page: null gives 1, and an accepted page 2
        // gives 3.
        params.put("pageNum", String.valueOf(page != null ? page.getPageNum() + 1 : 1));
        // The search text is read only for page 1, so later pages keep the same filter even if the
        // box was edited in between.
        if (page == null) {
            searchName = searchEditText.getText().toString();
        }
        params.put("name", searchName);

        OKhttpManager.get("https://labor-api.example:10000/labor/tempPerson/list", params, new OKhttpManager.OkHttpCallback() {

            @Override
            public void onResponse(String response) {
                hideLoading();
                refreshLayout.finishLoadMore();

                PageInfo<LabTempPerson> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<LabTempPerson>>() {
                });
                // Only a successful response replaces page and appends rows. Otherwise page is
                // unchanged, and the next load-more asks for the same page number again.
                if (pageInfo.isOk_200()) {
                    page = pageInfo;
                    adapter.addAll(pageInfo.getData());
                }

                // The empty-state image is shown exactly when the adapter holds no rows after the
                // response.
                if (adapter.getList() != null && adapter.getList().size() > 0) {
                    noData.setVisibility(View.GONE);
                } else {
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String error) {
                // On error, page is left unchanged, so the next load-more retries the same page.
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
     * Reloads the person at the saved position by its id and, on success, replaces that row in
     * place.
     */
    private void requestTempPersonInfo() {
        showLoading();

        OKhttpManager.get("https://labor-api.example:10000/labor/tempPerson/" + adapter.getList().get(position).getTempPersonId(), null, new OKhttpManager.OkHttpCallback() {

            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<LabTempPerson> result = JSON.parseObject(response, new TypeReference<ResultCode<LabTempPerson>>() {
                });
                if (result.isOk_200()) {
                    LaborTempPersonListActivity.this.adapter.set(position, result.getData());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add restarts from page 1 through startSearch, so the new person is loaded
        // with the rest of the list.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD) {
            startSearch();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            // When the edit screen returns data, a true "flag" extra removes the row. When it
            // returns no data, the row is fetched again from the server.
            if (data != null){
                boolean isDelete = data.getBooleanExtra("flag", false);
                if (isDelete) {
                    adapter.remove(position);
                }
            } else {
                requestTempPersonInfo();
            }
        }
    }
}
