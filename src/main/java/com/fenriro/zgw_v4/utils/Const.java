/*
 * Holds string keys for stored login and project data, the default external-storage image folder,
 * and fixed label arrays for unit, person, card and area types.
 */
package com.fenriro.zgw_v4.utils;

import android.os.Environment;

public class Const {
    /**
     * token
     */
    public static final String TOKEN = "token";
    /**
     * 存登录数据表sp里用户登录时间
     */
    public static final String USER_LOGIN_LIST = "user_login_list";
    /**
     * 用户信息
     */
    public static final String USERINFO = "userInfo";
    /**
     * 权限数组
     */
    public static final String PERMISSIONS = "permissions";
    /**
     * 角色
     */
    public static final String ROLES = "roles";
    /**
     * 是否管理员
     */
    public static final String IS_ADMIN = "is_admin";
    /**
     * 图片默认路径
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/ZGW/";
    /**
     * 进入项目（true，false）
     */
    public static final String IS_ENTER_PROJECT = "is_enter_project";
    /**
     * 进入项目权限勾选deptId
     */
    public static final String ENTER_PROJECT_DEPT_ID = "enter_project_dept_id";

    /**
     * BUILD_TYPE_OPTIONAL repeats the tail of this array, from 其他分包 to 租赁.
     */
    public static final String[] BUILD_TYPE = {"总承包单位", "建设单位", "勘察单位", "设计单位", "监理单位", "其他分包", "专业分包", "劳务分包", "设备分包"
            , "材料分包", "后勤服务", "特殊设备", "租赁"};

    public static final String[] BUILD_TYPE_OPTIONAL = {
            "其他分包", "专业分包", "劳务分包", "设备分包"
            , "材料分包", "后勤服务", "特殊设备", "租赁"};


    public static final String[] TEMP_PERSON_TYPE = {"访客", "临时工", "贵宾", "后勤保障", "其他"};

    public static final String[] BANK_CARD_TYPE = {"其他", "借记卡", "贷记卡", "准贷记卡", "预付费卡"};

    public static final String[] PARTITION_TYPE = {"施工区", "生活区", "办公区"};

    /**
     * The two empty strings keep 临时用工 at index 5.
     */
    public static final String[] PERSON_TYPE = {"建筑工人", "管理人员", "岗位人员", "", "", "临时用工"};
}
