/*
 * Bean with a name, two int resource ids for the icon and its background color, and an Intent; its
 * only constructor takes all four.
 */
package com.fenriro.zgw_v4.module.main.entity;

import android.content.Intent;

/**
 * 应用宫格中的一项：名称、图标、图标底色（颜色资源）和点击打开的页面（为 null 时暂未开放）
 */
public class SmallAppInfo {

    private String name;
    private int icon;
    private int backgroundColor;
    /**
     * The Intent is kept by reference, so changing that object later changes what this item opens.
     */
    private Intent intent;

    public SmallAppInfo(String name, int icon, int backgroundColor, Intent intent) {
        this.name = name;
        this.icon = icon;
        this.backgroundColor = backgroundColor;
        this.intent = intent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
