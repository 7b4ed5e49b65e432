/*
 * Looks up AppFragment's five annotated views in the inflated layout and assigns them to its
 * fields; unbind clears the same fields and throws if called twice. No click listeners are
 * registered here.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.view.SlideHeightListenerScrollView;

public class AppFragment_ViewBinding implements Unbinder {
  private AppFragment target;

  public AppFragment_ViewBinding(AppFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mVpApplicationFragment = Utils.findRequiredViewAsType(source, R.id.vp_application_fragment, "field 'mVpApplicationFragment'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.app_slid_height_listener_scroll_view, "field 'scrollView'", SlideHeightListenerScrollView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.app_bar_view, "field 'barView'", LinearLayout.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.app_scan, "field 'scan'", ImageView.class);
    target.projectName = Utils.findRequiredViewAsType(source, R.id.app_project_name, "field 'projectName'", TextView.class);
  }

  @Override
  public void unbind() {
    AppFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpApplicationFragment = null;
    target.scrollView = null;
    target.barView = null;
    target.scan = null;
    target.projectName = null;
  }
}
