/*
 * Butter Knife binding for PersonInfoEditActivity. It looks up each annotated view in the given
 * root, assigns it to the activity's field, and attaches click listeners that all call the
 * activity's single onClick. The five clickable views are kept in fields so unbind can detach
 * their listeners. unbind also nulls the activity's view fields and may run only once.
 */
package com.fenriro.zgw_v4.module.labor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;

public class PersonInfoEditActivity_ViewBinding implements Unbinder {
  private PersonInfoEditActivity target;

  private View sexView;
  private View birthView;
  private View effectiveDataView;
  private View nextView;
  private View editBtnView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PersonInfoEditActivity_ViewBinding(PersonInfoEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoEditActivity_ViewBinding(PersonInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted text names the member in that error.
    target.mIvGetPersonInfo = Utils.findRequiredViewAsType(source, R.id.iv_get_person_info, "field 'mIvGetPersonInfo'", ImageView.class);
    target.mTvGetIdCardInfoName = Utils.findRequiredViewAsType(source, R.id.tv_get_id_card_info_name, "field 'mTvGetIdCardInfoName'", EditText.class);
    // A view that is both a field and a click target is found once, cast to its field type, stored
    // for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_id_card_info_sex, "field 'mTvGetIdCardInfoSex' and method 'onClick'");
    target.mTvGetIdCardInfoSex = Utils.castView(view, R.id.tv_get_id_card_info_sex, "field 'mTvGetIdCardInfoSex'", XUIAlphaTextView.class);
    sexView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGetIdCardInfoNation = Utils.findRequiredViewAsType(source, R.id.tv_get_id_card_info_nation, "field 'mTvGetIdCardInfoNation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_id_card_info_birth, "field 'mTvGetIdCardInfoBirth' and method 'onClick'");
    target.mTvGetIdCardInfoBirth = Utils.castView(view, R.id.tv_get_id_card_info_birth, "field 'mTvGetIdCardInfoBirth'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGetIdCardInfoIDCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_get_id_card_info_id_card_number, "field 'mTvGetIdCardInfoIDCardNumber'", EditText.class);
    target.mTvGetIdCardInfoAddress = Utils.findRequiredViewAsType(source, R.id.tv_get_id_card_info_address, "field 'mTvGetIdCardInfoAddress'", EditText.class);
    target.mTvGetIdCardInfoLicenceIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.tv_get_id_card_info_licence_issuing_authority, "field 'mTvGetIdCardInfoLicenceIssuingAuthority'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_id_card_info_effective_data, "field 'mTvGetIdCardInfoEffectiveData' and method 'onClick'");
    target.mTvGetIdCardInfoEffectiveData = Utils.castView(view, R.id.tv_get_id_card_info_effective_data, "field 'mTvGetIdCardInfoEffectiveData'", TextView.class);
    effectiveDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next and edit buttons are click targets only, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_up_personnel_info_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_person_info_edit_btn, "method 'onClick'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonInfoEditActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGetPersonInfo = null;
    target.mTvGetIdCardInfoName = null;
    target.mTvGetIdCardInfoSex = null;
    target.mTvGetIdCardInfoNation = null;
    target.mTvGetIdCardInfoBirth = null;
    target.mTvGetIdCardInfoIDCardNumber = null;
    target.mTvGetIdCardInfoAddress = null;
    target.mTvGetIdCardInfoLicenceIssuingAuthority = null;
    target.mTvGetIdCardInfoEffectiveData = null;

    // Removing the listeners lets these views drop the anonymous listener objects, which hold the
    // activity.
    sexView.setOnClickListener(null);
    sexView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    effectiveDataView.setOnClickListener(null);
    effectiveDataView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
