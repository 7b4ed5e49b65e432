/*
 * Connects an AllDeviceListActivity to its inflated layout. The constructor looks up 27 views by
 * id and stores them in the activity's fields. It also gives six layout containers a debounced
 * click listener, and all six forward to the activity's single onClick(View). Those six containers
 * are kept in this object so unbind() can detach their listeners. Construction must come after the
 * layout is inflated. unbind() may be called only once, and afterwards the activity's bound view
 * fields are null.
 */
package com.fenriro.zgw_v4.module.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.fenriro.zgw_v4.R;

public class AllDeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It becomes null in unbind(), which is how a second
   * unbind() call is detected.
   */
  private AllDeviceListActivity target;

  /**
   * Held only so unbind() can clear the click listener set in the constructor. The five View
   * fields below serve the same purpose for the other containers.
   */
  private View lwLayout;

  private View ycLayout;

  private View spLayout;

  private View tjLayout;

  private View dtLayout;

  private View yzcLayout;

  @UiThread
  public AllDeviceListActivity_ViewBinding(AllDeviceListActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllDeviceListActivity_ViewBinding(final AllDeviceListActivity target, View source) {
    this.target = target;

    // Reused for each clickable container: looked up, stored in its field, then given a listener.
    View view;
    // Each required lookup throws, naming the field in its message, when the id is absent or the
    // view is not of the given class. A layout mismatch therefore shows up at bind time rather
    // than as a null later.
    target.lwOnline = Utils.findRequiredViewAsType(source, R.id.all_device_list_lw_online, "field 'lwOnline'", TextView.class);
    target.lwSum = Utils.findRequiredViewAsType(source, R.id.all_device_list_lw_offline, "field 'lwSum'", TextView.class);
    target.lwOnlineRate = Utils.findRequiredViewAsType(source, R.id.all_device_list_lw_online_rate, "field 'lwOnlineRate'", TextView.class);
    target.ycOnline = Utils.findRequiredViewAsType(source, R.id.all_device_list_yc_online, "field 'ycOnline'", TextView.class);
    target.ycSum = Utils.findRequiredViewAsType(source, R.id.all_device_list_yc_offline, "field 'ycSum'", TextView.class);
    target.ycOnlineRate = Utils.findRequiredViewAsType(source, R.id.all_device_list_yc_online_rate, "field 'ycOnlineRate'", TextView.class);
    target.spOnline = Utils.findRequiredViewAsType(source, R.id.all_device_list_sp_online, "field 'spOnline'", TextView.class);
    target.spSum = Utils.findRequiredViewAsType(source, R.id.all_device_list_sp_offline, "field 'spSum'", TextView.class);
    target.spOnlineRate = Utils.findRequiredViewAsType(source, R.id.all_device_list_sp_online_rate, "field 'spOnlineRate'", TextView.class);
    target.tjOnline = Utils.findRequiredViewAsType(source, R.id.all_device_list_tj_online, "field 'tjOnline'", TextView.class);
    target.tjSum = Utils.findRequiredViewAsType(source, R.id.all_device_list_tj_offline, "field 'tjSum'", TextView.class);
    target.tjOnlineRate = Utils.findRequiredViewAsType(source, R.id.all_device_list_tj_online_rate, "field 'tjOnlineRate'", TextView.class);
    target.dtOnline = Utils.findRequiredViewAsType(source, R.id.all_device_list_dt_online, "field 'dtOnline'", TextView.class);
    target.dtSum = Utils.findRequiredViewAsType(source, R.id.all_device_list_dt_offline, "field 'dtSum'", TextView.class);
    target.dtOnlineRate = Utils.findRequiredViewAsType(source, R.id.all_device_list_dt_online_rate, "field 'dtOnlineRate'", TextView.class);
    target.yzcOnline = Utils.findRequiredViewAsType(source, R.id.all_device_list_yzc_online, "field 'yzcOnline'", TextView.class);
    target.yzcSum = Utils.findRequiredViewAsType(source, R.id.all_device_list_yzc_offline, "field 'yzcSum'", TextView.class);
    target.yzcOnlineRate = Utils.findRequiredViewAsType(source, R.id.all_device_list_yzc_online_rate, "field 'yzcOnlineRate'", TextView.class);
    target.lwBackLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_lw_back_layout, "field 'lwBackLayout'", XUILinearLayout.class);
    target.ycBackLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_yc_back_layout, "field 'ycBackLayout'", XUILinearLayout.class);
    target.spBackLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_sp_back_layout, "field 'spBackLayout'", XUILinearLayout.class);
    target.tjBackLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_tj_back_layout, "field 'tjBackLayout'", XUILinearLayout.class);
    target.dtBackLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_dt_back_layout, "field 'dtBackLayout'", XUILinearLayout.class);
    target.yzcBackLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_yzc_back_layout, "field 'yzcBackLayout'", XUILinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_device_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.all_device_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.all_device_list_no_data, "field 'noData'", ImageView.class);
    // The description names the onClick method because this view is bound only for its listener
    // and has no activity field.
    view = Utils.findRequiredView(source, R.id.all_device_list_lw_layout, "method 'onClick'");
    lwLayout = view;
    // The debouncing listener ignores rapid repeat taps before calling doClick. All six containers
    // share target.onClick, which receives the clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_device_list_yc_layout, "method 'onClick'");
    ycLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_device_list_sp_layout, "method 'onClick'");
    spLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_device_list_tj_layout, "method 'onClick'");
    tjLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_device_list_dt_layout, "method 'onClick'");
    dtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_device_list_yzc_layout, "method 'onClick'");
    yzcLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllDeviceListActivity target = this.target;
    // Copying target to a local and nulling the field first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field filled by the constructor. The activity must not use them after
    // unbinding.
    target.lwOnline = null;
    target.lwSum = null;
    target.lwOnlineRate = null;
    target.ycOnline = null;
    target.ycSum = null;
    target.ycOnlineRate = null;
    target.spOnline = null;
    target.spSum = null;
    target.spOnlineRate = null;
    target.tjOnline = null;
    target.tjSum = null;
    target.tjOnlineRate = null;
    target.dtOnline = null;
    target.dtSum = null;
    target.dtOnlineRate = null;
    target.yzcOnline = null;
    target.yzcSum = null;
    target.yzcOnlineRate = null;
    target.lwBackLayout = null;
    target.ycBackLayout = null;
    target.spBackLayout = null;
    target.tjBackLayout = null;
    target.dtBackLayout = null;
    target.yzcBackLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noData = null;

    // Each anonymous listener captured target, so removing it drops the view's reference back to
    // the activity.
    lwLayout.setOnClickListener(null);
    lwLayout = null;
    ycLayout.setOnClickListener(null);
    ycLayout = null;
    spLayout.setOnClickListener(null);
    spLayout = null;
    tjLayout.setOnClickListener(null);
    tjLayout = null;
    dtLayout.setOnClickListener(null);
    dtLayout = null;
    yzcLayout.setOnClickListener(null);
    yzcLayout = null;
  }
}
