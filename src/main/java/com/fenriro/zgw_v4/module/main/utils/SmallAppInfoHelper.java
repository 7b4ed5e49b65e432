/*
 * Builds two fixed lists of shortcut entries, each pairing a label, an icon, a background color
 * resource and an Intent. A new list is built on every call, so callers own and may change what
 * they get back.
 */
package com.fenriro.zgw_v4.module.main.utils;

import android.content.Intent;

import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.ZGWApp;
import com.fenriro.zgw_v4.module.device.AllDeviceListActivity;
import com.fenriro.zgw_v4.module.main.entity.SmallAppInfo;
import com.fenriro.zgw_v4.module.raise.RaiseListActivity;
import com.fenriro.zgw_v4.module.video.VideoListActivity;
import com.fenriro.zgw_v4.module.video.VideoProjectListActivity;
import com.fenriro.zgw_v4.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class SmallAppInfoHelper {

    /**
     * 生成常用app数据
     */
    public  List<SmallAppInfo> getCommonAppList(){
        List<SmallAppInfo> commonAppList = new ArrayList<>();
        commonAppList.add(new SmallAppInfo("扬尘", R.mipmap.yangchen, R.color.small_app_icon_bg_1,
                (new Intent(ZGWApp.getContext(), RaiseListActivity.class))));
        Class videoActivity = VideoProjectListActivity.class ;
        // The target activity is chosen once, when the list is built, so a later change of login
        // state needs a fresh call to take effect.
        if(LoginHelper.isProject()) {
            videoActivity = VideoListActivity.class ;
        }
        Intent videoList = new Intent(ZGWApp.getContext(),videoActivity);
        // Only this intent carries FLAG_ACTIVITY_NEW_TASK; the other two intents in this list are
        // built without flags.
        videoList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        commonAppList.add(new SmallAppInfo("视频", R.mipmap.shiping, R.color.small_app_icon_bg_2,
                videoList));
        commonAppList.add(new SmallAppInfo("设备", R.mipmap.shebei, R.color.small_app_icon_bg_3,
                new Intent(ZGWApp.getContext(), AllDeviceListActivity.class)));
        return commonAppList;
    }

    /**
     * 场景管理模块数据
     */
    public List<SmallAppInfo> getSceneManageList(){
        List<SmallAppInfo> sceneManageList = new ArrayList<>();
        // All four entries pass a null Intent, with background colors 1 to 4 in order.
        sceneManageList.add(new SmallAppInfo("质量", R.mipmap.zhiliang, R.color.small_app_icon_bg_1,null));
        sceneManageList.add(new SmallAppInfo("安全", R.mipmap.anquan, R.color.small_app_icon_bg_2,null));
        sceneManageList.add(new SmallAppInfo("塔机", R.mipmap.taji, R.color.small_app_icon_bg_3,null));
        sceneManageList.add(new SmallAppInfo("电梯", R.mipmap.dianti, R.color.small_app_icon_bg_4,null));
        return sceneManageList;
    }

}
