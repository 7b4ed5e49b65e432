/*
 * A screen that collects three photos: the front of an identity card, the back of the card, and a
 * live photo of the person. Each photo comes from the camera or the gallery. Each image tile opens
 * a bottom sheet that starts either the camera or a gallery picker, each with its own request
 * code. onActivityResult stores the returned path and previews it. The Next button checks that all
 * three files exist, uploads them in one multipart post and parses a ResultCode of LabRoster. It
 * then opens PersonInfoEditActivity with the result and the three paths. Camera captures and their
 * compressed copies are kept in needRemoveList and deleted in onDestroy.
 */
package com.fenriro.zgw_v4.module.labor;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.widget.button.shadowbutton.ShadowButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
import com.fenriro.zgw_v4.http.OKhttpManager;
import com.fenriro.zgw_v4.module.labor.entity.LabRoster;
import com.fenriro.zgw_v4.utils.BitmapUtils;
import com.fenriro.zgw_v4.utils.CameraUtils;
import com.fenriro.zgw_v4.utils.FileSelector;
import com.fenriro.zgw_v4.utils.ZGFileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IdCardIdentityActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card_identity;
    }

    @Override
    protected void initViews() {

    }

    /**
     * These fields are assigned by IdCardIdentityActivity_ViewBinding, not in initViews.
     */
    @BindView(R.id.id_card_identity_front)
    RadiusImageView idCardFront;
    @BindView(R.id.id_card_identity_front_back)
    RadiusImageView idCardBack;
    @BindView(R.id.id_card_identity_front_photo)
    RadiusImageView photoPersonMoment;
    @BindView(R.id.face_up_personnel_info_next)
    ShadowButton mTvUpPersonnelInfoNext;

    /**
     * Each path stays null until a matching result arrives. A later pick for the same slot
     * replaces the earlier path.
     */
    private String idCardFrontPath = null;
    private String idCardBackPath = null;
    private String livePhotoPath = null;

    /**
     * Holds both the raw camera file and its compressed copy for each capture. Gallery picks are
     * never added, so only camera output is deleted on destroy.
     */
    private List<String> needRemoveList = new ArrayList<>();

    /**
     * The action-bar id is wired to this handler but has no case in the switch, so its clicks fall
     * through without effect.
     */
    @OnClick({R.id.id_card_identity_front, R.id.id_card_identity_front_back, R.id.id_card_identity_front_photo, R.id.face_up_personnel_info_next, R.id.iv_actionbar_function})
    public void onClick(View view) {
        switch (view.getId()) {
            // Every tile passes a pair of codes: the camera code (1001 to 1003) and the gallery
            // code (1004 to 1006). For example, the front tile passes 1001 and 1004.
            case R.id.id_card_identity_front: {
                // 身份证头像面
                startOpenCamera(REQUEST_LOAD_IMAGE_1001, REQUEST_LOAD_IMAGE_1004);
            }
            break;
            case R.id.id_card_identity_front_back: {
                // 身份证国徽面
                startOpenCamera(REQUEST_LOAD_IMAGE_1002, REQUEST_LOAD_IMAGE_1005);
            }
            break;
            case R.id.id_card_identity_front_photo: {
                // 实时照片
                startOpenCamera(REQUEST_LOAD_IMAGE_1003, REQUEST_LOAD_IMAGE_1006);
            }
            break;
            case R.id.face_up_personnel_info_next: {

                // The checks run front, back, live, and the first missing file stops the upload
                // with its own message.
                if (!ZGFileUtils.exists(this.idCardFrontPath)) {
                    toastError("请选择身份证头像面");
                    return;
                }
                if (!ZGFileUtils.exists(this.idCardBackPath)) {
                    toastError("请选择身份证国徽面");
                    return;
                }
                if (!ZGFileUtils.exists(this.livePhotoPath)) {
                    toastError("请选择实时照片");
                    return;
                }

                showLoading();
                // The order matters: index 0 is the front, 1 the back and 2 the live photo. The
                // fileList.get calls below depend on these positions.
                List<String> fileList = new ArrayList<>();
                fileList.add(this.idCardFrontPath);
                fileList.add(this.idCardBackPath);
                fileList.add(this.livePhotoPath);
                // All three files go in one multipart request under the part name "uploadFile";
                // the fourth argument is passed as null.
                OKhttpManager.post("https://api.example:10000/labor/roster/idCardIdentify", "uploadFile", fileList, null, new OKhttpManager.OkHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        // The loading indicator is hidden before any branch, so it also clears on
                        // an empty or failed response.
                        hideLoading();
                        if (StringUtils.isEmpty(response)) {
                            toastError("请求失败");
                            return;
                        }

                        // The anonymous TypeReference keeps the generic LabRoster type, so getData
                        // returns a LabRoster rather than a raw JSON object.
                        ResultCode<LabRoster> resultCode = JSON.parseObject(response, new TypeReference<ResultCode<LabRoster>>() {
                        });

                        if (resultCode.isOk_200()) {
                            // Forwarded unchanged to the next screen; it is 0 if the launching
                            // intent did not set it.
                            int defSelectType = getIntent().getIntExtra("defSelectType", 0);
                            LabRoster labRoster = resultCode.getData();
                            // A hasBadRecord of "0" shows a confirm dialog, and the next screen
                            // opens only from that dialog's handler. Any other value, including
                            // null, takes the else branch directly.
                            if("0".equals(labRoster.getHasBadRecord())) {
                                DialogUtil.showConfirmDialog(IdCardIdentityActivity.this, "当前人员存在不良记录，确定记录录入吗？",
                                        "有不良记录提醒！", (dialog, which) -> {
                                            // Extras: idCardIdentify is the parsed roster,
                                            // identifyImage the live photo, idphotoHead the front
                                            // and idphotoNe the back.
                                            openActivity(PersonInfoEditActivity.class, Pair.create("idCardIdentify", resultCode.getData()), Pair.create("identifyImage", fileList.get(2)),
                                                    Pair.create("idphotoHead", fileList.get(0)),
                                                    Pair.create("idphotoNe", fileList.get(1)),
                                                    Pair.create("defSelectType", defSelectType));
                                        });
                            } else {
                                openActivity(PersonInfoEditActivity.class, Pair.create("idCardIdentify", resultCode.getData()), Pair.create("identifyImage", fileList.get(2)),
                                        Pair.create("idphotoHead", fileList.get(0)),
                                        Pair.create("idphotoNe", fileList.get(1)),
                                        Pair.create("defSelectType", defSelectType));
                            }

                        } else {
                            // The server's message is shown when the result is not OK; the user
                            // stays on this screen.
                            toastError(resultCode.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        hideLoading();
                        toastError(errorMsg);
                    }
                });

            }
            break;

        }
    }

    private static final int REQUEST_LOAD_IMAGE_1001 = 1001;
    private static final int REQUEST_LOAD_IMAGE_1002 = 1002;
    private static final int REQUEST_LOAD_IMAGE_1003 = 1003;
    private static final int REQUEST_LOAD_IMAGE_1004 = 1004;
    private static final int REQUEST_LOAD_IMAGE_1005 = 1005;
    private static final int REQUEST_LOAD_IMAGE_1006 = 1006;

    /**
     * In the sheet, position 0 launches the camera with requestCode and position 1 the
     * single-image picker with galleryRequestCode. The sheet is dismissed after either choice.
     */
    public void startOpenCamera(int requestCode, int galleryRequestCode) {
        DialogUtil.bottomListSheet(this, "请选择", Arrays.asList("拍照", "从相册选择"), (dialog, text, position) -> {
            if (position == 0) {
                CameraUtils.startOpenCamera(IdCardIdentityActivity.this, requestCode);
            } else if (position == 1) {
                FileSelector.imageSelectorOne(IdCardIdentityActivity.this, galleryRequestCode);
            }
            dialog.dismiss();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, so an earlier picked path stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOAD_IMAGE_1001: {
                    // The camera result is read from the static CameraUtils.filePath, not from the
                    // returned intent. It therefore reflects the last capture CameraUtils started.
                    String imageFile = CameraUtils.filePath;
                    needRemoveList.add(imageFile);
                    // The compressed copy is what gets uploaded. Both the original and the copy
                    // are queued for deletion.
                    idCardFrontPath = BitmapUtils.compressImage(imageFile, this);
                    Glide.with(this).load(idCardFrontPath).into(idCardFront);
                    needRemoveList.add(idCardFrontPath);
                }
                break;
                case REQUEST_LOAD_IMAGE_1002: {
                    String imageFile = CameraUtils.filePath;
                    needRemoveList.add(imageFile);
                    idCardBackPath = BitmapUtils.compressImage(imageFile, this);
                    Glide.with(this).load(idCardBackPath).into(idCardBack);
                    needRemoveList.add(idCardBackPath);
                }
                break;
                case REQUEST_LOAD_IMAGE_1003: {
                    String imageFile = CameraUtils.filePath;
                    needRemoveList.add(imageFile);
                    livePhotoPath = BitmapUtils.compressImage(imageFile, this);
                    Glide.with(this).load(livePhotoPath).into(photoPersonMoment);
                    needRemoveList.add(livePhotoPath);
                }
                break;
                case REQUEST_LOAD_IMAGE_1004: {
                    // Only the first selected item is used, and its compressed path is stored
                    // instead of its original path.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isNotEmpty(selectList) && selectList.size() > 0) {
                        idCardFrontPath = selectList.get(0).getCompressPath();
                        Glide.with(this).load(idCardFrontPath).into(idCardFront);
                    }
                }
                break;
                case REQUEST_LOAD_IMAGE_1005: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isNotEmpty(selectList) && selectList.size() > 0) {
                        idCardBackPath = selectList.get(0).getCompressPath();
                        Glide.with(this).load(idCardBackPath).into(idCardBack);
                    }
                }
                break;
                case REQUEST_LOAD_IMAGE_1006: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (ObjectUtils.isNotEmpty(selectList) && selectList.size() > 0) {
                        livePhotoPath = selectList.get(0).getCompressPath();
                        Glide.with(this).load(livePhotoPath).into(photoPersonMoment);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (needRemoveList.size() > 0) {
            for (String s : needRemoveList) {
                ZGFileUtils.removeFile(s);
            }
        }
    }

}
