/*
 * Binds the roster list screen's views to its fields by resource id and routes taps on the search
 * button to its onClick, then undoes all of it in unbind. The two-argument constructor does the
 * lookups against a given root, and the one-argument form uses the activity's window decor view.
 * Each lookup is required, so a layout that lacks any of these ids fails at bind time.
 */
package com.fenriro.zgw_v4.module.labor.roster;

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
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;

public class LabourTeamRosterListActivity_ViewBinding implements Unbinder {
  private LabourTeamRosterListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the search button.
   */
  private View searchBtnView;

  @UiThread
  public LabourTeamRosterListActivity_ViewBinding(LabourTeamRosterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabourTeamRosterListActivity_ViewBinding(final LabourTeamRosterListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.labour_team_roster_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labour_team_roster_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.labour_team_roster_list_search_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.labour_team_roster_list_search_btn, "field 'searchBtn'", XUIAlphaLinearLayout.class);
    searchBtnView = view;
    // Taps that arrive in quick succession are dropped rather than each reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.labour_team_roster_list_search_edit_text, "field 'searchEditText'", EditText.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.labour_team_roster_list_no_data, "field 'noData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabourTeamRosterListActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.searchBtn = null;
    target.searchEditText = null;
    target.noData = null;

    // Removing the listener drops the view's reference to the activity through it.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
