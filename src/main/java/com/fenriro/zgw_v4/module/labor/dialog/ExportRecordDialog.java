/*
 * Lists the export records of one export type and lets the user download or delete each one.
 * initViews creates the adapter, connects its download and remove callbacks, and fetches the list
 * straight away, so setExportType must be called before the dialog builds its views. A download
 * saves the file under ZGFileUtils.getFilePath() and then shares it. A delete calls the server
 * and, on success, fetches the list again. Every request shows the loading indicator and hides it
 * in each of its callbacks.
 */
package com.fenriro.zgw_v4.module.labor.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseDialog;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LaborExportRecordListAdapter;
import com.fenriro.zgw_v4.module.labor.entity.SysExportRecord;
import com.fenriro.zgw_v4.utils.ShareFileUtils;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExportRecordDialog extends BaseDialog {

    @BindView(R.id.export_record_list)
    RecyclerView exportRecordList;
    @BindView(R.id.export_record_no_data)
    TextView noData;
    /**
     * Created in initViews, so it is null before the views are built.
     */
    public LaborExportRecordListAdapter adapter;

    /**
     * Sent as the exportType query parameter; it stays null unless setExportType is called first.
     */
    private String exportType;

    public void setExportType(String exportType) {
        this.exportType = exportType;
    }

    public ExportRecordDialog(Context context) {
        super(context, R.style.PromptDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_export_record;
    }

    @Override
    protected void initViews() {
        adapter = new LaborExportRecordListAdapter();
        adapter.setOnItemClickListener(new LaborExportRecordListAdapter.OnItemClickListener() {
            @Override
            public void onDownloadClick(SysExportRecord item) {
                downloadByExportRecord(item);
            }

            @Override
            public void onRemoveClick(SysExportRecord item) {
                removeExportRecord(item);
            }
        });
        exportRecordList.setLayoutManager(new LinearLayoutManager(getContext()));
        exportRecordList.setAdapter(adapter);
        // Loads the list as soon as the views exist, reading exportType at that moment.
        requestExportRecordList();
    }

    @OnClick(R.id.export_record_close)
    public void onClick(View view) {
        if (view.getId() == R.id.export_record_close) {
            dismiss();
        }
    }

    private void requestExportRecordList() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Asking for page 1 with a page size of Integer.MAX_VALUE fetches every record in one
        // response, with no paging.
        map.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        map.put("pageNum", "1");
        map.put("exportType", exportType);
        // The list is cleared before the request, so rows from an earlier load are not shown while
        // the new one is running or after it fails.
        adapter.clear();
        OKhttpManager.get("https://server.example:10000/system/exportRecord/list", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                PageInfo<SysExportRecord> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<SysExportRecord>>() {
                });
                // A null parse result sets a null list. The no-data label is then shown whenever
                // the adapter ends up with zero rows.
                adapter.setList(ObjectUtils.isNotEmpty(pageInfo) ? pageInfo.getData() : null);
                noData.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                // On a request error the list is emptied and the no-data label shown, instead of
                // keeping old rows.
                adapter.setList(null);
                noData.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public void downloadByExportRecord(SysExportRecord item) {
        showLoading();
        File path = ZGFileUtils.getFilePath();
        String fileName = item.getFileName();
        // The request names the record's file by its file name. The file is saved under ZGFileUtils.getFilePath()
        // using the record's file name, then passed to ShareFileUtils.shareFile.
        OKhttpManager.downloadPost("https://server.example:10000/resource/oss/download", Collections.singletonMap("fileName", fileName), path, fileName, new OKhttpManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                hideLoading();
                ShareFileUtils.shareFile(getContext(), filePath);
            }

            // Progress updates are ignored; the loading indicator stays until the success or
            // failure callback.
            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                hideLoading();
                toastError("下载失败");
            }
        });
    }

    /**
     * Deletes a record by its id on the server; the local list only changes through the reload
     * that follows a success.
     */
    private void removeExportRecord(SysExportRecord item) {

        showLoading();
        OKhttpManager.del("https://server.example:10000/system/exportRecord/" + item.getExportRecordId(), new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                });
                // On success, the server message is shown and the list is fetched again, which
                // clears it and then fills it. On failure, the message is shown and the list stays
                // as it was.
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    requestExportRecordList();
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                // Transport errors are shown as the raw error string.
                toastError(error);
            }
        });
    }
}
