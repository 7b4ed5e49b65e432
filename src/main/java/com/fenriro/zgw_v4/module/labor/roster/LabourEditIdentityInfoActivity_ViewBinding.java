/*
 * Connects the activity's bound fields and click handlers to views from its layout, and clears
 * them again on unbind. The constructor looks up each view by id and assigns it to the matching
 * field on the activity. For the four clickable views it also sets a listener that forwards to the
 * activity's onClick, and unbind reverses all of this. The clickable views are kept here as well,
 * because unbind must still reach them after the activity's fields are cleared.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriro.zgw_v4.R;

public class LabourEditIdentityInfoActivity_ViewBinding implements Unbinder {
  private LabourEditIdentityInfoActivity target;

  private View sexView;
  private View birthView;
  private View effectiveDataView;
  private View confirmView;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding or
   * the lookups fail.
   */
  public LabourEditIdentityInfoActivity_ViewBinding(LabourEditIdentityInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabourEditIdentityInfoActivity_ViewBinding(final LabourEditIdentityInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has the wrong type, so the
    // layout and these fields must stay in step.
    target.photo = Utils.findRequiredViewAsType(source, R.id.labour_edit_identity_info_photo, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.labour_edit_identity_info_name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labour_edit_identity_info_sex, "field 'sex' and method 'onClick'");
    target.sex = Utils.castView(view, R.id.labour_edit_identity_info_sex, "field 'sex'", TextView.class);
    sexView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from opening two
    // dialogs or sending two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nation = Utils.findRequiredViewAsType(source, R.id.labour_edit_identity_info_nation, "field 'nation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labour_edit_identity_info_birth, "field 'birth' and method 'onClick'");
    target.birth = Utils.castView(view, R.id.labour_edit_identity_info_birth, "field 'birth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idCardNumber = Utils.findRequiredViewAsType(source, R.id.labour_edit_identity_info_id_card_number, "field 'idCardNumber'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.labour_edit_identity_info_address, "field 'address'", EditText.class);
    target.idissue = Utils.findRequiredViewAsType(source, R.id.labour_edit_identity_info_licence_issuing_authority, "field 'idissue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.labour_edit_identity_info_effective_data, "field 'effectiveData' and method 'onClick'");
    target.effectiveData = Utils.castView(view, R.id.labour_edit_identity_info_effective_data, "field 'effectiveData'", TextView.class);
    effectiveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button has no field on the activity, so this reference is the only one unbind
    // can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.labour_edit_identity_info_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LabourEditIdentityInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.sex = null;
    target.nation = null;
    target.birth = null;
    target.idCardNumber = null;
    target.address = null;
    target.idissue = null;
    target.effectiveData = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    effectiveDataView.setOnClickListener(null);
    effectiveDataView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
