/*
 * Butter Knife binding for ExportRecordDialog. It looks up the record list and the no-data label
 * into the dialog's fields, and sends clicks on the close button to the dialog's onClick. unbind
 * clears the fields and the click listener, and it may be called only once.
 */
package com.fenriro.zgw_v4.module.labor.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriro.zgw_v4.R;

public class ExportRecordDialog_ViewBinding implements Unbinder {
  private ExportRecordDialog target;

  /**
   * Holds the close button so unbind can remove the listener that refers to the dialog.
   */
  private View view7f090181;

  @UiThread
  public ExportRecordDialog_ViewBinding(ExportRecordDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set; each
    // findRequired call throws if its view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportRecordDialog_ViewBinding(final ExportRecordDialog target, View source) {
    this.target = target;

    View view;
    target.exportRecordList = Utils.findRequiredViewAsType(source, R.id.export_record_list, "field 'exportRecordList'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.export_record_no_data, "field 'noData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.export_record_close, "method 'onClick'");
    view7f090181 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding the click to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportRecordDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportRecordList = null;
    target.noData = null;

    // Removing the listener stops the close button from holding a reference to the dialog after
    // unbinding.
    view7f090181.setOnClickListener(null);
    view7f090181 = null;
  }
}
