/*
 * Carries the details of one enterprise found by a lookup: its name, credit code, founding date as
 * text and an area object.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 企业信息查询详情（接口字段首字母大写）
 */
public class QccEnterpriseInfo {
    private String Name;//企业名称
    private String CreditCode;//统一社会信用代码
    private String StartDate;//成立日期 yyyy-MM-dd HH:mm:ss
    private QccUnitArea Area;//所在地区

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        // The setters assign without this. because each parameter's lowercase name differs from
        // the capitalized field it sets.
        Name = name;
    }

    public String getCreditCode() {
        return CreditCode;
    }

    public void setCreditCode(String creditCode) {
        CreditCode = creditCode;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public QccUnitArea getArea() {
        return Area;
    }

    public void setArea(QccUnitArea area) {
        Area = area;
    }
}
