/*
 * Connects PersonStatisticsActivity's annotated fields and its click handler to views in the
 * inflated layout, in the form of ButterKnife's generated binding code. The constructor looks up
 * each id in source, checks the view's type and assigns the target field. For six ids it installs
 * a debouncing listener that forwards to target.onClick, and it keeps those six views so unbind
 * can detach them. unbind nulls every bound field and listener, and calling it a second time
 * throws.
 */
package com.fenriro.zgw_v4.module.labor.stat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.fenriro.zgw_v4.R;

public class PersonStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private PersonStatisticsActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View teamInfoOpenView;

  private View werkerInfoOpenView;

  private View downloadRosterView;

  private View downloadAttendView;

  private View addView;

  private View exportRecordBtnView;

  public PersonStatisticsActivity_ViewBinding(PersonStatisticsActivity target) {
    // Binds against the window's decor view, so the layout must already be the content view or the
    // required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonStatisticsActivity_ViewBinding(final PersonStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from source or the view has the wrong type.
    // The quoted text names the field in that error.
    target.personSum = Utils.findRequiredViewAsType(source, R.id.person_statistics_sum, "field 'personSum'", TextView.class);
    target.personCqSum = Utils.findRequiredViewAsType(source, R.id.person_statistics_cq_sum, "field 'personCqSum'", TextView.class);
    target.personSbSum = Utils.findRequiredViewAsType(source, R.id.person_statistics_sb_sum, "field 'personSbSum'", TextView.class);
    target.personSumName = Utils.findRequiredViewAsType(source, R.id.person_statistics_sum_name, "field 'personSumName'", TextView.class);
    target.jobName = Utils.findRequiredViewAsType(source, R.id.person_statistics_job_name, "field 'jobName'", TextView.class);
    target.workInfoLayout = Utils.findRequiredViewAsType(source, R.id.person_statistics_work_info_layout, "field 'workInfoLayout'", LinearLayout.class);
    // Views that are both fields and click targets are found untyped first and then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.person_statistics_team_info_open, "field 'statisticsTeamInfoOpen' and method 'onClick'");
    target.statisticsTeamInfoOpen = Utils.castView(view, R.id.person_statistics_team_info_open, "field 'statisticsTeamInfoOpen'", XUIAlphaLinearLayout.class);
    teamInfoOpenView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // handling has finished, across all such listeners. A double tap therefore runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_statistics_werker_info_open, "field 'statisticsWerkerInfoOpen' and method 'onClick'");
    target.statisticsWerkerInfoOpen = Utils.castView(view, R.id.person_statistics_werker_info_open, "field 'statisticsWerkerInfoOpen'", XUIAlphaLinearLayout.class);
    werkerInfoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.teamNotData = Utils.findRequiredViewAsType(source, R.id.person_statistics_team_not_data, "field 'teamNotData'", TextView.class);
    target.werkerNotData = Utils.findRequiredViewAsType(source, R.id.person_statistics_werker_not_data, "field 'werkerNotData'", TextView.class);
    target.statisticsTeamAnalyze = Utils.findRequiredViewAsType(source, R.id.person_statistics_team_analyze, "field 'statisticsTeamAnalyze'", ImageView.class);
    target.statisticsTeamAnalyzeName = Utils.findRequiredViewAsType(source, R.id.person_statistics_team_analyze_name, "field 'statisticsTeamAnalyzeName'", TextView.class);
    target.statisticsWerkerAnalyze = Utils.findRequiredViewAsType(source, R.id.person_statistics_werker_analyze, "field 'statisticsWerkerAnalyze'", ImageView.class);
    target.statisticsWerkerAnalyzeName = Utils.findRequiredViewAsType(source, R.id.person_statistics_werker_analyze_name, "field 'statisticsWerkerAnalyzeName'", TextView.class);
    target.statisticsTeamGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_statistics_team_grid_recycler_view, "field 'statisticsTeamGridRecyclerView'", RecyclerView.class);
    target.statisticsWerkerGridRecyclerView = Utils.findRequiredViewAsType(source, R.id.person_statistics_werker_grid_recycler_view, "field 'statisticsWerkerGridRecyclerView'", RecyclerView.class);
    // Click-only targets get no field in the activity; their view is stored only so unbind can
    // clear it.
    view = Utils.findRequiredView(source, R.id.person_statistics_download_roster, "method 'onClick'");
    downloadRosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_statistics_download_attend, "method 'onClick'");
    downloadAttendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_statistics_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_statistics_export_record_btn, "method 'onClick'");
    exportRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonStatisticsActivity target = this.target;
    // The null check makes a second unbind fail immediately instead of touching state that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null, so a callback that arrives later and
    // touches them gets null.
    target.personSum = null;
    target.personCqSum = null;
    target.personSbSum = null;
    target.personSumName = null;
    target.jobName = null;
    target.workInfoLayout = null;
    target.statisticsTeamInfoOpen = null;
    target.statisticsWerkerInfoOpen = null;
    target.teamNotData = null;
    target.werkerNotData = null;
    target.statisticsTeamAnalyze = null;
    target.statisticsTeamAnalyzeName = null;
    target.statisticsWerkerAnalyze = null;
    target.statisticsWerkerAnalyzeName = null;
    target.statisticsTeamGridRecyclerView = null;
    target.statisticsWerkerGridRecyclerView = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the target.
    teamInfoOpenView.setOnClickListener(null);
    teamInfoOpenView = null;
    werkerInfoOpenView.setOnClickListener(null);
    werkerInfoOpenView = null;
    downloadRosterView.setOnClickListener(null);
    downloadRosterView = null;
    downloadAttendView.setOnClickListener(null);
    downloadAttendView = null;
    addView.setOnClickListener(null);
    addView = null;
    exportRecordBtnView.setOnClickListener(null);
    exportRecordBtnView = null;
  }
}
