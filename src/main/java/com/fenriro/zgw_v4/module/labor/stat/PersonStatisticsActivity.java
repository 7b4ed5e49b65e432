/*
 * Shows headcount statistics for either construction workers or managers, chosen by the integer
 * "flag" extra, and lets the user export rosters and attendance summaries. initViews reads
 * personType, adjusts the labels, starts the team-list and project-statistics requests, and sets
 * up two three-column grids. The network callbacks then fill the count labels and the team grid.
 * Two fields are shared by every later step: personType picks endpoints, displayed counts and
 * export codes, and itemHeight is the unit for collapsed and expanded grid heights. Expanding or
 * collapsing a grid pairs an arrow rotation with a height animation built by createDropAnimator.
 */
package com.fenriro.zgw_v4.module.labor.stat;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.xuexiang.xui.widget.alpha.XUIAlphaLinearLayout;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.entity.PageInfo;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.IdCardIdentityActivity;
import com.fenriro.zgw_v4.module.labor.adapter.PersonStatisticsTeamAdapter;
import com.fenriro.zgw_v4.module.labor.dialog.ExportRecordDialog;
import com.fenriro.zgw_v4.module.labor.entity.LabTeam;
import com.fenriro.zgw_v4.module.labor.view.SpaceItemDecoration;
import com.fenriro.zgw_v4.module.main.entity.HomeProjectStat;
import com.fenriro.zgw_v4.utils.CommonUtil;
import com.fenriro.zgw_v4.utils.DateUtils;
import com.fenriro.zgw_v4.utils.DensityUtil;
import com.fenriro.zgw_v4.utils.LoginHelper;
import com.fenriro.zgw_v4.utils.ShareFileUtils;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:人员统计
 */
public class PersonStatisticsActivity extends BaseActivity {

    @BindView(R.id.person_statistics_sum)
    TextView personSum;

    @BindView(R.id.person_statistics_cq_sum)
    TextView personCqSum;

    @BindView(R.id.person_statistics_sb_sum)
    TextView personSbSum;

    @BindView(R.id.person_statistics_sum_name)
    TextView personSumName;

    @BindView(R.id.person_statistics_job_name)
    TextView jobName;

    @BindView(R.id.person_statistics_work_info_layout)
    LinearLayout workInfoLayout;

    @BindView(R.id.person_statistics_team_info_open)
    XUIAlphaLinearLayout statisticsTeamInfoOpen;
    @BindView(R.id.person_statistics_werker_info_open)
    XUIAlphaLinearLayout statisticsWerkerInfoOpen;

    @BindView(R.id.person_statistics_team_not_data)
    TextView teamNotData;
    @BindView(R.id.person_statistics_werker_not_data)
    TextView werkerNotData;



    @BindView(R.id.person_statistics_team_analyze)
    ImageView statisticsTeamAnalyze;

    @BindView(R.id.person_statistics_team_analyze_name)
    TextView statisticsTeamAnalyzeName;

    @BindView(R.id.person_statistics_werker_analyze)
    ImageView statisticsWerkerAnalyze;

    @BindView(R.id.person_statistics_werker_analyze_name)
    TextView statisticsWerkerAnalyzeName;

    @BindView(R.id.person_statistics_team_grid_recycler_view)
    RecyclerView statisticsTeamGridRecyclerView;


    @BindView(R.id.person_statistics_werker_grid_recycler_view)
    RecyclerView statisticsWerkerGridRecyclerView;


    /**
     * Pixel height of one grid row, set in initViews. The clamped height in showTeamStatistics and
     * every height the toggles animate to are multiples of it.
     */
    private int itemHeight;

    /**
     * A value of 1 means workers, and any other value from the "flag" extra means managers.
     * Endpoints, labels, displayed counts and export type codes all branch on it.
     */
    private int personType=1;

    @Override
    protected void initViews() {

        // When the extra is missing, the default of 1 selects the worker view.
        personType=getIntent().getIntExtra("flag", 1);
        // The worker title is set first and overwritten in the manager branch, so only the manager
        // case needs label changes. Both branches load the same team list.
        actionBar.setLeft("建筑工人");
        if(personType==1){
            requestLabourTeamList();
        }else{
            actionBar.setLeft("管理人员");
            personSumName.setText("管理人员");
            jobName.setText("岗位人员");
            requestLabourTeamList();
        }

        workInfoLayout.setVisibility(View.GONE);

        // Inflates a team item with no parent only to measure it, then adds the converted 10dp
        // gap. For example, a measured item of 100 px plus a 30 px gap gives an itemHeight of 130.
        itemHeight = CommonUtil.getViewHeight(LayoutInflater.from(this).inflate(R.layout.item_person_statistics_team, null)) + DensityUtil.dip2px(this, 10);

        //班组信息
        statisticsTeamGridRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A fixed size means adapter changes do not resize the grid, so height changes only
        // through the layout params set below. Nested scrolling is off so that the enclosing
        // container does the scrolling.
        statisticsTeamGridRecyclerView.setHasFixedSize(true);
        statisticsTeamGridRecyclerView.setNestedScrollingEnabled(false);

        //操作人员
        statisticsWerkerGridRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        statisticsWerkerGridRecyclerView.setHasFixedSize(true);
        statisticsWerkerGridRecyclerView.setNestedScrollingEnabled(false);


        requestProjectHomeLaborStatistics();
    }

    /**
     * ButterKnife routes clicks here from the listeners installed in
     * PersonStatisticsActivity_ViewBinding, and each bound id maps to one case.
     */
    @OnClick({R.id.person_statistics_download_attend,R.id.person_statistics_download_roster, R.id.person_statistics_add,R.id.person_statistics_team_info_open, R.id.person_statistics_werker_info_open, R.id.person_statistics_export_record_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_statistics_download_attend:
                // The attendance button does not download anything directly; it asks the server to
                // build the export in the background.
                requestAsyncExportRecord();
                break;
            case R.id.person_statistics_download_roster: //下载花名册
                showLoading();
                File filePath = ZGFileUtils.getFilePath();
                // The file name carries a timestamp to the second, so rosters saved in different
                // seconds get different files.
                String fileName = new SimpleDateFormat("花名册-yyyyMMddHHmmss").format(new Date()) + ".xls";

                // The POST carries no parameters, and the chosen endpoint alone selects workers or
                // managers.
                HashMap<String, String> map = new HashMap<>();
                String exportUrl="https://labor.example:10000/labor/workers/export";
                if(personType!=1){
                    exportUrl="https://labor.example:10000/labor/manager/export";
                }
                OKhttpManager.downloadPost(exportUrl, map, filePath
                        , fileName, new OKhttpManager.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(String path) {
                                // On success, the path of the saved file is passed to the share
                                // flow.
                                PersonStatisticsActivity.this.hideLoading();
                                ShareFileUtils.shareFile(PersonStatisticsActivity.this, path);
                            }

                            @Override
                            public void onDownloading(int progress) {
                            }

                            @Override
                            public void onDownloadFailed() {
                                PersonStatisticsActivity.this.hideLoading();
                                PersonStatisticsActivity.this.toastError("花名册导出失败,请重新导出！");
                            }
                        });
                break;
            case R.id.person_statistics_add:
                openActivity(IdCardIdentityActivity.class);
                break;
            case R.id.person_statistics_team_info_open: //展开班级团队


                // The grid expands when its layout height is at or below the collapsed two-row
                // height. With an itemHeight of 130, a grid of 260 px expands to 3 rows (390 px),
                // and the next click collapses it.
                boolean expandTeams = statisticsTeamGridRecyclerView.getLayoutParams().height <= (itemHeight * 2);
                startAnimation(statisticsTeamAnalyze, expandTeams);
                int teamCount = statisticsTeamGridRecyclerView.getAdapter().getItemCount();
                // The row count is the ceiling of items divided by three columns: 7 teams give 2 +
                // 1 = 3 rows, and 9 teams give exactly 3.
                int teamRows = teamCount / 3 + ((teamCount % 3) > 0 ? 1 : 0);

                if (expandTeams) {
                    openAnim(statisticsTeamGridRecyclerView, teamRows);
                    statisticsTeamAnalyzeName.setText("收起");
                } else {
                    // Collapsing always returns to two rows, the same height showTeamStatistics
                    // clamps to.
                    closeAnimate(statisticsTeamGridRecyclerView, 2);
                    statisticsTeamAnalyzeName.setText("展开");
                }
                break;
            case R.id.person_statistics_werker_info_open: //展开操作人员

                // Works the same way as the team toggle, but reads the worker grid's height and
                // adapter.
                boolean expandWorkers = statisticsWerkerGridRecyclerView.getLayoutParams().height <= (itemHeight ) * 2;
                startAnimation(statisticsWerkerAnalyze, expandWorkers);
                int workerCount = statisticsWerkerGridRecyclerView.getAdapter().getItemCount();
                int workerRows = workerCount / 3 + ((workerCount % 3) > 0 ? 1 : 0);
                if (expandWorkers) {
                    openAnim(statisticsWerkerGridRecyclerView, workerRows);
                    statisticsWerkerAnalyzeName.setText("收起");
                } else {
                    closeAnimate(statisticsWerkerGridRecyclerView, 2);
                    statisticsWerkerAnalyzeName.setText("展开");
                }
                break;

            case R.id.person_statistics_export_record_btn: //导出记录
                ExportRecordDialog recordDialog = new ExportRecordDialog(this);
                // Export type is personType minus one: "0" for workers and "1" for managers, the same
                // coding as the type parameter in attendSummaryExport.
                recordDialog.setExportType((personType-1)+"");
                recordDialog.show();
                break;
        }
    }

    /**
     * 获取项目主页统计数据
     */
    public void requestProjectHomeLaborStatistics() {
        // Sends deptId from LoginHelper as the only query parameter.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("deptId", String.valueOf(LoginHelper.getDeptId()));

        OKhttpManager.get("https://labor.example:10000/labor/home/projectHomeLaborStatistics",map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                PersonStatisticsActivity.this.hideLoading();
                // The body is parsed as a ResultCode wrapping HomeProjectStat. When isOk_200 is
                // false, the server message is shown and the count labels keep their previous
                // text.
                ResultCode<HomeProjectStat> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<HomeProjectStat>>() {
                });
                if (!resultCode.isOk_200()) {
                    PersonStatisticsActivity.this.toastError(resultCode.getMsg());
                    return;
                }
                PersonStatisticsActivity.this.showProjectHomeLaborStatistics(resultCode.getData());
            }

            @Override
            public void onError(String msg) {
                PersonStatisticsActivity.this.hideLoading();
                PersonStatisticsActivity.this.toastError(msg);
            }
        });
    }

    /**
     * Loads the team list with no query parameters and passes the parsed list to
     * showTeamStatistics. A non-200 code returns silently, leaving the no-data label hidden; only
     * the error path below can show it.
     */
    public void requestLabourTeamList() {
        showLoading();
        OKhttpManager.get("https://labor.example:10000/labor/team/list", new HashMap<>(), new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                PersonStatisticsActivity.this.hideLoading();
                PageInfo<LabTeam> pageInfo = JSON.parseObject(response, new TypeReference<PageInfo<LabTeam>>() {
                });
                if (pageInfo.getCode() != 200) {
                    return;
                }
                PersonStatisticsActivity.this.showTeamStatistics(pageInfo.getData());

            }

            @Override
            public void onError(String msg) {
                PersonStatisticsActivity.this.hideLoading();
                // the adapter is only set after a successful load
                if(ObjectUtils.isNotEmpty(statisticsTeamGridRecyclerView) && (statisticsTeamGridRecyclerView.getAdapter() == null || statisticsTeamGridRecyclerView.getAdapter().getItemCount()==0)){
                    teamNotData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 显示班组列表
     *
     * @param list
     */
    public void showTeamStatistics(List<LabTeam> list) {
        // The spacing between grid items comes from the _10dp dimension resource. A new adapter
        // replaces any earlier one on each call.
        int itemMargin = getResources().getDimensionPixelSize(R.dimen._10dp);
        PersonStatisticsTeamAdapter teamAdapter = new PersonStatisticsTeamAdapter();
        teamAdapter.setContext(this);
        teamAdapter.setList(list);
        statisticsTeamGridRecyclerView.addItemDecoration(new SpaceItemDecoration(itemMargin));
        statisticsTeamGridRecyclerView.setAdapter(teamAdapter);
        // An empty list shows the no-data label, and the grid keeps the height set in XML.
        if (statisticsTeamGridRecyclerView.getAdapter().getItemCount() == 0) {
            teamNotData.setVisibility(View.VISIBLE);
        }
        // More than six items means more than two full rows of three, so only then does the toggle
        // appear and the grid get clamped. Six or fewer items show in full with no toggle.
        if (statisticsTeamGridRecyclerView.getAdapter().getItemCount() > 6) {
            statisticsTeamInfoOpen.setVisibility(View.VISIBLE);
            // Clamps the grid to two rows, the same height that closeAnimate returns to. The new
            // params replace the ones from XML, so any margins set there are lost, and the parent
            // must be a LinearLayout.
            statisticsTeamGridRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * 2));
        }
    }

    /**
     * 考勤汇总下载
     */
    public void attendSummaryExport() {
        // Downloads the current month's summary as a file named by year and month. The endpoint
        // and the type parameter both switch on personType.
        showLoading();
        File filePath = ZGFileUtils.getFilePath();
        String fileName = (new SimpleDateFormat("考勤汇总-yyyyMM")).format(new Date()) + ".xls";
        Map<String, String> map = new HashMap<>();
        // attendTime is the current month formatted as yyyy-MM, the same value the background
        // export sends.
        map.put("attendTime", DateUtils.format(new Date(), "yyyy-MM")); //考勤时间
        map.put("type", personType == 1 ? "0" : "1"); //0 工人  1管理人员

        OKhttpManager.downloadPost(personType == 1 ? "https://labor.example:10000/labor/attendStat/workersAttendSummaryExport" : "https://labor.example:10000/labor/attendStat/managerAttendSummaryExport", map, filePath, fileName, new OKhttpManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                PersonStatisticsActivity.this.hideLoading();
                ShareFileUtils.shareFile(PersonStatisticsActivity.this, path);
            }
            @Override
            public void onDownloading(int progress) {
            }
            @Override
            public void onDownloadFailed() {
                PersonStatisticsActivity.this.hideLoading();
                PersonStatisticsActivity.this.toastError("考勤记录导出失败,请重新导出！");
            }
        });
    }

    /**
     * 异步的方式导出考勤记录
     */
    public void requestAsyncExportRecord() {
        // Starts the server-side export of the current month's attendance summary; the file is not
        // transferred by this request.
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("attendTime", DateUtils.format(new Date(), "yyyy-MM")); //考勤时间
        map.put("isExportWorkHour", "0");//是否导出工时

        OKhttpManager.get(personType == 1 ? "https://labor.example:10000/labor/attendStat/asyncWorkersAttendSummaryExport" : "https://labor.example:10000/labor/attendStat/asyncManagerAttendSummaryExport", map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String response) {
                // The body is not parsed. Any response that reaches onResponse shows a success
                // message pointing the user to the export record list, which ExportRecordDialog
                // opens.
                PersonStatisticsActivity.this.hideLoading();
                PersonStatisticsActivity.this.toastSuccess("操作成功：请稍后在导出记录中查看");
            }
            @Override
            public void onError(String msg) {
                PersonStatisticsActivity.this.hideLoading();
                PersonStatisticsActivity.this.toastError(msg);
            }
        });
    }


    /**
     * 显示项目人员统计信息
     *
     * @param data
     */
    public void showProjectHomeLaborStatistics(HomeProjectStat data) {
        // Null data leaves the labels unchanged. Otherwise personType picks the worker or manager
        // set of total, Cq and Sb counts, written in that order into the three labels.
        if (data == null) return;
        if (personType == 1) {
            personSum.setText(String.valueOf(data.getWorkersCount()));
            personCqSum.setText(String.valueOf(data.getWorkersCqCount()));
            personSbSum.setText(String.valueOf(data.getWorkersSbCount()));
        } else {
            personSum.setText(String.valueOf(data.getManagerCount()));
            personCqSum.setText(String.valueOf(data.getManagerCqCount()));
            personSbSum.setText(String.valueOf(data.getManagerSbCount()));
        }


    }

    /**
     * Rotates the arrow 180 degrees about its centre over 300 ms. While the view's rotation
     * property is 0, expanding turns it from 0 to 180 and collapsing from 180 to 0. Fill-after
     * keeps the final angle on screen, so the arrow stays flipped while the grid is open.
     */
    private void startAnimation(View view, boolean expand) {
        boolean isZero = view.getRotation() == 0;
        RotateAnimation animation;
        if (expand) {
            animation = new RotateAnimation(isZero ? 0 : 180, isZero ? 180 : 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(isZero ? 180 : 180 * 6, isZero ? 0 : 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /**
     * 展开动画
     *
     * @param view
     */
    private void openAnim(View view, int rows) {
        // The animation starts from the last laid-out height, so a click during a running
        // animation continues from the current size.
        view.setVisibility(View.VISIBLE);
        // For example, 3 rows with an itemHeight of 130 give a target of 390 px.
        ValueAnimator valueAnimator = createDropAnimator(view, view.getHeight(), itemHeight * rows);
        valueAnimator.start();
    }

    private void closeAnimate(View view, int rows) {
        ValueAnimator valueAnimator = createDropAnimator(view, view.getHeight(), itemHeight * rows);
        valueAnimator.start();
    }


    /**
     * Animates a view's height by writing each interpolated int into its layout params and
     * reapplying them, which requests a new layout on every frame. It uses ValueAnimator's default
     * duration and interpolator, and the caller must start it.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        // 速度越到达终点越慢
        // 初始化ValueAnimator，设置起始高度/终点高度
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        // 为Animator设置属性监听器，当动画开始播放，动画高度值变化时，监听会调用此回调
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        // 返回一个设置好属性的属性动画，此时还没开始
        return animator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_statistics;
    }
}
