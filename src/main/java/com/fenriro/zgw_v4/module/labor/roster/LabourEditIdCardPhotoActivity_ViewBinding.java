/*
 * Binds LabourEditIdCardPhotoActivity's photo button and card-type text to views in its layout. It
 * also binds the complete button, which has no field. All three views send their clicks to the
 * same onClick, which chooses the action by view id. The one-argument constructor resolves views
 * from the window's decor view. unbind clears the two fields and removes all three listeners, and
 * it may succeed only once.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;

public class LabourEditIdCardPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private LabourEditIdCardPhotoActivity target;

  /**
   * Holds the photo button so unbind can detach its listener.
   */
  private View view7f090277;

  /**
   * Holds the card-type text so unbind can detach its listener.
   */
  private View view7f090275;

  /**
   * Holds the complete button, which has no field in the activity, so this is its only reference
   * for unbind.
   */
  private View view7f090276;

  public LabourEditIdCardPhotoActivity_ViewBinding(LabourEditIdCardPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabourEditIdCardPhotoActivity_ViewBinding(final LabourEditIdCardPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup fills photoImageView and also binds its click to onClick.
    view = Utils.findRequiredView(source, R.id.labor_edti_id_card_photo_person_moment, "field 'photoImageView' and method 'onClick'");
    target.photoImageView = Utils.castView(view, R.id.labor_edti_id_card_photo_person_moment, "field 'photoImageView'", XUIAlphaImageButton.class);
    view7f090277 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so quick double taps do not open the
    // picker sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The card-type text is clickable too; its click opens the side-selection sheet in onClick.
    view = Utils.findRequiredView(source, R.id.labor_edti_id_card_photo_card_type, "field 'cardTypeTxt' and method 'onClick'");
    target.cardTypeTxt = Utils.castView(view, R.id.labor_edti_id_card_photo_card_type, "field 'cardTypeTxt'", XUIAlphaTextView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click binding is made here; the activity never keeps a reference to the complete
    // button.
    view = Utils.findRequiredView(source, R.id.labor_edti_id_card_photo_complete, "method 'onClick'");
    view7f090276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LabourEditIdCardPhotoActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.cardTypeTxt = null;

    // Each listener is removed, so none of the views keeps a reference to the activity after
    // unbinding.
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f090276.setOnClickListener(null);
    view7f090276 = null;
  }
}
