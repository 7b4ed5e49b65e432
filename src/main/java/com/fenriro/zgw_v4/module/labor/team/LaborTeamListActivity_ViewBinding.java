/*
 * Connects LaborTeamListActivity's annotated fields and its search-button click to views in its
 * layout, and undoes that on unbind. The one-argument constructor uses the window's decor view as
 * the root. Each field is looked up by id and type. Search-button clicks go through a debouncing
 * listener to the activity's onClick.
 */
package com.fenriro.zgw_v4.module.labor.team;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenriro.zgw_v4.R;

public class LaborTeamListActivity_ViewBinding implements Unbinder {
  private LaborTeamListActivity target;

  /**
   * Holds the search button so that unbind can detach its listener.
   */
  private View view7f0902b6;

  public LaborTeamListActivity_ViewBinding(LaborTeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaborTeamListActivity_ViewBinding(final LaborTeamListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.labour_team_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labour_team_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.labour_team_list_search_edit_text, "field 'searchEditText'", EditText.class);
    target.notData = Utils.findRequiredViewAsType(source, R.id.labour_team_list_not_data, "field 'notData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.labour_team_list_search_btn, "method 'onClick'");
    view7f0902b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaborTeamListActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled and the click listener is removed.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchEditText = null;
    target.notData = null;

    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
  }
}
