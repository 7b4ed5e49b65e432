/*
 * Connects LabourEditUserInfoActivity's fields to the views in its layout and sends clicks on the
 * team, unit, work, position and complete views to the activity's onClick. The constructor finds
 * each view by id, casts it to the field's type and stores it on the target; the five clickable
 * views are also kept here. unbind clears every field set here and every listener, and may run
 * only once.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;

public class LabourEditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private LabourEditUserInfoActivity target;

  private View teamView;
  private View unitView;
  private View workView;
  private View positionView;
  private View completeView;

  public LabourEditUserInfoActivity_ViewBinding(LabourEditUserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs, or the id lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LabourEditUserInfoActivity_ViewBinding(final LabourEditUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView fails if
    // the view is not an XUIAlphaTextView, so a layout change shows up here as an exception.
    view = Utils.findRequiredView(source, R.id.labour_edit_user_info_team, "field 'team' and method 'onClick'");
    target.team = Utils.castView(view, R.id.labour_edit_user_info_team, "field 'team'", XUIAlphaTextView.class);
    teamView = view;
    // Clicks go through a debounced listener, so taps in quick succession do not reach onClick
    // several times; all five views share one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unitLayout = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_unit_layout, "field 'unitLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labour_edit_user_info_unit, "field 'unit' and method 'onClick'");
    target.unit = Utils.castView(view, R.id.labour_edit_user_info_unit, "field 'unit'", XUIAlphaTextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.workTeamLayout = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_work_team_layout, "field 'workTeamLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.labour_edit_user_info_work, "field 'work' and method 'onClick'");
    target.work = Utils.castView(view, R.id.labour_edit_user_info_work, "field 'work'", XUIAlphaTextView.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_edit_user_info_position, "field 'position' and method 'onClick'");
    target.position = Utils.castView(view, R.id.labour_edit_user_info_position, "field 'position'", XUIAlphaTextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_partition_list_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    target.contact = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_contact, "field 'contact'", EditText.class);
    // hasTeamGroup and hasContractGroup are found by ids named differently from the fields, so
    // trace them by the ids here, not by name.
    target.hasTeamGroup = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_principal_group, "field 'hasTeamGroup'", RadioGroup.class);
    target.hasContractGroup = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_tertiary_education_group, "field 'hasContractGroup'", RadioGroup.class);
    target.hasBuyInsuranceGroup = Utils.findRequiredViewAsType(source, R.id.labour_edit_user_info_insurance_group, "field 'hasBuyInsuranceGroup'", RadioGroup.class);
    // The complete button has no field; only its view is kept, so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.labour_edit_user_info_complete, "method 'onClick'");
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
    LabourEditUserInfoActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.team = null;
    target.unitLayout = null;
    target.unit = null;
    target.workTeamLayout = null;
    target.work = null;
    target.position = null;
    target.flexboxLayout = null;
    target.contact = null;
    target.hasTeamGroup = null;
    target.hasContractGroup = null;
    target.hasBuyInsuranceGroup = null;

    // Removing the listeners stops these views from holding callbacks that reach the target
    // activity.
    teamView.setOnClickListener(null);
    teamView = null;
    unitView.setOnClickListener(null);
    unitView = null;
    workView.setOnClickListener(null);
    workView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
