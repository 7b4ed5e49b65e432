/*
 * Butter Knife binding for PutPersonInfoActivity. Views are found in the supplied root and
 * assigned to the activity's fields, and six of them get debounced listeners that all forward to
 * the activity's onClick. Those six views are kept here so unbind can remove their listeners after
 * it nulls the fourteen view fields.
 */
package com.fenriro.zgw_v4.module.labor;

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

public class PutPersonInfoActivity_ViewBinding implements Unbinder {
  private PutPersonInfoActivity target;

  private View unitView;
  private View positionView;
  private View workView;
  private View teamView;
  private View expirationTimeView;
  private View completeView;

  public PutPersonInfoActivity_ViewBinding(PutPersonInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PutPersonInfoActivity_ViewBinding(PutPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The radio groups, layouts and contact field are assigned without listeners. A missing id or
    // a wrong class throws during binding.
    target.typeRadioGroup = Utils.findRequiredViewAsType(source, R.id.put_person_info_tpye, "field 'typeRadioGroup'", RadioGroup.class);
    target.workTeamLayout = Utils.findRequiredViewAsType(source, R.id.put_person_info_work_team_layout, "field 'workTeamLayout'", LinearLayout.class);
    target.unitLayout = Utils.findRequiredViewAsType(source, R.id.put_person_info_unit_layout, "field 'unitLayout'", LinearLayout.class);
    // unit, position, work and team are each both a field and a click target. The stored view lets
    // unbind reach the listener after the field has been nulled.
    view = Utils.findRequiredView(source, R.id.put_person_info_unit, "field 'unit' and method 'onClick'");
    target.unit = Utils.castView(view, R.id.put_person_info_unit, "field 'unit'", XUIAlphaTextView.class);
    unitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_person_info_position, "field 'position' and method 'onClick'");
    target.position = Utils.castView(view, R.id.put_person_info_position, "field 'position'", XUIAlphaTextView.class);
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_person_info_work, "field 'work' and method 'onClick'");
    target.work = Utils.castView(view, R.id.put_person_info_work, "field 'work'", XUIAlphaTextView.class);
    workView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.put_person_info_team, "field 'team' and method 'onClick'");
    target.team = Utils.castView(view, R.id.put_person_info_team, "field 'team'", XUIAlphaTextView.class);
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contact = Utils.findRequiredViewAsType(source, R.id.put_person_info_contact, "field 'contact'", EditText.class);
    // hasTeamGroup binds the principal_group id and hasContractGroup binds the
    // tertiary_education_group id. A change to either the layout or the activity must keep this
    // pairing.
    target.hasTeamGroup = Utils.findRequiredViewAsType(source, R.id.put_person_info_principal_group, "field 'hasTeamGroup'", RadioGroup.class);
    target.hasContractGroup = Utils.findRequiredViewAsType(source, R.id.put_person_info_tertiary_education_group, "field 'hasContractGroup'", RadioGroup.class);
    target.hasBuyInsuranceGroup = Utils.findRequiredViewAsType(source, R.id.put_person_info_insurance_group, "field 'hasBuyInsuranceGroup'", RadioGroup.class);
    // expirationTime is clickable, while its surrounding expirationTimeLayout, bound just below,
    // is only assigned.
    view = Utils.findRequiredView(source, R.id.put_person_info_expiration_time, "field 'expirationTime' and method 'onClick'");
    target.expirationTime = Utils.castView(view, R.id.put_person_info_expiration_time, "field 'expirationTime'", XUIAlphaTextView.class);
    expirationTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expirationTimeLayout = Utils.findRequiredViewAsType(source, R.id.put_person_info_expiration_time_layout, "field 'expirationTimeLayout'", LinearLayout.class);
    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.put_person_partition_list_layout, "field 'flexboxLayout'", FlexboxLayout.class);
    // The complete button only dispatches clicks and has no activity field.
    view = Utils.findRequiredView(source, R.id.put_person_info_complete, "method 'onClick'");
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
    PutPersonInfoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeRadioGroup = null;
    target.workTeamLayout = null;
    target.unitLayout = null;
    target.unit = null;
    target.position = null;
    target.work = null;
    target.team = null;
    target.contact = null;
    target.hasTeamGroup = null;
    target.hasContractGroup = null;
    target.hasBuyInsuranceGroup = null;
    target.expirationTime = null;
    target.expirationTimeLayout = null;
    target.flexboxLayout = null;

    // Listeners are removed through the stored views, since the activity's own fields were nulled
    // just above.
    unitView.setOnClickListener(null);
    unitView = null;
    positionView.setOnClickListener(null);
    positionView = null;
    workView.setOnClickListener(null);
    workView = null;
    teamView.setOnClickListener(null);
    teamView = null;
    expirationTimeView.setOnClickListener(null);
    expirationTimeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
