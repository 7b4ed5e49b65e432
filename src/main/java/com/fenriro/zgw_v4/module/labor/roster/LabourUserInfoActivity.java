/*
 * Shows one roster person's details and lets the user edit, admit, exit, blacklist or delete that
 * person. The person id and a numeric type come in through the launching intent. initViews sets up
 * the screen and fires two independent GET requests, one for the person record and one for the
 * bank card photo. The person record is stored in info and drawn by showLabourUserInfo. Actions
 * from the more button either open an edit screen or post a change. A successful edit result, and
 * a pull-down refresh, re-run both requests, so the screen always redraws from freshly fetched
 * data rather than from local edits.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.common.picviewer.PicViewerActivity;
import com.fenriro.zgw_v4.module.labor.LaborBankInputActivity;
import com.fenriro.zgw_v4.module.labor.dialog.BlacklistAddDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBankCard;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;
import com.fenriro.zgw_v4.utils.Const;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabourUserInfoActivity extends BaseActivity {

    //==============================================================================================

    @BindView(R.id.tv_title) XUIAlphaTextView title;

    @BindView(R.id.labour_user_info_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.labour_user_info_photo) XUIAlphaImageButton photo;
    @BindView(R.id.labour_user_info_stop_state) XUIRelativeLayout stop;          // 退场状态
    @BindView(R.id.labour_user_info_name) TextView name;                         // 姓名
    @BindView(R.id.labour_user_info_has_blacklist) TextView hasBlacklist;        // 是否加入黑名单 0是
    @BindView(R.id.labour_user_info_is_fzr_image) ImageView isFzrImage;
    @BindView(R.id.labour_user_info_is_bx_image) ImageView isBxImage;
    @BindView(R.id.labour_user_info_is_sjjy_image) ImageView isSjjyImage;
    @BindView(R.id.labour_user_info_sex) TextView sex;                           // 性别
    @BindView(R.id.labour_user_info_age) TextView age;                           // 年龄
    @BindView(R.id.labour_user_info_ethnic_origin) TextView ethnicOrigin;   // 民族
    @BindView(R.id.labour_user_info_address) TextView address;               // 地址
    @BindView(R.id.labour_user_info_phone) TextView phone;                       // 电话
    @BindView(R.id.labour_user_info_idno) TextView idno;                         // 身份证号码
    @BindView(R.id.labour_user_info_type) ShadowButton personType;                          // 人员类型
    @BindView(R.id.labour_user_info_entry_time) TextView entryTime;             // 进场时间
    @BindView(R.id.labour_user_info_team) TextView team;                         // 班组
    @BindView(R.id.labour_user_info_work) TextView work;                         // 工种或者职位
    @BindView(R.id.labour_user_info_team_name) TextView teamName;                // 班组名称
    @BindView(R.id.labour_user_info_work_name) TextView workName;                // 工种或者职位名称
    @BindView(R.id.labour_user_info_expiration_time_layout) LinearLayout expirationTimeLayout;
    @BindView(R.id.labour_user_info_expiration_time) TextView expirationTime;           // 有效期
    @BindView(R.id.labour_user_info_expiration_time_state) ShadowButton expirationTimeState;  // 有效期状态

    @BindView(R.id.labour_user_info_partition_sgq) ShadowButton partitionSgq;
    @BindView(R.id.labour_user_info_partition_shq) ShadowButton partitionShq;
    @BindView(R.id.labour_user_info_partition_bgq) ShadowButton partitionBgq;
    @BindView(R.id.labour_user_info_information_type) ShadowButton informationType;        // 信息类别
    @BindView(R.id.labour_user_info_work_layout) XUILinearLayout workLayout;
    @BindView(R.id.labour_user_info_fzr_btn_circle_layout) XUIRelativeLayout fzrBtnCircleLayout; // 圈圈颜色
    @BindView(R.id.labour_user_info_bx_btn_circle_layout) XUIRelativeLayout bxBtnCircleLayout;
    @BindView(R.id.labour_user_info_sjjy_btn_circle_layout) XUIRelativeLayout sjjyBtnCircleLayout;

    @BindView(R.id.labour_user_info_bank_front) RadiusImageView bankFront;              // 银行卡照片前面

    //==============================================================================================

    private static final int REQUEST_CODE_1001 = 1001;
    /**
     * Like 1001 above, these codes are only read in onActivityResult, where an OK result for any
     * of them triggers the same refresh; 1003 is shared by the site photo and ID card photo
     * editors.
     */
    private static final int REQUEST_CODE_1002 = 1002;
    private static final int REQUEST_CODE_1003 = 1003;
    private static final int REQUEST_CODE_1004 = 1004;

    /**
     * Null until the first detail request succeeds, then replaced wholesale on each later success;
     * every handler that reads it after a click checks for null or can only be reached once the
     * screen has been drawn from it.
     */
    private LabRosterVo info;
    /**
     * Roster id taken from the intent; it is used as the path suffix of the detail request and as
     * the rosterId query value for the bank card lookup.
     */
    private String id;
    /**
     * Person category from the intent, defaulting to 0: 0 is a construction worker, 1 or 2 is
     * management, and 5 is temporary labour; it picks endpoints and labels before any data has
     * loaded.
     */
    private int workersType;

    /**
     * Kept across refreshes: a bank card response without data leaves the previous value in place.
     */
    private String bankCardPhoto;     // 银行卡照片

    //==============================================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_user_info;
    }

    @Override
    protected void initViews() {
        title.setChangeAlphaWhenPress(true);
        // The title acts as a back button and returns the same result as onBackPressed.
        title.setOnClickListener(v -> {
            Intent intent = getIntent();
            intent.putExtra("flag", 1);
            intent.putExtra("roster", info);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        id = getIntent().getStringExtra("id");
        workersType = getIntent().getIntExtra("workersType", 0);
        // Example: workersType 2 gives "管理人员", while 5, or any value other than 0, 1 and 2, falls
        // through to "临时用工".
        title.setText(workersType == 0 ? "建筑工人" : (1 == workersType || 2 == workersType ? "管理人员" : "临时用工"));

        // The validity-period row exists only for temporary labour, so it is hidden up front for
        // every other type.
        expirationTimeLayout.setVisibility(5 == workersType ? View.VISIBLE : View.GONE);

        initSmartRefreshLayout();
        requestLabourUserInfo();
        // 请求银行卡信息
        requestBankCardInfo();
    }

    @Override
    public void onBackPressed() {
        // Always reports flag 1 with the latest fetched record, so the caller can tell a normal
        // return from a deletion, which sends flag 0; info is null here if no load has succeeded
        // yet.
        Intent intent = getIntent();
        intent.putExtra("flag", 1);
        intent.putExtra("roster", info);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //==============================================================================================

    private void initSmartRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        // The same listener runs when refreshLayout.autoRefresh() is called from onActivityResult,
        // so returning from an editor reloads both the person and the bank card.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            requestLabourUserInfo();
            requestBankCardInfo();
        });
    }

    /**
     * Precondition: info is non-null; the only caller is the success branch of
     * requestLabourUserInfo, right after info is assigned.
     */
    public void showLabourUserInfo() {

        // 有效期
        if (5 == workersType) {
            expirationTime.setText(info.getExpirationTime());
            // Status 0 means valid and is shown in green; any other value is treated as expired
            // and shown in red.
            expirationTimeState.setText(info.getStatus() == 0 ? "有效" : "过期");
            expirationTimeState.setTextColor(info.getStatus() == 0 ?
                    getResources().getColor(R.color.color_51AF99) : getResources().getColor(R.color.color_FB242B));
            expirationTimeState.setUnpressedColor(info.getStatus() == 0 ?
                    getResources().getColor(R.color.color_ECF9F7) : getResources().getColor(R.color.small_app_icon_bg_2));
        }

        name.setText(info.getName());
        // Sex is a string code: "0" is male, "1" is female, and anything else, including null,
        // shows as unknown.
        sex.setText("0".equals(info.getSex()) ? "男" : ("1".equals(info.getSex()) ? "女" : "未知"));
        age.setText(String.valueOf(info.getAge()));
        ethnicOrigin.setText(info.getNation());
        address.setText(info.getAddress());
        idno.setText(info.getIdno());
        phone.setText(info.getPhone());

        // Workers ("0") and temporary staff ("5") are individuals, which drives the job label and
        // the build-unit category below; "1" and "2" are management.
        boolean isIndividual = "0".equals(info.getType()) || "5".equals(info.getType());
        personType.setText("0".equals(info.getType()) ? "建筑工人" :
                ("1".equals(info.getType()) || "2".equals(info.getType())) ? "管理人员" : "临时用工");

        // 是否加入黑名单
        hasBlacklist.setVisibility("0".equals(info.getHasBlacklist()) ? View.VISIBLE : View.GONE);

        // All three partition badges are hidden first so that a refresh dropping a partition hides
        // its badge instead of leaving the old one showing.
        partitionSgq.setVisibility(View.GONE);
        partitionShq.setVisibility(View.GONE);
        partitionBgq.setVisibility(View.GONE);

        // The partition string is a comma list, e.g. "1,3" shows the first and third badges and
        // hides the second.
        List<String> partitionList = Arrays.asList(TextUtils.split(info.getPartition(), ","));
        if (ObjectUtils.isNotEmpty(partitionList)) {
            partitionSgq.setVisibility(partitionList.contains("1") ? View.VISIBLE : View.GONE);
            partitionShq.setVisibility(partitionList.contains("2") ? View.VISIBLE : View.GONE);
            partitionBgq.setVisibility(partitionList.contains("3") ? View.VISIBLE : View.GONE);
        }

        String buildType = "暂无";
        if (!isIndividual && ObjectUtils.isNotEmpty(info.getBuildUnit())) {
            // The build type code is parsed as an integer index into Const.BUILD_TYPE, e.g. "2"
            // selects BUILD_TYPE[2]; individuals and records without a build unit keep "暂无".
            buildType = Const.BUILD_TYPE[Integer.valueOf(info.getBuildUnit().getBuildType())];
        }
        informationType.setText(buildType);
        // Individuals show a trade ("工种") taken from workName, management shows a post ("职位")
        // taken from position.
        work.setText(isIndividual ? "工种" : "职位");
        teamName.setText(info.getTeamName());
        if (isIndividual)
            workName.setText(info.getWorkName());
        else
            workName.setText(info.getPosition());

        // With no create time, the entry date view keeps whatever text it had before, including a
        // value from an earlier load.
        if (info.getCreateTime() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            entryTime.setText(sdf.format(info.getCreateTime()));
        }

        // For this and the two checks below, "0" means the item is filled in and shows green with
        // the finished icon; any other value, including null, shows red with the unfinished icon.
        if ("0".equals(info.getHasTeam())) { // 已填写
            fzrBtnCircleLayout.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
            isFzrImage.setImageResource(R.mipmap.labour_info_finish);
        } else { // 未填写
            fzrBtnCircleLayout.setBackgroundColor(getResources().getColor(R.color.color_FB242B));
            isFzrImage.setImageResource(R.mipmap.labour_info_unfinished);
        }

        if ("0".equals(info.getHasBuyInsurance())) { // 已填写
            bxBtnCircleLayout.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
            isBxImage.setImageResource(R.mipmap.labour_info_finish);
        } else { // 未填写
            bxBtnCircleLayout.setBackgroundColor(getResources().getColor(R.color.color_FB242B));
            isBxImage.setImageResource(R.mipmap.labour_info_unfinished);
        }

        if ("0".equals(info.getHasContract())) { // 已填写
            sjjyBtnCircleLayout.setBackgroundColor(getResources().getColor(R.color.color_51AF99));
            isSjjyImage.setImageResource(R.mipmap.labour_info_finish);
        } else { // 未填写
            sjjyBtnCircleLayout.setBackgroundColor(getResources().getColor(R.color.color_FB242B));
            isSjjyImage.setImageResource(R.mipmap.labour_info_unfinished);
        }

        // 退场状态
        stop.setVisibility("1".equals(info.getInout()) ? View.GONE : View.VISIBLE);
        // 头像
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.nantouxiang)
                .error(R.mipmap.nantouxiang);
        // The avatar is circle-cropped, and the male default image is used both while loading and
        // when the photo is missing or fails to load.
        Glide.with(this).load(info.getPhoto()).apply(options).into(photo);
    }

    //==============================================================================================
    // 网络请求
    //==============================================================================================

    /**
     * 获取人员详细信息
     */
    public void requestLabourUserInfo() {
        // Every path that follows calls hideLoading, both in the response and in the error
        // callback, so the indicator is never left showing.
        showLoading();
        // 查询用户信息
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", String.valueOf(workersType));

        String uri;
        // The endpoint follows workersType, which mirrors the title mapping: 0 is workers, 1 or 2
        // is manager, and any other value is temporary.
        if (workersType == 0) {
            uri = "https://api.example:10000/labor/workers";
        }else if (workersType == 1 || workersType == 2) {
            uri = "https://api.example:10000/labor/manager";
        }else {
            uri = "https://api.example:10000/labor/temporary";
        }

        // The id goes into the path and, together with the type, into the query map.
        OKhttpManager.get(uri + "/" + id, map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                // finishRefresh is needed because this request also serves pull-down refresh;
                // without it the refresh header would keep spinning.
                refreshLayout.finishRefresh();
                hideLoading();
                ResultCode<LabRosterVo> res = JSON.parseObject(result, new TypeReference<ResultCode<LabRosterVo>>() {
                });
                if (res.isOk_200()) {
                    // The new record replaces the old one entirely before the redraw, so later
                    // menu actions use the fresh ids and inout state.
                    info = res.getData();
                    showLabourUserInfo();
                } else {
                    toastError(res.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                refreshLayout.finishRefresh();
                hideLoading();
                toastError(errorMsg);
            }
        });
    }

    /**
     * 确认人员退场或进场
     */
    public void labourUserBowOutWithDialog() {
        // The confirm button closes the dialog and then runs labourUserBowOutWith; cancelling does
        // nothing.
        DialogUtil.showDelConfirmDialog(LabourUserInfoActivity.this, "提示！",
                String.format("确定要将%s退场吗?", info.getName()),
                (dialog, buttonId) -> {
                    dialog.dismiss();
                    labourUserBowOutWith();
                }
        );
    }

    /**
     * 人员退场或进场
     */
    public void labourUserBowOutWith() {
        showLoading();

        // The url stays null when workersType is none of 0, 1, 2 or 5, and the check after the
        // branches catches that case.
        String url = null;
        Map<String, String> map = new HashMap<>();
        if (workersType == 0) {  // 建筑工人
            map.put("workersId", String.valueOf(info.getWorkersId()));
            // Inout "1" means the person is on site, so the action posts to exit; any other value
            // posts to enter. The same rule sets the menu label and the status badge.
            if ("1".equals(info.getInout())) {
                // 人员退场
                url = "https://api.example:10000/labor/workers/exit";
            } else {
                // 人员进场
                url = "https://api.example:10000/labor/workers/enter";
            }
        } else if (workersType == 1 || workersType == 2) {  // 管理人员
            map.put("managerId", String.valueOf(info.getManagerId()));
            if ("1".equals(info.getInout())) {
                // 人员退场
                url = "https://api.example:10000/labor/manager/exit";
            } else {
                // 人员进场
                url = "https://api.example:10000/labor/manager/enter";
            }
        } else if (workersType == 5) {  // 临时用工
            map.put("temporaryId", String.valueOf(info.getTemporaryId()));
            if ("1".equals(info.getInout())) {
                // 人员退场
                url = "https://api.example:10000/labor/temporary/exit";
            } else {
                // 人员进场
                url = "https://api.example:10000/labor/temporary/enter";
            }
        }

        // Reached only for an unmatched workersType; the loading indicator is cleared before
        // returning because no request will do it.
        if (ObjectUtils.isEmpty(url)) {
            hideLoading();
            toastError("人员类型异常， 请重试");
            return;
        }
        OKhttpManager.postForm(url, map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode<String> res = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });
                if (res.isOk_200()) {
                    toastSuccess(res.getMsg());
                    // Re-fetching the record updates inout, so the badge and the next menu label
                    // flip to match the server.
                    requestLabourUserInfo();
                } else {
                    toastError(res.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                toastError(errorMsg);
            }
        });
    }

    /**
     * 加入黑名单
     */
    public void labourUserAddToBlacklist() {
        BlacklistAddDialog dialog = new BlacklistAddDialog(this);
        dialog.setOnConfirmClickListener((blacklistCause, hasTerm, duration) -> {
            showLoading();

            // The id to send is chosen from the record's own type string rather than from
            // workersType: "0" uses workersId, "1" or "2" uses managerId, and anything else uses
            // temporaryId.
            Long rosterId = "0".equals(info.getType()) ? info.getWorkersId() :
                    ("1".equals(info.getType()) || "2".equals(info.getType())) ? info.getManagerId() : info.getTemporaryId();
            Map<String, Object> map = new HashMap<>();
            map.put("rosterId", rosterId);
            map.put("type", info.getType());
            map.put("blacklistCause", blacklistCause);
            map.put("hasTerm", hasTerm);
            // hasTerm "0" marks a time-limited entry, so duration is only sent in that case;
            // otherwise the key is left out of the body.
            if ("0".equals(hasTerm)) {
                map.put("duration", duration);
            }

            OKhttpManager.post("https://api.example:10000/labor/blacklist", map, new OKhttpManager.OkHttpCallback() {
                @Override
                public void onResponse(String result) {
                    hideLoading();
                    ResultCode<String> res = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                    });
                    if (res.isOk_200()) {
                        // A success only means the request was submitted for review, so the record
                        // is not reloaded.
                        toastSuccess("操作成功，请联系管理员审核");
                    } else {
                        toastError(res.getMsg());
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    hideLoading();
                    toastError(errorMsg);
                }
            });
        });
        dialog.show();
    }

    /**
     * 确认删除人员
     */
    public void labourUserRemoveDialog() {
        DialogUtil.showDelConfirmDialog(LabourUserInfoActivity.this, "提示！",
                String.format("确定要将%s删除吗？", info.getName()),
                (dialog, buttonId) -> {
                    dialog.dismiss();
                    labourUserRemove();
                }
        );
    }

    /**
     * 删除人员
     */
    private void labourUserRemove() {
        showLoading();

        // Endpoint and id are chosen with the same type rule as the blacklist request, and the
        // delete goes to base path plus "/" plus id.
        String uri = "0".equals(info.getType()) ? "https://api.example:10000/labor/workers" :
                ("1".equals(info.getType()) || "2".equals(info.getType())) ? "https://api.example:10000/labor/manager" : "https://api.example:10000/labor/temporary";
        Long id = "0".equals(info.getType()) ? info.getWorkersId() :
                ("1".equals(info.getType()) || "2".equals(info.getType())) ? info.getManagerId() : info.getTemporaryId();

        OKhttpManager.del(uri + "/" + id, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode<String> res = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });
                if (res.isOk_200()) {
                    toastSuccess("删除成功");
                    Intent intent = getIntent();
                    // Flag 0 tells the caller the person was deleted, as opposed to flag 1 for a
                    // normal return.
                    intent.putExtra("flag", 0);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    toastError(res.getMsg());
                }
            }

            @Override
            public void onError(String errorMsg) {
                hideLoading();
                toastError(errorMsg);
            }
        });
    }

    //==============================================================================================
    // 银行卡信息
    //==============================================================================================

    /**
     * 查询银行卡信息
     */
    private void requestBankCardInfo() {
        Map<String, String> map = new HashMap<>();
        // The bank card is looked up by the intent id, so this request can run in parallel with
        // the detail request instead of waiting for info.
        map.put("rosterId", id);

        OKhttpManager.get("https://api.example:10000/labor/bankcard/getInfoByRosterId", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<LabBankCard> res = JSON.parseObject(result, new TypeReference<ResultCode<LabBankCard>>() {
                });
                // A response without data leaves bankCardPhoto as it was, so an earlier photo
                // stays visible.
                if (ObjectUtils.isNotEmpty(res) && ObjectUtils.isNotEmpty(res.getData())) {
                    bankCardPhoto = res.getData().getBankCardPhoto();
                }
                // The image is loaded only when a URL is known; with none, the view keeps its
                // layout default.
                if (bankFront != null && bankCardPhoto != null) {
                    Glide.with(LabourUserInfoActivity.this).load(bankCardPhoto).into(bankFront);
                }
            }

            // Failures are ignored and no loading indicator was shown, so a failed bank card
            // lookup leaves the screen unchanged.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    //==============================================================================================
    // 按钮点击事件
    //==============================================================================================

    @OnClick({R.id.labour_user_info_bank_front,
            R.id.labour_user_info_more_btn,
            R.id.labour_user_info_stop_state,
            R.id.labour_user_info_photo,
            R.id.labour_user_info_fzr_btn_circle_layout,
            R.id.labour_user_info_bx_btn_circle_layout,
            R.id.labour_user_info_sjjy_btn_circle_layout,
            R.id.labour_user_info_bank
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.labour_user_info_bank:
                // The bank editor opens in update mode for this roster id and type, and an OK
                // result triggers a refresh through REQUEST_CODE_1004.
                openActivityForResult(LaborBankInputActivity.class, REQUEST_CODE_1004,
                        Pair.create("rosterId", id),
                        Pair.create("type", String.valueOf(workersType)),
                        Pair.create("isUpdate", true)
                );
                break;

            case R.id.labour_user_info_bank_front:
                // Tapping the bank card image does nothing until a photo URL has been fetched.
                if (!TextUtils.isEmpty(bankCardPhoto)) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add(bankCardPhoto);
                    picViewer(0, photos);
                }
                break;

            case R.id.labour_user_info_more_btn:
                // The menu needs the loaded record for its labels and ids, so a tap before the
                // first successful load is ignored.
                if (info == null) {
                    break;
                }
                // Entry 4 toggles between exit and entry based on inout, matching the branch
                // chosen in labourUserBowOutWith.
                DialogUtil.bottomListSheet(this, "请选择",
                        Arrays.asList("修改身份信息", "修改人员信息", "修改人员现场照片", "修改证件照片", "1".equals(info.getInout()) ? "人员退场" : "人员进场", "加入黑名单", "人员删除"),
                        (dialog, itemText, position) -> {
                            if (position == 0) {
                                // Positions 0 and 1 hand the whole record to the editors, which
                                // then report back through onActivityResult.
                                openActivityForResult(LabourEditIdentityInfoActivity.class, REQUEST_CODE_1001, Pair.create("rosterInfo", info));
                            } else if (position == 1) {
                                openActivityForResult(LabourEditUserInfoActivity.class, REQUEST_CODE_1002, Pair.create("rosterInfo", info));
                            } else if (position == 2) {
                                Long rosterId = "0".equals(info.getType()) ? info.getWorkersId() :
                                        ("1".equals(info.getType()) || "2".equals(info.getType())) ? info.getManagerId() : info.getTemporaryId();
                                openActivityForResult(LabourEditUserPhotoActivity.class, REQUEST_CODE_1003,
                                        Pair.create("rosterId", rosterId),
                                        Pair.create("photo", info.getPhoto())
                                );
                            } else if (position == 3) {
                                Long rosterId = "0".equals(info.getType()) ? info.getWorkersId() :
                                        ("1".equals(info.getType()) || "2".equals(info.getType())) ? info.getManagerId() : info.getTemporaryId();
                                // This editor shares REQUEST_CODE_1003 with the site photo editor,
                                // since both only need a refresh on return.
                                openActivityForResult(LabourEditIdCardPhotoActivity.class, REQUEST_CODE_1003,
                                        Pair.create("rosterId", rosterId));
                            } else if (position == 4) {
                                labourUserBowOutWithDialog();
                            } else if (position == 5) {
                                labourUserAddToBlacklist();
                            } else if (position == 6) {
                                labourUserRemoveDialog();
                            }
                            // The sheet is dismissed after every choice, including those that go
                            // on to open their own confirmation dialog.
                            dialog.dismiss();
                        }
                );
                break;

            case R.id.labour_user_info_stop_state:
            case R.id.labour_user_info_photo:
                if (info == null) {
                    break;
                }
                // The site photo comes first when present, so index 0 opens on it; otherwise the
                // list holds only the ID photo, which is added even when empty.
                ArrayList<String> photos = new ArrayList<>();
                if (!TextUtils.isEmpty(info.getPhoto())) {
                    photos.add(info.getPhoto());
                }
                photos.add(info.getIdphoto());
                picViewer(0, photos);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; each OK result calls autoRefresh, which runs the refresh
        // listener and re-issues both requests.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_1001:
                    refreshLayout.autoRefresh();
                    break;

                case REQUEST_CODE_1002:
                    refreshLayout.autoRefresh();
                    break;

                case REQUEST_CODE_1003:
                    refreshLayout.autoRefresh();
                    break;

                case REQUEST_CODE_1004:
                    refreshLayout.autoRefresh();
                    break;
            }
        }
    }

    public void picViewer(int index, List<String> pics) {
        Intent intent = new Intent(this, PicViewerActivity.class);
        // The cast expects callers to pass an ArrayList, which both callers in this class do.
        intent.putStringArrayListExtra("data", (ArrayList<String>) pics);
        intent.putExtra("index", index);
        // Page indicators are turned off, and the viewer opens at the given index.
        intent.putExtra("isShowPage", false);
        startActivity(intent);
    }

}
