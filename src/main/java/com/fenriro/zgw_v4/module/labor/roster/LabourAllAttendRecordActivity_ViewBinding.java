/*
 * Connects LabourAllAttendRecordActivity's annotated view fields and its click handler to views in
 * its layout. The one-argument constructor uses the window's decor view as the root for the
 * lookups. The two-argument constructor finds each required view by id and casts it; the search
 * button both fills searchBtn and forwards clicks to onClick. unbind reverses all of this, and it
 * may succeed only once.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;

public class LabourAllAttendRecordActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  private LabourAllAttendRecordActivity target;

  /**
   * Holds the search button so unbind can detach its listener even after target.searchBtn is
   * nulled.
   */
  private View view7f090286;

  public LabourAllAttendRecordActivity_ViewBinding(LabourAllAttendRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LabourAllAttendRecordActivity_ViewBinding(final LabourAllAttendRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, with the quoted description, when the view is missing or has a different type.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.labour_attend_record_search_edit_text, "field 'searchEditText'", EditText.class);
    // One lookup serves both the searchBtn field and the onClick binding.
    view = Utils.findRequiredView(source, R.id.labour_attend_record_search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.labour_attend_record_search_btn, "field 'searchBtn'", XUIAlphaLinearLayout.class);
    view7f090286 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession before forwarding
    // them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.labour_attend_record_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labour_attend_record_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.labour_attend_record_no_data, "field 'noData'", ImageView.class);
  }

  @Override
  public void unbind() {
    LabourAllAttendRecordActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchBtn = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;

    // Removing the listener drops the button's reference to the activity.
    view7f090286.setOnClickListener(null);
    view7f090286 = null;
  }
}
