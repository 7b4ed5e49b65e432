/*
 * Connects AdminHomeFragment to its inflated layout. The constructor looks up each declared view
 * by id, casts it to the field's type and assigns it. It also hooks both tab buttons to the
 * fragment's onClick through debounced listeners. The two clickable views are kept here so unbind
 * can detach their listeners. unbind reverses all of this once: it drops the target, nulls every
 * view field and removes the listeners, and a second call throws.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.main.view.LwCircleView;
import com.fenriro.zgw_v4.view.SlideHeightListenerScrollView;

/**
 * Holds the fragment and the two clickable views from construction until unbind.
 */
public class AdminHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null here to detect a repeated call.
   */
  private AdminHomeFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment's own field is nulled
   * separately.
   */
  private View projectSumBtnView;
  private View buildUnitSumBtnView;

  /**
   * source is the root of the inflated layout. Every lookup is required, so a missing id or a view
   * of another type throws, with the quoted field name in the message.
   */
  public AdminHomeFragment_ViewBinding(final AdminHomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because both the cast field and the raw view are needed to
    // attach the listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.admin_home_slid_height_listener_scroll_view, "field 'scrollView'", SlideHeightListenerScrollView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.admin_home_bar_view, "field 'barView'", LinearLayout.class);
    target.deptName = Utils.findRequiredViewAsType(source, R.id.admin_home_dept_name, "field 'deptName'", TextView.class);
    target.projectCount = Utils.findRequiredViewAsType(source, R.id.admin_home_dept_count, "field 'projectCount'", TextView.class);
    target.buildUnitCount = Utils.findRequiredViewAsType(source, R.id.admin_home_build_unit_count, "field 'buildUnitCount'", TextView.class);
    target.zjProjectCount = Utils.findRequiredViewAsType(source, R.id.admin_home_zj_dept_count, "field 'zjProjectCount'", TextView.class);
    target.tgProjectCount = Utils.findRequiredViewAsType(source, R.id.admin_home_tg_dept_count, "field 'tgProjectCount'", TextView.class);
    target.wgProjectCount = Utils.findRequiredViewAsType(source, R.id.admin_home_wg_dept_count, "field 'wgProjectCount'", TextView.class);
    target.sgUnitCount = Utils.findRequiredViewAsType(source, R.id.admin_home_sg_unit_count, "field 'sgUnitCount'", TextView.class);
    target.jsUnitCount = Utils.findRequiredViewAsType(source, R.id.admin_home_js_unit_count, "field 'jsUnitCount'", TextView.class);
    target.jlUnitCount = Utils.findRequiredViewAsType(source, R.id.admin_home_jl_unit_count, "field 'jlUnitCount'", TextView.class);
    target.managerCount = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_count, "field 'managerCount'", TextView.class);
    target.workersCount = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_count, "field 'workersCount'", TextView.class);
    target.teamCount = Utils.findRequiredViewAsType(source, R.id.admin_home_team_count, "field 'teamCount'", TextView.class);
    // Clickable views are fetched as a plain View first, so the same object can get a listener,
    // and are then cast for the field. The message names both the field and the method, so a
    // missing id points to both uses.
    view = Utils.findRequiredView(source, R.id.admin_home_project_sum_btn, "field 'projectSumBtn' and method 'onClick'");
    target.projectSumBtn = Utils.castView(view, R.id.admin_home_project_sum_btn, "field 'projectSumBtn'", XUIRelativeLayout.class);
    projectSumBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a rapid double tap calls onClick once. The clicked view is passed on so onClick
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Same wiring for the build-unit tab, forwarding to the same onClick.
    view = Utils.findRequiredView(source, R.id.admin_home_build_unit_sum_btn, "field 'buildUnitSumBtn' and method 'onClick'");
    target.buildUnitSumBtn = Utils.castView(view, R.id.admin_home_build_unit_sum_btn, "field 'buildUnitSumBtn'", XUIRelativeLayout.class);
    buildUnitSumBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The remaining fields, including the device views, are display-only and are bound without
    // listeners.
    target.projectStatLayout = Utils.findRequiredViewAsType(source, R.id.admin_home_project_stat_layout, "field 'projectStatLayout'", LinearLayout.class);
    target.buildUnitStatLayout = Utils.findRequiredViewAsType(source, R.id.admin_home_build_unit_stat_layout, "field 'buildUnitStatLayout'", LinearLayout.class);
    target.managerAttendRateCircle = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_attend_rate_circle, "field 'managerAttendRateCircle'", TextView.class);
    target.managerAttendRateProgress = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_attend_rate_progress, "field 'managerAttendRateProgress'", LwCircleView.class);
    target.managerCountCircle = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_count_circle, "field 'managerCountCircle'", TextView.class);
    target.managerAttendCount = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_attend_count, "field 'managerAttendCount'", TextView.class);
    target.managerAttendRate = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_attend_rate, "field 'managerAttendRate'", TextView.class);
    target.managerAttendBar = Utils.findRequiredViewAsType(source, R.id.admin_home_manager_attend_bar, "field 'managerAttendBar'", ProgressBar.class);
    target.workersAttendRateCircle = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_attend_rate_circle, "field 'workersAttendRateCircle'", TextView.class);
    target.workersAttendRateProgress = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_attend_rate_progress, "field 'workersAttendRateProgress'", LwCircleView.class);
    target.workersCountCircle = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_count_circle, "field 'workersCountCircle'", TextView.class);
    target.workersAttendCount = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_attend_count, "field 'workersAttendCount'", TextView.class);
    target.workersAttendRate = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_attend_rate, "field 'workersAttendRate'", TextView.class);
    target.workersAttendBar = Utils.findRequiredViewAsType(source, R.id.admin_home_workers_attend_bar, "field 'workersAttendBar'", ProgressBar.class);
    target.kqDeviceOnlineCount = Utils.findRequiredViewAsType(source, R.id.admin_home_kq_device_online_count, "field 'kqDeviceOnlineCount'", TextView.class);
    target.kqDeviceCount = Utils.findRequiredViewAsType(source, R.id.admin_home_kq_device_count, "field 'kqDeviceCount'", TextView.class);
    target.kqDeviceOnlineRate = Utils.findRequiredViewAsType(source, R.id.admin_home_kq_device_online_rate, "field 'kqDeviceOnlineRate'", TextView.class);
    target.kqDeviceOnlineCountBar = Utils.findRequiredViewAsType(source, R.id.admin_home_kq_device_online_count_bar, "field 'kqDeviceOnlineCountBar'", ProgressBar.class);
    target.ycDeviceOnlineCount = Utils.findRequiredViewAsType(source, R.id.admin_home_yc_device_online_count, "field 'ycDeviceOnlineCount'", TextView.class);
    target.ycDeviceCount = Utils.findRequiredViewAsType(source, R.id.admin_home_yc_device_count, "field 'ycDeviceCount'", TextView.class);
    target.ycDeviceOnlineRate = Utils.findRequiredViewAsType(source, R.id.admin_home_yc_device_online_rate, "field 'ycDeviceOnlineRate'", TextView.class);
    target.spDeviceOnlineCount = Utils.findRequiredViewAsType(source, R.id.admin_home_sp_device_online_count, "field 'spDeviceOnlineCount'", TextView.class);
    target.spDeviceCount = Utils.findRequiredViewAsType(source, R.id.admin_home_sp_device_count, "field 'spDeviceCount'", TextView.class);
    target.spDeviceOnlineRate = Utils.findRequiredViewAsType(source, R.id.admin_home_sp_device_online_rate, "field 'spDeviceOnlineRate'", TextView.class);
  }

  @Override
  public void unbind() {
    AdminHomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance counts as unbound even if a later step throws.
    this.target = null;

    // Nulling every view field releases the fragment's hold on the old view hierarchy; anything
    // that reads these fields after unbind gets null.
    target.scrollView = null;
    target.barView = null;
    target.deptName = null;
    target.projectCount = null;
    target.buildUnitCount = null;
    target.zjProjectCount = null;
    target.tgProjectCount = null;
    target.wgProjectCount = null;
    target.sgUnitCount = null;
    target.jsUnitCount = null;
    target.jlUnitCount = null;
    target.managerCount = null;
    target.workersCount = null;
    target.teamCount = null;
    target.projectSumBtn = null;
    target.buildUnitSumBtn = null;
    target.projectStatLayout = null;
    target.buildUnitStatLayout = null;
    target.managerAttendRateCircle = null;
    target.managerAttendRateProgress = null;
    target.managerCountCircle = null;
    target.managerAttendCount = null;
    target.managerAttendRate = null;
    target.managerAttendBar = null;
    target.workersAttendRateCircle = null;
    target.workersAttendRateProgress = null;
    target.workersCountCircle = null;
    target.workersAttendCount = null;
    target.workersAttendRate = null;
    target.workersAttendBar = null;
    target.kqDeviceOnlineCount = null;
    target.kqDeviceCount = null;
    target.kqDeviceOnlineRate = null;
    target.kqDeviceOnlineCountBar = null;
    target.ycDeviceOnlineCount = null;
    target.ycDeviceCount = null;
    target.ycDeviceOnlineRate = null;
    target.spDeviceOnlineCount = null;
    target.spDeviceCount = null;
    target.spDeviceOnlineRate = null;

    // The listeners are removed from the saved views because each one captures target, which would
    // otherwise keep the fragment reachable from those views.
    projectSumBtnView.setOnClickListener(null);
    projectSumBtnView = null;
    buildUnitSumBtnView.setOnClickListener(null);
    buildUnitSumBtnView = null;
  }
}
