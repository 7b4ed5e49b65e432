/*
 * Connects LaborBlacklistInfoActivity to its layout. The constructor looks up the view for each
 * annotated field by id under source and stores it in the activity; it fails with the quoted field
 * or method name if a view is missing or has the wrong type. The two photos, the title and the
 * more button get debouncing click listeners that all call target.onClick, and those four views
 * are kept in fields so unbind can detach them. unbind is meant to run once, after the views are
 * no longer needed: it nulls every bound field and listener, and a second call throws.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.fenriro.zgw_v4.R;

public class LaborBlacklistInfoActivity_ViewBinding implements Unbinder {
  private LaborBlacklistInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners these views hold.
   */
  private View idphotoClick;
  private View photoClick;
  private View titleClick;
  private View moreBtnClick;

  public LaborBlacklistInfoActivity_ViewBinding(LaborBlacklistInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LaborBlacklistInfoActivity_ViewBinding(final LaborBlacklistInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_name, "field 'name'", TextView.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so an error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.labor_blacklist_info_idphoto, "field 'idphoto' and method 'onClick'");
    target.idphoto = Utils.castView(view, R.id.labor_blacklist_info_idphoto, "field 'idphoto'", RadiusImageView.class);
    idphotoClick = view;
    // ButterKnife's debouncing listener ignores a second click posted before it re-enables itself,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_status, "field 'statusTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_type, "field 'typeTv'", TextView.class);
    target.idnoTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_idno, "field 'idnoTv'", TextView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_project_name, "field 'projectNameTv'", TextView.class);
    target.blacklistCauseTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_blacklist_cause, "field 'blacklistCauseTv'", TextView.class);
    target.rejectCauseTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_reject_cause, "field 'rejectCauseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.labor_blacklist_info_photo, "field 'photo' and method 'onClick'");
    target.photo = Utils.castView(view, R.id.labor_blacklist_info_photo, "field 'photo'", RadiusImageView.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_create_time, "field 'createTimeTv'", TextView.class);
    target.checkTimeTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_check_time, "field 'checkTimeTv'", TextView.class);
    target.resubmitTimeTv = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_resubmit_time, "field 'resubmitTimeTv'", TextView.class);
    target.durationLayout = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_duration_layout, "field 'durationLayout'", LinearLayout.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_duration, "field 'duration'", TextView.class);
    target.hasTerm = Utils.findRequiredViewAsType(source, R.id.labor_blacklist_info_has_term, "field 'hasTerm'", TextView.class);
    // The title and the more button have no field in the activity, so they are looked up only to
    // attach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    titleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor_blacklist_info_more_btn, "method 'onClick'");
    moreBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LaborBlacklistInfoActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.name = null;
    target.idphoto = null;
    target.statusTv = null;
    target.typeTv = null;
    target.idnoTv = null;
    target.projectNameTv = null;
    target.blacklistCauseTv = null;
    target.rejectCauseTv = null;
    target.photo = null;
    target.createTimeTv = null;
    target.checkTimeTv = null;
    target.resubmitTimeTv = null;
    target.durationLayout = null;
    target.duration = null;
    target.hasTerm = null;

    // Listeners are cleared so these views stop holding anonymous classes that reference the
    // activity.
    idphotoClick.setOnClickListener(null);
    idphotoClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    titleClick.setOnClickListener(null);
    titleClick = null;
    moreBtnClick.setOnClickListener(null);
    moreBtnClick = null;
  }
}
