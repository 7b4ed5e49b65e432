/*
 * initViews reads rosterId and the current photo from the Intent. Tapping the image opens a sheet
 * that starts the camera or the gallery picker with one of two request codes, and onActivityResult
 * puts the chosen file in photoPath and shows it. Tapping complete checks both values, then passes
 * the file and rosterId to OKhttpManager.post; camera files listed in needRemoveList are deleted
 * in onDestroy.
 */
package com.fenriro.zgw_v4.module.labor.roster;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.ApiUrl;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.utils.BitmapUtils;
import com.fenriro.zgw_v4.utils.CameraUtils;
import com.fenriro.zgw_v4.utils.FileSelector;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改人员现场照片：显示当前照片（extra "photo"），拍照或从相册选择新照片后上传，
 * 成功后返回 RESULT_OK，由详情页刷新。
 */
public class LabourEditUserPhotoActivity extends BaseActivity {

    /**
     * 拍照和从相册选择照片的请求码
     */
    private static final int REQUEST_LOAD_IMAGE_1001 = 1001;
    /**
     * onActivityResult tells the source apart by these codes: 1001 is the camera, 1002 the
     * gallery.
     */
    private static final int REQUEST_LOAD_IMAGE_1002 = 1002;

    @BindView(R.id.labour_edit_user_photo_image)
    XUIAlphaImageButton photoImageView;

    //需要删除的临时文件列表
    private List<String> needRemoveList = new ArrayList<>();

    /**
     * Stays -1 when the Intent has no rosterId extra, and the complete handler rejects that value.
     */
    private long rosterId;
    //新选择的照片路径
    private String photoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_labour_edit_user_photo;
    }

    @Override
    protected void initViews() {
        actionBar.setLeft("修改人员现场照片");
        rosterId = getIntent().getLongExtra("rosterId", -1L);
        String photo = getIntent().getStringExtra("photo");
        if (!TextUtils.isEmpty(photo)) {
            Glide.with(this).load(photo).into(photoImageView);
        }
    }

    @OnClick({R.id.labour_edit_user_photo_image, R.id.labour_edit_user_photo_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.labour_edit_user_photo_image:
                DialogUtil.bottomListSheet(this, "请选择",
                        Arrays.asList("拍照", "从相册选择"),
                        (dialog, text, position) -> {
                            // position is the index in the list above: 0 opens the camera, 1 the
                            // gallery picker, and the sheet is dismissed either way.
                            if (position == 0) {
                                CameraUtils.startOpenCamera(this, REQUEST_LOAD_IMAGE_1001);
                            } else if (position == 1) {
                                FileSelector.imageSelectorOne(this, REQUEST_LOAD_IMAGE_1002);
                            }
                            dialog.dismiss();
                        });
                break;
            case R.id.labour_edit_user_photo_complete:
                // Both checks run before any network call, so a missing id or no newly chosen
                // photo stops with a toast, and pressing complete without picking a photo never
                // re-sends the current one.
                if (rosterId == -1L) {
                    toastError("人员ID有误");
                    return;
                }
                if (TextUtils.isEmpty(photoPath)) {
                    toastError("请选择照片");
                    return;
                }
                uploadLabourUserPhoto();
                break;
        }
    }

    /**
     * 上传现场照片
     */
    private void uploadLabourUserPhoto() {
        // The loading dialog is hidden in both callbacks, so every way out of the request ends it.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("rosterId", String.valueOf(rosterId));

        List<String> files = new ArrayList<>();
        files.add(photoPath);

        OKhttpManager.post(ApiUrl.labUpdatePhoto, "file", files, map, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String s) {
                hideLoading();
                // The body is parsed as ResultCode<String>; only isOk_200 closes the page with
                // RESULT_OK, and any other code keeps the user here with the message shown.
                ResultCode<String> code = JSON.parseObject(s, new TypeReference<ResultCode<String>>() {
                });
                if (code.isOk_200()) {
                    toastSuccess(code.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toastError(code.getMsg());
                }
            }

            @Override
            public void onError(String s) {
                hideLoading();
                toastError(s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns early, leaving any earlier photoPath in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_LOAD_IMAGE_1001: //相机返回
                // The camera path is read from the static CameraUtils.filePath, not from data. The
                // captured file and its compressed copy are both queued for deletion, while
                // photoPath points at the compressed copy.
                String filePath = CameraUtils.filePath;
                needRemoveList.add(filePath);
                photoPath = BitmapUtils.compressImage(filePath, this);
                needRemoveList.add(photoPath);
                Glide.with(this).load(photoPath).into(photoImageView);
                break;
            case REQUEST_LOAD_IMAGE_1002: //从相册选照片返回
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first selected item is used, and its compressed path, not its source
                // path, becomes photoPath.
                if (ObjectUtils.isNotEmpty(images) && images.size() > 0) {
                    photoPath = images.get(0).getCompressPath();
                    Glide.with(this).load(photoPath).into(photoImageView);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each queued camera file is deleted when the page is destroyed, whether or not the upload
        // took place.
        for (String filePath : needRemoveList) {
            ZGFileUtils.removeFile(filePath);
        }
    }
}
