/*
 * Edits an existing labour roster person (team, build unit, work type or position, partitions,
 * phone and three yes/no flags) and sends the changes with a PUT request. initViews reads the
 * LabRosterVo from the intent, fills the fixed fields, and starts separate GET requests for work
 * types, job positions, teams, build units and partitions. Each response fills a backing list plus
 * a label list in the same order, and preselects the entry that matches the person's stored ids.
 * The selection sheets read the label list and then take the same index from the backing list.
 * Choosing a build unit clears the team and position that depend on it. The complete button
 * validates the form and calls uploadPerson, which finishes with RESULT_OK on success.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.android.flexbox.FlexboxLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.dialog.SelectTeamDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBuildUnit;
import com.fenriro.zgw_v4.module.labor.entity.LabJobsList;
import com.fenriro.zgw_v4.module.labor.entity.LabRosterVo;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;
import com.fenriro.zgw_v4.module.labor.entity.LabTeamGroup;
import com.fenriro.zgw_v4.module.labor.team.LaborTeamListActivity;
import com.fenriro.zgw_v4.module.main.entity.DictData;
import com.fenriro.zgw_v4.utils.Tools;
import com.fenriro.zgw_v4.utils.XToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑劳务人员信息页面
 */
public class LabourEditUserInfoActivity extends BaseActivity {
    /**
     * Request code for opening LaborTeamListActivity from the team sheet or the SelectTeamDialog
     * add button; on return the team list is reloaded.
     */
    private static final int REQUEST_CODE_1001 = 1001;
    /**
     * Request code for opening LaborTeamListActivity from the build unit sheet's extra button; on
     * return the build unit list is reloaded.
     */
    private static final int REQUEST_CODE_1002 = 1002;

    @BindView(R.id.labour_edit_user_info_team)
    XUIAlphaTextView team;
    @BindView(R.id.labour_edit_user_info_unit_layout)
    LinearLayout unitLayout;
    @BindView(R.id.labour_edit_user_info_unit)
    XUIAlphaTextView unit;
    @BindView(R.id.labour_edit_user_info_work_team_layout)
    LinearLayout workTeamLayout;
    @BindView(R.id.labour_edit_user_info_work)
    XUIAlphaTextView work;
    @BindView(R.id.labour_edit_user_info_position)
    XUIAlphaTextView position;
    @BindView(R.id.labour_edit_user_info_partition_list_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.labour_edit_user_info_contact)
    EditText contact;
    @BindView(R.id.labour_edit_user_info_principal_group)
    RadioGroup hasTeamGroup;
    @BindView(R.id.labour_edit_user_info_tertiary_education_group)
    RadioGroup hasContractGroup;
    @BindView(R.id.labour_edit_user_info_insurance_group)
    RadioGroup hasBuyInsuranceGroup;

    /**
     * Person being edited, taken from the "rosterInfo" extra. Its type decides which layout row is
     * shown, which fields are validated and which id is sent as rosterId.
     */
    private LabRosterVo info;

    /**
     * Every team from team/list. getTeamListByBuildUnitId filters it by corp id, and it is null
     * while a reload is in flight.
     */
    private List<LabTeam> teamTypeList;//用于查询级联关系的List
    private LabTeam teamType;//班组
    /**
     * Kept in the same order as buildUnitStringList, so a sheet index picks the matching unit.
     */
    private List<LabBuildUnit> buildUnitList;//参建单位List
    private LabBuildUnit buildUnit;//参建单位
    private List<DictData> workTypeList;//工种List
    private DictData workType;

    /**
     * Which of these four lists is used depends on the selected build unit's build type ("0", "1",
     * "4" or anything else). Each list is index-aligned with its label list below.
     */
    private List<DictData> jobsTypeSgList;//施工单位岗位
    private List<DictData> jobsTypeJsList;//建设单位岗位
    private List<DictData> jobsTypeJlList;//监理单位岗位
    private List<DictData> jobsTypeQtList;//其他单位岗位
    private DictData jobsType;//岗位
    /**
     * Filled only by requestTeamGroupList and handed to selectTeamDialog. Entry i of options2Items
     * holds the teams for the unit name at index i of options1Items.
     */
    private List<String> options1Items = new ArrayList<>();//班组--参建单位
    private List<List<LabTeam>> options2Items = new ArrayList<>();

    /**
     * Label lists appended to by the response handlers. The team and build unit label lists are
     * cleared before each reload; the others are filled by the single request made in initViews.
     */
    private List<String> teamTypeStringList = new ArrayList<>();
    private List<String> workTypeStringList = new ArrayList<>();
    private List<String> jobsTypeStringSgList = new ArrayList<>();
    private List<String> jobsTypeStringJsList = new ArrayList<>();
    private List<String> jobsTypeStringJlList = new ArrayList<>();
    private List<String> jobsTypeStringQtList = new ArrayList<>();
    private List<String> buildUnitStringList = new ArrayList<>();

    /**
     * Partition dictionary. Each entry's checked flag is kept in step with its on-screen checkbox,
     * and getPartitionList reads those flags.
     */
    private List<DictData> partitionList;//片区List
    private SelectTeamDialog selectTeamDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_edit_user_info;
    }

    @Override
    protected void initViews() {
        // With no extra, ObjectUtils.isEmpty reports empty, so the screen shows an error and
        // closes. The return stops the requests below from reading a null info.
        info = (LabRosterVo) this.getIntent().getSerializableExtra("rosterInfo");

        if (ObjectUtils.isEmpty(info)) {
            toastError("人员信息有误，请重试！");
            finish();
            return;
        }

        // Types "0" and "5" edit a work type and hide the unit row; every other type shows the
        // unit row instead. The complete button's validation branches on the same test.
        if ("0".equals(info.getType()) || "5".equals(info.getType())) {
            unitLayout.setVisibility(View.GONE);
            workTeamLayout.setVisibility(View.VISIBLE);
        } else {
            unitLayout.setVisibility(View.VISIBLE);
            workTeamLayout.setVisibility(View.GONE);
        }

        selectTeamDialog = new SelectTeamDialog(this);
        // Picking from the two-level dialog replaces the team and clears the position, because
        // positions depend on the unit's build type. The build unit is then resolved from the
        // team's corp id, which gives null if build units have not loaded.
        selectTeamDialog.setOnSelectTeamDialogClickListener((unitName, labTeam) -> {
            jobsType = null;
            position.setText(null);
            teamType = labTeam;
            team.setText(teamType.getName());
            buildUnit = getBuildUnitById(teamType.getCorpId());
        });
        selectTeamDialog.setOnAddBtnClickListener(v -> openActivityForResult(LaborTeamListActivity.class, REQUEST_CODE_1001));

        //赋值操作
        contact.setText(info.getPhone());
        // For types other than "0" and "5", the complete button validates this text and
        // uploadPerson submits it.
        position.setText(info.getPosition());
        // A stored "0" checks the yes button; any other value, null included, checks no.
        // uploadPerson reads the tag of whichever button is checked, so each group needs a checked
        // button.
        hasTeamGroup.check("0".equals(info.getHasTeam()) ? R.id.labour_edit_user_info_principal_yes : R.id.labour_edit_user_info_principal_no);
        hasContractGroup.check("0".equals(info.getHasContract()) ? R.id.labour_edit_user_info_tertiary_education_yes : R.id.labour_edit_user_info_tertiary_education_no);
        hasBuyInsuranceGroup.check("0".equals(info.getHasBuyInsurance()) ? R.id.labour_edit_user_info_insurance_yes : R.id.labour_edit_user_info_insurance_no);

        // These requests do not depend on each other. Each response preselects its own field from
        // the ids in info.
        requestWorkTypeList();
        requestJobsTypeList();
        requestTeamTypeList();//请求班组
        requestBuildUnitList();//获取参建单位List
        requestPartitionList();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the list reloads even if the user added nothing. The
        // reload clears the current choice first, and the response then reselects the person's
        // stored entry.
        switch (requestCode) {
            case REQUEST_CODE_1001://新增班组返回
                requestTeamTypeList();//重新查询班组列表
                break;
            case REQUEST_CODE_1002://参建单位新增返回
                requestBuildUnitList();
                break;
        }
    }

    @OnClick({R.id.labour_edit_user_info_complete, R.id.labour_edit_user_info_position, R.id.labour_edit_user_info_team, R.id.labour_edit_user_info_unit, R.id.labour_edit_user_info_work})
    public void onClick(View view) {
        switch (view.getId()) {
            // A new unit invalidates both the position and the team, so both are cleared. The
            // lambda's position parameter shadows the field, which is why the field is written as
            // this.position.
            case R.id.labour_edit_user_info_unit://显示参建单位list选择框
                DialogUtil.bottomListSheet(this, "请选择参建单位", buildUnitStringList, (dialog, text, position) -> {
                    jobsType = null;
                    this.position.setText(null);
                    teamType = null;
                    team.setText(null);
                    // The sheet's index matches buildUnitList because the labels were appended in
                    // the same loop.
                    buildUnit = buildUnitList.get(position);
                    unit.setText(text);
                    dialog.dismiss();
                }, v -> openActivityForResult(LaborTeamListActivity.class, REQUEST_CODE_1002));
                break;
            case R.id.labour_edit_user_info_work://显示工种list选择框
                DialogUtil.bottomListSheet(this, "请选择工种", workTypeStringList, (dialog, text, position) -> {
                    workType = workTypeList.get(position);
                    work.setText(workType.getDictLabel());
                    dialog.dismiss();
                });
                break;
            case R.id.labour_edit_user_info_team://班组选择
                // Teams are listed per unit, so a unit must be chosen first.
                if (ObjectUtils.isEmpty(buildUnit)) {
                    toastError("请选择参建单位");
                    return;
                }
                // Returns null when teams have not loaded; nameList then stays empty and the sheet
                // lists no teams. Otherwise it holds only the teams whose corp id equals the unit
                // id.
                List<LabTeam> teamList = getTeamListByBuildUnitId(buildUnit.getBuildUnitId());
                List<String> nameList = new ArrayList<>();
                if (ObjectUtils.isNotEmpty(teamList) && teamList.size() > 0) {
                    for (LabTeam labTeam : teamList) {
                        nameList.add(labTeam.getName());
                    }
                }
                DialogUtil.bottomListSheet(this, "请选择班组", nameList, (dialog, text, position) -> {
                    teamType = teamList.get(position);
                    team.setText(text);
                    dialog.dismiss();
                }, v -> openActivityForResult(LaborTeamListActivity.class, REQUEST_CODE_1001));
                break;
            case R.id.labour_edit_user_info_position://岗位选择
                if (ObjectUtils.isEmpty(buildUnit)) {
                    toastError("请选择参建单位");
                    return;
                }
                // The label list is chosen by build type: "0" uses Sg, "1" uses Js, "4" uses Jl,
                // anything else uses Qt. The click handler repeats the same test so that, for
                // example, build type "4" with index 2 reads jobsTypeJlList.get(2), the same item
                // whose label was shown.
                DialogUtil.bottomListSheet(this, "请选择岗位",
                        "0".equals(buildUnit.getBuildType()) ? jobsTypeStringSgList : "1".equals(buildUnit.getBuildType()) ? jobsTypeStringJsList : "4".equals(buildUnit.getBuildType()) ? jobsTypeStringJlList : jobsTypeStringQtList,
                        (dialog, text, position) -> {
                            if ("0".equals(buildUnit.getBuildType())) {//施工
                                jobsType = jobsTypeSgList.get(position);
                            } else if ("1".equals(buildUnit.getBuildType())) {//建设单位
                                jobsType = jobsTypeJsList.get(position);
                            } else if ("4".equals(buildUnit.getBuildType())) {//监理单位
                                jobsType = jobsTypeJlList.get(position);
                            } else {//其他
                                jobsType = jobsTypeQtList.get(position);
                            }
                            this.position.setText(jobsType.getDictLabel());
                            dialog.dismiss();
                        });
                break;
            case R.id.labour_edit_user_info_complete:
                // Checks run in order (team; work type or position by person type; partitions
                // loaded; at least one partition checked; phone present, at least 11 characters,
                // passing Tools.isPhone). The first failure shows a message and stops.
                if (teamType == null) {
                    toastError("请选择班组");
                    return;
                }
                if ("0".equals(info.getType()) || "5".equals(info.getType())) {
                    if (workType == null) {
                        toastError("请选择工种");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(position.getText().toString())) {
                        toastError("请输入职位信息");
                        return;
                    }
                }
                // A null partitionList means the partition dictionary never loaded, which gets its
                // own message. This check also runs before getPartitionList, which iterates the
                // list.
                if (ObjectUtils.isEmpty(partitionList)) {
                    toastError("人员分区异常，请返回上一步重试");
                    return;
                }
                if (ObjectUtils.isEmpty(getPartitionList())) {
                    toastError("请选择人员分区");
                    return;
                }
                if (TextUtils.isEmpty(contact.getText().toString())) {
                    toastError("请输入联系方式");
                    return;
                }
                // Short input gets a specific message before the general format check; a 10-digit
                // entry stops here.
                if (contact.getText().length() < 11) {
                    toastError("请输入11位手机号码");
                    return;
                }
                if (!Tools.isPhone(contact.getText().toString())) {
                    toastError("请输入正确的手机号码");
                    return;
                }
                uploadPerson();
                break;
        }
    }

    /**
     * Linear search of the loaded build units by id. Returns null when the list has not loaded or
     * nothing matches, so callers may get a null buildUnit.
     */
    public LabBuildUnit getBuildUnitById(Long id) {
        if (ObjectUtils.isEmpty(buildUnitList) || buildUnitList.size() == 0) {
            return null;
        }
        for (LabBuildUnit labBuildUnit : buildUnitList) {
            if (labBuildUnit.getBuildUnitId().equals(id)) {
                return labBuildUnit;
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when teams have not loaded. Otherwise it returns a new list
     * of teams whose corp id equals id; for id 7 and teams A(7), B(3), C(7) the result is [A, C].
     */
    public List<LabTeam> getTeamListByBuildUnitId(Long id) {
        if (ObjectUtils.isEmpty(teamTypeList) || teamTypeList.size() == 0) {
            return null;
        }
        List<LabTeam> teamList = new ArrayList<>();
        for (LabTeam team : teamTypeList) {
            if (team.getCorpId().equals(id)) {
                teamList.add(team);
            }
        }
        return teamList;
    }

    /**
     * 查询工种List
     */
    public void requestWorkTypeList() {
        OKhttpManager.get("https://labor.example:10000/system/dict/data/type/lab_work", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // A non-OK result shows the server message and leaves workTypeList unset.
                ResultCode<List<DictData>> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<List<DictData>>>() {
                });
                if (!resultCode.isOk_200()) {
                    toastError(resultCode.getMsg());
                    return;
                }
                workTypeList = resultCode.getData();
                for (DictData dictData : workTypeList) {
                    // Preselects the entry whose dict code equals the person's workId. The label
                    // is appended for every entry, keeping both lists in the same order.
                    if (dictData.getDictCode().equals(info.getWorkId())) {
                        work.setText(dictData.getDictLabel());
                        workType = dictData;
                    }
                    workTypeStringList.add(dictData.getDictLabel());
                }
            }

            @Override
            public void onError(String errorMessage) {
                XToastUtils.warning(errorMessage);
            }
        });
    }

    /**
     * 获取岗位list
     */
    public void requestJobsTypeList() {
        OKhttpManager.get("https://labor.example:10000/labor/jobs/jobList", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                ResultCode<LabJobsList> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<LabJobsList>>() {
                });
                if (!resultCode.isOk_200()) {
                    toastError(resultCode.getMsg());
                    return;
                }
                // Any of the four lists may come back null. Labels are added only when a list is
                // non-empty, so a null backing list pairs with an empty label list and the sheet
                // shows nothing to pick.
                jobsTypeSgList = resultCode.getData().getJobSg();
                if (ObjectUtils.isNotEmpty(resultCode.getData().getJobSg())) {
                    for (DictData dictdata : resultCode.getData().getJobSg()) {
                        jobsTypeStringSgList.add(dictdata.getDictLabel());
                    }
                }
                jobsTypeJsList = resultCode.getData().getJobJs();
                if (ObjectUtils.isNotEmpty(resultCode.getData().getJobJs())) {
                    for (DictData dictdata : resultCode.getData().getJobJs()) {
                        jobsTypeStringJsList.add(dictdata.getDictLabel());
                    }
                }
                jobsTypeJlList = resultCode.getData().getJobJl();
                if (ObjectUtils.isNotEmpty(resultCode.getData().getJobJl())) {
                    for (DictData dictdata : resultCode.getData().getJobJl()) {
                        jobsTypeStringJlList.add(dictdata.getDictLabel());
                    }
                }
                jobsTypeQtList = resultCode.getData().getJobQt();
                if (ObjectUtils.isNotEmpty(resultCode.getData().getJobQt())) {
                    for (DictData dictdata : resultCode.getData().getJobQt()) {
                        jobsTypeStringQtList.add(dictdata.getDictLabel());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                XToastUtils.warning(errorMessage);
            }
        });
    }

    /**
     * 获取班组List
     */
    public void requestTeamTypeList() {
        // Clears the team before the request, so the old team cannot be submitted while the reload
        // is in flight. Until the response arrives, the complete button stops at the team check.
        teamTypeList = null;
        teamTypeStringList.clear();
        teamType = null;
        team.setText(null);

        OKhttpManager.get("https://labor.example:10000/labor/team/list", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                PageInfo<LabTeam> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<LabTeam>>() {
                });
                // A non-200 code returns quietly and leaves teamTypeList null, so the team sheet
                // has nothing to list.
                if (pageInfo.getCode() != 200) {
                    return;
                }
                teamTypeList = pageInfo.getData();
                for (LabTeam type : teamTypeList) {
                    // Reselects the person's stored team by teamId. buildUnit is left as it is.
                    if (type.getTeamId().equals(info.getTeamId())) {
                        team.setText(type.getName());
                        teamType = type;
                    }
                    teamTypeStringList.add(type.getName());
                }
            }

            @Override
            public void onError(String errorMessage) {
                XToastUtils.warning(errorMessage);
            }
        });
    }

    /**
     * Builds the two-level picker data for selectTeamDialog: unit names at the outer level and
     * each unit's teams at the same index. It also preselects the person's team and resolves its
     * build unit, so the result depends on build units having loaded already.
     */
    public void requestTeamGroupList() {
        OKhttpManager.get("https://labor.example:10000/labor/team/listGroup", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                ResultCode<List<LabTeamGroup>> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<List<LabTeamGroup>>>() {
                });
                // A non-200 code, null data or an empty list leaves the picker untouched.
                if (resultCode.getCode() != 200 || resultCode.getData() == null || resultCode.getData().size() == 0) {
                    return;
                }
                for (int i = 0; i < resultCode.getData().size(); i++) {//组装数据
                    LabTeamGroup teamGroup = resultCode.getData().get(i);
                    options1Items.add(teamGroup.getUnitName());
                    List<LabTeam> list = new ArrayList<>();
                    if (ObjectUtils.isNotEmpty(teamGroup.getTeamList()) && teamGroup.getTeamList().size() > 0) {
                        for (int j = 0; j < teamGroup.getTeamList().size(); j++) {
                            LabTeam labTeam = teamGroup.getTeamList().get(j);
                            list.add(labTeam);
                            if (labTeam.getTeamId().equals(info.getTeamId())) {//确定默认显示数据
                                teamType = labTeam;
                                buildUnit = getBuildUnitById(teamType.getCorpId());
                            }
                        }
                    }
                    options2Items.add(list);
                }
                selectTeamDialog.setPicker(options1Items, options2Items);
            }

            @Override
            public void onError(String errorMessage) {
                XToastUtils.warning(errorMessage);
            }
        });
    }

    public void requestBuildUnitList() {
        // Clears the unit before reloading. The team and position chosen under the old unit are
        // left as they are.
        buildUnitList = null;
        buildUnitStringList.clear();
        buildUnit = null;
        unit.setText(null);

        Map<String, String> params = new HashMap<>();
        params.put("hasFinish", "0");

        OKhttpManager.get("https://labor.example:10000/labor/buildUnit/list", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                PageInfo<LabBuildUnit> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<LabBuildUnit>>() {
                });
                if (pageInfo.getCode() != 200) {
                    return;
                }
                buildUnitList = pageInfo.getData();
                for (LabBuildUnit labBuildUnit : buildUnitList) {
                    // Reselects the unit whose id equals the person's buildUnitId. Labels go into
                    // buildUnitStringList in the same order as buildUnitList.
                    if (labBuildUnit.getBuildUnitId().equals(info.getBuildUnitId())) {
                        unit.setText(labBuildUnit.getUnitName());
                        buildUnit = labBuildUnit;
                    }
                    buildUnitStringList.add(labBuildUnit.getUnitName());
                }
            }

            @Override
            public void onError(String errorMessage) {
                XToastUtils.warning(errorMessage);
            }
        });
    }

    public void requestPartitionList() {
        OKhttpManager.get("https://labor.example:10000/system/dict/data/type/lab_partition", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                ResultCode<List<DictData>> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<List<DictData>>>() {
                });
                if (!resultCode.isOk_200()) {
                    toastError(resultCode.getMsg());
                    return;
                }
                partitionList = resultCode.getData();
                // Splits the person's stored partitions on commas, so "1,3" becomes ["1","3"].
                // Each dictionary entry whose value is in that list starts out checked.
                List<String> personPartitions = Arrays.asList(info.getPartition().split(","));
                for (int i = 0; i < partitionList.size(); i++) {
                    DictData data = partitionList.get(i);
                    View inflate = LayoutInflater.from(LabourEditUserInfoActivity.this).inflate(R.layout.item_partition_list, null, false);
                    SmoothCheckBox checkBox = inflate.findViewById(R.id.item_partition_list_check_box);
                    XUIAlphaTextView textView = inflate.findViewById(R.id.item_partition_list_check_text);

                    checkBox.setTag(data.getDictValue());
                    textView.setText(data.getDictLabel());

                    // Tapping the label toggles its checkbox, which in turn fires the change
                    // listener below.
                    textView.setOnClickListener(v -> checkBox.setChecked(!checkBox.isChecked()));//文字关联选中按钮
                    int finalI = i;
                    // finalI is copied because the lambda needs an effectively final index. The
                    // listener writes the check state into partitionList, which getPartitionList
                    // reads.
                    checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> partitionList.get(finalI).setChecked(isChecked));
                    flexboxLayout.addView(inflate);

                    // The box is checked after its listener is attached, so the person's existing
                    // partitions also get their flag set in partitionList.
                    if (personPartitions.contains(data.getDictValue())) {
                        checkBox.setChecked(true);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * Joins the values of the checked partitions with commas, so checked "1" and "3" give "1,3".
     * Returns null when nothing is checked. partitionList must not be null here; onClick checks
     * this before calling.
     */
    public String getPartitionList() {
        List<String> list = new ArrayList<>();
        for (DictData data : partitionList) {
            if (data.isChecked()) {
                list.add(data.getDictValue());
            }
        }
        if (list.size() == 0) {
            return null;
        }
        return TextUtils.join(",", list);
    }

    public void uploadPerson() {
        // The loading view is hidden in both the success and the error callback.
        showLoading();

        // Each group's checked button carries its submitted value as a String tag. initViews
        // checks one button in every group, so a checked id is always present.
        View hasTeam = findViewById(hasTeamGroup.getCheckedRadioButtonId());
        String hasTeamType = (String) hasTeam.getTag();

        View hasContract = findViewById(hasContractGroup.getCheckedRadioButtonId());
        String hasContractType = (String) hasContract.getTag();

        View hasInsurance = findViewById(hasBuyInsuranceGroup.getCheckedRadioButtonId());
        String hasInsuranceType = (String) hasInsurance.getTag();

        //提交的数据
        Map<String, Object> map = new HashMap<>();
        map.put("teamId", teamType.getTeamId());//班组id
        // The rosterId field comes from a different id for each person type. Type "0" sends
        // workersId and workId; "1" and "2" send managerId and the position text; any other type
        // sends temporaryId and workId.
        if ("0".equals(info.getType())) {
            map.put("rosterId", info.getWorkersId());//劳务人员id
            map.put("workId", workType.getDictCode());//工种
        } else if ("1".equals(info.getType()) || "2".equals(info.getType())) {
            map.put("rosterId", info.getManagerId());
            map.put("position", position.getText().toString());
        } else {
            map.put("rosterId", info.getTemporaryId());//临时人员id
            map.put("workId", workType.getDictCode());//工种
        }
        map.put("phone", contact.getText().toString());//电话
        map.put("hasTeam", hasTeamType);
        map.put("hasContract", hasContractType);//是否有合同
        map.put("hasBuyInsurance", hasInsuranceType);//是否有保险
        // Comma-joined values of the checked partitions, in the same order as the dictionary.
        map.put("partition", getPartitionList());//分区

        OKhttpManager.put("https://labor.example:10000/labor/roster", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<String>>() {
                });
                // On success, RESULT_OK is set and the screen closes so the caller can react. On
                // failure the screen stays open with the server message.
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    setResult(Activity.RESULT_OK);
                    finish();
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
}
