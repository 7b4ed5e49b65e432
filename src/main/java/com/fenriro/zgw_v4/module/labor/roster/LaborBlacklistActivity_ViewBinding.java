/*
 * Binds the activity's dropdown menu field to its view by id and clears that field again on
 * unbind.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.spinner.DropDownMenu;
import com.fenriro.zgw_v4.R;

public class LaborBlacklistActivity_ViewBinding implements Unbinder {
  private LaborBlacklistActivity target;

  public LaborBlacklistActivity_ViewBinding(LaborBlacklistActivity target) {
    // With no source view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LaborBlacklistActivity_ViewBinding(LaborBlacklistActivity target, View source) {
    this.target = target;

    // The lookup fails at once if the layout has no view with this id or the view is of another
    // type.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_ddm_content, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    LaborBlacklistActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDropDownMenu = null;
  }
}
