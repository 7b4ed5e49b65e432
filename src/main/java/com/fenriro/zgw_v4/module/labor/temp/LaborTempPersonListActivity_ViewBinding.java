/*
 * Binds five views of LaborTempPersonListActivity by id into its fields and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as the root for every
 * lookup. Unbind may run only once per binding.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;

/**
 * Provides unbinding capabilities for {@link LaborTempPersonListActivity}
 */
public class LaborTempPersonListActivity_ViewBinding implements Unbinder {
  private LaborTempPersonListActivity target;

  public LaborTempPersonListActivity_ViewBinding(LaborTempPersonListActivity target) {
    // The decor view is the lookup root, so this constructor needs the activity's content view
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  public LaborTempPersonListActivity_ViewBinding(LaborTempPersonListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that exception's message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.temp_person_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.temp_person_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.temp_person_list_search_btn, "field 'searchBtn'", XUIAlphaLinearLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.temp_person_list_search_edit_text, "field 'searchEditText'", EditText.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.temp_person_list_no_data, "field 'noData'", ImageView.class);
  }

  @Override
  public void unbind() {
    LaborTempPersonListActivity target = this.target;
    // A null target marks bindings as already released, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchBtn = null;
    target.searchEditText = null;
    target.noData = null;
  }
}
