/*
 * Connects LaborSettingActivity to its layout. The constructor looks up each required view in
 * source, casts it to the field's type and stores it in the activity's bound fields. It also
 * routes clicks on the reset and complete views to the activity's onClick. unbind reverses this by
 * clearing those fields and both click listeners, and it may run only once because the cleared
 * target makes a second call throw.
 */
package com.fenriro.zgw_v4.module.labor.setting;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.fenriro.zgw_v4.R;

public class LaborSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. unbind sets it to null, which marks the
   * bindings as released.
   */
  private LaborSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View resetView;

  private View completeView;

  public LaborSettingActivity_ViewBinding(LaborSettingActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public LaborSettingActivity_ViewBinding(final LaborSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or has another type, and the quoted field
    // name identifies which binding failed.
    target.minAgeLimitSwitch = Utils.findRequiredViewAsType(source, R.id.labor_setting_min_age_limit_switch, "field 'minAgeLimitSwitch'", SwitchButton.class);
    target.maxAgeLimitSwitch = Utils.findRequiredViewAsType(source, R.id.labor_setting_max_age_limit_switch, "field 'maxAgeLimitSwitch'", SwitchButton.class);
    target.blacklistEnterLimitSwitch = Utils.findRequiredViewAsType(source, R.id.labor_setting_blacklist_enter_limit_switch, "field 'blacklistEnterLimitSwitch'", SwitchButton.class);
    target.tempPersonReportSwitch = Utils.findRequiredViewAsType(source, R.id.labor_setting_temp_person_report_switch, "field 'tempPersonReportSwitch'", SwitchButton.class);
    target.autoExitSwitch = Utils.findRequiredViewAsType(source, R.id.labor_setting_auto_exit_switch, "field 'autoExitSwitch'", SwitchButton.class);
    target.minAgeLimitEditLayout = Utils.findRequiredViewAsType(source, R.id.labor_setting_min_age_limit_edit_layout, "field 'minAgeLimitEditLayout'", LinearLayout.class);
    target.minAgeLimitEdit = Utils.findRequiredViewAsType(source, R.id.labor_setting_min_age_limit_edit, "field 'minAgeLimitEdit'", MaterialEditText.class);
    target.maxAgeLimitEditLayout = Utils.findRequiredViewAsType(source, R.id.labor_setting_max_age_limit_edit_layout, "field 'maxAgeLimitEditLayout'", LinearLayout.class);
    target.maxAgeLimitEdit = Utils.findRequiredViewAsType(source, R.id.labor_setting_max_age_limit_edit, "field 'maxAgeLimitEdit'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.labor_setting_reset, "method 'onClick'");
    resetView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on reset
    // or complete reaches onClick once. Both buttons share the single onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor_setting_complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaborSettingActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minAgeLimitSwitch = null;
    target.maxAgeLimitSwitch = null;
    target.blacklistEnterLimitSwitch = null;
    target.tempPersonReportSwitch = null;
    target.autoExitSwitch = null;
    target.minAgeLimitEditLayout = null;
    target.minAgeLimitEdit = null;
    target.maxAgeLimitEditLayout = null;
    target.maxAgeLimitEdit = null;

    // Removing the listeners stops these views from holding references back to the activity
    // through the anonymous listener classes.
    resetView.setOnClickListener(null);
    resetView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
