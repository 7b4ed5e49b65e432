/*
 * Shows a dialog for finding a building unit by name and handing its full record back to the
 * caller. The name given to the constructor pre-fills the search box, which takes focus with the
 * keyboard open. The search button sends the current text to a list endpoint and loads the matches
 * into the adapter. Tapping a match sends a second request by that match's name for the detailed
 * record, which goes to the confirm listener before the dialog closes. A failed request or a
 * non-OK result code only shows an error toast, and the dialog stays open.
 */
package com.fenriro.zgw_v4.module.labor.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.adapter.LabUnitSearchListAdapter;
import com.fenriro.zgw_v4.module.labor.entity.QccEnterpriseInfo;
import com.fenriro.zgw_v4.module.labor.entity.QccUnitList;
import com.fenriro.zgw_v4.utils.KeyboardUtils;
import com.fenriro.zgw_v4.utils.XToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchBuildUnitDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private EditText unitName;
    private XUIRelativeLayout searchBtn;
    /**
     * Only read once, in initView, as the initial box text; later searches use whatever the box
     * holds at click time.
     */
    private String searchName;

    private RecyclerView recyclerView;
    private LabUnitSearchListAdapter adapter;

    /**
     * Called without a null check when the detail request succeeds, so it must be set before the
     * user can tap a result.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public interface OnConfirmClickListener {
        void onConfirmClick(QccEnterpriseInfo info);
    }

    public SearchBuildUnitDialog(Activity activity, String searchName) {
        super(activity, R.style.PromptDialog);
        this.activity = activity;
        this.searchName = searchName;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_build_unit);
        initView();
    }

    private void initView() {
        unitName = findViewById(R.id.dialog_search_build_unit_name);
        searchBtn = findViewById(R.id.dialog_search_build_unit_btn);
        recyclerView = findViewById(R.id.dialog_search_build_unit_list);

        unitName.setText(searchName);

        searchBtn.setOnClickListener(this);

        adapter = new LabUnitSearchListAdapter();
        // A tap does not return the list item itself; it starts a second request by the item's
        // name, and the caller gets that response instead.
        adapter.setOnItemClickListener((info, index) -> {
            searchBuildUnitInfo(info.getName());
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Let the dialog receive IME input and open the soft keyboard right away
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        unitName.setFocusable(true);
        unitName.setFocusableInTouchMode(true);
        // The listener is registered before requestFocus below, so the focus change that call
        // causes already opens the keyboard.
        unitName.setOnFocusChangeListener((v, hasFocus) -> {
            if(hasFocus) {
                KeyboardUtils.showInputMethod(activity, unitName);
            }
        });
        unitName.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_search_build_unit_btn:
                searchBuildUnit();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the box text at call time, so an empty box still sends a request with an empty name
     * value.
     */
    public void searchBuildUnit() {
        Map<String, String> map = new HashMap<>();
        map.put("name", unitName.getText().toString());

        OKhttpManager.get("https://labor-api.example:10000/labor/unitInfo/searchList", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // The body is parsed into a typed result; on success the adapter's rows are
                // replaced with the returned list, otherwise the server's message is shown as a
                // toast.
                ResultCode<List<QccUnitList>> code = JSON.parseObject(response, new TypeReference<ResultCode<List<QccUnitList>>>(){});
                if(code.isOk_200()) {
                    adapter.setList(code.getData());
                }else {
                    XToastUtils.error(code.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.error(error);
            }
        });
    }

    /**
     * Takes the name of the tapped list row; the response body carries the detailed record rather
     * than the list summary.
     */
    public void searchBuildUnitInfo(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);

        OKhttpManager.get("https://labor-api.example:10000/labor/unitInfo/searchInfo", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                ResultCode<QccEnterpriseInfo> code = JSON.parseObject(response, new TypeReference<ResultCode<QccEnterpriseInfo>>(){});
                if(code.isOk_200()) {
                    // The listener runs before dismiss, so the caller gets the record while the
                    // dialog is still on screen; on any failure neither step runs.
                    onConfirmClickListener.onConfirmClick(code.getData());
                    dismiss();
                }else {
                    XToastUtils.error(code.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.error(error);
            }
        });
    }
}
