/*
 * Lets the user pick an ID-card side and one photo, then uploads the photo for one roster entry.
 * initViews reads rosterId from the intent and defaults cardType to the first entry of
 * cardTypeArr. Tapping the photo offers the camera or the gallery, and onActivityResult stores the
 * chosen path in photoPath and previews it. The complete button checks rosterId and photoPath,
 * then uploadIdCardPhoto posts a multipart request; on success the activity returns RESULT_OK and
 * finishes. Camera files listed in needRemoveList are deleted in onDestroy.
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
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;
import com.xuexiang.xutil.common.ObjectUtils;
import com.fenriro.zgw_v4.R;
import com.fenriro.zgw_v4.base.BaseActivity;
import com.fenriro.zgw_v4.dialog.DialogUtil;
import com.fenriro.zgw_v4.entity.ResultCode;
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

public class LabourEditIdCardPhotoActivity extends BaseActivity {

	@BindView(R.id.labor_edti_id_card_photo_person_moment)
	XUIAlphaImageButton photoImageView;
	@BindView(R.id.labor_edti_id_card_photo_card_type)
	XUIAlphaTextView cardTypeTxt;

	/**
	 * Holds the camera original and its compressed copy, which are deleted in onDestroy; gallery
	 * picks are not added.
	 */
	private List<String> needRemoveList = new ArrayList<>();

	private Long rosterId;
	/**
	 * Index into cardTypeArr kept as a string and sent as the cardType parameter: "0" is the
	 * portrait side, "1" the national-emblem side.
	 */
	private String cardType;
	private String[] cardTypeArr = {"身份证头像面","身份证国徽面"};
	/**
	 * Null until a photo is chosen; the complete check rejects it while empty.
	 */
	private String photoPath;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_labor_edti_id_card_photo;
	}

	@Override
	protected void initViews() {
		// Becomes -1 when the extra is absent, which the complete check then rejects.
		rosterId = getIntent().getLongExtra("rosterId",-1L);
		cardType = "0";

		cardTypeTxt.setText(cardTypeArr[0]);
	}

	@OnClick({R.id.labor_edti_id_card_photo_person_moment,R.id.labor_edti_id_card_photo_complete,R.id.labor_edti_id_card_photo_card_type})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.labor_edti_id_card_photo_card_type:
				DialogUtil.bottomListSheet(this, "请选择",
						Arrays.asList(cardTypeArr),
						(dialog, text, position) -> {
							// Storing the position keeps the label and the value in step; for
							// example, choosing the second row sends "1".
							cardType = position + "";
							cardTypeTxt.setText(cardTypeArr[position]);
							dialog.dismiss();
						});
				break;

			case R.id.labor_edti_id_card_photo_person_moment:
				DialogUtil.bottomListSheet(this, "请选择",
						Arrays.asList(new String[]{"拍照", "从相册选择"}),
						(dialog, text, position) -> {
							// Position 0 opens the camera and position 1 the gallery; the request
							// codes route the result in onActivityResult.
							if (position == 0) {
								CameraUtils.startOpenCamera(this,REQUEST_LOAD_IMAGE_1001);
							} else if (position == 1){
								FileSelector.imageSelectorOne(this,REQUEST_LOAD_IMAGE_1002);
							}
							dialog.dismiss();
						});
				break;
			case R.id.labor_edti_id_card_photo_complete:
				// A value of -1 means the intent carried no rosterId.
				if(rosterId == null || rosterId == -1L){
					toastError("人员ID有误");
					return;
				}

				//校验
				if (TextUtils.isEmpty(photoPath)){
					toastError("请选择照片");
					return;
				}

				uploadIdCardPhoto();
				break;
		}
	}

	private void uploadIdCardPhoto() {
		showLoading();

		Map<String, String> map = new HashMap<>();
		// The request sends rosterId, cardType and the single photo under the multipart field
		// "file".
		map.put("rosterId",String.valueOf(rosterId));
		map.put("cardType",cardType);

		List<String> files = new ArrayList<>();
		files.add(photoPath);

		OKhttpManager.post("https://api.example:10000/labor/roster/updateRosterIdCardPhoto", "file", files, map, new OKhttpManager.OkHttpCallback() {
			@Override
			public void onResponse(String s) {
				hideLoading();
				ResultCode code = JSON.parseObject(s, new TypeReference<ResultCode<String>>() {});
				if (code.isOk_200()){
					toastSuccess(code.getMsg());
					// RESULT_OK tells the calling screen that the upload succeeded.
					setResult(RESULT_OK);
					finish();
				}else{
					// The server message is shown and the screen stays open, so the user can
					// retry.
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

	/**
	 * 拍照和从相册选择照片的请求码
	 */
	private static final int REQUEST_LOAD_IMAGE_1001 = 1001;
	private static final int REQUEST_LOAD_IMAGE_1002 = 1002;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick leaves photoPath and the preview unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_LOAD_IMAGE_1001: //相机返回
					// The camera's output path is read from CameraUtils.filePath.
					String filePath = CameraUtils.filePath;
					needRemoveList.add(filePath);

					// The compressed copy is what gets uploaded; both files are queued for
					// deletion.
					photoPath = BitmapUtils.compressImage(filePath,this);

					Glide.with(this).load(photoPath).into(photoImageView);

					needRemoveList.add(photoPath);
					break;

				case REQUEST_LOAD_IMAGE_1002: //从相册选照片返回
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					// Only the first item is used, and its compressed path is uploaded.
					if (ObjectUtils.isNotEmpty(images) && images.size() > 0) {
						photoPath = images.get(0).getCompressPath();
						Glide.with(this).load(photoPath).into(photoImageView);
					}
					break;
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs as the screen is destroyed, whether or not the upload happened.
		if(needRemoveList.size()>0){
			for(String filepath:needRemoveList){
				ZGFileUtils.removeFile(filepath);
			}
		}
	}
}
