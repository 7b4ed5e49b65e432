/*
 * Holds only the enterprise name of one search result.
 */
package com.fenriro.zgw_v4.module.labor.entity;

/**
 * 企业信息查询的搜索结果条目
 */
public class QccUnitList {
    private String Name;//企业名称

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
