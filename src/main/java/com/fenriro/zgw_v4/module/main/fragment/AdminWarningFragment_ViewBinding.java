/*
 * Binds AdminWarningFragment's tab bar and pager fields to views under the given root view and
 * nulls them on unbind. A second unbind throws.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.fenriro.zgw_v4.R;

public class AdminWarningFragment_ViewBinding implements Unbinder {
  private AdminWarningFragment target;

  public AdminWarningFragment_ViewBinding(AdminWarningFragment target, View source) {
    this.target = target;

    // A lookup throws if the id is absent from the layout or its view has a different type.
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.admin_warning_tab_segment, "field 'mTabSegment'", TabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.admin_warning_content_view_pager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AdminWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;
  }
}
