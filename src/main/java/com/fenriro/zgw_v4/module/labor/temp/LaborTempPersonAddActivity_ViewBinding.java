/*
 * Connects the add screen's views to its fields and click handler, and undoes that wiring in
 * unbind. The constructor looks up each view by id in source and fails if one is missing. The
 * type, expiration time and photo views are stored on the activity and also get a click listener
 * that forwards to onClick; the complete button gets only the listener. The four view7f fields
 * keep the clickable views so unbind can detach their listeners.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;

public class LaborTempPersonAddActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null here means the bindings were already
   * released.
   */
  private LaborTempPersonAddActivity target;

  private View view7f0809e4;

  private View view7f0809b8;

  private View view7f0809e8;

  private View view7f0809a0;

  /**
   * Uses the activity's window decor view as the search root, so the content layout must already
   * be set when this runs.
   */
  public LaborTempPersonAddActivity_ViewBinding(LaborTempPersonAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaborTempPersonAddActivity_ViewBinding(final LaborTempPersonAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.temp_person_add_name, "field 'name'", EditText.class);
    // The description string only names the field and method in the error raised when the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.temp_person_add_type, "field 'type' and method 'onClick'");
    target.type = Utils.castView(view, R.id.temp_person_add_type, "field 'type'", XUIAlphaTextView.class);
    view7f0809e4 = view;
    // The debouncing listener forwards a tap to target.onClick and ignores a repeated tap that
    // arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_person_add_expiration_time, "field 'expirationTime' and method 'onClick'");
    target.expirationTime = Utils.castView(view, R.id.temp_person_add_expiration_time, "field 'expirationTime'", XUIAlphaTextView.class);
    view7f0809b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_person_add_photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.temp_person_add_photo, "field 'photo'", XUIAlphaImageButton.class);
    view7f0809e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The complete button has no field in the activity, so only its listener is set and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.temp_person_add_complete, "method 'onClick'");
    view7f0809a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaborTempPersonAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.expirationTime = null;
    target.photo = null;

    view7f0809e4.setOnClickListener(null);
    view7f0809e4 = null;
    view7f0809b8.setOnClickListener(null);
    view7f0809b8 = null;
    view7f0809e8.setOnClickListener(null);
    view7f0809e8 = null;
    view7f0809a0.setOnClickListener(null);
    view7f0809a0 = null;
  }

}
