/*
 * Shows one labor blacklist record passed in through the Intent, and lets the user refresh it,
 * view its two photos, remove it, approve or reject it, or resubmit it. initViews reads the
 * record, position and project name from the Intent and renders them through showBlacklistInfo.
 * Pull-to-refresh and a successful check both call requestBlacklistInfo, which replaces the
 * blacklist field and renders it again. The more button builds a menu from the record's status and
 * the user's permissions, and each choice opens a confirm or edit dialog that then sends an HTTP
 * request. Removal and check requests set isSubmitCheck, which finishBack reads to decide whether
 * the caller gets RESULT_OK with the position and flag.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.dialog.BlacklistAddDialog;
import com.fenriro.zgw_v4.module.labor.dialog.BlacklistCheckEditDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBlacklist;
import com.fenriro.zgw_v4.utils.LoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaborBlacklistInfoActivity extends BaseActivity {
    @BindView(R.id.labor_blacklist_info_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.labor_blacklist_info_name)
    TextView name;
    @BindView(R.id.labor_blacklist_info_idphoto)
    RadiusImageView idphoto;
    @BindView(R.id.labor_blacklist_info_status)
    TextView statusTv;
    @BindView(R.id.labor_blacklist_info_type)
    TextView typeTv;
    @BindView(R.id.labor_blacklist_info_idno)
    TextView idnoTv;
    @BindView(R.id.labor_blacklist_info_project_name)
    TextView projectNameTv;
    @BindView(R.id.labor_blacklist_info_blacklist_cause)
    TextView blacklistCauseTv;
    @BindView(R.id.labor_blacklist_info_reject_cause)
    TextView rejectCauseTv;
    @BindView(R.id.labor_blacklist_info_photo)
    RadiusImageView photo;
    @BindView(R.id.labor_blacklist_info_create_time)
    TextView createTimeTv;
    @BindView(R.id.labor_blacklist_info_check_time)
    TextView checkTimeTv;
    @BindView(R.id.labor_blacklist_info_resubmit_time)
    TextView resubmitTimeTv;
    @BindView(R.id.labor_blacklist_info_duration_layout)
    LinearLayout durationLayout;
    @BindView(R.id.labor_blacklist_info_duration)
    TextView duration;
    @BindView(R.id.labor_blacklist_info_has_term)
    TextView hasTerm;

    /**
     * Record being shown; set from the Intent in initViews and replaced by the server copy after
     * each successful refresh. Every method dereferences it without a null check, so the Intent
     * must carry it.
     */
    private LabBlacklist blacklist;
    /**
     * Index of the record on the calling screen, -1 when the extra is absent; finishBack returns
     * it to the caller.
     */
    private int position;

    private String projectName;

    /**
     * Becomes true once a removal or check request is sent and is never reset; finishBack reads
     * it.
     */
    private boolean isSubmitCheck=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labor_blacklist_info;
    }

    @Override
    protected void initViews() {
        initSmartRefreshLayout();
        // The extras must be read before showBlacklistInfo, which reads both blacklist and
        // projectName.
        position = getIntent().getIntExtra("position", -1);
        blacklist = (LabBlacklist) getIntent().getSerializableExtra("blacklist");
        projectName = getIntent().getStringExtra("projectName");
        showBlacklistInfo();

        // Pictures are loaded only here, so a later refresh updates the text fields but keeps the
        // images loaded at start. Both use the same default drawable while loading and on error.
        Glide.with(this).load(blacklist.getPhoto())
                .error(R.mipmap.nantouxiang).placeholder(R.mipmap.nantouxiang).into(photo);
        Glide.with(this).load(blacklist.getIdphoto()).error(R.mipmap.nantouxiang)
                .placeholder(R.mipmap.nantouxiang).into(idphoto);
    }

    /**
     * Enables pull-down refresh only, with load-more off. Each pull calls requestBlacklistInfo,
     * and that method's callbacks end the refresh animation.
     */
    private void initSmartRefreshLayout(){
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> requestBlacklistInfo());
    }

    /**
     * Maps the record's codes to labels and fills every text view. It can run again after a
     * refresh because it sets each view every time, including showing or hiding the duration row.
     */
    private void showBlacklistInfo(){
        String type;
        String status;
        // Type "0" and "1" get their own labels; any other value, null included, falls to the
        // third label.
        if("0".equals(blacklist.getType())){
            type="建筑工人";
        }else if("1".equals(blacklist.getType())){
            type="管理人员";
        }else {
            type="岗位人员";
        }
        // Status "0" is shown as approved and "1" as pending; any other value is shown as
        // rejected, which matches the "2" that the check request sends.
        if("0".equals(blacklist.getStatus())){
            status="通过";
        }else if("1".equals(blacklist.getStatus())){
            status="待审核";
        }else {
            status="驳回";
        }
        name.setText(blacklist.getName());
        statusTv.setText(status);
        typeTv.setText(type);
        idnoTv.setText(blacklist.getIdno());
        projectNameTv.setText(projectName);
        // Empty optional fields show placeholder text instead of staying blank.
        blacklistCauseTv.setText(ObjectUtils.isEmpty(blacklist.getBlacklistCause())?"暂无":
                blacklist.getBlacklistCause());
        rejectCauseTv.setText(ObjectUtils.isEmpty(blacklist.getRejectCause())?"暂无":
                blacklist.getRejectCause());
        createTimeTv.setText(ObjectUtils.isEmpty(blacklist.getCreateTime())?"暂无":
                blacklist.getCreateTime());
        checkTimeTv.setText(ObjectUtils.isEmpty(blacklist.getCheckTime())?"暂无":
                blacklist.getCheckTime());
        resubmitTimeTv.setText(!ObjectUtils.isEmpty(blacklist.getResubmitTime())?blacklist.getResubmitTime()
        :"暂无");
        // hasTerm "0" means a fixed term. For example, hasTerm "0" with duration "30" shows the
        // auto-removal label and reveals the duration row with "30"; any other value shows the
        // permanent label and hides that row.
        hasTerm.setText("0".equals(blacklist.getHasTerm())?"到期后自动移除黑名单":"永久加入黑名单");
        if("0".equals(blacklist.getHasTerm())){
            durationLayout.setVisibility(View.VISIBLE);
            duration.setText(blacklist.getDuration());
        }else {
            durationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for the title, the more button and the two photos; the binding class routes
     * all four views here.
     */
    @OnClick({R.id.tv_title, R.id.labor_blacklist_info_more_btn,R.id.labor_blacklist_info_idphoto,
    R.id.labor_blacklist_info_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                finishBack(1);
                break;
            case R.id.labor_blacklist_info_more_btn:
                // The menu is rebuilt on each tap from the current status and permissions. Removal
                // needs the remove permission, review needs status "1" plus the check permission,
                // and resubmission needs only status "2". When none of these apply, the list is
                // empty.
                List<String> strings=new ArrayList<>();
                if(LoginHelper.hasPermissions("labor:blacklist:remove")){
                    strings.add("移除黑名单");
                }
                if("1".equals(blacklist.getStatus())&&LoginHelper.hasPermissions("labor:blacklist:check")){
                    strings.add("人员审核");
                }
                if("2".equals(blacklist.getStatus())){
                    strings.add("重新提交审核");
                }
                DialogUtil.bottomListSheet(LaborBlacklistInfoActivity.this, "请选择",
                        strings, (dialog, item, position) -> {
                            // The callback matches on the label text, so these strings must equal
                            // the ones added above.
                            if(item.equals("移除黑名单")){
                                requestRemoveBlacklist();
                            }else if(item.equals("人员审核")){
                                requestCheckBlacklistDialog();
                            }else if(item.equals("重新提交审核")){
                                requestResubmitBlacklistDialog();
                            }
                            dialog.dismiss();
                        });
                break;
            case R.id.labor_blacklist_info_idphoto:
                // The viewer gets a one-item list and starts at index 0.
                ArrayList<String> images=new ArrayList<>();
                images.add(blacklist.getIdphoto());
                DialogUtil.picViewer(LaborBlacklistInfoActivity.this,0,images);
                break;
            case R.id.labor_blacklist_info_photo:
                ArrayList<String> headimages=new ArrayList<>();
                headimages.add(blacklist.getPhoto());
                DialogUtil.picViewer(LaborBlacklistInfoActivity.this,0,headimages);
                break;
            default:
                break;
        }
    }

    /**
     * flag 1 is a plain exit and 2 follows a successful removal.
     * Without a submitted removal or check, no result is set and the caller sees RESULT_CANCELED.
     */
    public void finishBack(int flag){
        if(isSubmitCheck){
            Intent intent=new Intent();
            intent.putExtra("position",position);
            intent.putExtra("flag",flag);
            setResult(RESULT_OK,intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // set the result before the activity is finished
        finishBack(1);
        super.onBackPressed();
    }

    /**
     * Fetches the record by its id. On a 200 result it replaces the blacklist field and
     * re-renders; any other result leaves the screen unchanged. Both callbacks stop the refresh
     * animation and the loading indicator, whether the call came from a pull or from a check.
     */
    public void requestBlacklistInfo(){
        showLoading();
        OKhttpManager.get("https://api.example:10000/labor/blacklist/" + blacklist.getBlacklistId(),
                null, new OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String data) {
                        refreshLayout.finishRefresh();
                        hideLoading();
                        ResultCode<LabBlacklist> resultCode= JSON.parseObject(data,new TypeReference<
                                ResultCode<LabBlacklist>>(){});
                        if(resultCode.isOk_200()){
                            blacklist=resultCode.getData();
                            showBlacklistInfo();
                        }
                    }
                    @Override
                    public void onError(String data) {
                        refreshLayout.finishRefresh();
                        hideLoading();
                        toastError(data);
                    }
                });
    }

    /**
     * Asks for confirmation, naming the person, before the DELETE request is sent.
     */
    public void requestRemoveBlacklist(){
        DialogUtil.showConfirmDialog(LaborBlacklistInfoActivity.this, "确认将"+blacklist.getName()+
                "移除黑名单吗？", "移除黑名单提醒！", (dialog, which) -> {
            dialog.dismiss();
            showLoading();
            isSubmitCheck=true;
            OKhttpManager.del("https://api.example:10000/labor/blacklist/" +
                    blacklist.getBlacklistId(), new OKhttpManager.OkHttpCallback() {
                @Override
                public void onResponse(String data) {
                    hideLoading();
                    ResultCode<String> resultCode= JSON.parseObject(data,new TypeReference<
                            ResultCode<String>>(){});
                    if(resultCode.isOk_200()){
                        toastSuccess(resultCode.getMsg());
                        // On success the screen closes with flag 2, so the caller can tell a
                        // removal from a plain exit.
                        finishBack(2);
                    }else {
                        toastError(resultCode.getMsg());
                    }
                }

                @Override
                public void onError(String data) {
                    hideLoading();
                    toastError(data);
                }
            });
        });
    }

    /**
     * Opens the review dialog prefilled with the record's duration and term choice. Pass sends
     * only the id and status; reject passes on the entered cause, term and duration.
     */
    public void requestCheckBlacklistDialog(){
        BlacklistCheckEditDialog dialog = new BlacklistCheckEditDialog(LaborBlacklistInfoActivity.this);
        dialog.setOnConfirmClickListener(new BlacklistCheckEditDialog.OnConfirmClickListener() {
            @Override
            public void onPassClick() {
                requestCheckBlacklist(blacklist,position,true,null,null,null);
            }

            @Override
            public void onRejectClick(String rejectCause, String hasTerm, String duration) {
                requestCheckBlacklist(blacklist,position,false,rejectCause,hasTerm,duration);
            }
        });
        dialog.setDurationText(blacklist.getDuration());
        dialog.setHasTermChecked("0".equals(blacklist.getHasTerm()));
        dialog.show();
    }

    public void requestCheckBlacklist(LabBlacklist blacklist, int position,
                                      boolean isPass, String rejectCause, String hasTerm, String duration){
        // A rejection without a cause stops here, before the loading indicator or isSubmitCheck
        // are touched.
        if(!isPass&&ObjectUtils.isEmpty(rejectCause)){
            toastError("请输入驳回原因");
            return;
        }
        showLoading();
        isSubmitCheck=true;
        Map<String, String> params = new HashMap<>();
        // rejectCause and the term are sent only when rejecting, duration only when hasTerm is
        // "0", and blacklistId and status are sent in both cases.
        if(!isPass){
            params.put("rejectCause", rejectCause);
            params.put("hasTerm", hasTerm);
            if("0".equals(hasTerm)){
                params.put("duration", duration);
            }
        }
        params.put("blacklistId", String.valueOf(blacklist.getBlacklistId()));
        params.put("status", isPass?"0":"2");
        // status: 0 通过, 2 驳回
        OKhttpManager.postForm("https://api.example:10000/labor/blacklist/check",
                params, new OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String data) {
                        hideLoading();
                        ResultCode<String> resultCode=
                                JSON.parseObject(data,new TypeReference<
                                        ResultCode<String>>(){});
                        if(resultCode.isOk_200()){
                            toastSuccess(resultCode.getMsg());
                            // After success the record is fetched again, so the new status, times
                            // and reject cause appear, and the next menu offers the choices for
                            // that status.
                            requestBlacklistInfo();
                        }else {
                            toastError(resultCode.getMsg());
                        }
                    }
                    @Override
                    public void onError(String data) {
                        hideLoading();
                        toastError(data);
                    }
                });
    }

    /**
     * Reuses the add dialog to collect a new cause, term and duration, and posts them for the same
     * blacklistId. Duration is included only when hasTerm is "0".
     */
    public void requestResubmitBlacklistDialog(){
        BlacklistAddDialog dialog = new BlacklistAddDialog(LaborBlacklistInfoActivity.this);
        dialog.setOnConfirmClickListener((blacklistCause, hasTerm, duration) -> {
            showLoading();
            Map<String, String> params = new HashMap<>();
            params.put("blacklistId", String.valueOf(blacklist.getBlacklistId()));
            params.put("blacklistCause", blacklistCause);
            params.put("hasTerm", hasTerm);
            if("0".equals(hasTerm)){
                params.put("duration", duration);
            }
            OKhttpManager.post("https://api.example:10000/labor/blacklist/resubmit",
                    params, new OKhttpManager.OkHttpCallback() {
                @Override
                public void onResponse(String data) {
                    hideLoading();
                    ResultCode<String> resultCode=
                            JSON.parseObject(data,new TypeReference<
                                    ResultCode<String>>(){});
                    // Success only shows a message. The record is not fetched again and
                    // isSubmitCheck is left as it was, so a resubmission alone gives the caller no
                    // result.
                    if(resultCode.isOk_200()){
                        toastSuccess("操作成功，请联系管理员审核");
                    }else {
                        toastError(resultCode.getMsg());
                    }
                }
                @Override
                public void onError(String data) {
                    hideLoading();
                    toastError(data);
                }
            });
        });
        dialog.show();
    }
}
