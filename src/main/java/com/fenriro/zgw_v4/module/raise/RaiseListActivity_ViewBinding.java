/*
 * Binds RaiseListActivity's two clickable tab layouts, their text views and the pager by id.
 * Clicks on both layouts go through debouncing listeners to target.onClick. unbind nulls those
 * fields, detaches both listeners and throws if it is called again.
 */
package com.fenriro.zgw_v4.module.raise;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.fenriro.zgw_v4.R;

public class RaiseListActivity_ViewBinding implements Unbinder {
  private RaiseListActivity target;

  /**
   * Kept so unbind can reach the view after target.sortBtn has been nulled.
   */
  private View sortBtnView;

  private View exceedingBtnView;

  public RaiseListActivity_ViewBinding(RaiseListActivity target) {
    // Without a given root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RaiseListActivity_ViewBinding(final RaiseListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if raise_sort_btn is not under source; the description names the field and method for
    // the error.
    view = Utils.findRequiredView(source, R.id.raise_sort_btn, "field 'sortBtn' and method 'onClick'");
    target.sortBtn = Utils.castView(view, R.id.raise_sort_btn, "field 'sortBtn'", XUIRelativeLayout.class);
    sortBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.raise_exceeding_btn, "field 'exceedingBtn' and method 'onClick'");
    target.exceedingBtn = Utils.castView(view, R.id.raise_exceeding_btn, "field 'exceedingBtn'", XUIRelativeLayout.class);
    exceedingBtnView = view;
    // Shares the debouncing behaviour of the sort listener, so a quick tap on both tabs moves the
    // pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sortBtnText = Utils.findRequiredViewAsType(source, R.id.raise_sort_btn_text, "field 'sortBtnText'", TextView.class);
    target.exceedingBtnText = Utils.findRequiredViewAsType(source, R.id.raise_exceeding_btn_text, "field 'exceedingBtnText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.raise_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RaiseListActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortBtn = null;
    target.exceedingBtn = null;
    target.sortBtnText = null;
    target.exceedingBtnText = null;
    target.viewPager = null;

    // The stored views are used here because the activity's fields were already cleared.
    sortBtnView.setOnClickListener(null);
    sortBtnView = null;
    exceedingBtnView.setOnClickListener(null);
    exceedingBtnView = null;
  }
}
