/*
 * Binds the photo button field of LabourEditUserPhotoActivity and sends clicks on it and on the
 * complete button to the activity's onClick through debounced listeners; unbind clears the field
 * and both listeners and may run only once.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.fenriro.zgw_v4.R;

public class LabourEditUserPhotoActivity_ViewBinding implements Unbinder {
  private LabourEditUserPhotoActivity target;

  /**
   * Both clickable views are kept only so unbind can detach their listeners.
   */
  private View photoImageViewView;
  private View completeView;

  public LabourEditUserPhotoActivity_ViewBinding(LabourEditUserPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabourEditUserPhotoActivity_ViewBinding(final LabourEditUserPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an XUIAlphaImageButton, throws here with the field named
    // in the message.
    view = Utils.findRequiredView(source, R.id.labour_edit_user_photo_image, "field 'photoImageView' and method 'onClick'");
    target.photoImageView = Utils.castView(view, R.id.labour_edit_user_photo_image, "field 'photoImageView'", XUIAlphaImageButton.class);
    photoImageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labour_edit_user_photo_complete, "method 'onClick'");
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
    LabourEditUserPhotoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;

    photoImageViewView.setOnClickListener(null);
    photoImageViewView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
