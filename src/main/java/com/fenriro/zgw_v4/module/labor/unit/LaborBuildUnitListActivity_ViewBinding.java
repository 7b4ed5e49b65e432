/*
 * Connects LaborBuildUnitListActivity's four view fields and its search button to views found by
 * id under a root view, and undoes this in unbind. The one-argument constructor uses the window's
 * decor view as that root. Clicks on the button pass through a debouncing listener to the
 * activity's onClick. The button view is kept so that unbind can remove its listener. unbind may
 * run only once.
 */
package com.fenriro.zgw_v4.module.labor.unit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenriro.zgw_v4.R;

public class LaborBuildUnitListActivity_ViewBinding implements Unbinder {
  private LaborBuildUnitListActivity target;

  /**
   * Kept only so unbind can remove the click listener it sets.
   */
  private View view7f090273;

  @UiThread
  public LaborBuildUnitListActivity_ViewBinding(LaborBuildUnitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaborBuildUnitListActivity_ViewBinding(final LaborBuildUnitListActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under the root or the view has another type; the quoted text
    // names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_list_search_edit_text, "field 'searchEditText'", EditText.class);
    target.notData = Utils.findRequiredViewAsType(source, R.id.labor_build_unit_list_not_data, "field 'notData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.labor_build_unit_list_search_btn, "method 'onClick'");
    view7f090273 = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LaborBuildUnitListActivity target = this.target;
    // A second unbind throws, since `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEditText = null;
    target.notData = null;

    // The button's listener is cleared so the view no longer calls back into the activity.
    view7f090273.setOnClickListener(null);
    view7f090273 = null;
  }
}
