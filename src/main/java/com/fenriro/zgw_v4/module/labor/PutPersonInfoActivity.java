/*
 * Collects a person's employment details on top of ID-card data passed in from the previous
 * screen, then posts the combined record to the labor roster endpoint. initViews reads the intent
 * extras, selects the person-type radio button and starts six independent GET requests whose
 * callbacks fill the option lists for work type, job positions, teams, team groups, build units
 * and partitions. Click handlers open pickers over those lists and store the picks in the static
 * fields teamType, workType, jobsType and buildUnit. Each list callback then re-checks the stored
 * pick against the fresh data and clears it if it is gone. The complete button validates the
 * fields required by selectPersonType before uploadPerson builds and posts the form, and
 * onActivityResult reloads teams or units after the team list screen returns.
 */
package com.fenriro.zgw_v4.module.labor;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.xuexiang.xutil.file.FileUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.dialog.TimeSelectDialog;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.dialog.SelectTeamDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabBuildUnit;
import com.fenriro.zgw_v4.module.labor.entity.LabJobsList;
import com.fenriro.zgw_v4.module.labor.entity.LabRoster;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;
import com.fenriro.zgw_v4.module.labor.entity.LabTeamGroup;
import com.fenriro.zgw_v4.module.labor.team.LaborTeamListActivity;
import com.fenriro.zgw_v4.module.main.entity.DictData;
import com.fenriro.zgw_v4.utils.ActivityManager;
import com.fenriro.zgw_v4.utils.BitmapUtils;
import com.fenriro.zgw_v4.utils.DateUtils;
import com.fenriro.zgw_v4.utils.Tools;
import com.fenriro.zgw_v4.utils.XToastUtils;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked with BindView are filled by ButterKnife view binding, so they can be used once the
 * layout is bound, including inside the network callbacks below.
 */
public class PutPersonInfoActivity extends BaseActivity {

    /**
     * The checked button decides selectPersonType and which of the unit, team and expiration-time
     * rows are shown.
     */
    @BindView(R.id.put_person_info_tpye)
    RadioGroup typeRadioGroup;
    @BindView(R.id.put_person_info_position)
    XUIAlphaTextView position;
    @BindView(R.id.put_person_info_expiration_time)
    XUIAlphaTextView expirationTime;
    @BindView(R.id.put_person_info_contact)
    EditText contact;
    /**
     * The tag of the checked button in this group, not its id, is what uploadPerson submits as
     * hasBuyInsurance.
     */
    @BindView(R.id.put_person_info_insurance_group)
    RadioGroup hasBuyInsuranceGroup;
    /**
     * The tag of the checked button in this group is what uploadPerson submits as hasContract.
     */
    @BindView(R.id.put_person_info_tertiary_education_group)
    RadioGroup hasContractGroup;
    /**
     * The tag of the checked button in this group is what uploadPerson submits as hasTeam.
     */
    @BindView(R.id.put_person_info_principal_group)
    RadioGroup hasTeamGroup;
    @BindView(R.id.put_person_info_team)
    XUIAlphaTextView team;

    @BindView(R.id.put_person_info_unit_layout)
    LinearLayout unitLayout;
    @BindView(R.id.put_person_info_unit)
    XUIAlphaTextView unit;
    @BindView(R.id.put_person_info_work_team_layout)
    LinearLayout workTeamLayout;
    @BindView(R.id.put_person_info_expiration_time_layout)
    LinearLayout expirationTimeLayout;

    /**
     * A two-level picker fed by requestTeamGroupList; the team row uses it whenever the unit row
     * is hidden.
     */
    private SelectTeamDialog selectTeamDialog;

    /**
     * Unit names for the first picker level. Each index lines up with the child team list at the
     * same index in options2Items.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<List<LabTeam>> options2Items = new ArrayList<>();

    /**
     * Static, so a pick outlives this activity instance; requestTeamTypeList keeps it only if its
     * teamId is still in the fresh team list. The complete button refuses to submit while it is
     * null.
     */
    private static LabTeam teamType;
    /**
     * The flat list of all teams, filtered per build unit by getTeamListByBuildUnitId; it stays
     * null until a successful, non-empty response.
     */
    private List<LabTeam> teamTypeList;
    private List<String> teamTypeStringList = new ArrayList<>();

    @BindView(R.id.put_person_info_work)
    XUIAlphaTextView work;
    /**
     * Static like teamType; requestWorkTypeList keeps it only if its dictCode is still in the
     * fresh list.
     */
    private static DictData workType;
    private List<DictData> workTypeList;
    private List<String> workTypeStringList = new ArrayList<>();

    /**
     * The chosen job position, cleared whenever the team or build unit changes because the
     * position options depend on the unit's build type.
     */
    private static DictData jobsType;
    /**
     * Position lists split by build type: Sg is used for build type "0", Js for "1", Jl for "4"
     * and Qt for any other value. Each string list below holds the labels of its DictData list in
     * the same order, so a picker index maps straight back.
     */
    private List<DictData> jobsTypeSgList;
    private List<DictData> jobsTypeJsList;
    private List<DictData> jobsTypeJlList;
    private List<DictData> jobsTypeQtList;
    private List<String> jobsTypeStringSgList = new ArrayList<>();
    private List<String> jobsTypeStringJsList = new ArrayList<>();
    private List<String> jobsTypeStringJlList = new ArrayList<>();
    private List<String> jobsTypeStringQtList = new ArrayList<>();

    /**
     * Static pick of build unit; it is set directly from the unit picker or derived from a team's
     * corpId.
     */
    private static LabBuildUnit buildUnit;
    private List<LabBuildUnit> buildUnitList;
    private List<String> buildUnitStringList = new ArrayList<>();

    /**
     * ID-card data and three image file paths handed over from the previous screen; uploadPerson
     * reads all four.
     */
    private LabRoster result;
    private String identifyImage;
    private String idphotoHead;
    private String idphotoNe;
    /**
     * Holds "0", "1" or "5" as set by the type radio listener; the validation and upload branches
     * key off these same three values.
     */
    private String selectPersonType = null;

    /**
     * Returned from the team list screen, 1001 reloads teams and team groups while 1002 reloads
     * build units.
     */
    private static final int REQUEST_CODE_1001 = 1001;
    private static final int REQUEST_CODE_1002 = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_put_person_info;
    }

    @Override
    protected void initViews() {
        // Type "0" shows only the team row, "1" shows only the unit row, and "5" shows the team
        // and expiration-time rows, so each type's visible inputs match what the complete check
        // requires for it.
        typeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.put_person_info_lw == checkedId) {
                expirationTimeLayout.setVisibility(View.GONE);
                unitLayout.setVisibility(View.GONE);
                workTeamLayout.setVisibility(View.VISIBLE);
                selectPersonType = "0";
            } else if (R.id.put_person_info_gw == checkedId) {
                expirationTimeLayout.setVisibility(View.GONE);
                unitLayout.setVisibility(View.VISIBLE);
                workTeamLayout.setVisibility(View.GONE);
                selectPersonType = "1";
            } else if (R.id.put_person_info_ls == checkedId) {
                expirationTimeLayout.setVisibility(View.VISIBLE);
                unitLayout.setVisibility(View.GONE);
                workTeamLayout.setVisibility(View.VISIBLE);
                selectPersonType = "5";
            }
        });
        selectTeamDialog = new SelectTeamDialog(this);
        // Picking a team clears the position, because the position options depend on the unit. The
        // build unit is then looked up from the team's corpId, which gives null if units are not
        // loaded yet or no unit matches.
        selectTeamDialog.setOnSelectTeamDialogClickListener((option1, option2) -> {
            jobsType = null;
            position.setText(null);

            teamType = option2;
            team.setText(teamType.getName());
            buildUnit = getBuildUnitById(teamType.getCorpId());
        });
        // Request code 1001 makes onActivityResult reload both team lists after a team is added.
        selectTeamDialog.setOnAddBtnClickListener(v -> openActivityForResult(LaborTeamListActivity.class, REQUEST_CODE_1001));
        // Default answers for the three yes/no groups, so each group always has a checked button
        // whose tag uploadPerson can read.
        hasTeamGroup.check(R.id.put_person_info_principal_no);
        hasContractGroup.check(R.id.put_person_info_tertiary_education_yes);
        hasBuyInsuranceGroup.check(R.id.put_person_info_insurance_yes);
        result = (LabRoster) getIntent().getSerializableExtra("idCardIdentify");
        identifyImage = getIntent().getStringExtra("identifyImage");
        idphotoHead = getIntent().getStringExtra("idphotoHead");
        idphotoNe = getIntent().getStringExtra("idphotoNe");

        // Maps the caller's int onto a radio button: 0 gives the lw button, 1 gives gw and 5 gives
        // ls. Any other value, for example 3, stays on lw.
        int defSelectType = getIntent().getIntExtra("defSelectType", 0);
        int selectedId = R.id.put_person_info_lw;
        if (0 == defSelectType) {
            selectedId = R.id.put_person_info_lw;
        } else if (1 == defSelectType) {
            selectedId = R.id.put_person_info_gw;
        } else if (5 == defSelectType) {
            selectedId = R.id.put_person_info_ls;
        }
        // Checking a different button fires the listener above, which sets selectPersonType and
        // the row visibility.
        typeRadioGroup.check(selectedId);

        //请求工种列表
        requestWorkTypeList();
        //请求岗位列表
        requestJobsTypeList();
        //请求班组列表
        requestTeamTypeList();
        // Nothing orders these requests; each callback fills its own lists whenever its response
        // arrives, so a picker opened early can show an empty or partial list.
        requestTeamGroupList();
        //请求参建单位列表
        requestBuildUnitList();
        //请求人员分区列表
        requestPartitionList();
    }

    @OnClick({R.id.put_person_info_expiration_time, R.id.put_person_info_work
            , R.id.put_person_info_team, R.id.put_person_info_unit
            , R.id.put_person_info_position, R.id.put_person_info_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.put_person_info_expiration_time:
                // The picker starts at the current time. The picked date is written as yyyy-MM-dd
                // text, and that text is what the complete check and upload read.
                TimeSelectDialog.showTimePickerDialog(this, Calendar.getInstance(), null, (date, v) -> {
                    expirationTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                });
                break;
            case R.id.put_person_info_work:
                DialogUtil.bottomListSheet(this, "请选择工种", workTypeStringList, (dialog, text, position) -> {
                    // The index is valid for workTypeList because the label list was built from it
                    // in the same order.
                    workType = workTypeList.get(position);
                    work.setText(workType.getDictLabel());
                    dialog.dismiss();
                });
                break;
            case R.id.put_person_info_team:
                // Types "0" and "5" hide the unit row and use the grouped team dialog. Type "1"
                // instead needs a build unit first and lists only that unit's teams.
                if (unitLayout.getVisibility() != View.VISIBLE) {
                    selectTeamDialog.show();
                } else if (ObjectUtils.isEmpty(buildUnit)) {
                    toastError("请选择参建单位");
                } else {
                    // Comes back null when no teams were loaded and empty when none match. Either
                    // way the sheet has no items, so teamList.get is never reached.
                    List<LabTeam> teamList = getTeamListByBuildUnitId(buildUnit.getBuildUnitId());
                    List<String> teamTypeStringList = new ArrayList<>();
                    if (ObjectUtils.isNotEmpty(teamList) && teamList.size() > 0) {
                        for (LabTeam labTeam : teamList) {
                            teamTypeStringList.add(labTeam.getName());
                        }
                    }
                    DialogUtil.bottomListSheet(this, "请选择班组", teamTypeStringList , (dialog, text, position) -> {
                        teamType = teamList.get(position);
                        team.setText(text);
                        dialog.dismiss();
                    },v -> {
                        openActivityForResult(LaborTeamListActivity.class, REQUEST_CODE_1001);
                    });
                }
                break;
            case R.id.put_person_info_unit:
                // Changing the unit clears both the position and the team, since both lists depend
                // on the unit.
                DialogUtil.bottomListSheet(this, "请选择参建单位", buildUnitStringList, (dialog, text, position) -> {
                    jobsType = null;
                    this.position.setText(null);

                    teamType = null;
                    team.setText(null);

                    buildUnit = buildUnitList.get(position);
                    unit.setText(text);
                    dialog.dismiss();
                },v -> {
                    openActivityForResult(LaborTeamListActivity.class, REQUEST_CODE_1002);
                });

                break;
            case R.id.put_person_info_position:
                // A unit is required because its build type decides which of the four position
                // lists is shown.
                if (ObjectUtils.isEmpty(buildUnit)) {
                    toastError("请选择参建单位");
                } else {
                    List<String> typeList;
                    if ("0".equals(buildUnit.getBuildType())) {
                        typeList = jobsTypeStringSgList;
                    } else if ("1".equals(buildUnit.getBuildType())) {
                        typeList = jobsTypeStringJsList;
                    } else if ("4".equals(buildUnit.getBuildType())) {
                        typeList = jobsTypeStringJlList;
                    } else {
                        typeList = jobsTypeStringQtList;
                    }

                    DialogUtil.bottomListSheet(this, "请选择岗位", typeList, (dialog, text, position) -> {
                        // The same build-type branching is repeated here so the index is read from
                        // the DictData list whose labels were shown.
                        if ("0".equals(buildUnit.getBuildType())) {
                            jobsType = jobsTypeSgList.get(position);
                        } else if ("1".equals(buildUnit.getBuildType())) {
                            jobsType = jobsTypeJsList.get(position);
                        } else if ("4".equals(buildUnit.getBuildType())) {
                            jobsType = jobsTypeJlList.get(position);
                        } else {
                            jobsType = jobsTypeQtList.get(position);
                        }
                        this.position.setText(jobsType.getDictLabel());
                        dialog.dismiss();
                    });
                }

                break;
            case R.id.put_person_info_complete:
                // Checks run in a fixed order: team, then the fields for the chosen type, then
                // partitions, then the phone number. The first failure shows a toast and stops, so
                // uploadPerson only runs when every check has passed.
                if (teamType == null) {
                    toastError("请选择班组");
                    return;
                }
                if ("0".equals(selectPersonType)) {
                    if (workType == null) {
                        toastError("请选择工种");
                        return;
                    }
                } else if ("1".equals(selectPersonType)) {
                    // For type "1" the check reads the position text, which the position picker
                    // fills with the chosen job label.
                    if (StringUtils.isEmpty(position.getText().toString())) {
                        toastError("请输入职位信息");
                        return;
                    }
                } else if ("5".equals(selectPersonType)) {
                    if (workType == null) {
                        toastError("请选择工种");
                        return;
                    }
                    if (StringUtils.isEmpty(expirationTime.getText().toString())) {
                        toastError("请选择到期时间");
                        return;
                    }
                }
                // A null partitionList means the partition request never succeeded. That case gets
                // a different message from the one for a loaded list with nothing checked.
                if (ObjectUtils.isEmpty(partitionList)) {
                    toastError("人员分区异常，请返回上一步重试");
                    return;
                }
                // Also guarantees partitionList is non-null before getPartitionList loops over it.
                if (ObjectUtils.isEmpty(getPartitionList())) {
                    toastError("请选择人员分区");
                    return;
                }
                if (TextUtils.isEmpty(contact.getText().toString())) {
                    toastError("请输入联系方式");
                    return;
                }
                // Input shorter than 11 characters is rejected here. Anything longer still has to
                // pass Tools.isPhone.
                if (contact.getText().length() < 11) {
                    toastError("请输入11位手机号码");
                    return;
                }
                if (!Tools.isPhone(contact.getText().toString())) {
                    toastError("请输入正确的手机号码");
                    return;
                }
                //提交
                uploadPerson();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the work type dictionary, appends every label and restores or clears the static
     * workType. For example, if the stored workType's dictCode is in the response, its label is
     * shown again; otherwise workType and the text are cleared.
     */
    public void requestWorkTypeList() {
        OKhttpManager.get("https://server.example:10000/system/dict/data/type/lab_work", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<List<DictData>> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<List<DictData>>>() {
                });
                if (resultCode.isOk_200()) {
                    workTypeList = resultCode.getData();
                    boolean select = false;
                    for (DictData dictData : workTypeList) {
                        workTypeStringList.add(dictData.getDictLabel());
                        if (ObjectUtils.isNotEmpty(workType)
                                && dictData.getDictCode().equals(workType.getDictCode())) {
                            select = true;
                            work.setText(workType.getDictLabel());
                        }
                    }
                    // Also runs when workType was already null, which simply leaves the text
                    // empty.
                    if (select == false) {
                        workType = null;
                        work.setText(null);
                    }
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.warning(error);
            }
        });
    }

    /**
     * Loads the four position lists from one response. Each list is null-checked on its own, and
     * select becomes true if the stored jobsType's dictCode appears in any of the four.
     */
    public void requestJobsTypeList() {
        OKhttpManager.get("https://server.example:10000/labor/jobs/jobList", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<LabJobsList> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<LabJobsList>>() {
                });
                if (resultCode.isOk_200()) {
                    boolean select = false;

                    jobsTypeSgList = resultCode.getData().getJobSg();
                    if (ObjectUtils.isNotEmpty(jobsTypeSgList)) {
                        for (DictData jobs : jobsTypeSgList) {
                            jobsTypeStringSgList.add(jobs.getDictLabel());
                            if (ObjectUtils.isNotEmpty(jobsType) && jobs.getDictCode().equals(jobsType.getDictCode())) {
                                select = true;
                            }
                        }
                    }

                    jobsTypeJsList = resultCode.getData().getJobJs();
                    if (ObjectUtils.isNotEmpty(jobsTypeJsList)) {
                        for (DictData jobs : jobsTypeJsList) {
                            jobsTypeStringJsList.add(jobs.getDictLabel());
                            if (ObjectUtils.isNotEmpty(jobsType) && jobs.getDictCode().equals(jobsType.getDictCode())) {
                                select = true;
                            }
                        }
                    }

                    jobsTypeJlList = resultCode.getData().getJobJl();
                    if (ObjectUtils.isNotEmpty(jobsTypeJlList)) {
                        for (DictData jobs : jobsTypeJlList) {
                            jobsTypeStringJlList.add(jobs.getDictLabel());
                            if (ObjectUtils.isNotEmpty(jobsType) && jobs.getDictCode().equals(jobsType.getDictCode())) {
                                select = true;
                            }
                        }
                    }

                    jobsTypeQtList = resultCode.getData().getJobQt();
                    if (ObjectUtils.isNotEmpty(jobsTypeQtList)) {
                        for (DictData jobs : jobsTypeQtList) {
                            jobsTypeStringQtList.add(jobs.getDictLabel());
                            if (ObjectUtils.isNotEmpty(jobsType) && jobs.getDictCode().equals(jobsType.getDictCode())) {
                                select = true;
                            }
                        }
                    }
                    // jobsType is only read here when select is true, which needs it to be
                    // non-empty, so the label lookup has a value.
                    if (select) {
                        position.setText(jobsType.getDictLabel());
                    } else {
                        jobsType = null;
                        position.setText(null);
                    }
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.warning(error);
            }
        });
    }

    /**
     * The list is cleared before the request, so until a response arrives,
     * getTeamListByBuildUnitId returns null and the team sheet is empty.
     */
    public void requestTeamTypeList() {
        teamTypeList = null;
        teamTypeStringList.clear();
        OKhttpManager.get("https://server.example:10000/labor/team/list", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                PageInfo<LabTeam> pageData = JSON.parseObject(result, new TypeReference<PageInfo<LabTeam>>() {
                });
                // An empty or failed response leaves teamTypeList null and keeps the current
                // teamType untouched. Only a non-empty success re-checks the stored team by
                // teamId.
                if (pageData.getCode() == 200 && pageData.getData() != null
                        && pageData.getData().size() != 0) {
                    boolean select = false;
                    teamTypeList = pageData.getData();
                    for (LabTeam labTeam : teamTypeList) {
                        teamTypeStringList.add(labTeam.getName());
                        if (ObjectUtils.isNotEmpty(teamType) && labTeam.getTeamId().equals(teamType.getTeamId())) {
                            select = true;
                            team.setText(labTeam.getName());
                        }
                    }
                    if (select == false) {
                        teamType = null;
                        team.setText(null);
                    }
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.warning(error);
            }
        });
    }

    /**
     * Rebuilds the two parallel picker lists from the grouped response and pushes them into
     * selectTeamDialog.
     */
    public void requestTeamGroupList() {
        options1Items.clear();
        options2Items.clear();
        OKhttpManager.get("https://server.example:10000/labor/team/listGroup", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<List<LabTeamGroup>> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<List<LabTeamGroup>>>() {
                });
                if (resultCode.getCode() == 200 && resultCode.getData() != null && resultCode.getData().size() != 0) {
                    for (int position = 0; position < resultCode.getData().size(); position++) {
                        LabTeamGroup labTeamGroup = resultCode.getData().get(position);
                        options1Items.add(labTeamGroup.getUnitName());

                        // A group without teams still adds an empty child list, so options1Items
                        // and options2Items keep the same length and indices.
                        List<LabTeam> childList = new ArrayList<>();
                        if (ObjectUtils.isNotEmpty(labTeamGroup.getTeamList())
                                && labTeamGroup.getTeamList().size() > 0) {
                            for (int i = 0; i < labTeamGroup.getTeamList().size(); i++) {
                                LabTeam labTeam = labTeamGroup.getTeamList().get(i);
                                childList.add(labTeam);
                            }
                        }
                        options2Items.add(childList);
                    }
                    selectTeamDialog.setPicker(options1Items, options2Items);
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.warning(error);
            }
        });
    }

    /**
     * Reloads the units with hasFinish set to "0". On success it re-checks the stored buildUnit by
     * buildUnitId and clears it and its text if no unit matches.
     */
    public void requestBuildUnitList() {
        buildUnitList = null;
        buildUnitStringList.clear();
        Map<String, String> params = new HashMap<>();
        params.put("hasFinish", "0");
        OKhttpManager.get("https://server.example:10000/labor/buildUnit/list", params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                PageInfo<LabBuildUnit> pageData = JSON.parseObject(result, new TypeReference<PageInfo<LabBuildUnit>>() {
                });
                if (pageData.getCode() == 200) {
                    boolean select = false;
                    buildUnitList = pageData.getData();
                    for (LabBuildUnit labBuildUnit : buildUnitList) {
                        buildUnitStringList.add(labBuildUnit.getUnitName());
                        if (ObjectUtils.isNotEmpty(buildUnit) && labBuildUnit.getBuildUnitId().equals(buildUnit.getBuildUnitId())) {
                            select = true;
                            // The text comes from the stored buildUnit object, which is kept as is
                            // rather than swapped for the freshly loaded one.
                            unit.setText(buildUnit.getUnitName());
                        }
                    }
                    if (select == false) {
                        buildUnit = null;
                        unit.setText(null);
                    }
                }
            }

            @Override
            public void onError(String error) {
                XToastUtils.warning(error);
            }
        });
    }

    /**
     * Null until the partition request succeeds. Each entry's checked flag is what
     * getPartitionList reads at submit time.
     */
    private List<DictData> partitionList;

    @BindView(R.id.put_person_partition_list_layout)
    FlexboxLayout flexboxLayout;

    /**
     * Inflates one checkbox row per partition into the flex layout. Each checkbox is tagged with
     * its dict value, and tapping the label toggles the box.
     */
    public void requestPartitionList() {
        OKhttpManager.get("https://server.example:10000/system/dict/data/type/lab_partition", null, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                ResultCode<List<DictData>> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<List<DictData>>>() {
                });
                if (resultCode.isOk_200()) {
                    partitionList = resultCode.getData();
                    for (int index = 0; index < partitionList.size(); index++) {
                        DictData partition = partitionList.get(index);
                        View item = LayoutInflater.from(PutPersonInfoActivity.this).inflate(R.layout.item_partition_list, null, false);
                        SmoothCheckBox checkBox = item.findViewById(R.id.item_partition_list_check_box);
                        XUIAlphaTextView checkText = item.findViewById(R.id.item_partition_list_check_text);
                        checkText.setText(partition.getDictLabel());
                        checkBox.setTag(partition.getDictValue());
                        checkText.setOnClickListener(v -> {
                            checkBox.setChecked(!checkBox.isChecked());
                        });
                        int finalIndex = index;
                        // finalIndex ties each box to its own entry, so a toggle writes the
                        // checked state back to the right DictData.
                        checkBox.setOnCheckedChangeListener((checkBox1, isChecked) -> {
                            partitionList.get(finalIndex).setChecked(isChecked);
                        });
                        // Called after the listener is set, so every partition starts checked and
                        // its flag is already true.
                        checkBox.setChecked(true);
                        flexboxLayout.addView(item);
                    }
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            // A failure is silent here; partitionList stays null and the complete check reports it
            // instead.
            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Joins the dict values of the checked partitions with commas. For example, with values a, b
     * and c where a and c are checked, it returns "a,c"; with none checked it returns null.
     * partitionList must be loaded before this is called.
     */
    public String getPartitionList() {
        List<String> dictList = new ArrayList<>();
        for (DictData dictData : partitionList) {
            if (dictData.isChecked()) {
                dictList.add(dictData.getDictValue());
            }
        }
        if (dictList.size() == 0) {
            return null;
        } else {
            return TextUtils.join(",", dictList);
        }
    }

    /**
     * Linear search by buildUnitId. Returns null if the unit list is not loaded, is empty, or has
     * no match.
     */
    public LabBuildUnit getBuildUnitById(Long buildUnitId) {
        if (ObjectUtils.isEmpty(buildUnitList) || buildUnitList.size() == 0) {
            return null;
        } else {
            for (LabBuildUnit labBuildUnit : buildUnitList) {
                if (labBuildUnit.getBuildUnitId().equals(buildUnitId)) {
                    return labBuildUnit;
                }
            }
            return null;
        }
    }

    /**
     * Collects the teams whose corpId equals the unit id. Returns null when the team list is not
     * loaded and an empty list when no team matches.
     */
    public List<LabTeam> getTeamListByBuildUnitId(Long buildUnitId) {
        if (ObjectUtils.isEmpty(teamTypeList) || teamTypeList.size() == 0) {
            return null;
        } else {
            List<LabTeam> teamList = new ArrayList<>();
            for (LabTeam labTeam : teamTypeList) {
                if (labTeam.getCorpId().equals(buildUnitId)) {
                    teamList.add(labTeam);
                }
            }
            return teamList;
        }
    }

    /**
     * 提交数据
     */
    private void uploadPerson() {
        // The loading indicator is hidden in both the success and the error callback.
        showLoading();
        RadioButton hasTeamTag = findViewById(hasTeamGroup.getCheckedRadioButtonId());
        RadioButton hasContractTag = findViewById(hasContractGroup.getCheckedRadioButtonId());
        RadioButton insuranceTag = findViewById(hasBuyInsuranceGroup.getCheckedRadioButtonId());
        // 提交数据
        Map<String, Object> commitInfos = new HashMap<>();
        // 放入身份证识别的基本信息
        commitInfos.put("name", result.getName());
        commitInfos.put("nation", result.getNation());
        // The recognized sex label 男 is sent as "0", and any other label as "1".
        commitInfos.put("sex", result.getSex().equals("男") ? "0" : "1");
        commitInfos.put("idissue", result.getIdissue());
        // Every literal dot is removed, so for example 1.2.3 is sent as 123.
        commitInfos.put("idperiod", result.getIdperiod().replaceAll("\\.", ""));
        commitInfos.put("idphoto", result.getIdphoto());
        // Each image file is decoded to a bitmap and converted to a string by BitmapUtils, so the
        // photos travel inside the same form map.
        commitInfos.put("photo", BitmapUtils.convertIconToString(BitmapFactory.decodeFile(identifyImage)));
        commitInfos.put("idphotoHead", BitmapUtils.convertIconToString(BitmapFactory.decodeFile(idphotoHead)));
        commitInfos.put("idphotoNe", BitmapUtils.convertIconToString(BitmapFactory.decodeFile(idphotoNe)));
        commitInfos.put("address", result.getAddress());
        commitInfos.put("birthday", result.getBirthday());
        commitInfos.put("idno", result.getIdno());
        commitInfos.put("teamId", teamType.getTeamId());
        // Mirrors the validation branches: "0" sends workId, "1" sends the position text, and "5"
        // sends workId plus expirationTime.
        if ("0".equals(selectPersonType)) {
            commitInfos.put("workId", workType.getDictCode());
        } else if ("1".equals(selectPersonType)) {
            commitInfos.put("position", position.getText().toString());
        } else if ("5".equals(selectPersonType)) {
            commitInfos.put("workId", workType.getDictCode());
            commitInfos.put("expirationTime", expirationTime.getText().toString());
        }
        commitInfos.put("type", selectPersonType);
        commitInfos.put("phone", contact.getText().toString());
        // Sends the tags of the checked yes/no buttons; the initViews defaults ensure each group
        // has a checked button.
        commitInfos.put("hasTeam", hasTeamTag.getTag());
        commitInfos.put("hasContract", hasContractTag.getTag());
        commitInfos.put("hasBuyInsurance", insuranceTag.getTag());
        commitInfos.put("partition", getPartitionList());
        // 提交
        OKhttpManager.post("https://server.example:10000/labor/roster", commitInfos, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String result) {
                hideLoading();
                ResultCode<String> resultCode = JSON.parseObject(result, new TypeReference<ResultCode<String>>() {
                });
                // On success the two earlier steps of this flow are closed through
                // ActivityManager, and the bank input screen opens with the new rosterId and the
                // person type before this screen finishes.
                if (resultCode.isOk_200()) {
                    toastSuccess("人员录入成功");
                    String rosterId = resultCode.getData();
                    ActivityManager.getScreenManager().popActivity(IdCardIdentityActivity.class);
                    ActivityManager.getScreenManager().popActivity(PersonInfoEditActivity.class);
                    openActivity(LaborBankInputActivity.class, Pair.create("rosterId", rosterId), Pair.create("type", selectPersonType));
                    finish();
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                hideLoading();
                toastError(error);
            }
        });
    }

    /**
     * Reloads run whatever resultCode the team list screen returned, so lists refresh even after a
     * cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_1001) {
            requestTeamTypeList();
            requestTeamGroupList();
        } else if (requestCode == REQUEST_CODE_1002) {
            requestBuildUnitList();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, after a successful submit or a back press, and deletes three
        // subfolders of the disk cache path.
        super.onDestroy();
        FileUtils.delete(ZGFileUtils.getDiskCachePath(this) + "/image/");
        FileUtils.delete(ZGFileUtils.getDiskCachePath(this) + "/compressImage/");
        FileUtils.delete(ZGFileUtils.getDiskCachePath(this) + "/compress/");
    }
}
