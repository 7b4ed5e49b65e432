/*
 * Shows one warning passed in the launching intent under the key "notice", filling four text views
 * with its name, time, description and a label chosen from its numeric type.
 */
package com.fenriro.zgw_v4.module.main.notice;

import android.widget.TextView;

import butterknife.BindView;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.module.main.entity.AdminWarning;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.notice_name)
    TextView name;

    @BindView(R.id.notice_type)
    TextView type;

    @BindView(R.id.notice_time)
    TextView time;

    @BindView(R.id.notice_content)
    TextView content;

    private AdminWarning notice;

    @Override
    protected void initViews() {
        notice = (AdminWarning) getIntent().getSerializableExtra("notice");
        initData();
    }

    public void initData(){
        name.setText(notice.getName());
        time.setText(notice.getTime());
        content.setText(notice.getDescribe());

        // Types 0, 1 and 2 map to three fixed labels; any other value leaves the type view with
        // whatever text the layout gives it.
        if (notice.getType() == 0){
            type.setText("关键人员考勤");
        }else if (1 == notice.getType()){
            type.setText("设备离线");
        }else if (2 == notice.getType()){
            type.setText("扬尘超标");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }
}
