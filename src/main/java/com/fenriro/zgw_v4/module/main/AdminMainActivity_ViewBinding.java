/*
 * Connects AdminMainActivity's pager and tab bar by id under a root view, the window's decor view
 * by default, and reads its selected-tab color from resources. unbind clears both view fields
 * once; a second call throws.
 */
package com.fenriro.zgw_v4.module.main;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.fenriro.zgw_v4.R;

public class AdminMainActivity_ViewBinding implements Unbinder {
  private AdminMainActivity target;

  @UiThread
  public AdminMainActivity_ViewBinding(AdminMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminMainActivity_ViewBinding(AdminMainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.tabbar, "field 'mTabbar'", JPTabBar.class);
    Context context = source.getContext();
    // The color is read once through the root view's context; unbind leaves it, since it is an int
    // and holds no view.
    target.selectedColor = ContextCompat.getColor(context, R.color.color_51AF99);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminMainActivity target = this.target;
    // Clearing `target` first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabbar = null;
  }
}
