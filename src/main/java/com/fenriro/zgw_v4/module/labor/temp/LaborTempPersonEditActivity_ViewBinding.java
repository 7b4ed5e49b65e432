/*
 * Connects the edit screen's seven views to the activity's fields and three click targets to
 * onClick, and undoes that wiring in unbind. Each view is looked up by id in source, and a missing
 * id fails right away. Only the photo, the date-change button and the complete button get a
 * listener that forwards to onClick. The view7f fields keep those three views so unbind can remove
 * their listeners.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.layout.XUIButton;
import com.fenriro.zgw_v4.R;

public class LaborTempPersonEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings were already released.
   */
  private LaborTempPersonEditActivity target;

  private View view7f080972;

  private View view7f080966;

  private View view7f080970;

  /**
   * Searches the activity's window decor view, which needs the activity's layout to be set
   * already.
   */
  public LaborTempPersonEditActivity_ViewBinding(LaborTempPersonEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaborTempPersonEditActivity_ViewBinding(final LaborTempPersonEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Display-only views are just assigned to fields and get no listener.
    target.name = Utils.findRequiredViewAsType(source, R.id.temp_person_edit_name, "field 'name'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.temp_person_edit_type, "field 'type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.temp_person_edit_photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.temp_person_edit_photo, "field 'photo'", XUIAlphaImageButton.class);
    view7f080972 = view;
    // The debouncing listener passes one tap to target.onClick and drops a repeat that arrives
    // before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.status = Utils.findRequiredViewAsType(source, R.id.temp_person_edit_status, "field 'status'", XUIButton.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.temp_person_edit_create_time, "field 'createTime'", TextView.class);
    target.expirationTime = Utils.findRequiredViewAsType(source, R.id.temp_person_edit_expiration_time, "field 'expirationTime'", TextView.class);
    target.lengthenTime = Utils.findRequiredViewAsType(source, R.id.temp_person_edit_lengthen_time, "field 'lengthenTime'", TextView.class);
    // The date-change button is a separate view from the lengthenTime text; it has no field in the
    // activity, only a listener.
    view = Utils.findRequiredView(source, R.id.temp_person_edit_lengthen_time_btn, "method 'onClick'");
    view7f080966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_person_edit_complete, "method 'onClick'");
    view7f080970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaborTempPersonEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.photo = null;
    target.status = null;
    target.createTime = null;
    target.expirationTime = null;
    target.lengthenTime = null;

    view7f080972.setOnClickListener(null);
    view7f080972 = null;
    view7f080966.setOnClickListener(null);
    view7f080966 = null;
    view7f080970.setOnClickListener(null);
    view7f080970 = null;
  }
}
