/*
 * Connects RaiseInfoActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each id under the source view, casts the view to the field's type and
 * assigns it. The three state buttons also get a debouncing click listener that forwards to
 * target.onClick, and they are kept in fields so unbind can detach them. unbind clears every field
 * set here and the listeners, and works once per binding.
 */
package com.fenriro.zgw_v4.module.raise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.raise.view.RaiseProgressView;

public class RaiseInfoActivity_ViewBinding implements Unbinder {
  private RaiseInfoActivity target;

  /**
   * Held so unbind can still reach this button to remove its listener after the activity's own
   * field is nulled.
   */
  private View realtimeBtnView;

  private View exceedingBtnView;

  private View historyBtnView;

  public RaiseInfoActivity_ViewBinding(RaiseInfoActivity target) {
    // With no root given, lookup starts from the window's decor view, which contains the
    // activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public RaiseInfoActivity_ViewBinding(final RaiseInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description names the field
    // and method in that error message.
    view = Utils.findRequiredView(source, R.id.raise_info_state_normal_btn, "field 'realtimeBtn' and method 'onClick'");
    target.realtimeBtn = Utils.castView(view, R.id.raise_info_state_normal_btn, "field 'realtimeBtn'", RoundButton.class);
    realtimeBtnView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // re-enabled, so a fast double tap moves the pager once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raise_info_state_exceeding_btn, "field 'exceedingBtn' and method 'onClick'");
    target.exceedingBtn = Utils.castView(view, R.id.raise_info_state_exceeding_btn, "field 'exceedingBtn'", RoundButton.class);
    exceedingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raise_info_state_offline_btn, "field 'historyBtn' and method 'onClick'");
    target.historyBtn = Utils.castView(view, R.id.raise_info_state_offline_btn, "field 'historyBtn'", RoundButton.class);
    historyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no click handling, so each is found and cast in one call.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.raise_info_view_pager, "field 'viewPager'", ViewPager.class);
    target.pm10Realtime = Utils.findRequiredViewAsType(source, R.id.raise_info_pm10_realtime, "field 'pm10Realtime'", TextView.class);
    target.pm10Con = Utils.findRequiredViewAsType(source, R.id.raise_info_pm10_con, "field 'pm10Con'", TextView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.raise_info_circle_progress_view, "field 'circleProgressView'", RaiseProgressView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.raise_info_state, "field 'state'", TextView.class);
    target.typeBtnLayout = Utils.findRequiredViewAsType(source, R.id.raise_info_type_btn_layout, "field 'typeBtnLayout'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.raise_info_content_layout, "field 'contentLayout'", LinearLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RaiseInfoActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.realtimeBtn = null;
    target.exceedingBtn = null;
    target.historyBtn = null;
    target.viewPager = null;
    target.pm10Realtime = null;
    target.pm10Con = null;
    target.circleProgressView = null;
    target.state = null;
    target.typeBtnLayout = null;
    target.contentLayout = null;
    target.topView = null;

    // Listeners are removed through the stored views, since the activity's button fields were
    // nulled just above.
    realtimeBtnView.setOnClickListener(null);
    realtimeBtnView = null;
    exceedingBtnView.setOnClickListener(null);
    exceedingBtnView = null;
    historyBtnView.setOnClickListener(null);
    historyBtnView = null;
  }
}
