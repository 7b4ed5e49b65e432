/*
 * Shows a bottom sheet for picking a team inside a group, with groups in a left list and the
 * chosen group's teams in a right list. The caller passes two parallel lists to setPicker before
 * show: entry i of the first names a group, and entry i of the second holds that group's teams.
 * show fills the left list with every group and the right list with the first group's teams.
 * Tapping a group swaps in its teams, and tapping a team records it. Search narrows both lists by
 * a name substring while keeping the two lists aligned by index. Opening and closing slide and
 * fade the captured root view, and the real dismissal waits for the closing animation to end.
 */
package com.fenriro.zgw_v4.module.labor.dialog;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.logs.UILog;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.Utils;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xui.widget.button.ButtonView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseDialog;
import com.fenriro.zgw_v4.module.labor.adapter.SelectTeamDialogLeftAdapter;
import com.fenriro.zgw_v4.module.labor.adapter.SelectTeamDialogRightAdapter;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;
import com.fenriro.zgw_v4.utils.XToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTeamDialog extends BaseDialog {
    /**
     * Length in milliseconds of both the opening and the closing animation.
     */
    private static final int ANIMATION_DURATION = 200;

    private View mContentView;
    /**
     * True only between the start and end of the closing animation; dismiss uses it to ignore
     * repeated calls in that window.
     */
    private boolean mIsAnimating = false;

    private EditText searchEdit;
    private XUIAlphaImageView searchBtn;
    private XUIAlphaTextView add;
    private RecyclerView groupList;
    private RecyclerView teamList;
    private ButtonView cancel;
    private ButtonView confirm;
    private RelativeLayout noData;

    /**
     * Group names, index-aligned with options2Items; search reads options1Items.get(i) for each i
     * of options2Items, so this list must be at least as long.
     */
    private List<String> options1Items;
    private List<List<LabTeam>> options2Items;

    private SelectTeamDialogLeftAdapter leftAdapter;
    private SelectTeamDialogRightAdapter rightAdapter;

    private View.OnClickListener onAddBtnClickListener;
    private OnSelectTeamDialogClickListener onSelectTeamDialogClickListener;
    public interface OnSelectTeamDialogClickListener {
        void onSelectTeam(String selectedGroup, LabTeam selectedTeam);
    }
    public void setOnSelectTeamDialogClickListener(OnSelectTeamDialogClickListener onSelectTeamDialogClickListener) {
        this.onSelectTeamDialogClickListener = onSelectTeamDialogClickListener;
    }

    /**
     * Only stores the lists; the adapters are filled from them in show, so lists set after show
     * appear only at the next show.
     */
    public void setPicker(List<String> options1Items, List<List<LabTeam>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void setOnAddBtnClickListener(View.OnClickListener onAddBtnClickListener) {
        this.onAddBtnClickListener = onAddBtnClickListener;
    }

    /**
     * Set by taps on the left and right lists and cleared to null by each search; confirm checks
     * only selectedTeam.
     */
    private String selectedGroup;
    private LabTeam selectedTeam;

    public SelectTeamDialog(Context context) {
        super(context, R.style.BottomSheet);
    }

    @Override
    protected void initViews() {
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Taking the smaller screen side keeps the sheet the same width in both orientations, e.g.
        // 1080 wide on a 1080x2340 screen whether it is held upright or turned sideways.
        lp.width = Math.min(Utils.getScreenWidth(getContext()), Utils.getScreenHeight(getContext()));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        searchEdit = findViewById(R.id.select_team_search_edit);
        searchBtn = findViewById(R.id.select_team_search_btn);
        groupList = findViewById(R.id.select_team_area_list);
        teamList = findViewById(R.id.select_team_point_list);
        cancel = findViewById(R.id.select_team_cancel);
        confirm = findViewById(R.id.select_team_confirm);
        noData = findViewById(R.id.select_team_no_data);

        add = findViewById(R.id.bottom_dialog_add_btn);
        // The sheet starts closing first, then the add listener runs; that listener is called
        // without a null check.
        add.setOnClickListener(v -> {
            dismiss();
            onAddBtnClickListener.onClick(v);
        });

        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        teamList.setLayoutManager(new LinearLayoutManager(getContext()));

        cancel.setOnClickListener(v -> {
            dismiss();
        });

        confirm.setOnClickListener(v -> {
            if(ObjectUtils.isEmpty(selectedTeam)) {
                XToastUtils.error("请选择国控点");
                return;
            }
            // dismiss here only starts the closing animation, so the listener runs while the sheet
            // is still sliding away.
            dismiss();
            onSelectTeamDialogClickListener.onSelectTeam(selectedGroup, selectedTeam);
        });

        searchBtn.setOnClickListener(v -> {
            searchLabTeam();
        });

        searchEdit.setOnEditorActionListener((v, actionId, event) -> {

            if(actionId== EditorInfo.IME_ACTION_SEARCH){
                searchLabTeam();
            }
            // Returning false leaves the editor's own handling of the action in place; actions
            // other than search are ignored.
            return false;
        });

        rightAdapter = new SelectTeamDialogRightAdapter();
        leftAdapter = new SelectTeamDialogLeftAdapter();
        // A group tap replaces the right list with that group's teams and records the group name.
        leftAdapter.setOnItemClickListener((groupName, teams) -> {
            rightAdapter.setList(teams);
            selectedGroup = groupName;
        });
        rightAdapter.setOnItemClickListener((team, index) -> {
            selectedTeam = team;
        });
        groupList.setAdapter(leftAdapter);
        teamList.setAdapter(rightAdapter);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant records the root view in mContentView, which the animations
        // move; inflating with a null parent means the layout root's own layout parameters are not
        // applied.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void setContentView(@NonNull View view) {
        mContentView = view;
        super.setContentView(view);
    }

    /**
     * Filters the teams by the search text, keeping only groups that still have matches.
     */
    private void searchLabTeam() {
        KeyboardUtils.hideSoftInput(this);
        // With either source list null or empty, the method returns before touching the selections
        // or adapters, so the lists already shown stay as they are.
        if (options1Items == null || options1Items.size() == 0) return;
        if (options2Items == null || options2Items.size() == 0) return;
        selectedGroup = null;
        selectedTeam = null;
        List<String> matchedGroups = new ArrayList<>();
        List<List<LabTeam>> matchedGroupTeams = new ArrayList<>();
        for (int i = 0; i < options2Items.size(); i++) {
            List<LabTeam> teams = options2Items.get(i);
            // Groups with no teams are skipped, and groups left with no matching team are skipped
            // below, so only groups with at least one match are kept. For example, groups [A, B]
            // with teams [[x1, y1], [x2]] give [A, B] with [[x1], [x2]] for the text "x", and [A]
            // with [[y1]] for the text "y".
            if (ObjectUtils.isEmpty(teams) || teams.size() == 0) continue;
            List<LabTeam> matchedTeams = new ArrayList<>();
            for(LabTeam team : teams) {
                // The match is a case-sensitive substring test, and empty search text matches
                // every team because any string contains the empty string.
                if(String.valueOf(team.getName()).contains(searchEdit.getText().toString())) {
                    matchedTeams.add(team);
                }
            }
            if(matchedTeams.size() <= 0) continue;
            matchedGroups.add(options1Items.get(i));
            matchedGroupTeams.add(matchedTeams);
        }
        // With no matches, both adapters are cleared and the no-data view shows; otherwise the
        // right list shows the first matched group's teams, and no group is selected until one is
        // tapped.
        if (ObjectUtils.isEmpty(matchedGroups) || matchedGroups.size() == 0 || ObjectUtils.isEmpty(matchedGroupTeams) || matchedGroupTeams.size() == 0) {
            leftAdapter.setPicker(null, null);
            rightAdapter.setList(null);
            noData.setVisibility(View.VISIBLE);
            return;
        }
        leftAdapter.setPicker(matchedGroups, matchedGroupTeams);
        rightAdapter.setList(matchedGroupTeams.get(0));
        noData.setVisibility(View.GONE);
    }

    /**
     * Slides the root view up from one full height of itself below its place while fading it in;
     * fill-after keeps the end state. It sets no listener, so mIsAnimating stays false while the
     * sheet opens.
     */
    private void animateUp() {
        if (mContentView == null) {
            return;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    /**
     * Reverse of animateUp: slides the root view down by its own height while fading it out, and
     * closes the window only when the animation ends.
     */
    private void animateDown() {
        if (mContentView == null) {
            return;
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Calling super.dismiss goes around this class's dismiss override, which would
                // otherwise start another closing animation; posting runs it on a later pass of
                // the view's message queue instead of inside the animation callback, and any
                // exception it throws is logged.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SelectTeamDialog.super.dismiss();
                        } catch (Exception e) {
                            UILog.w("dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        // super.show runs first so the window and content view exist before the animation starts.
        // The adapters are assigned only in initViews, which must already have run by the time the
        // next lines use them.
        super.show();
        animateUp();
        // Each show reloads the full unfiltered lists, so a filter left by an earlier search does
        // not carry over to the next opening.
        leftAdapter.setPicker(options1Items, options2Items);
        if(ObjectUtils.isNotEmpty(options2Items) && options2Items.size() > 0) {
            rightAdapter.setList(options2Items.get(0));
        }
    }

    @Override
    public void dismiss() {
        // While the closing animation runs, further calls do nothing; otherwise this only starts
        // that animation, and the window closes when it ends.
        if (mIsAnimating) {
            return;
        }
        animateDown();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_team;
    }
}
