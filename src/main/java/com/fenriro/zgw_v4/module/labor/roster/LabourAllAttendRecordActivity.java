/*
 * Shows a paged, searchable list of labour attendance records. initViews attaches the adapter to
 * the RecyclerView, sets the refresh layout to load-more only, and requests the first page. After
 * that, each load-more swipe and each search tap calls requestHistoryList. The page field keeps
 * the last successful PageInfo and decides the next pageNum; setting it to null restarts from page
 * 1. Each response is appended to the adapter, and the no-data image shows whenever the adapter's
 * accumulated list is empty after a response or an error.
 */
package com.fenriro.zgw_v4.module.labor.roster;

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
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LabourAttendRecordAdapter;
import com.fenriro.zgw_v4.module.labor.entity.LabAttendRecord;

import java.util.HashMap;
import java.util.Map;

public class LabourAllAttendRecordActivity extends BaseActivity {

	@BindView(R.id.labour_attend_record_search_edit_text)
	EditText searchEditText;
	@BindView(R.id.labour_attend_record_search_btn)
	XUIAlphaLinearLayout searchBtn;
	@BindView(R.id.labour_attend_record_recycler_view)
	RecyclerView recyclerView;
	@BindView(R.id.labour_attend_record_refresh_layout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.labour_attend_record_no_data)
	ImageView noData;

	/**
	 * Holds every page loaded so far; only a search tap clears it, so load-more results
	 * accumulate.
	 */
	private LabourAttendRecordAdapter adapter = new LabourAttendRecordAdapter(this);
	/**
	 * Last page accepted with isOk_200; null means nothing has loaded yet or a search has
	 * restarted paging.
	 */
	private PageInfo page;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_labour_attend_record;
	}

	@Override
	protected void initViews() {
		//设置recyclerView显示形式
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		initSmartRefreshLayout();

		requestHistoryList();
	}

	/**
	 * SmartRefreshLayout设置
	 */
	private void initSmartRefreshLayout() {
		//设置 Header 为 经典 样式
		refreshLayout.setRefreshHeader(new ClassicsHeader(this));
		//设置 Footer 为 经典 样式
		refreshLayout.setRefreshFooter(new ClassicsFooter(this));

		// Pull-down refresh is off, so new data arrives only through pull-up load-more or a
		// search.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setEnableOverScrollDrag(true);

		// Each load-more requests the page after page, and every branch of requestHistoryList ends
		// the footer animation.
		refreshLayout.setOnLoadMoreListener(refreshLayout -> requestHistoryList());
	}

	@OnClick({R.id.labour_attend_record_search_btn})
	public void onClick(View view) {
		if (view.getId() == R.id.labour_attend_record_search_btn) {
			// Resetting page and clearing the adapter first makes the new search text apply from
			// page 1, instead of appending filtered rows to the old results.
			page = null;//重新第一页开始
			adapter.clear();
			requestHistoryList();
		}
	}

	/**
	 * 请求列表数据
	 */
	private void requestHistoryList() {
		// Once the last page reports no next page, the footer is stopped and no request is sent.
		if (page != null && !page.isHasNext()) {
			refreshLayout.finishLoadMore();
			return;
		}

		showLoading();

		Map<String,String> map = new HashMap<>();
		map.put("pageSize","10");
		// Example: after a page whose pageNum is 3 this asks for 4; with page null it asks for 1.
		map.put("pageNum",String.valueOf(page == null ? 1L : page.getPageNum()+1L));
		map.put("name",searchEditText.getText().toString());
		OKhttpManager.get("https://api.example:10000/labor/record/list", map, new OKhttpManager.OkHttpCallback() {
			@Override
			public void onResponse(String s) {
				hideLoading();
				refreshLayout.finishLoadMore();
				PageInfo<LabAttendRecord> pageInfo = JSON.parseObject(s, new TypeReference<PageInfo<LabAttendRecord>>() {});
				// A non-OK status leaves page unchanged, so the next load-more asks for the same
				// page number again.
				if (pageInfo.isOk_200()){
					page = pageInfo;
					adapter.addList(pageInfo.getData());
				}

				// Visibility depends on the whole accumulated list, so an empty later page still
				// keeps earlier rows on screen.
				if(adapter.getList() != null && adapter.getList().size()>0){
					noData.setVisibility(View.GONE);
				}else{
					noData.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onError(String s) {
				hideLoading();
				// Passing false marks the load-more as failed; the page is kept, so the user can
				// retry.
				refreshLayout.finishLoadMore(false);

				if(adapter.getList() != null && adapter.getList().size()>0){
					noData.setVisibility(View.GONE);
				}else{
					noData.setVisibility(View.VISIBLE);
				}
			}
		});
	}

}
