/*
 * Wires MineFragment to its layout: the constructor looks up each required view in the given root,
 * stores the header views in the fragment's fields, and attaches a debouncing click listener to
 * five views that all forward to the fragment's single onClick handler. References to the clicked
 * views are kept here so unbind can detach their listeners later. unbind may run only once, and
 * afterwards the fragment's view fields are null again.
 */
package com.fenriro.zgw_v4.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaRelativeLayout;
import com.fenriro.zgw_v4.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment target;

  private View mineUserInfoView;

  private View mineMydataLlView;

  private View mineAboutUsView;

  private View mineUpdateLlView;

  private View tvMineLoginoutView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // missing from the layout, so a layout that drops the view fails at bind time instead of
    // later.
    view = Utils.findRequiredView(source, R.id.mine_user_info, "field 'userInfo' and method 'onClick'");
    target.userInfo = Utils.castView(view, R.id.mine_user_info, "field 'userInfo'", XUIAlphaRelativeLayout.class);
    mineUserInfoView = view;
    // The debouncing listener drops further taps until the main thread has moved on, so a quick
    // double tap reaches onClick once, with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.officeName = Utils.findRequiredViewAsType(source, R.id.mine_office_name, "field 'officeName'", TextView.class);
    target.dept = Utils.findRequiredViewAsType(source, R.id.mine_department_tv, "field 'dept'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'title'", TextView.class);
    target.welcome = Utils.findRequiredViewAsType(source, R.id.mine_welcome, "field 'welcome'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.mine_company_tv, "field 'company'", TextView.class);
    // This view has no field; it is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mine_mydata_ll, "method 'onClick'");
    mineMydataLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_us, "method 'onClick'");
    mineAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_update_ll, "method 'onClick'");
    mineUpdateLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_loginout, "method 'onClick'");
    tvMineLoginoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userInfo = null;
    target.officeName = null;
    target.dept = null;
    target.title = null;
    target.welcome = null;
    target.company = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the fragment.
    mineUserInfoView.setOnClickListener(null);
    mineUserInfoView = null;
    mineMydataLlView.setOnClickListener(null);
    mineMydataLlView = null;
    mineAboutUsView.setOnClickListener(null);
    mineAboutUsView = null;
    mineUpdateLlView.setOnClickListener(null);
    mineUpdateLlView = null;
    tvMineLoginoutView.setOnClickListener(null);
    tvMineLoginoutView = null;
  }
}
