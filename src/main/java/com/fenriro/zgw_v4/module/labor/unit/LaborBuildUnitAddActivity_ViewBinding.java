/*
 * Binds five fields of LaborBuildUnitAddActivity and routes clicks on three views to its onClick:
 * the build type, register time and save views. Each click listener is a
 * DebouncingOnClickListener. References to the clickable views are kept so unbind can detach their
 * listeners. Unbind may run only once.
 */
package com.fenriro.zgw_v4.module.labor.unit;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;

/**
 * Provides unbinding capabilities for {@link LaborBuildUnitAddActivity}
 */
public class LaborBuildUnitAddActivity_ViewBinding implements Unbinder {
  private LaborBuildUnitAddActivity target;

  /**
   * This view and the two below are kept only so unbind can remove their click listeners.
   */
  private View buildTypeView;

  private View registerTimeView;

  private View saveView;

  public LaborBuildUnitAddActivity_ViewBinding(LaborBuildUnitAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaborBuildUnitAddActivity_ViewBinding(final LaborBuildUnitAddActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // exception message if the id is absent.
    view = Utils.findRequiredView(source, R.id.labor_build_unit_add_build_type, "field 'buildType' and method 'onClick'");
    target.buildType = Utils.castView(view, R.id.labor_build_unit_add_build_type, "field 'buildType'", XUIAlphaTextView.class);
    buildTypeView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable is posted back to the
    // main thread, so a double tap cannot open two dialogs or save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unitName = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_add_unit_name, "field 'unitName'", EditText.class);
    target.creditCode = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_add_credit_code, "field 'creditCode'", EditText.class);
    target.registerArea = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_add_register_area, "field 'registerArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labor_build_unit_add_register_time, "field 'registerTime' and method 'onClick'");
    target.registerTime = Utils.castView(view, R.id.labor_build_unit_add_register_time, "field 'registerTime'", XUIAlphaTextView.class);
    registerTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.labor_build_unit_add_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaborBuildUnitAddActivity target = this.target;
    // A null target means this binding was already released, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buildType = null;
    target.unitName = null;
    target.creditCode = null;
    target.registerArea = null;
    target.registerTime = null;

    // Clearing the listeners drops the anonymous listeners, which each hold a reference to the
    // activity.
    buildTypeView.setOnClickListener(null);
    buildTypeView = null;
    registerTimeView.setOnClickListener(null);
    registerTimeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
