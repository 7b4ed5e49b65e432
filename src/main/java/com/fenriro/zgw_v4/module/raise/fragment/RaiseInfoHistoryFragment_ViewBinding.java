/*
 * Connects RaiseInfoHistoryFragment to its inflated layout. The constructor finds five views,
 * stores them in the fragment's fields, and sends clicks from two of them, the start-time text and
 * the select-time button, to the fragment's onClick. unbind undoes all of this once: it nulls the
 * fragment's fields and removes both listeners.
 */
package com.fenriro.zgw_v4.module.raise.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.module.raise.view.RaiseNestedScrollingChild;

public class RaiseInfoHistoryFragment_ViewBinding implements Unbinder {
    private RaiseInfoHistoryFragment target;

    /**
     * These two views are kept so that unbind can remove the listeners set on them. The end-time
     * view gets no listener, so it is not kept here.
     */
    private View startTimeBtnView;
    private View selectTimeBtnView;

    public RaiseInfoHistoryFragment_ViewBinding(RaiseInfoHistoryFragment target, View source) {
        this.target = target;

        target.scrollingChild = Utils.findRequiredViewAsType(source, R.id.raise_info_history_refresh_layout, "field 'scrollingChild'", RaiseNestedScrollingChild.class);
        View view;
        // The start-time view is both a field and a click source, which is why its description
        // names both. The lookup throws if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.raise_info_history_start_time, "field 'startTimeView' and method 'onClick'");
        target.startTimeView = Utils.castView(view, R.id.raise_info_history_start_time, "field 'startTimeView'", XUIAlphaTextView.class);
        startTimeBtnView = view;
        // Butter Knife's debouncing listener ignores a repeat click that comes in quick
        // succession. The fragment tells the two click sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.endTimeView = Utils.findRequiredViewAsType(source, R.id.raise_info_history_end_time, "field 'endTimeView'", XUIAlphaTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.raise_info_history_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.raise_info_history_no_data, "field 'noData'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.raise_info_history_select_time_btn, "method 'onClick'");
        selectTimeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RaiseInfoHistoryFragment target = this.target;
        // The first unbind sets target to null before anything else, so a second unbind fails
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollingChild = null;
        target.startTimeView = null;
        target.endTimeView = null;
        target.recyclerView = null;
        target.noData = null;

        // The listeners are removed after the fields are cleared. The views themselves may outlive
        // this binding.
        startTimeBtnView.setOnClickListener(null);
        startTimeBtnView = null;
        selectTimeBtnView.setOnClickListener(null);
        selectTimeBtnView = null;
    }
}
