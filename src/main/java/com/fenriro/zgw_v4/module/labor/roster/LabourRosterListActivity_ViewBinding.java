/*
 * Binds the activity's view fields to their layout views and routes clicks on the search button
 * and the two exit-mode buttons to the activity's single onClick, which switches on the view id.
 * It must be built after the layout is set, because every lookup is required and fails when its id
 * is absent. unbind reverses the binding: it clears the target, nulls every bound field and
 * detaches the three listeners. A second call to unbind throws.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.fenriro.zgw_v4.R;

public class LabourRosterListActivity_ViewBinding implements Unbinder {
    private LabourRosterListActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View searchBtnView;

    private View bowOutWithConfirmView;

    private View bowOutWithCancelView;

    public LabourRosterListActivity_ViewBinding(LabourRosterListActivity pTarget) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(pTarget, pTarget.getWindow().getDecorView());
    }

    public LabourRosterListActivity_ViewBinding(final LabourRosterListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.labour_roster_list_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.labour_roster_list_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // This view serves both as a field and as a click target. It is looked up once, cast to
        // the field's type and then given its listener.
        view = Utils.findRequiredView(source, R.id.labour_roster_list_search_btn, "field 'searchBtn' and method 'onClick'");
        target.searchBtn = Utils.castView(view, R.id.labour_roster_list_search_btn, "field 'searchBtn'", XUIAlphaLinearLayout.class);
        searchBtnView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.labour_roster_list_search_edit_text, "field 'searchEditText'", EditText.class);
        target.jobsName = Utils.findRequiredViewAsType(source, R.id.labour_roster_list_jobs_name, "field 'jobsName'", TextView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.labour_roster_list_no_data, "field 'noData'", ImageView.class);
        target.teamName = Utils.findRequiredViewAsType(source, R.id.labour_roster_team_name, "field 'teamName'", TextView.class);
        target.bowOutWithLayout = Utils.findRequiredViewAsType(source, R.id.labour_roster_person_bow_out_with_layout, "field 'bowOutWithLayout'", RelativeLayout.class);
        target.checkAllLayout = Utils.findRequiredViewAsType(source, R.id.labour_roster_check_all_layout, "field 'checkAllLayout'", RelativeLayout.class);
        target.checkAll = Utils.findRequiredViewAsType(source, R.id.labour_roster_check_all, "field 'checkAll'", CheckBox.class);
        target.selectedNumber = Utils.findRequiredViewAsType(source, R.id.labour_roster_selected_number, "field 'selectedNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.labour_roster_person_bow_out_with_cancel, "field 'bowOutWithCancel' and method 'onClick'");
        target.bowOutWithCancel = Utils.castView(view, R.id.labour_roster_person_bow_out_with_cancel, "field 'bowOutWithCancel'", ShadowButton.class);
        bowOutWithCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.labour_roster_person_bow_out_with_confirm, "field 'bowOutWithConfirm' and method 'onClick'");
        target.bowOutWithConfirm = Utils.castView(view, R.id.labour_roster_person_bow_out_with_confirm, "field 'bowOutWithConfirm'", ShadowButton.class);
        bowOutWithConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LabourRosterListActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.searchBtn = null;
        target.searchEditText = null;
        target.jobsName = null;
        target.noData = null;
        target.teamName = null;
        target.bowOutWithLayout = null;
        target.checkAllLayout = null;
        target.checkAll = null;
        target.selectedNumber = null;
        target.bowOutWithCancel = null;
        target.bowOutWithConfirm = null;

        // Removing the listeners breaks the link from each view to its anonymous listener, which
        // holds the activity.
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
        bowOutWithCancelView.setOnClickListener(null);
        bowOutWithCancelView = null;
        bowOutWithConfirmView.setOnClickListener(null);
        bowOutWithConfirmView = null;
    }
}
