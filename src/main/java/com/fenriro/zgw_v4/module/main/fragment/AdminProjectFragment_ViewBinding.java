/*
 * Binds AdminProjectFragment's annotated fields to views under the given root view and sends the
 * search button's clicks to its onClick. unbind undoes both steps. The constructor needs the
 * inflated layout, and unbind may run only once.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.view.SlideHeightListenerScrollView;

public class AdminProjectFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears target, and a null target marks the bindings as already released.
   */
  private AdminProjectFragment target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View searchBtnView;

  public AdminProjectFragment_ViewBinding(final AdminProjectFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or its
    // view has a different type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.admin_project_slid_height_listener_scroll_view, "field 'scrollView'", SlideHeightListenerScrollView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.admin_project_bar_view, "field 'barView'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.admin_project_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.projectCount = Utils.findRequiredViewAsType(source, R.id.admin_project_count, "field 'projectCount'", TextView.class);
    target.projectZjCount = Utils.findRequiredViewAsType(source, R.id.admin_project_zj_count, "field 'projectZjCount'", TextView.class);
    target.projectTgCount = Utils.findRequiredViewAsType(source, R.id.admin_project_tg_count, "field 'projectTgCount'", TextView.class);
    target.projectWgCount = Utils.findRequiredViewAsType(source, R.id.admin_project_wg_count, "field 'projectWgCount'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.admin_project_not_data, "field 'noData'", ImageView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.admin_project_search_edit_text, "field 'searchEditText'", EditText.class);
    target.projectList = Utils.findRequiredViewAsType(source, R.id.admin_project_list, "field 'projectList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.admin_project_search_btn, "method 'onClick'");
    searchBtnView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AdminProjectFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views that belong to the released
    // layout.
    target.scrollView = null;
    target.barView = null;
    target.refreshLayout = null;
    target.projectCount = null;
    target.projectZjCount = null;
    target.projectTgCount = null;
    target.projectWgCount = null;
    target.noData = null;
    target.searchEditText = null;
    target.projectList = null;

    // Removing the listener drops the button's reference back to the fragment.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
