/*
 * Connects AdminWarningListFragment's four annotated fields to views found in the inflated layout,
 * and routes taps on the popup button to its onClick. The popup view is kept so unbind can detach
 * the listener; unbind then nulls every bound field and may run only once.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.XUIButton;
import com.fenriro.zgw_v4.R;

public class AdminWarningListFragment_ViewBinding implements Unbinder {
  private AdminWarningListFragment target;

  /**
   * The popup button is kept only so unbind can remove its click listener.
   */
  private View view7f0900a3;

  public AdminWarningListFragment_ViewBinding(final AdminWarningListFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.admin_warning_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.admin_warning_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.admin_warning_list_no_data, "field 'noData'", ImageView.class);
    // The same view serves as both the menuPopupBtn field and the click source, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.admin_warning_list_menu_popup, "field 'menuPopupBtn' and method 'onClick'");
    target.menuPopupBtn = Utils.castView(view, R.id.admin_warning_list_menu_popup, "field 'menuPopupBtn'", XUIButton.class);
    view7f0900a3 = view;
    // The debouncing listener drops rapid repeat taps before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdminWarningListFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.noData = null;
    target.menuPopupBtn = null;

    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
