/*
 * Holds the full request addresses the app uses, grouped by feature: login, home statistics,
 * device monitoring, labour rosters and teams, manager and worker entry/exit, attendance exports,
 * temporary staff, export records and blacklist. Each address is built by appending a path
 * starting with "/" to BASE_URL, so all of them share one scheme, host and port. Several constants
 * resolve to the same string: labTeamAdd and labTeamDel are both "/labor/team"; labUpdateRoster
 * equals addRoster; the four tempPerson add, edit, delete and info entries are identical. In those
 * cases the constant alone does not tell the operations apart. Dictionary lookups such as
 * labWorkList, labJobsList, labPartitionList and labBankCodeList share the prefix
 * "/system/dict/data/type/" and differ only in the final type segment.
 */
package com.fenriro.zgw_v4.http;

/**
 * Every field is a static final String set from literals and other such constants, so each one is
 * a compile-time constant that Java copies into the classes that use it. If any value here
 * changes, those classes must be recompiled too, or they keep the old text. The class has no
 * instance state.
 */
public class ApiUrl {

    public static final String BASE_URL = "https://backend.example:10000";

    //登录
    public static final String appLogin = BASE_URL + "/auth/appLogin";
    //退出登录
    public static final String appLogout = BASE_URL + "/auth/logout";
    //获取登录用户信息
    public static final String getUserInfo = BASE_URL + "/system/user/getInfo";

    // 首页 ----------------------------------------------------------------
    //管理员系统首页人员统计
    public static final String adminHomeLaborStatistics = BASE_URL + "/labor/home/adminHomeLaborStatistics";
    //管理员系统首页项目统计
    public static final String adminHomeProjectStatistics = BASE_URL + "/system/projectInfo/adminHomeProjectStatistics";
    //管理员查询未签到人员列表
    public static final String adminNoAttendList = BASE_URL + "/labor/manager/adminNoAttendList";

    //项目首页人员统计
    public static final String projectHomeLaborStatistics = BASE_URL + "/labor/home/projectHomeLaborStatistics";

    //获取项目列表
    public static final String adminProjectList = BASE_URL + "/system/projectInfo/list";
    //获取公告列表
    public static final String adminNoticeList = BASE_URL + "/system/notice/adminList";
    //用户进入项目
    public static final String adminEnterProject = BASE_URL + "/system/user/enterProject";
    //用户退出项目
    public static final String adminExitProject = BASE_URL + "/system/user/exitProject";


    // 设备管理 ---------------------------------------------------------------
    //升降机设备监控列表
    public static final String raiseDeviceList = BASE_URL + "/raise/device/list";
    //升降机设备参数配置
    public static final String raiseDevice = BASE_URL + "/raise/device";
    //升降机设备实时报警记录
    public static final String raiseAlarmRecord = BASE_URL + "/raise/alarmRecord/list";
    //升降机设备历史记录
    public static final String raiseHistoryRecord = BASE_URL + "/raise/record/list";

    //塔吊设备监控列表
    public static final String towerDeviceList = BASE_URL + "/tower/device/list";

    //电梯设备监控列表
    public static final String elevatorDeviceList = BASE_URL + "/elevator/device/list";

    //设备状态统计
    public static final String allDeviceStatistics = BASE_URL + "/unitive/statistics/allDevice";

    //履约监管列表
    public static final String carrierDeviceList = BASE_URL + "/carrier/device/list";

    //视频监控设备列表
    public static final String videoDeviceList = BASE_URL + "/video/device/list";
    //获取设备RTSP
    public static final String videoGetRtspUrl = BASE_URL + "/video/device/getRtspUrl";
    //视频监控PTZ控制
    public static final String videoPtzsControl = BASE_URL + "/video/device/ptzsControl";


    // 人员管理 -----------------------------------------------------------------
    //施工单位列表
    public static final String labBuildUnitList = BASE_URL + "/labor/buildUnit/list";
    //施工单位详情
    public static final String labBuildUnit = BASE_URL + "/labor/buildUnit";
    //获取分区数据字典
    public static final String labPartitionList = BASE_URL + "/system/dict/data/type/lab_partition";
    //身份证识别
    public static final String idCardIdentify = BASE_URL + "/labor/roster/idCardIdentify";
    //企查查 - 搜索列表
    public static final String labQccSearchList = BASE_URL + "/labor/unitInfo/searchList";
    //企查查 - 搜索列表 - 搜索详情
    public static final String labQccSearchInfo = BASE_URL + "/labor/unitInfo/searchInfo";
    //新增花名册
    public static final String addRoster = BASE_URL + "/labor/roster";
    //获取部门树
    public static final String deptTreeselect = BASE_URL + "/system/dept/treeselect";
    //银行卡识别
    public static final String bankcardIdentify = BASE_URL + "/labor/bankcard/bankcardIdentify";
    //获取银行卡号信息
    public static final String bankcardInfo = BASE_URL + "/labor/bankcard/getInfoByRosterId";
    //新增修改银行卡
    public static final String bankcardAddOrEdit = BASE_URL + "/labor/bankcard/addOrEdit";


    //新增班组
    public static final String labTeamAdd = BASE_URL + "/labor/team";
    //修改班组长
    public static final String labTeamUpdateLeader = BASE_URL + "/labor/team/updateLeader";
    //获取班组列表
    public static final String labTeamList = BASE_URL + "/labor/team/list";
    //获取班组分组列表
    public static final String labTeamGroup = BASE_URL + "/labor/team/listGroup";
    //删除班组
    public static final String labTeamDel = BASE_URL + "/labor/team";
    //更新照片
    public static final String labUpdatePhoto = BASE_URL + "/labor/roster/updatePhoto";
    //编辑花名册
    public static final String labUpdateRoster = BASE_URL + "/labor/roster";

    //获取工种数据字典
    public static final String labWorkList = BASE_URL + "/system/dict/data/type/lab_work";
    //获取工种排序数据字典
    public static final String labJobsListSort = BASE_URL + "/labor/jobs/jobList";
    //获取岗位数据字典
    public static final String labJobsList = BASE_URL + "/system/dict/data/type/lab_jobs";
    //获取银行编码数据字典
    public static final String labBankCodeList = BASE_URL + "/system/dict/data/type/lab_bank_code";


    //管理员管理 -----------------------------------------------------------------------
    //人员列表
    public static final String labManagerList = BASE_URL + "/labor/manager/list";
    //删除人员
    public static final String labManagerDel = BASE_URL + "/labor/manager";
    //批量进场
    public static final String labManagerBatchEnter = BASE_URL + "/labor/manager/batchEnter";
    //批量出场
    public static final String labManagerBatchExit = BASE_URL + "/labor/manager/batchExit";
    //人员导出
    public static final String labManagerExport = BASE_URL + "/labor/manager/export";
    //人员出场
    public static final String labManagerExit = BASE_URL + "/labor/manager/exit";
    //人员进场
    public static final String labManagerEnter = BASE_URL + "/labor/manager/enter";
    //获取人员详情
    public static final String labManagerInfo = BASE_URL + "/labor/manager";

    //临时人员列表
    public static final String labTemporaryList = BASE_URL + "/labor/temporary/list";
    //临时人员删除
    public static final String labTemporaryDel = BASE_URL + "/labor/temporary";
    //临时人员进场
    public static final String labTemporaryEnter = BASE_URL + "/labor/temporary/enter";
    //临时人员出场
    public static final String labTemporaryExit = BASE_URL + "/labor/temporary/exit";
    //临时人员批量出场
    public static final String labTemporaryBatchExit = BASE_URL + "/labor/temporary/batchExit";
    //临时人员库导出
    public static final String labTemporaryExport = BASE_URL + "/labor/temporary/export";
    //临时人员库详情
    public static final String labTemporaryInfo = BASE_URL + "/labor/temporary";


    //人员签到按企业查询记录
    public static final String labWorkersManagerList = BASE_URL + "/labor/workersManager/list";


    //工人管理 ----------------------------------------------------------
    //人员列表
    public static final String labWorkersList = BASE_URL + "/labor/workers/list";
    //删除人员
    public static final String labWorkersDel = BASE_URL + "/labor/workers";
    //人员导出
    public static final String labWorkersExport = BASE_URL + "/labor/workers/export";
    //人员出场
    public static final String labWorkersExit = BASE_URL + "/labor/workers/exit";
    //人员进场
    public static final String labWorkersEnter = BASE_URL + "/labor/workers/enter";
    //获取人员详情
    public static final String labWorkersInfo = BASE_URL + "/labor/workers";
    //更新证件照
    public static final String labUpdateRosterIdCardPhoto = BASE_URL + "/labor/roster/updateRosterIdCardPhoto";
    //工人批量出场
    public static final String labWorkerBatchExit = BASE_URL + "/labor/workers/batchExit";
    //工人批量进场
    public static final String labWorkerBatchEnter = BASE_URL + "/labor/workers/batchEnter";


    //获取参数设置信息
    public static final String laborSettingGetInfo = BASE_URL + "/labor/setting/getInfo";
    //参数设置
    public static final String laborSetting = BASE_URL + "/labor/setting";

    //考勤统计----------------------------
    //管理人员考勤汇总导出
    public static final String managerAttendSummaryExport = BASE_URL + "/labor/attendStat/managerAttendSummaryExport";
    //一线工人考勤汇总导出
    public static final String workersAttendSummaryExport = BASE_URL + "/labor/attendStat/workersAttendSummaryExport";
    //管理人员考勤汇总异步导出
    public static final String asyncManagerAttendSummaryExport = BASE_URL + "/labor/attendStat/asyncManagerAttendSummaryExport";
    //一线工人考勤汇总异步导出
    public static final String asyncWorkersAttendSummaryExport = BASE_URL + "/labor/attendStat/asyncWorkersAttendSummaryExport";


    //劳务设备列表
    public static final String laborDeviceList = BASE_URL + "/labor/device/list";

    //考勤记录列表
    public static final String labAttendList = BASE_URL + "/labor/record/list";
    //考勤记录导出
    public static final String labAttendRecordExport = BASE_URL + "/labor/record/export";


    //临时人员管理----------------------------------------
    //临时管理人员列表
    public static final String tempPersonList = BASE_URL + "/labor/tempPerson/list";
    //添加临时人员管理
    public static final String tempPersonAdd = BASE_URL + "/labor/tempPerson";
    //编辑临时人员管理
    public static final String tempPersonEdit = BASE_URL + "/labor/tempPerson";
    //删除临时人员管理
    public static final String tempPersonDel = BASE_URL + "/labor/tempPerson";
    //获取人员信息
    public static final String tempPersonInfo = BASE_URL + "/labor/tempPerson";
    //临时人员续期
    public static final String tempPersonRenew = BASE_URL + "/labor/tempPerson/renew";


    //导出记录列表
    public static final String exportRecordList = BASE_URL + "/system/exportRecord/list";

    //删除导出记录
    public static final String exportRecordDel = BASE_URL + "/system/exportRecord";

    //通过URL下载
    public static final String downloadByUrl = BASE_URL + "/resource/oss/download";

    //黑名单----------------------------------------------------
    //黑名单列表
    public static final String laborBlacklistList = BASE_URL + "/labor/blacklist/list";
    //根据姓名和身份证查询黑名单
    public static final String laborBlacklistCheck = BASE_URL + "/labor/blacklist/check";
    //编辑黑名单
    public static final String laborBlacklist = BASE_URL + "/labor/blacklist";
    //重新提交黑名单
    public static final String laborBlacklistResubmit = BASE_URL + "/labor/blacklist/resubmit";
}
