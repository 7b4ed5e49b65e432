/*
 * Collects a temporary person's name, type, expiry date and one photo, then sends them to the
 * server with the photo file. Taps on the type, date and photo views open pickers that fill the
 * text views and the selectType and photoPath fields. The complete button checks that all four
 * values are present before uploadPerson runs. Camera and gallery results come back through
 * onActivityResult, which sets photoPath and shows a preview; files made from a camera shot are
 * recorded in needRemoveList and deleted in onDestroy. On a successful response the screen returns
 * RESULT_OK to its caller and closes.
 */
package com.fenriro.zgw_v4.module.labor.temp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageButton;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.dialog.TimeSelectDialog;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.utils.BitmapUtils;
import com.fenriro.zgw_v4.utils.CameraUtils;
import com.fenriro.zgw_v4.utils.Const;
import com.fenriro.zgw_v4.utils.DateUtils;
import com.fenriro.zgw_v4.utils.FileSelector;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增临时人员界面
 */
public class LaborTempPersonAddActivity extends BaseActivity {
    @BindView(R.id.temp_person_add_name)
    EditText name;
    @BindView(R.id.temp_person_add_type)
    XUIAlphaTextView type;
    @BindView(R.id.temp_person_add_expiration_time)
    XUIAlphaTextView expirationTime;
    @BindView(R.id.temp_person_add_photo)
    XUIAlphaImageButton photo;
    /**
     * Index of the chosen entry in Const.TEMP_PERSON_TYPE, as a string: picking the second entry
     * stores "1". It is sent as the "type" parameter and stays null until a type is picked. The
     * complete check reads the visible type text instead, which is set in the same callback.
     */
    private String selectType;
    /**
     * Local path of the image to upload: the compressed copy of a camera shot, or the compressed
     * path of a gallery pick. Submission is blocked while it is empty.
     */
    private String photoPath;
    private List<String> needRemoveList = new ArrayList<>();//需要清除缓存的文件路径
    /**
     * These request codes tell onActivityResult which picker returned, so the two values must
     * differ.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_GALLERY = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temp_person_add;
    }

    /**
     * No setup is needed here; every input starts empty and is filled by the pickers in onClick.
     */
    @Override
    protected void initViews() {


    }

    /**
     * One handler serves four views and switches on the clicked view's id.
     */
    @OnClick({R.id.temp_person_add_type, R.id.temp_person_add_expiration_time, R.id.temp_person_add_photo, R.id.temp_person_add_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.temp_person_add_type:
                //选择人员类型
                DialogUtil.bottomListSheet(this, "请选择", Arrays.asList(Const.TEMP_PERSON_TYPE), (dialog, s, position) -> {
                    dialog.dismiss();
                    selectType = String.valueOf(position);
                    type.setText(s);
                });
                break;
            case R.id.temp_person_add_expiration_time:
                //选择有效期
                TimeSelectDialog.showTimePickerDialog(LaborTempPersonAddActivity.this, (date, v) -> {
                    expirationTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                });
                break;
            case R.id.temp_person_add_photo:
                // Position 0 opens the camera and position 1 the gallery. Each launch carries its
                // own request code, so the result is handled by the matching branch in
                // onActivityResult.
                DialogUtil.bottomListSheet(this, "请选择", Arrays.asList("拍照", "从相册选择"), (dialog, s, position) -> {
                    if (position == 0) {
                        CameraUtils.startOpenCamera(LaborTempPersonAddActivity.this, REQUEST_CODE_CAMERA);
                    } else if (position == 1) {
                        FileSelector.imageSelectorOne(LaborTempPersonAddActivity.this, REQUEST_CODE_GALLERY);
                    }
                    dialog.dismiss();
                });
                break;
            case R.id.temp_person_add_complete:
                //完成
                if (TextUtils.isEmpty(name.getText().toString())) {
                    toastWarning("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(type.getText().toString())) {
                    toastWarning("请选择人员类型");
                    return;
                }
                if (TextUtils.isEmpty(expirationTime.getText().toString())) {
                    toastWarning("请选择有效期");
                    return;
                }
                if (TextUtils.isEmpty(photoPath)) {
                    toastWarning("请选择临时人员照片");
                    return;
                }
                uploadPerson();
                break;
            default:
                break;
        }
    }

    /**
     * 上传人员信息
     */
    private void uploadPerson() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("name", name.getText().toString());
        params.put("type", selectType);
        params.put("expirationTime", expirationTime.getText().toString());
        // The single photo path is wrapped in a one-element list and sent under the key "file",
        // next to the three text fields.
        OKhttpManager.post("https://zg.example:10000/labor/tempPerson", "file", Arrays.asList(photoPath), params, new OKhttpManager.OkHttpCallback() {
            @Override
            public void onResponse(String data) {
                hideLoading();
                // The body is parsed as ResultCode<String>, and isOk_200 alone decides between
                // success and error.
                ResultCode<String> resultCode = JSON.parseObject(data, new TypeReference<ResultCode<String>>() {
                });
                if (resultCode.isOk_200()) {
                    toastSuccess(resultCode.getMsg());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    toastError(resultCode.getMsg());
                }
            }

            @Override
            public void onError(String info) {
                hideLoading();
                toastError(info);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any earlier photoPath and preview stay in
        // place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    // The camera's output path is read from the static CameraUtils.filePath set
                    // when the camera was started. The original and its compressed copy are both
                    // added to needRemoveList, so onDestroy deletes both files.
                    String cameraFilePath = CameraUtils.filePath;
                    needRemoveList.add(cameraFilePath);
                    photoPath = BitmapUtils.compressImage(cameraFilePath, this);
                    Glide.with(this).load(photoPath).into(photo);
                    needRemoveList.add(photoPath);
                    break;
                case REQUEST_CODE_GALLERY:
                    // Only the first selected item is used. If nothing comes back, photoPath keeps
                    // its previous value.
                    List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isNotEmpty(selectedMedia) && selectedMedia.size() > 0) {
                        //从相册选择的图片使用压缩后的路径
                        photoPath = selectedMedia.get(0).getCompressPath();
                        Glide.with(this).load(photoPath).into(photo);
                    }
                    break;

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needRemoveList.size() > 0) {
            for (String path : needRemoveList) {
                ZGFileUtils.removeFile(path);
            }
        }
    }
}
