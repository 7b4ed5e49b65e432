/*
 * Connects RaiseSortListFragment to its inflated layout. The constructor looks up the three state
 * buttons, the empty image and the recycler view, stores them in the fragment's fields, and sends
 * clicks on the three buttons to the fragment's onClick. unbind undoes this once, nulling the
 * fields and removing the listeners.
 */
package com.fenriro.zgw_v4.module.raise.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.fenriro.zgw_v4.R;

public class RaiseSortListFragment_ViewBinding implements Unbinder {
    private RaiseSortListFragment target;

    /**
     * These three views are kept only so that unbind can clear the listeners set on them. The
     * fragment's own fields are nulled separately.
     */
    private View normalBtnView;
    private View exceedingBtnView;
    private View offlineBtnView;

    public RaiseSortListFragment_ViewBinding(RaiseSortListFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the layout has no view with this id, and the description names the
        // field and method in its message.
        view = Utils.findRequiredView(source, R.id.raise_sort_state_normal_btn, "field 'normalBtn' and method 'onClick'");
        target.normalBtn = Utils.castView(view, R.id.raise_sort_state_normal_btn, "field 'normalBtn'", RoundButton.class);
        normalBtnView = view;
        // Each button gets its own debouncing listener, which ignores a repeat click that comes in
        // quick succession. All three call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.raise_sort_state_exceeding_btn, "field 'exceedingBtn' and method 'onClick'");
        target.exceedingBtn = Utils.castView(view, R.id.raise_sort_state_exceeding_btn, "field 'exceedingBtn'", RoundButton.class);
        exceedingBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.raise_sort_state_offline_btn, "field 'offlineBtn' and method 'onClick'");
        target.offlineBtn = Utils.castView(view, R.id.raise_sort_state_offline_btn, "field 'offlineBtn'", RoundButton.class);
        offlineBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The empty image and the recycler view are only stored. They get no listener, so unbind
        // just nulls their fields.
        target.noData = Utils.findRequiredViewAsType(source, R.id.raise_sort_no_data, "field 'noData'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.raise_sort_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RaiseSortListFragment target = this.target;
        // The first unbind sets target to null, so any later call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.normalBtn = null;
        target.exceedingBtn = null;
        target.offlineBtn = null;
        target.noData = null;
        target.recyclerView = null;

        // Removing the listeners stops clicks on views that outlive this binding from reaching a
        // fragment whose fields are now null.
        normalBtnView.setOnClickListener(null);
        normalBtnView = null;
        exceedingBtnView.setOnClickListener(null);
        exceedingBtnView = null;
        offlineBtnView.setOnClickListener(null);
        offlineBtnView = null;
    }
}
